package kotlin.sequences;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.a;
import com.google.android.play.core.tasks.r;

public final class ReviewTaskListener2 implements a {
    public final MainActivity2 activity;

    public ReviewTaskListener2(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void a(r task) {
        // reviewInfo is assigned only when task.c() is true; otherwise it keeps its earlier value.
        if (task.c()) {
            this.activity.reviewInfo = (ReviewInfo) task.b();
        }
    }
}
