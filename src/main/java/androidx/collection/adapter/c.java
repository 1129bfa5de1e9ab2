package androidx.collection.adapter;

import java.util.ArrayList;

/**
 * One group of the EIIN list: its heading and its institution rows.
 */
public class c {
    public final String name;
    public final ArrayList<a> children;

    public c(String name, ArrayList<a> children) {
        this.name = name;
        this.children = children;
    }
}
