// Stand-in for com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter (thoughtbot
// expandable-recycler-view) on androidx RecyclerView. Rows are the groups, each followed by its
// children when expanded; all groups start collapsed. Positions are worked out from the live
// group and child lists on every call.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The library adapter can save and restore which groups are open and takes expand/collapse and
 * child-click listeners; this one has none of these.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {
    private static final int CHILD = 1;
    private static final int GROUP = 2;

    private final List<? extends ExpandableGroup> groups;
    /**
     * Open groups are found by object identity, so a group replaced with a different object shows
     * as closed. The library keeps one flag per group index instead.
     */
    private final Set<ExpandableGroup> expanded = Collections.newSetFromMap(new IdentityHashMap<>());

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = unflatten(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
            if (isGroupExpanded(group)) {
                ((GVH) holder).expand();
            } else {
                ((GVH) holder).collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ExpandableGroup group : groups) {
            count += rowCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return unflatten(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        if (flatPos == RecyclerView.NO_POSITION) {
            return false;
        }
        return toggleGroup(groups.get(unflatten(flatPos)[0]));
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        return expanded.contains(group);
    }

    /** Expands a collapsed group or collapses an expanded one; answers whether it was expanded. */
    public boolean toggleGroup(ExpandableGroup group) {
        int flatPos = 0;
        for (ExpandableGroup g : groups) {
            if (g == group) {
                break;
            }
            flatPos += rowCount(g);
        }
        boolean wasExpanded = expanded.contains(group);
        notifyItemChanged(flatPos);
        if (wasExpanded) {
            expanded.remove(group);
            notifyItemRangeRemoved(flatPos + 1, group.getItemCount());
        } else {
            expanded.add(group);
            notifyItemRangeInserted(flatPos + 1, group.getItemCount());
        }
        return wasExpanded;
    }

    private int rowCount(ExpandableGroup group) {
        return 1 + (expanded.contains(group) ? group.getItemCount() : 0);
    }

    /** The group index and child index (-1 for the group row itself) of a flat position. */
    private int[] unflatten(int flatPos) {
        for (int i = 0; i < groups.size(); i++) {
            int rows = rowCount(groups.get(i));
            if (flatPos < rows) {
                return new int[]{i, flatPos - 1};
            }
            flatPos -= rows;
        }
        throw new IndexOutOfBoundsException("flat position " + flatPos);
    }
}
