/*
 * Update_Database button handler for MainActivity that reopens the database update dialog through
 * the observer's activity.
 */
package kotlin.sequences;

import android.view.View;

public class MainUpdateDatabaseClickListener implements View.OnClickListener {

    public final MainUpdateCheckObserver observer;

    public MainUpdateDatabaseClickListener(MainUpdateCheckObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View view) {
        MainActivity.showDbUpdateDialog(observer.activity);
    }
}
