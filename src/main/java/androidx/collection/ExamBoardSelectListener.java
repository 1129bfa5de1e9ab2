/*
 * Copies each board choice from SSC_HSC_Results's board spinner into the activity, where
 * SendSmsClickListener reads it when the send button is pressed.
 */
package androidx.collection;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the board chosen in SSC_HSC_Results's spinner: its position (0 is the "Select ..." prompt) and
 * its text.
 */
public final class ExamBoardSelectListener implements AdapterView.OnItemSelectedListener {
    public final SSC_HSC_Results activity;

    public ExamBoardSelectListener(SSC_HSC_Results activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // SendSmsClickListener tests this position against DEFAULT_INDEX and uses it to index
        // BOARD_CODES, so the spinner's entries must line up with that array.
        activity.selectedExamBoardPosition = position;
        activity.selectedExamBoard = parent.getItemAtPosition(position).toString();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
