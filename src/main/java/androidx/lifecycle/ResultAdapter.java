/*
 * Binds a two-level expandable list to rows using the thoughtbot expandable RecyclerView library.
 * Groups are GroupModel objects, and their children are ChildModel objects held in the group's b
 * list. The create methods inflate the group and child row layouts and wrap them in holders built
 * with the adapter's context. The bind methods then cast the holder and model to concrete types
 * and fill in the icon, HTML text, color and size. Text size and color come from the host context,
 * cast to FavoriteActivity and read through its t field, so that context must be a
 * FavoriteActivity.
 */
package androidx.lifecycle;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import da.exam.results.R;

import java.util.ArrayList;

import kotlin.sequences.FavoriteActivity;
import kotlin.text.FavoriteChildViewHolder;
import kotlin.text.FavoriteGroupViewHolder;

public class ResultAdapter extends ExpandableRecyclerViewAdapter  {

    /**
     * Passed to every holder and also cast to FavoriteActivity on each bind, so any other Context
     * type throws ClassCastException during binding.
     */
    public Context context;
    /**
     * Both listeners are handed only to child holders; group holders receive neither.
     */
    public GroupClickListener groupListener;
    public ChildClickListener childListener;

    public ResultAdapter(ArrayList<? extends ExpandableGroup> groups, Context context, GroupClickListener grouplistener, ChildClickListener childlistener) {
        super(groups);
        this.context = context;
        groupListener = grouplistener;
        childListener = childlistener;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_row, parent, false);
        return new FavoriteGroupViewHolder(view,context);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_item_row, parent, false);
        return new FavoriteChildViewHolder(view,context, groupListener, childListener);
    }



    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition, ExpandableGroup group) {

        // The cast relies on every group holder coming from onCreateGroupViewHolder.
        FavoriteGroupViewHolder groupHolder = (FavoriteGroupViewHolder)holder;
        if (group instanceof GroupModel) {
            // A drawable id of 0 means no icon, so the launcher icon is used instead.
            if (((GroupModel) group).c == 0) {
                groupHolder.groupImage.setImageDrawable(groupHolder.context.getDrawable(R.drawable.ic_launcher));
            } else {
                groupHolder.groupImage.setImageDrawable(groupHolder.context.getDrawable(((GroupModel) group).c));
            }
            groupHolder.titleView.setText(group.getTitle());
        }
        // Runs even when the group is not a GroupModel, so the size is always refreshed.
        groupHolder.titleView.setTextSize(((FavoriteActivity) context).t.c());

    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

        FavoriteChildViewHolder childHolder = (FavoriteChildViewHolder)holder;
        // Unlike the group bind, this cast is unchecked, so a group of any other type throws
        // ClassCastException.
        GroupModel groupModel = (GroupModel) group;
        final ChildModel childModel = groupModel.b.get(childIndex);
        String srcNumber;

        srcNumber = childModel.g;
        // getDrawableId returning 0 means no matching drawable, so the launcher icon is shown.
        if (childHolder.getDrawableId(srcNumber)==0){
            childHolder.childImage.setImageDrawable(childHolder.context.getDrawable(R.drawable.ic_launcher));
        } else {
            childHolder.childImage.setImageDrawable(childHolder.context.getDrawable(childHolder.getDrawableId(srcNumber)));
        }


        // The holder keeps the row's current models, and they are replaced on every rebind.
        childHolder.childModel=childModel;
        childHolder.groupModel=(GroupModel)group;

        childHolder.childTitleView.setText(Html.fromHtml(childModel.e));
        // t.e() must be a numeric string naming a color resource id; otherwise parseInt throws
        // NumberFormatException.
        childHolder.childTitleView.setTextColor(context.getResources().getColor(Integer.parseInt(((FavoriteActivity) context).t.e())));
        childHolder.childTitleView.setTextSize(((FavoriteActivity) context).t.c());

        // hidden either way; the description also appears in the EIIN line
        if (childModel.h.trim().equals("")){
            childHolder.descriptionView.setVisibility(View.GONE);
        } else {
            childHolder.descriptionView.setVisibility(View.GONE);
            childHolder.descriptionView.setText(Html.fromHtml(childModel.h));
            childHolder.descriptionView.setTextColor(context.getResources().getColor(Integer.parseInt(((FavoriteActivity) context).t.e())));
            // Secondary lines are 4 units smaller than the title, so a c() of 18 gives 14.
            childHolder.descriptionView.setTextSize(((FavoriteActivity) context).t.c()-4);
        }

        // The optional lines each collapse when blank after trimming; a null field throws
        // NullPointerException at trim().
        if (childModel.i.trim().equals("")){
            childHolder.demoView.setVisibility(View.GONE);
        } else {
            childHolder.demoView.setVisibility(View.VISIBLE);
            // Only this line trims its value before display; the other lines show their raw field.
            childHolder.demoView.setText(Html.fromHtml("Thana : "+childModel.i.trim()));
            childHolder.demoView.setTextColor(context.getResources().getColor(Integer.parseInt(((FavoriteActivity) context).t.e())));
            childHolder.demoView.setTextSize(((FavoriteActivity) context).t.c()-4);
        }

        if (childModel.j.trim().equals("")){
            childHolder.extraView.setVisibility(View.GONE);
        } else {
            childHolder.extraView.setVisibility(View.VISIBLE);
            // Visibility depends only on j, so a blank h still produces a trailing comma, for
            // example "EIIN : j, ".
            childHolder.extraView.setText(Html.fromHtml("EIIN : <b>"+childModel.j+", "+childModel.h));
            childHolder.extraView.setTextColor(context.getResources().getColor(Integer.parseInt(((FavoriteActivity) context).t.e())));
            childHolder.extraView.setTextSize(((FavoriteActivity) context).t.c()-4);
        }

        if (childModel.k.trim().equals("")){
            childHolder.dataView.setVisibility(View.GONE);
        } else {
            childHolder.dataView.setVisibility(View.VISIBLE);
            childHolder.dataView.setText(Html.fromHtml("Code : "+childModel.k));
            childHolder.dataView.setTextColor(context.getResources().getColor(Integer.parseInt(((FavoriteActivity) context).t.e())));
            childHolder.dataView.setTextSize(((FavoriteActivity) context).t.c()-4);
        }

        if (childModel.l.trim().equals("")){
            childHolder.statusView.setVisibility(View.GONE);
        } else {
            childHolder.statusView.setVisibility(View.VISIBLE);
            // This line's label is only " : ", with no leading word.
            childHolder.statusView.setText(Html.fromHtml(" : "+childModel.l));
            childHolder.statusView.setTextColor(context.getResources().getColor(Integer.parseInt(((FavoriteActivity) context).t.e())));
            childHolder.statusView.setTextSize(((FavoriteActivity) context).t.c()-4);
        }

        // The divider uses the same color resource as the text, so it follows the host's theme
        // value.
        childHolder.dividerView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((FavoriteActivity) context).t.e())));

    }



    /**
     * These are empty interfaces with no methods; the adapter only stores the listeners and
     * forwards them to child holders.
     */
    public interface ChildClickListener {
    }

    public interface GroupClickListener {
    }

}
