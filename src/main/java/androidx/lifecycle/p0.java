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
import kotlin.text.f;
import kotlin.text.g;

public class p0 extends com.thoughtbot.expandablerecyclerview.b {


    public Context c;
    public b d;
    public a e;

    /**
     * The context must be a SearchAllActivity, because the bind methods cast it to read text size
     * and styling.
     */
    public p0(ArrayList<? extends ExpandableGroup> groups, Context context, b itemClickListener, a toggleListener) {
        super(groups);
        this.c = context;
        this.d = itemClickListener;
        this.e = toggleListener;
    }

    @Override
    public com.thoughtbot.expandablerecyclerview.viewholders.b e(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_row, parent, false);
        return new g(view, c);
    }

    @Override
    public com.thoughtbot.expandablerecyclerview.viewholders.a d(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_item_row, parent, false);
        return new f(view, c, d, e);
    }

    @Override
    public void b(com.thoughtbot.expandablerecyclerview.viewholders.a holder, int flatPosition, ExpandableGroup group, int childIndex) {
        final f childViewHolder = (f) holder;
        // Unlike group binding, this cast is unchecked, so every group with children must be a
        // GroupModel.
        GroupModel nameCategory = ((GroupModel) group);
        ChildModel childType = nameCategory.b.get(childIndex);

        String drawable = childType.g;

        // A zero result falls back to the launcher icon.
        if (childViewHolder.a(drawable) == 0) {
            childViewHolder.g.setImageDrawable(childViewHolder.i.getDrawable(R.drawable.ic_launcher));
        } else {
            childViewHolder.g.setImageDrawable(childViewHolder.i.getDrawable(childViewHolder.a(drawable)));
        }

        // Only the exact string "1" shows the favorite icon; any other value shows the unfavorite
        // icon.
        if (childType.m.equals("1")) {
            childViewHolder.h.setImageDrawable(childViewHolder.i.getDrawable(R.drawable.favorite_icon));

        } else {
            childViewHolder.h.setImageDrawable(childViewHolder.i.getDrawable(R.drawable.unfavorite_icon));
        }

        // Holders are recycled, so the bound child and group title are overwritten on every bind
        // to avoid stale references.
        childViewHolder.j = childType;
        childViewHolder.l = group.a_4;

        childViewHolder.a_4.setText(Html.fromHtml(childType.e));
        com.android.tools.r8.a.X(((SearchAllActivity) c).t, c.getResources(), childViewHolder.a_4);
        childViewHolder.a_4.setTextSize(((SearchAllActivity) c).t.c());

        // Every text field must be non-null for trim(); empty or whitespace-only values hide the
        // row.
        if (childType.h.trim().equals("")) {
            childViewHolder.b.setVisibility(View.GONE);
        } else {
            childViewHolder.b.setVisibility(View.GONE);
            childViewHolder.b.setText(Html.fromHtml(childType.h));
            com.android.tools.r8.a.X(((SearchAllActivity) c).t, c.getResources(), childViewHolder.b);
            // Detail rows use the base size minus 4, e.g. 18 becomes 14.
            childViewHolder.b.setTextSize(((SearchAllActivity) c).t.c() - 4);
        }

        if (childType.i.trim().equals("")) {
            childViewHolder.c.setVisibility(View.GONE);

        } else {
            childViewHolder.c.setVisibility(View.VISIBLE);
            childViewHolder.c.setText(Html.fromHtml("Components : " + childType.i.trim()));
            com.android.tools.r8.a.X(((SearchAllActivity) c).t, c.getResources(), childViewHolder.c);
            childViewHolder.c.setTextSize(((SearchAllActivity) c).t.c() - 4);
        }

        if (childType.j.trim().equals("")) {
            childViewHolder.d.setVisibility(View.GONE);

        } else {
            childViewHolder.d.setVisibility(View.VISIBLE);
            childViewHolder.d.setText(Html.fromHtml("Generic : " + childType.j));
            com.android.tools.r8.a.X(((SearchAllActivity) c).t, c.getResources(), childViewHolder.d);
            childViewHolder.d.setTextSize(((SearchAllActivity) c).t.c() - 4);
        }

        if (childType.k.trim().equals("")) {
            childViewHolder.e.setVisibility(View.GONE);

        } else {
            childViewHolder.e.setVisibility(View.VISIBLE);
            childViewHolder.e.setText(Html.fromHtml("Company : " + childType.k));
            com.android.tools.r8.a.X(((SearchAllActivity) c).t, c.getResources(), childViewHolder.e);
            childViewHolder.e.setTextSize(((SearchAllActivity) c).t.c() - 4);
        }

        if (childType.l.trim().equals("")) {
            childViewHolder.f.setVisibility(View.GONE);
        } else {
            childViewHolder.f.setVisibility(View.VISIBLE);
            childViewHolder.f.setText(Html.fromHtml("Price : " + childType.l));
            com.android.tools.r8.a.X(((SearchAllActivity) c).t, c.getResources(), childViewHolder.f);
            childViewHolder.f.setTextSize(((SearchAllActivity) c).t.c() - 4);
        }

        // The string is parsed as a decimal integer and used as a color resource id; a non-numeric
        // value throws NumberFormatException during binding.
        childViewHolder.k.setBackgroundColor(c.getResources().getColor(Integer.parseInt(((SearchAllActivity) c).t.e())));
    }

    @Override
    public void c(com.thoughtbot.expandablerecyclerview.viewholders.b holder, int flatPosition, ExpandableGroup group) {
        g groupViewHolder = (g) holder;
        // Only GroupModel groups get icon and title; any other group keeps whatever a recycled
        // holder last showed, but still gets its text size.
        if (group instanceof GroupModel) {
            GroupModel nameCategory = (GroupModel) group;
            int drawable = nameCategory.c;

            if (drawable == 0) {
                groupViewHolder.c.setImageDrawable(groupViewHolder.f.getDrawable(R.drawable.ic_launcher));
            } else {
                groupViewHolder.c.setImageDrawable(groupViewHolder.f.getDrawable(drawable));

            }
            groupViewHolder.d.setText(group.a_4);
        }
        groupViewHolder.d.setTextSize(((SearchAllActivity) c).t.c());
    }

    public interface a {

    }

    public interface b {

    }

}
