/*
 * Handles a MoreInfoResponse for MainActivity: on a "true" status it stores the first MoreInfo,
 * then advances a launch counter kept in the "appRater" preferences. Once the counter passes five
 * and the value from databaseHelper.f() is not "0", it picks a row from the cursor returned by
 * databaseHelper.l() whose package is not installed and shows it in a dialog with icon, name and
 * HTML description. The dialog's two buttons, MainRateNowListener and MainRemindListener, share
 * this method's preferences editor and both reset the counter to zero, so the dialog waits for
 * further launches. Errors are ignored.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import da.exam.results.R;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;

import kotlin.model.moreinfo.MoreInfo;
import kotlin.model.moreinfo.MoreInfoResponse;

public class MainRatingObserver extends DisposableSingleObserver<MoreInfoResponse> {
    public final MainActivity activity;

    public MainRatingObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(MoreInfoResponse moreInfoResponse) {
        if (moreInfoResponse.getStatus().equals("true")) {
            // Only the first element is read; with status "true" the list must hold at least one
            // item, or get(0) throws and nothing below runs.
            MoreInfo moreInfo = moreInfoResponse.getResponse().get(0);
            activity.databaseHelper.saveMoreInfo(moreInfo);

            PackageManager pm = activity.getPackageManager();
            PackageInfo pInfo = null;

            try {
                pInfo = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
            } catch (NameNotFoundException e1) {
                e1.printStackTrace();
            }


            final String APPRATER_PREFS_NAME = "appRater";
            final String DONT_SHOW_AGAIN = "dontShowAgain";
            final String LAUNCH_COUNT = "launchCount";
            final String DATE_FIRST_LAUNCH = "dateFirstLaunch";

            SharedPreferences prefs = activity.getSharedPreferences(APPRATER_PREFS_NAME, Context.MODE_PRIVATE);
            // Once dontShowAgain is true the method returns before the counter changes, so the
            // dialog no longer appears.
            if (prefs.getBoolean(DONT_SHOW_AGAIN, false))
                return;
            SharedPreferences.Editor editor = prefs.edit();



            // The counter is incremented and applied at once, before any other check, so every
            // successful fetch counts even when no dialog follows. Example: a stored 5 becomes 6,
            // which passes the > 5 test below; a stored 4 becomes 5 and does not.
            long launch_count = prefs.getLong(LAUNCH_COUNT, 0) + 1;
            editor.putLong(LAUNCH_COUNT, launch_count);
            editor.apply();

            // Get date of first launch
            Long date_firstLaunch = prefs.getLong(DATE_FIRST_LAUNCH, 0);
            // A stored 0 means no first-launch time yet; the current time in milliseconds is
            // queued on the editor and written when that editor is next applied.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong(DATE_FIRST_LAUNCH, (date_firstLaunch));
            }

            // Only after more than five launches
            if (launch_count > 5) {

                // The dialog path runs only when the string from f() is something other than "0".
                String adUnitIDAds = activity.databaseHelper.f();


                if (!adUnitIDAds.equals("0")) {

                    // Each cursor row is one candidate app; the columns read are 5 for the package
                    // name, 4 for a Base64 icon, 2 for the display name and 3 for the HTML
                    // description.
                    Cursor ownAds = activity.databaseHelper.l();
                    int adsCount = ownAds.getCount();
                    // An empty cursor is closed at once and no dialog is shown.
                    if (adsCount > 0) {
                        ownAds.moveToFirst();
                        // Collects the row positions whose package is already installed, so those
                        // apps are not offered. Example: with three rows where rows 0 and 2 are
                        // installed, the list becomes [0, 2].
                        ArrayList<Integer> positionToIgnoreAdsList = new ArrayList<>();
                        for (int i = 0; i < adsCount; i++) {
                            String packageName = ownAds.getString(5);
                            if (activity.isPackageInstalled(packageName)) {
                                positionToIgnoreAdsList.add(i);
                            }
                            ownAds.moveToNext();
                        }
                        // When every row is installed the list size equals the row count and the
                        // cursor is closed instead; with [0, 2] out of three rows the dialog goes
                        // ahead.
                        if (positionToIgnoreAdsList.size() != adsCount) {
                            // randomIndex gets the last valid position, adsCount - 1, together
                            // with the positions to skip, and its result is used directly as the
                            // cursor position for every column read below.
                            int random = activity.randomIndex(adsCount - 1, positionToIgnoreAdsList);
                            ownAds.moveToPosition(random);
                            LayoutInflater inflater = LayoutInflater.from(activity);
                            @SuppressLint("InflateParams") View addView = inflater.inflate(R.layout.dialog_own_ads, null, false);
                            AlertDialog.Builder ownAdsBuilder = new AlertDialog.Builder(activity);
                            ownAdsBuilder.setView(addView);
                            // The dialog is shown before its views are filled; they belong to the
                            // inflated layout it displays, so setting them afterwards still
                            // updates what is on screen.
                            AlertDialog dialogOwnAds = ownAdsBuilder.create();
                            dialogOwnAds.show();

                            ImageView iconAds = addView.findViewById(R.id.NewApps_Image);
                            String imageString = ownAds.getString(4);
                            // The icon column is decoded as standard Base64; BitmapFactory returns
                            // null for bytes it cannot decode, which leaves the ImageView without
                            // an image.
                            byte[] decodedString = Base64.decode(imageString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            iconAds.setImageBitmap(bitmap);

                            TextView appNameAds = addView.findViewById(R.id.Ads_AppName);
                            appNameAds.setText(ownAds.getString(2));

                            WebView appDescriptionAds = addView.findViewById(R.id.Ads_AppDes);
                            appDescriptionAds.getSettings().setSupportZoom(true);
                            appDescriptionAds.getSettings().setBuiltInZoomControls(true);
                            appDescriptionAds.getSettings().setDomStorageEnabled(true);
                            appDescriptionAds.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                            // The description is wrapped in a justified div and loaded as UTF-8
                            // HTML with no base URL.
                            String styleTag = "<div style=\"text-align: justify\">";
                            String closeStyleTag = "</div>";
                            String des = ownAds.getString(3);
                            String finalCommnet = styleTag + des + closeStyleTag;
                            appDescriptionAds.loadDataWithBaseURL(null, finalCommnet, "text/html", "utf-8", null);

                            Button rateNow;
                            rateNow = addView.findViewById(R.id.buttonOk);
                            // The cursor, still at the chosen row, and the same editor go to the
                            // listener, so the store link reads column 5 at click time and the
                            // counter reset goes through this editor.
                            rateNow.setOnClickListener(new MainRateNowListener(activity, ownAds, editor, dialogOwnAds));

                            Button remindBtn = addView.findViewById(R.id.RemindBtn);
                            // Remind opens no store page; it only resets the counter and closes
                            // the dialog.
                            remindBtn.setOnClickListener(new MainRemindListener(activity, editor, dialogOwnAds));
                        } else {
                            ownAds.close();
                        }
                    } else {
                        ownAds.close();
                    }
                }
                // Commits whatever is still queued on the editor after the count was applied, such
                // as the first-launch time set above.
                editor.apply();
            }

        }
    }
}
