/*
 * Completion callback for the review-info request. On success it stores the ReviewInfo on the
 * activity, then launches the review flow and chains a ReviewCompleteListener.
 */
package kotlin.sequences;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.Task;

public final class ReviewTaskListener implements com.google.android.play.core.tasks.OnCompleteListener {
    public final MainActivity activity;
    public ReviewTaskListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            activity.reviewInfo = (ReviewInfo) task.getResult();
        }
        // This tests the field, not the task, so a ReviewInfo kept from an earlier success is used
        // even when this request failed.
        if (activity.reviewInfo != null) {
            activity.reviewManager.launchReviewFlow(activity, activity.reviewInfo).addOnCompleteListener(new ReviewCompleteListener(activity));
        }
    }
}
