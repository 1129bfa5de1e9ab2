/*
 * Runs when the in-app review flow launched by ReviewTaskListener2 finishes and shows a short
 * thank-you toast; the task is not inspected, so the toast appears whether the flow succeeded or
 * failed.
 */
package kotlin.sequences;

import android.widget.Toast;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewCompleteListener2 implements OnCompleteListener {
    public final MainActivity2 activity;

    public ReviewCompleteListener2(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        Toast.makeText(this.activity, "Thank you for using our Apps.", Toast.LENGTH_SHORT).show();
    }
}
