/*
 * Handles the more-info response for MainActivity2. On a "true" status it saves the first info
 * record and raises the launchCount stored in the "appRater" preferences. Once that count passes
 * five, it may show a dialog promoting a random listed app. Rows come from databaseHelper.l():
 * column 5 holds the package checked with isPackageInstalled, column 4 a Base64 image, column 2
 * the name and column 3 HTML text. Both dialog buttons share the dialog and the preference editor,
 * and the rate-now button also gets the cursor.
 */
package kotlin.sequences;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import java.util.ArrayList;

import kotlin.model.moreinfo.MoreInfo;
import kotlin.model.moreinfo.MoreInfoResponse;

public class MainActivity2AppRaterObserver extends io.reactivex.observers.DisposableSingleObserver<MoreInfoResponse> {
    public final MainActivity2 activity;
    public MainActivity2AppRaterObserver(MainActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(MoreInfoResponse moreInfoResponse) {
        // A "true" status must come with at least one entry, because get(0) is read without a size
        // check.
        if(moreInfoResponse.getStatus().equals("true")) {
            MoreInfo info = moreInfoResponse.getResponse().get(0);
            activity.databaseHelper.saveMoreInfo(info);
            PackageInfo packageInfo;
            PackageManager packageManager = activity.getPackageManager();
            try {
                packageInfo = packageManager.getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            SharedPreferences preferences = activity.getSharedPreferences("appRater", 0);
            boolean dontShowAgain = preferences.getBoolean("dontShowAgain", false);
            // Once dontShowAgain is true, nothing below runs and launchCount stops growing.
            if (!dontShowAgain) {
                SharedPreferences.Editor editor = preferences.edit();
                // Increment launch counter
                long launch_count = preferences.getLong("launchCount", 0) + 1;
                // The count is written straight away, so it persists even when no dialog follows.
                // For example, a stored 5 becomes 6 here and then passes the check below.
                editor.putLong("launchCount", launch_count);
                editor.apply();
                // Get date of first launch
                Long date_firstLaunch = Long.valueOf(preferences.getLong("dateFirstLaunch", 0));
                // A stored 0 means no date yet. The new time is only staged on the editor and
                // reaches storage through the later apply inside the launch-count check.
                if (date_firstLaunch == 0) {
                    date_firstLaunch = System.currentTimeMillis();
                    editor.putLong("dateFirstLaunch", date_firstLaunch);
                }

                // The test is strictly greater, so counts 1 to 5 skip this block and the sixth and
                // later responses enter it.
                if (launch_count > 5 ) {
                    // A result of "0" from f() skips the promotion, and the cursor is never
                    // fetched.
                    if (!activity.databaseHelper.f().equals("0")) {

                        Cursor cursor = activity.databaseHelper.l();

                        int i, randomIndex;
                        // An empty result closes the cursor and shows nothing.
                        int rowCount = cursor.getCount();
                        if (rowCount > 0) {
                            cursor.moveToFirst();
                            // Indexes of apps that are already installed
                            ArrayList<Integer> integers = new ArrayList<>();
                            // Each row is visited once, and the positions whose column-5 package
                            // is installed are recorded.
                            for (i = 0; i < rowCount; i++) {
                                if (activity.isPackageInstalled(cursor.getString(5))) {
                                    integers.add(i);
                                }
                                cursor.moveToNext();
                            }
                            // A dialog appears only if some row is not installed. With 4 rows and
                            // installed positions [0, 2] the size is 2, so a dialog is shown; with
                            // [0, 1, 2, 3] the cursor is closed instead.
                            if (integers.size() != rowCount) {
                                // randomIndex receives the highest row position and the installed
                                // positions. The cursor then moves to the returned row, which
                                // every later getString reads.
                                randomIndex = activity.randomIndex(rowCount - 1, integers);
                                cursor.moveToPosition(randomIndex);
                                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_own_ads, null, false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setView(dialogView);
                                AlertDialog dialog = builder.create();
                                // The dialog is shown before its views are filled; the views
                                // already exist because dialogView was inflated above.
                                dialog.show();
                                ImageView iv = dialogView.findViewById(R.id.NewApps_Image);
                                // Column 4 is decoded from Base64 into bytes and then into a
                                // bitmap.
                                byte[] decodedString = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                iv.setImageBitmap(decodedByte);

                                TextView AppName = dialogView.findViewById(R.id.Ads_AppName);
                                AppName.setText(cursor.getString(2));

                                WebView AppDes = dialogView.findViewById(R.id.Ads_AppDes);

                                AppDes.getSettings().setSupportZoom(true);
                                AppDes.getSettings().setBuiltInZoomControls(true);
                                AppDes.getSettings().setDomStorageEnabled(true);
                                AppDes.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                                String mimeType = "text/html";
                                String encoding = "utf-8";
                                // Column 3 is wrapped in a justified div and loaded as UTF-8 HTML
                                // with no base URL.
                                AppDes.loadDataWithBaseURL(null, "<div style=\"text-align: justify\">" + cursor.getString(3) + "</div>", mimeType, encoding, null);

                                Button button_ok = dialogView.findViewById(R.id.buttonOk);
                                // The cursor stays open on this path because it is passed to the
                                // rate-now listener; only the branches that show no dialog close
                                // it.
                                button_ok.setOnClickListener(new MainActivity2RateNowListener(activity, cursor, editor, dialog));
                                Button button_next = dialogView.findViewById(R.id.RemindBtn);
                                button_next.setOnClickListener(new MainActivity2RemindListener(activity,editor, dialog));
                            } else {
                                cursor.close();
                            }
                        } else {
                            cursor.close();
                        }

                    }
                    // This second apply commits the staged first-launch time. It runs whenever
                    // launchCount is above five, whether or not a dialog was shown.
                    editor.apply();
                }
            }
        }
    }
    /**
     * A failed request is ignored, so the stored info and the counters stay as they were.
     */
    @Override
    public void onError(Throwable e) {

    }
}
