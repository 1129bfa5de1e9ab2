/*
 * Update_Database button handler for MainActivity2 that reopens the database update prompt,
 * reaching the activity through the observer that attached it.
 */
package kotlin.sequences;

import android.view.View;

public class MainActivity2UpdateDatabaseClickListener implements View.OnClickListener {

    public final MainActivity2UpdateCheckObserver observer;

    public MainActivity2UpdateDatabaseClickListener(MainActivity2UpdateCheckObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View view) {
        MainActivity2.showUpdatePrompt(observer.activity);
    }
}
