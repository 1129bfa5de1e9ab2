package androidx.transition;

/**
 * One sub_category row. The constructor takes the seven columns in table order; link holds sub_id,
 * which the click hands on as SUB_ID. sub_manual_id and main_id are not kept.
 */
public class j {
    public String link;
    public String name;
    public String header;
    public String image;
    public String description;

    public j(String link, String manualId, String mainId, String name, String header, String image,
             String description) {
        this.link = link;
        this.name = name;
        this.header = header;
        this.image = image;
        this.description = description;
    }
}
