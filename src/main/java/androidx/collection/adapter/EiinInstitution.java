/*
 * Holds one institution row for EiinListAdapter to show and to filter.
 */
package androidx.collection.adapter;

/**
 * One institution row of the EIIN list: its image and the values shown in the row.
 */
public class EiinInstitution {
    /**
     * A drawable resource id, handed to setImageResource when the row is bound.
     */
    public final int iconRes;
    /**
     * All five strings must be non-null, because filter calls toLowerCase on each of them.
     */
    public final String name;
    public final String code;
    public final String eiin;
    public final String district;
    public final String thana;

    public EiinInstitution(int iconRes, String name, String code, String eiin, String district, String thana) {
        this.iconRes = iconRes;
        this.name = name;
        this.code = code;
        this.eiin = eiin;
        this.district = district;
        this.thana = thana;
    }
}
