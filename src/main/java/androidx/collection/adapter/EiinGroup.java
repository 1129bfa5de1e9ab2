/*
 * Pairs a heading with its institution rows. The list is kept as passed, and filtering builds new
 * groups instead of changing it.
 */
package androidx.collection.adapter;

import java.util.ArrayList;

/**
 * One group of the EIIN list: its heading and its institution rows.
 */
public class EiinGroup {
    public final String name;
    public final ArrayList<EiinInstitution> children;

    public EiinGroup(String name, ArrayList<EiinInstitution> children) {
        this.name = name;
        this.children = children;
    }
}
