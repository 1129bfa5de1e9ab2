/*
 * Gives EIIN_Dhaka_Division's expandable list a child-click handler that consumes no click.
 */
package androidx.collection;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Child-row click listener of EIIN_Dhaka_Division's list. A row already shows every value of the
 * institution, so a click opens nothing; returning false leaves the list's default handling. The
 * activity argument is not kept.
 */
public final class EiinDhakaChildClickListener implements ExpandableListView.OnChildClickListener {

    /**
     * No state is kept, so every instance behaves the same whatever activity is passed.
     */
    public EiinDhakaChildClickListener(EIIN_Dhaka_Division activity) {
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }
}
