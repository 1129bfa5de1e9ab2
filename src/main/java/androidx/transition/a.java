/*
 * Pure data holder of fourteen public Strings with no behaviour. Fields a to m carry the same
 * columns as ChildModel's a to m, but n here holds the category title text, not ChildModel's int
 * index.
 */
package androidx.transition;

/**
 * One final_data row joined with its category: columns 0-12 in table order, then main_title. m
 * (favorite, "1" or "0") is changed in place when the user toggles the favourite.
 */
public class a {
    public String a; // final_id
    public String b; // final_manual_id
    public String c; // main_id
    public String d; // sub_id
    public String e; // final_title
    public String f; // final_header
    public String g; // final_image
    public String h; // final_description
    public String i; // final_demo
    public String j; // final_extra
    public String k; // final_data
    public String l; // final_status
    public String m; // favorite
    public String n; // main_category.main_title

    /**
     * Arguments are positional and all Strings, so their order must follow the query's column
     * order, with main_title last.
     */
    public a(String a, String b, String c, String d, String e, String f, String g, String h,
             String i, String j, String k, String l, String m, String n) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
    }
}
