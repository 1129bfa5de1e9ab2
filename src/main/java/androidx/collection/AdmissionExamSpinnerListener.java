package androidx.collection;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the exam chosen in NU_Admission_Result's spinner: its position (0 is the "Select ..." prompt) and
 * its text.
 */
public final class AdmissionExamSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NU_Admission_Result activity;

    public AdmissionExamSpinnerListener(NU_Admission_Result activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.examPosition = position;
        activity.examLabel = parent.getItemAtPosition(position).toString();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
