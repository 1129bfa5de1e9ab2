/*
 * Plain holder with public, mutable String fields and no logic, shaped like MainCategory but with
 * one more constructor argument.
 */
package androidx.transition;

/**
 * One sub_category row. The constructor takes the seven columns in table order; id holds sub_id,
 * which the click hands on as SUB_ID. sub_manual_id and main_id are not kept.
 */
public class SubCategory {
    public String id;
    public String name;
    public String header;
    public String image;
    public String description;

    /**
     * Seven positional Strings, so a swap at a call site still compiles and fills the wrong
     * fields.
     */
    public SubCategory(String id, String manualId, String mainId, String name, String header,
                       String image, String description) {
        this.id = id;
        this.name = name;
        this.header = header;
        this.image = image;
        this.description = description;
    }
}
