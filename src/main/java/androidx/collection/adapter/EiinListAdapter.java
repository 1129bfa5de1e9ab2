/*
 * Backs an ExpandableListView of institution groups. originalList holds every group and groupList
 * holds what is shown. filter rebuilds groupList from originalList for a query and then calls
 * notifyDataSetChanged. Every count, lookup and view method reads only groupList, so the list
 * always follows the latest filter. Row views are inflated only when no recycled one is given, and
 * are refilled on every bind.
 */
package androidx.collection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import da.exam.results.R;

import java.util.ArrayList;

/**
 * Adapter of the EIIN list. It shows the groups in groupList; filter(query) fills groupList again
 * from the original groups, keeping only the rows that match.
 */
public class EiinListAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final ArrayList<EiinGroup> groupList = new ArrayList<EiinGroup>();
    public final ArrayList<EiinGroup> originalList = new ArrayList<EiinGroup>();

    public EiinListAdapter(Context context, ArrayList<EiinGroup> groups) {
        this.context = context;
        // Both lists get the same group objects but are separate lists, so clearing groupList in
        // filter never empties originalList.
        this.groupList.addAll(groups);
        this.originalList.addAll(groups);
    }

    /**
     * Keeps the rows whose name, code, EIIN, district or thana contains the query, ignoring case.
     * A group without a matching row is left out. An empty query shows every group again.
     */
    public void filter(String query) {
        // toLowerCase uses the default locale for both the query and the fields. A null query
        // throws NullPointerException here.
        query = query.toLowerCase();
        // Clearing first makes each call start from the full originalList, rather than narrowing
        // the previous result.
        groupList.clear();
        if (query.isEmpty()) {
            groupList.addAll(originalList);
        } else {
            for (EiinGroup group : originalList) {
                ArrayList<EiinInstitution> matches = new ArrayList<EiinInstitution>();
                for (EiinInstitution child : group.children) {
                    if (child.name.toLowerCase().contains(query) || child.code.toLowerCase().contains(query)
                            || child.eiin.toLowerCase().contains(query) || child.district.toLowerCase().contains(query)
                            || child.thana.toLowerCase().contains(query)) {
                        matches.add(child);
                    }
                }
                if (matches.size() > 0) {
                    // Matches go into a new EiinGroup, leaving the original child list intact for
                    // later queries. Example: the query "ab" on a group with rows "Abc" and "Xyz"
                    // keeps a new group holding only "Abc".
                    groupList.add(new EiinGroup(group.name, matches));
                }
            }
        }
        // Without this call the list would keep drawing the old groups and counts.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList.get(groupPosition).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which shift after filtering, and hasStableIds returns false to
        // match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A null convertView means no recycled row is available. The row is inflated without
            // being attached to parent, because the list adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.eiin_group_row, parent, false);
        }
        TextView groupName = (TextView) convertView.findViewById(R.id.eiin_group_name);
        groupName.setText(groupList.get(groupPosition).name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.eiin_child_row, parent, false);
        }
        // Every field of the row is set on each call, so a recycled view never shows a previous
        // institution's values.
        EiinInstitution child = groupList.get(groupPosition).children.get(childPosition);
        ((ImageView) convertView.findViewById(R.id.eiin_child_icon)).setImageResource(child.iconRes);
        ((TextView) convertView.findViewById(R.id.eiin_child_name)).setText(child.name);
        ((TextView) convertView.findViewById(R.id.eiin_child_eiin)).setText("EIIN: " + child.eiin + "   Code: " + child.code);
        ((TextView) convertView.findViewById(R.id.eiin_child_place)).setText(child.district + ", " + child.thana);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive clicks, which the screen's child-click listener
        // then sees.
        return true;
    }
}
