/*
 * Shows a two-level expandable list: group rows show an icon and a title, and child rows show an
 * icon, a favorite marker, a title and up to five optional detail lines. The superclass maps each
 * flat position to a group or a child and calls the matching create and bind method. The create
 * methods inflate a layout and hand the context to the holder, and only child holders also get the
 * two listeners. Every bind casts the context to SearchAllActivity and reads its t values for text
 * size and color, so both row kinds are restyled each time a holder is reused.
 */
package androidx.lifecycle;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import da.exam.results.R;

import java.util.ArrayList;

import kotlin.sequences.SearchAllActivity;
import kotlin.text.SearchChildViewHolder;
import kotlin.text.SearchGroupViewHolder;

public class SearchAllAdapter extends com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter {


    /**
     * Used for resources in the bind methods, given to every holder, and cast to SearchAllActivity
     * whenever a row is bound.
     */
    public Context c;
    /**
     * These listeners are only stored here and passed to each new child holder; group holders
     * never receive them.
     */
    public b d;
    public a e;

    /**
     * The context must be a SearchAllActivity, because the bind methods cast it to read text size
     * and styling.
     */
    public SearchAllAdapter(ArrayList<? extends ExpandableGroup> groups, Context context, b favoriteListener, a itemClickListener) {
        // The superclass owns the group list and uses it to decide, for each flat position,
        // whether a group or child holder is created and bound.
        super(groups);
        this.c = context;
        this.d = favoriteListener;
        this.e = itemClickListener;
    }

