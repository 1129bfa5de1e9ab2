/*
 * Checks SSC_HSC_Results's exam, board, year and roll in that order, and shows a toast for the
 * first one missing. It then joins the exam and board codes, the trimmed roll and the year text
 * into a message, and opens a messaging app with it.
 */
package androidx.collection;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Send button of SSC_HSC_Results. When exam, board, year and roll are all given, it opens the
 * user's messaging app with "EXAM BOARD ROLL YEAR" addressed to 16222; otherwise a toast names the
 * missing field.
 */
public final class SendSmsClickListener implements View.OnClickListener {
    /**
     * Exam codes by position in examNames; position 0 is the prompt.
     */
    public static final String[] EXAM_CODES = {"", "JSC", "JDC", "SSC", "HSC"};
    /**
     * Board codes by position in examBoards; position 0 is the prompt.
     */
    public static final String[] BOARD_CODES = {"", "BAR", "CHI", "COM", "DHA", "DIN", "JES", "RAJ", "SYL", "MYM", "MAD", "TEC", "DIB"};

    public final SSC_HSC_Results activity;

    public SendSmsClickListener(SSC_HSC_Results activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The roll is trimmed, so a field of only spaces is treated as empty.
        String roll = activity.rollNumberInput.getText().toString().trim();
        // Only the first missing field is reported. A user who has chosen nothing sees the exam
        // toast alone.
        if (activity.selectedExamNamePosition == SSC_HSC_Results.DEFAULT_INDEX) {
            Toast.makeText(activity, "Please select Exam Name", Toast.LENGTH_SHORT).show();
        } else if (activity.selectedExamBoardPosition == SSC_HSC_Results.DEFAULT_INDEX) {
            Toast.makeText(activity, "Please select Exam Board", Toast.LENGTH_SHORT).show();
        } else if (activity.selectedExamYearPosition == SSC_HSC_Results.DEFAULT_INDEX) {
            Toast.makeText(activity, "Please select Exam Year", Toast.LENGTH_SHORT).show();
        } else if (roll.length() == 0) {
            Toast.makeText(activity, "Please enter Roll Number", Toast.LENGTH_SHORT).show();
        } else {
            // Example: exam position 4, board position 4 and roll "123456" give "HSC DHA 123456 "
            // followed by the year spinner's text. The year is appended as the spinner shows it,
            // not as a code.
            String message = EXAM_CODES[activity.selectedExamNamePosition] + " " + BOARD_CODES[activity.selectedExamBoardPosition]
                    + " " + roll + " " + activity.selectedExamYear;
            // The user sends it from the messaging app, so no SMS permission is needed.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:16222"));
            intent.putExtra("sms_body", message);
            activity.startActivity(intent);
        }
    }
}
