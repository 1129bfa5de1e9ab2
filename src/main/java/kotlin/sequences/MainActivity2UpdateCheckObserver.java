/*
 * Acts on the result of an update-check request for MainActivity2 by comparing server version
 * numbers with the installed app and the local database. Only the first response entry is used,
 * and it drives three separate checks. The first is an app update, shown as an optional or a
 * non-cancelable mandatory dialog. The second offers a promoted app that is not installed, and the
 * third prompts for a database update. The Update_App and Update_Database buttons are also wired
 * here, and their listeners reach the activity through this observer. Request errors are ignored.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import da.exam.results.R;

import kotlin.model.updatemenu.UpdateMenu;
import kotlin.model.updatemenu.UpdateMenuResponse;

/**
 * The observer is a raw DisposableSingleObserver, so onSuccess receives a plain Object that must
 * be cast.
 */
public class MainActivity2UpdateCheckObserver extends io.reactivex.observers.DisposableSingleObserver {
    public final MainActivity2 activity;

    public MainActivity2UpdateCheckObserver(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        UpdateMenuResponse updateMenuResponse = (UpdateMenuResponse) result;
        // Only the exact, case-sensitive string "true" leads to any UI work; any other status
        // leaves the screen untouched.
        if (updateMenuResponse.getStatus().equals("true")) {
            UpdateMenu appInfo = (UpdateMenu) updateMenuResponse.getResponse().get(0);
            PackageManager packageManager = activity.getApplication().getPackageManager();
            PackageInfo packageInfo = null;
            try {
                // GET_ACTIVITIES is requested, but only versionCode is read below.
                packageInfo = packageManager.getPackageInfo(activity.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException exception) {
                exception.printStackTrace();
            }
            Button button = activity.findViewById(R.id.Update_App);
            // The server string is parsed and compared with the installed versionCode. For
            // example, "42" against 41 shows a dialog, while "41" against 41 shows nothing.
            if (Integer.parseInt(appInfo.getAppVersionName()) > packageInfo.versionCode) {
                // A MandatoryUpdate value of "0" selects the optional dialog with yes and no
                // buttons; any other value selects the mandatory dialog, which has only a yes
                // button.
                if (appInfo.getMandatoryUpdate().equals("0")) {
                    @SuppressLint("InflateParams") final View updateView = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null, false);
                    AlertDialog.Builder updateBuilder = new AlertDialog.Builder(activity);
                    updateBuilder.setView(updateView);
                    final AlertDialog updateDialog = updateBuilder.create();
                    updateDialog.show();
                    // setCancelable(false) still applies after show(), so back presses and outside
                    // touches cannot close the dialog; the user must use its buttons.
                    updateDialog.setCancelable(false);
                    TextView exitConfirmText = updateView.findViewById(R.id.ExitConfirm);
                    Button yesButton = updateView.findViewById(R.id.BtnYes);
                    yesButton.setOnClickListener(new MainActivity2UpdateAppClickListener(activity, updateDialog));
                    Button noButton = updateView.findViewById(R.id.BtnNo);
                    noButton.setOnClickListener(new MainActivity2UpdateLaterClickListener(activity, updateDialog));
                    // Update_App is revealed only on the optional path; on the mandatory path it
                    // keeps whatever visibility it already had.
                    button.setVisibility(View.VISIBLE);
                } else {
                    @SuppressLint("InflateParams") final View mandatoryView = LayoutInflater.from(activity).inflate(R.layout.dialog_mandatory_update, null, false);
                    AlertDialog.Builder mandatoryBuilder = new AlertDialog.Builder(activity);
                    mandatoryBuilder.setView(mandatoryView);
                    final AlertDialog mandatoryDialog = mandatoryBuilder.create();
                    mandatoryDialog.show();
                    mandatoryDialog.setCancelable(false);
                    TextView mandatoryUpdateText = mandatoryView.findViewById(R.id.MandatoryUpdate);
                    Button yesButton = mandatoryView.findViewById(R.id.BtnYes);
                    // This listener receives the activity but not the dialog, so this handler has
                    // no reference for closing the mandatory dialog.
                    yesButton.setOnClickListener(new MainActivity2MandatoryUpdateClickListener(activity));
                }
            }
            // The listener is attached whether or not an update was found, so the button also
            // works when it was made visible earlier.
            button.setOnClickListener(new MainActivity2MarketLinkListener(this));
            // The promoted-app offer needs both the server flag and the locally stored
            // newAppStatus to differ from "0".
            if (!appInfo.getAppStatusMandatory().equals("0") && !activity.databaseHelper.getNewAppStatus().equals("0")) {
                // Offer the promoted app only when it is not installed
                try {
                    // getLaunchIntentForPackage returns null when no launchable app with that
                    // package name is installed. Throwing here sends that case into the same catch
                    // as a missing package, and the catch shows the offer.
                    if (packageManager.getLaunchIntentForPackage(appInfo.getAppPackageName()) == null) {
                        throw new PackageManager.NameNotFoundException();
                    }
                } catch (PackageManager.NameNotFoundException exception) {
                    @SuppressLint("InflateParams") final View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_new_app, null, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(inflate);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.setCancelable(false);
                    Button button_yes = inflate.findViewById(R.id.BtnYes);
                    // The listener opens the store page for appInfo's package and then closes this
                    // dialog.
                    button_yes.setOnClickListener(new MainActivity2UpdateMarketClickListener(this, appInfo, dialog));
                }
            }
            Button databaseButton = activity.findViewById(R.id.Update_Database);
            // Database versions are also compared as integers. For example, server "5" against
            // local "4" shows the prompt at once and reveals Update_Database.
            if (Integer.parseInt(appInfo.getDbVersionName()) > Integer.parseInt(activity.databaseHelper.getDbVersion())) {
                MainActivity2.showUpdatePrompt(activity);
                databaseButton.setVisibility(View.VISIBLE);
            }
            // The listener is attached unconditionally, and a tap reopens the same database
            // prompt.
            databaseButton.setOnClickListener(new MainActivity2UpdateDatabaseClickListener(this));
        }
    }

    /**
     * Errors are swallowed, so a failed check leaves both buttons with their previous visibility
     * and without this observer's listeners.
     */
    @Override
    public void onError(Throwable e) {

    }
}
