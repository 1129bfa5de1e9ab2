/*
 * Moves a child row across a Parcel: writeToParcel writes the strings a to m and then the int n,
 * and the Parcel constructor reads them back through the main constructor. The read order must
 * match the write order field for field. Adding or moving a field means editing both, or every
 * later value lands in the wrong field. CREATOR is what Android calls to rebuild instances, either
 * from a Parcel or as an empty array.
 */
package androidx.transition;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Child row of the expandable favourite and search lists: final_data columns 0-12 in table order,
 * plus n, the row's index in the whole result. m (favorite) is changed in place on a toggle.
 */
public class ChildModel implements Parcelable {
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
    public int n;

    public ChildModel(String a, String b, String c, String d, String e, String f, String g, String h,
                      String i, String j, String k, String l, String m, int n) {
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

    protected ChildModel(Parcel in) {
        // Java evaluates arguments left to right, so these readString calls run in the order the
        // fields were written, ending with readInt for n.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readInt());
    }

    public static final Creator<ChildModel> CREATOR = new Creator<ChildModel>() {
        @Override
        public ChildModel createFromParcel(Parcel in) {
            return new ChildModel(in);
        }

        @Override
        public ChildModel[] newArray(int size) {
            return new ChildModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written is a file descriptor, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(d);
        dest.writeString(e);
        dest.writeString(f);
        dest.writeString(g);
        dest.writeString(h);
        dest.writeString(i);
        dest.writeString(j);
        dest.writeString(k);
        dest.writeString(l);
        dest.writeString(m);
        dest.writeInt(n);
    }
}
