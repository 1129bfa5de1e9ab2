/*
 * Hands the title and children to the library's ExpandableGroup, which gives the group its
 * expanding behaviour. The same child list and the icon id are also kept in the public fields b
 * and c.
 */
package androidx.transition;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;

/**
 * Group row of the expandable favourite and search lists: a category title with its children and
 * the drawable id of its icon (0 when none matched). b is the same list the group shows, so a
 * child removed from b leaves the group.
 */
public class GroupModel extends ExpandableGroup<ChildModel> {
    public ArrayList<ChildModel> b;
    public int c;

    public GroupModel(String key, String title, ArrayList<ChildModel> children, int iconRes) {
        super(title, children);
        this.b = children;
        this.c = iconRes;
    }
}
