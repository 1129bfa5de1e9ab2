/*
 * Copies each exam choice from PSC_Results's spinner into the activity for PscSendSmsClickListener
 * to read when sending.
 */
package androidx.collection;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the exam chosen in PSC_Results's spinner: its position (0 is the "Select ..." prompt) and
 * its text.
 */
public final class PscExamSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PSC_Results activity;

    public PscExamSpinnerListener(PSC_Results activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // PscSendSmsClickListener checks this position against INITIAL_INDEX and indexes
        // EXAM_CODES with it. The label is not read there.
        activity.selectedExamPosition = position;
        activity.selectedExamLabel = parent.getItemAtPosition(position).toString();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
