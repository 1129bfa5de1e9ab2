/*
 * Completion callback for the in-app review flow. It shows a thank-you toast without checking the
 * task's outcome, so the toast appears whether the flow succeeded or not.
 */
package kotlin.sequences;

import android.widget.Toast;

import com.google.android.play.core.tasks.Task;

public final class ReviewCompleteListener implements com.google.android.play.core.tasks.OnCompleteListener {
    public final MainActivity activity;
    public ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onComplete(Task task) {
        Toast.makeText(activity, "Thank you for using our Apps.", Toast.LENGTH_SHORT).show();
    }
}
