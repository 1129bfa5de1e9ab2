package kotlin.sequences;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.r;

public final class ReviewTaskListener implements com.google.android.play.core.tasks.a {
    public final MainActivity activity;
    public ReviewTaskListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void a(r task) {
        // Stores the result only when this check passes; otherwise reviewInfo is left as it was.
        if (task.c()) {
            activity.reviewInfo = (ReviewInfo) task.b();
        }
    }
}
