/*
 * Copies each exam choice from NU_Results's spinner into the activity for NuSendSmsClickListener
 * to read when sending.
 */
package androidx.collection;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the exam chosen in NU_Results's spinner: its position (0 is the "Select ..." prompt) and
 * its text.
 */
public final class NuExamSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NU_Results activity;

    public NuExamSpinnerListener(NU_Results activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // NuSendSmsClickListener checks this position against INITIAL_INDEX and indexes EXAM_CODES
        // with it. examLabel is not read there.
        activity.examPosition = position;
        activity.examLabel = parent.getItemAtPosition(position).toString();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
