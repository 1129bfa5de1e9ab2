/*
 * Handles the result of a Play in-app review request for MainActivity2: it keeps the returned
 * ReviewInfo on the activity and, when one is available, launches the review flow with
 * ReviewCompleteListener2 attached to its outcome.
 */
package kotlin.sequences;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewTaskListener2 implements OnCompleteListener {
    public final MainActivity2 activity;

    public ReviewTaskListener2(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // reviewInfo is assigned only when task.isSuccessful() is true; otherwise it keeps its earlier value.
        if (task.isSuccessful()) {
            this.activity.reviewInfo = (ReviewInfo) task.getResult();
        }
        // A null reviewInfo, from a failed request with no earlier result, skips the flow entirely
        // and no thank-you toast appears.
        if (this.activity.reviewInfo != null) {
            this.activity.reviewManager.launchReviewFlow(this.activity, this.activity.reviewInfo)
                    .addOnCompleteListener(new ReviewCompleteListener2(this.activity));
        }
    }
}
