/*
 * Copies each exam-name choice from SSC_HSC_Results's spinner into the activity for
 * SendSmsClickListener to read at send time.
 */
package androidx.collection;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the exam chosen in SSC_HSC_Results's spinner: its position (0 is the "Select ..." prompt) and
 * its text.
 */
public final class ExamNameSelectListener implements AdapterView.OnItemSelectedListener {
    public final SSC_HSC_Results activity;

    public ExamNameSelectListener(SSC_HSC_Results activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // SendSmsClickListener compares this position with DEFAULT_INDEX and uses it to index
        // EXAM_CODES. The stored text is not used in the message.
        activity.selectedExamNamePosition = position;
        activity.selectedExamName = parent.getItemAtPosition(position).toString();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
