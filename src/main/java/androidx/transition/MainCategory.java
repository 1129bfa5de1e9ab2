/*
 * Plain holder with public, mutable String fields and no logic; ids stay as the text that was
 * read.
 */
package androidx.transition;

/**
 * One main_category row. The constructor takes the six columns of SELECT * in table order;
 * main_manual_id only orders the rows and is not kept. description holds the category's link.
 */
public class MainCategory {
    public String id;
    public String name;
    public String header;
    public String image;
    public String description;

    /**
     * All six arguments are Strings taken by position, so two swapped at a call site still compile
     * and land in the wrong fields.
     */
    public MainCategory(String id, String manualId, String name, String header, String image,
                        String description) {
        this.id = id;
        this.name = name;
        this.header = header;
        this.image = image;
        this.description = description;
    }
}
