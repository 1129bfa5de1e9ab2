package kotlin.sequences;

import android.view.View;

/**
 * Forwards any click on the view to the activity's toggleList.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final FavoriteActivity activity;
    public FavoriteClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.toggleList();
    }
}
