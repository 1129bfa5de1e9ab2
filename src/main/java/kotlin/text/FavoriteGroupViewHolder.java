/*
 * Group header row for FavoriteActivity's expandable list. The constructor colours the header from
 * t.e(), and expand/collapse rotate the arrow about its centre over 300 ms. Expanding turns the
 * arrow from 360 to 180 degrees and collapsing turns it back from 180 to 360. setFillAfter keeps
 * the final angle after the animation ends, so the arrow keeps showing the group's state.
 */
package kotlin.text;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import da.exam.results.R;

import kotlin.sequences.FavoriteActivity;

public class FavoriteGroupViewHolder
        extends com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder {

    public TextView titleView;
    public Context context;
    public ImageView arrowView, groupImage;
    public LinearLayout layout;

    public FavoriteGroupViewHolder(View view, Context context) {
        super(view);

        this.context = context;
        this.layout = (LinearLayout) view.findViewById(R.id.llView);
        // The context must be a FavoriteActivity, and t.e() must parse to a colour resource id, or
        // construction throws.
        this.layout.setBackgroundColor(context.getResources().getColor(
                Integer.parseInt(((FavoriteActivity) this.context).t.e())));
        this.groupImage = (ImageView) view.findViewById(R.id.groupImage);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.arrowView = (ImageView) view.findViewById(R.id.list_item_arrow);
    }

    @Override
    public void collapse() {
        RotateAnimation rotate = new RotateAnimation(180, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        this.arrowView.setAnimation(rotate);
    }

    @Override
    public void expand() {
        RotateAnimation rotate = new RotateAnimation(360, 180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        this.arrowView.setAnimation(rotate);
    }
}
