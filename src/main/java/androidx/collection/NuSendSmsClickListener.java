/*
 * Checks NU_Results's exam choice and then the roll field, and shows a toast for the first one
 * missing. It then builds the message from the exam code table and the trimmed roll, and hands it
 * to a messaging app.
 */
package androidx.collection;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Send button of NU_Results. When exam and roll are given, it opens the user's messaging app with
 * "NU EXAM ROLL" addressed to 16222; otherwise a toast names the missing field.
 */
public final class NuSendSmsClickListener implements View.OnClickListener {
    /**
     * Short exam names by position in examNames; position 0 is the prompt.
     */
    public static final String[] EXAM_CODES = {"", "DEG", "HONS", "HONS", "HONS", "HONS", "MAS", "MAS", "ADM", "MED", "BED", "LLB", "LLB", "BPED"};

    public final NU_Results activity;

    public NuSendSmsClickListener(NU_Results activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Because of the trim, a roll of only spaces counts as empty and triggers the roll toast.
        String roll = activity.rollNumberInput.getText().toString().trim();
        if (activity.examPosition == NU_Results.INITIAL_INDEX) {
            Toast.makeText(activity, "Please select Exam Name", Toast.LENGTH_SHORT).show();
        } else if (roll.length() == 0) {
            Toast.makeText(activity, "Please enter Roll Number", Toast.LENGTH_SHORT).show();
        } else {
            // Example: examPosition 2 and roll "1234" give "NU HONS 1234". Positions 2 to 5 all
            // map to HONS, so several spinner entries send the same code, and the spinner must
            // have no more entries than EXAM_CODES.
            String message = "NU " + EXAM_CODES[activity.examPosition] + " " + roll;
            // The user sends it from the messaging app, so no SMS permission is needed.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:16222"));
            intent.putExtra("sms_body", message);
            activity.startActivity(intent);
        }
    }
}