    @Override
    public com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_row, parent, false);
        // Group holders get only the context; no listeners are attached to group rows here.
        return new SearchGroupViewHolder(view, c);
    }

    @Override
    public com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_item_row, parent, false);
        // Each child holder gets the context and both listeners when it is created, so a reused
        // holder keeps the same listeners.
        return new SearchChildViewHolder(view, c, d, e);
    }

    @Override
    public void onBindChildViewHolder(com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        final SearchChildViewHolder childViewHolder = (SearchChildViewHolder) holder;
        // Unlike group binding, this cast is unchecked, so every group with children must be a
        // GroupModel.
        GroupModel nameCategory = ((GroupModel) group);
        // childIndex is used directly as an index into GroupModel.b, so that list must line up
        // with the children the superclass counts for this group, or get throws
        // IndexOutOfBoundsException.
        ChildModel childType = nameCategory.b.get(childIndex);

        // g holds a drawable name that the holder's getDrawableId turns into a resource id; a
        // non-zero id is looked up a second time in the else branch instead of being reused.
        String drawable = childType.g;

        // A zero result falls back to the launcher icon.
        if (childViewHolder.getDrawableId(drawable) == 0) {
            childViewHolder.childImage.setImageDrawable(childViewHolder.context.getDrawable(R.drawable.ic_launcher));
        } else {
            childViewHolder.childImage.setImageDrawable(childViewHolder.context.getDrawable(childViewHolder.getDrawableId(drawable)));
        }

        // Only the exact string "1" shows the favorite icon; any other value shows the unfavorite
        // icon.
        if (childType.m.equals("1")) {
            childViewHolder.favoriteView.setImageDrawable(childViewHolder.context.getDrawable(R.drawable.favorite_icon));

        } else {
            childViewHolder.favoriteView.setImageDrawable(childViewHolder.context.getDrawable(R.drawable.unfavorite_icon));
        }

        // Holders are recycled, so the bound child and group title are overwritten on every bind
        // to avoid stale references.
        childViewHolder.childModel = childType;
        childViewHolder.mainTitle = group.getTitle();

        // The title is parsed as HTML, so markup in e is rendered rather than shown as literal
        // tags.
        childViewHolder.childTitleView.setText(Html.fromHtml(childType.e));
        childViewHolder.childTitleView.setTextColor(c.getResources().getColor(Integer.parseInt(((SearchAllActivity) c).t.e())));
        // Child titles use the full t.c() value, the same size onBindGroupViewHolder gives group
        // titles.
        childViewHolder.childTitleView.setTextSize(((SearchAllActivity) c).t.c());

        // Every text field must be non-null for trim(); empty or whitespace-only values hide the
        // row.
        if (childType.h.trim().equals("")) {
            childViewHolder.descriptionView.setVisibility(View.GONE);
        } else {
            childViewHolder.descriptionView.setVisibility(View.GONE);
            childViewHolder.descriptionView.setText(Html.fromHtml(childType.h));
            childViewHolder.descriptionView.setTextColor(c.getResources().getColor(Integer.parseInt(((SearchAllActivity) c).t.e())));
            // Detail rows use the base size minus 4, e.g. 18 becomes 14.
            childViewHolder.descriptionView.setTextSize(((SearchAllActivity) c).t.c() - 4);
        }

        // The remaining detail rows follow one pattern: a blank value hides the view, and
        // otherwise it is shown with a fixed label. Only i is trimmed before display, so " A, B "
        // becomes "Components : A, B", while j, k and l keep any surrounding spaces.
        if (childType.i.trim().equals("")) {
            childViewHolder.demoView.setVisibility(View.GONE);

        } else {
            childViewHolder.demoView.setVisibility(View.VISIBLE);
            childViewHolder.demoView.setText(Html.fromHtml("Components : " + childType.i.trim()));
            childViewHolder.demoView.setTextColor(c.getResources().getColor(Integer.parseInt(((SearchAllActivity) c).t.e())));
            childViewHolder.demoView.setTextSize(((SearchAllActivity) c).t.c() - 4);
        }

        if (childType.j.trim().equals("")) {
            childViewHolder.extraView.setVisibility(View.GONE);

        } else {
            childViewHolder.extraView.setVisibility(View.VISIBLE);
            childViewHolder.extraView.setText(Html.fromHtml("Generic : " + childType.j));
            childViewHolder.extraView.setTextColor(c.getResources().getColor(Integer.parseInt(((SearchAllActivity) c).t.e())));
            childViewHolder.extraView.setTextSize(((SearchAllActivity) c).t.c() - 4);
        }

        if (childType.k.trim().equals("")) {
            childViewHolder.dataView.setVisibility(View.GONE);

        } else {
            childViewHolder.dataView.setVisibility(View.VISIBLE);
            childViewHolder.dataView.setText(Html.fromHtml("Company : " + childType.k));
            childViewHolder.dataView.setTextColor(c.getResources().getColor(Integer.parseInt(((SearchAllActivity) c).t.e())));
            childViewHolder.dataView.setTextSize(((SearchAllActivity) c).t.c() - 4);
        }

        if (childType.l.trim().equals("")) {
            childViewHolder.statusView.setVisibility(View.GONE);
        } else {
            childViewHolder.statusView.setVisibility(View.VISIBLE);
            childViewHolder.statusView.setText(Html.fromHtml("Price : " + childType.l));
            childViewHolder.statusView.setTextColor(c.getResources().getColor(Integer.parseInt(((SearchAllActivity) c).t.e())));
            childViewHolder.statusView.setTextSize(((SearchAllActivity) c).t.c() - 4);
        }

        // The string is parsed as a decimal integer and used as a color resource id; a non-numeric
        // value throws NumberFormatException during binding.
        childViewHolder.dividerView.setBackgroundColor(c.getResources().getColor(Integer.parseInt(((SearchAllActivity) c).t.e())));
    }

    @Override
    public void onBindGroupViewHolder(com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        SearchGroupViewHolder groupViewHolder = (SearchGroupViewHolder) holder;
        // Only GroupModel groups get icon and title; any other group keeps whatever a recycled
        // holder last showed, but still gets its text size.
        if (group instanceof GroupModel) {
            GroupModel nameCategory = (GroupModel) group;
            // c already holds a resource id rather than a name, so zero is the only case that
            // falls back to the launcher icon.
            int drawable = nameCategory.c;

            if (drawable == 0) {
                groupViewHolder.groupImage.setImageDrawable(groupViewHolder.context.getDrawable(R.drawable.ic_launcher));
            } else {
                groupViewHolder.groupImage.setImageDrawable(groupViewHolder.context.getDrawable(drawable));

            }
            groupViewHolder.titleView.setText(group.getTitle());
        }
        // Text size is set outside the instanceof check, so every group row, whether or not it is
        // a GroupModel, still needs the context to be a SearchAllActivity.
        groupViewHolder.titleView.setTextSize(((SearchAllActivity) c).t.c());
    }

    /**
     * Empty interfaces used only as parameter types; the adapter stores and forwards the instances
     * but calls nothing on them.
     */
    public interface a {

    }

    public interface b {

    }

}
