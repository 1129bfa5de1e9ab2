/*
 * Checks PSC_Results's exam, year, thana code and roll in that order, and shows a toast for the
 * first one missing. It then builds the message from the exam code table, the trimmed thana code
 * and the trimmed roll, and opens a messaging app with it.
 */
package androidx.collection;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Send button of PSC_Results. When exam, year, thana code and roll are all given, it opens the
 * user's messaging app with "DPE PSC THANA ROLL" (or "DPE EBT ..." for Ebtedayi) addressed to
 * 16222; otherwise a toast names the missing field.
 */
public final class PscSendSmsClickListener implements View.OnClickListener {
    /**
     * Exam codes by position in examNames; position 0 is the prompt.
     */
    public static final String[] EXAM_CODES = {"", "PSC", "EBT"};

    public final PSC_Results activity;

    public PscSendSmsClickListener(PSC_Results activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Both inputs are trimmed, so fields holding only spaces count as empty.
        String thanaCode = activity.thanaCodeInput.getText().toString().trim();
        String roll = activity.rollNumberInput.getText().toString().trim();
        // The checks run in a fixed order, so with nothing chosen or entered only the exam toast
        // appears.
        if (activity.selectedExamPosition == PSC_Results.INITIAL_INDEX) {
            Toast.makeText(activity, "Please select Exam Name", Toast.LENGTH_SHORT).show();
        } else if (activity.selectedYearPosition == PSC_Results.INITIAL_INDEX) {
            Toast.makeText(activity, "Please select Exam Year", Toast.LENGTH_SHORT).show();
        } else if (thanaCode.length() == 0) {
            Toast.makeText(activity, "Please enter Thana Code", Toast.LENGTH_SHORT).show();
        } else if (roll.length() == 0) {
            Toast.makeText(activity, "Please enter Roll Number", Toast.LENGTH_SHORT).show();
        } else {
            // Example: exam position 1, thana code "12" and roll "3456" give "DPE PSC 12 3456".
            // The year must be chosen but is not included.
            String message = "DPE " + EXAM_CODES[activity.selectedExamPosition] + " " + thanaCode + " " + roll;
            // The user sends it from the messaging app, so no SMS permission is needed.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:16222"));
            intent.putExtra("sms_body", message);
            activity.startActivity(intent);
        }
    }
}
