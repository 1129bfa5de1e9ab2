/*
 * Button handler for MainActivity's promoted-app dialog that opens the app's store page, then
 * closes the dialog.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.model.updatemenu.UpdateMenu;

public class MainUpdateMarketClickListener implements View.OnClickListener {

    public final MainUpdateCheckObserver observer;
    public final UpdateMenu appInfo;
    public final AlertDialog dialog;

    public MainUpdateMarketClickListener(MainUpdateCheckObserver observer, UpdateMenu appInfo, AlertDialog dialog) {
        this.observer = observer;
        this.appInfo = appInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            observer.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appInfo.getAppPackageName())));
        } catch (ActivityNotFoundException exception) {
            observer.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appInfo.getAppPackageName())));
        }
        // The dialog is dismissed after whichever startActivity call succeeded.
        dialog.dismiss();
    }
}
