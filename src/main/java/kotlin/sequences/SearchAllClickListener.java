package kotlin.sequences;

import android.view.View;

public final class SearchAllClickListener implements View.OnClickListener {
    public final SearchAllActivity activity;

    public SearchAllClickListener(SearchAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Every click goes to toggleGroups; the clicked view is not checked.
        this.activity.toggleGroups();
    }
}
