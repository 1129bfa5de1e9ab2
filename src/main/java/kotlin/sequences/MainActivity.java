/*
 * Runs the main screen. LoadItemsTask reads main_category rows, either all of them or those
 * matching searchQuery, into listItems. A MainAdapter shows them as a list or a two-column grid,
 * with native ads from the chosen network placed every fifth slot and store promotions for apps
 * whose package is not installed. When t.g() is false at start, downloadDatabase asks the API for
 * a link, and DownloadDatabaseTask fetches, resumes and unzips the file, reopens AdDatabase,
 * copies favorites back and restarts the activity. databaseHelper must be assigned before list
 * loading, ads or dialogs touch it. Rx subscriptions gather in disposables, which onDestroy
 * disposes.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.Results_Via_SMS;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import da.exam.results.R;

/**
 * The activity is its own listener in several roles. It is handed twice to MainAdapter for the c
 * and d callbacks, gets search text through onQueryTextChange and drawer taps through
 * onNavigationItemSelected, and receives clicks from the three toolbar buttons wired in onCreate
 * through onClick.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, androidx.lifecycle.MainAdapter.c, SearchView.OnQueryTextListener, androidx.lifecycle.MainAdapter.d {

    public static final int ZERO = 0;


    /**
     * Inflates main_menu and turns the search item's action view into searchView, so searchView
     * stays null until the options menu exists. onQueryTextChange then runs searches, and the
     * detach listener brings back the full list.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_menu, menu);


        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);

        // The attach hook is empty. Only detaching matters, which happens when the expanded search
        // view is collapsed and taken off the toolbar.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // searchQuery must be reset before the task starts, because LoadItemsTask reads it
                // on its worker thread to choose between the full query and the LIKE query. The
                // SMS button and the search-results label swap back to their non-search state.
                if (t.g()) {

                    searchQuery = "";
                    recyclerView.removeAllViews();
                    listItems.clear();
                    resultsSmsButton.setVisibility(View.VISIBLE);
                    searchResultsText.setVisibility(View.GONE);
                    // An empty query type sends LoadItemsTask down its non-search path. It then
                    // requests a fresh batch of native ads and reloads the more-app rows into the
                    // adapter instead of reusing the ads already loaded.
                    new LoadItemsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
                }
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Update and delete go through confirmation dialogs. Settings, favorites and about open
        // only when t.g() is true, and favorites and about show the DatabaseDownload toast
        // otherwise.
        if (item.getItemId() == R.id.action_update_database) {

            if (A()) {
                showUpdateDialog();
            } else {
                showNoInternetDialog();
            }

        } else if (item.getItemId() == R.id.action_setting) {
            if (t.g()) {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);
            }

        } else if (item.getItemId() == R.id.delte_database) {

            showDeleteDatabaseDialog();

        } else if (item.getItemId() == R.id.favorite_menu) {

            if (t.g()) {
                Intent intent = new Intent(MainActivity.this, FavoriteActivity.class);
                startActivity(intent);
            } else {

                Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }

        } else if (item.getItemId() == R.id.about_apps) {

            if (t.g()) {
                Intent intent = new Intent(MainActivity.this, AboutAppsActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }

        }
        // True is returned for every id, including ids not handled above, so the menu event never
        // reaches the superclass.
        return true;
    }

    /**
     * Holds what the adapter draws: MainCategory objects from LoadItemsTask, with Facebook or
     * AdMob native ad objects inserted between them. MainAdapter is given this same list instance,
     * so the list is always changed in place (clear, addAll, add) and followed by
     * notifyDataSetChanged, never replaced.
     */
    public ArrayList<Object> listItems = new ArrayList<>();

    public ImageView moreAppsButton;


    /**
     * Lower-cased search text. Empty selects the unfiltered query in LoadItemsTask; anything else
     * is wrapped in percent signs for a LIKE match.
     */
    public String searchQuery = "";

    /**
     * Rebuilt from the cursor of databaseHelper.l() after each non-search load, then copied into
     * itemAdapter.extraItems.
     */
    public ArrayList<kotlin.model.moreapp.MoreApp> moreAppsList = new ArrayList<>();
    /**
     * The preferences file named counter stores launchCounter under the key counter. onCreate
     * increments it and writes zero once a review flow is requested.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public int launchCounter;

    /**
     * Collects every Rx observer subscribed in this class, so onDestroy can cancel pending network
     * calls in one step.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public androidx.annotation.MobileAdsInitializer appsHelper;

    /**
     * Filled by SaveMoreAppsTask with one imageAsBase64 result per moreAppsItems entry, index for
     * index, so entry j of each list belongs to the same app.
     */
    public ArrayList<String> moreAppImages = new ArrayList<>();
    public ArrayList<kotlin.model.moreapp.MoreApp> moreAppsItems = new ArrayList<>();
    public int unusedCounterValue = 0;
    public int clickCount = 0;

    // Places a Facebook native ad after every fifth list item
    public static void addFbAdsToList(MainActivity activity) {
        // Scrolling is stopped before inserting so the RecyclerView is not laying out items while
        // positions shift. With four or fewer rows, one copy of the first ad is appended at the
        // end.
        activity.recyclerView.stopScroll();
        if (activity.fbNativeAds.size() > 0) {

            if (activity.listItems.size() <= 4) {

                activity.listItems.add(
                        activity.listItems.size(),
                        activity.fbNativeAds.get(0)
                );

            } else {
                int adPos = 0;
                // Each pass inserts at i, and the bound re-reads the grown size, so ads land at
                // indices 4, 9, 14 and on, with four category rows between them. Example with 8
                // rows and one ad: insert at 4 (size 9), then i=9 <= 9 appends at the end (size
                // 10), then i=14 stops. adPos wraps to zero, so with two ads and 20 rows the ads
                // run A, B, A, B, A.
                for (int i = 4; i <= activity.listItems.size(); i += 5) {

                    activity.listItems.add(
                            i,
                            activity.fbNativeAds.get(adPos)
                    );
                    adPos++;

                    if (adPos == activity.fbNativeAds.size()) {
                        adPos = 0;
                    }
                }
            }

            // One notifyDataSetChanged after all insertions refreshes the adapter, which shares
            // this list.
            activity.itemAdapter.notifyDataSetChanged();
        }
    }

    // Picks a random index up to size that is not contained in prevList
    public int randomIndex(int size, ArrayList prevList) {
        // Draws random indices until one is not contained in prevList. Callers pass rowCount - 1
        // and call only when at least one row index is missing from prevList. Example: with rows 0
        // and 2 installed and rowCount 3, prevList is [0, 2] and size is 2, so the only value the
        // loop can return is 1. Size 0 returns 0 without drawing or checking prevList.
        Random rand = new Random();
        int item = 0;
        if (size != 0) {
            for (item = rand.nextInt(size); prevList.contains(item); item = rand.nextInt(size + 1)) ;
        }
        return item;
    }

    /**
     * Stores the apps in moreAppsItems into the more_apps table, with each image replaced by the
     * string from imageAsBase64. The delete and update dialogs check this task's status and cancel
     * it rather than remove the database while it may still be writing rows.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveMoreAppsTask extends AsyncTask {

        public SaveMoreAppsTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Object doInBackground(Object[] objects) {

            // Cleared first so its indices match moreAppsItems again; the second loop pairs the
            // two lists by position.
            moreAppImages.clear();

            for (int i = 0; i < moreAppsItems.size(); i++) {
                moreAppImages.add(imageAsBase64(moreAppsItems.get(i).getAppImage()));
            }

            androidx.appcompat.widget.AdDatabase helper = databaseHelper;
            // delete with a null where clause empties the whole more_apps table, so the inserts
            // below replace the stored list instead of adding duplicates. It runs only when the
            // cursor from l() has rows.
            if (helper.l().getCount() > 0) {
                helper.b.delete("more_apps", null, null);
            }

            // Each model has its image swapped for the converted string before insertMoreApp
            // stores it, so the moreAppsItems entries are changed in place.
            for (int j = 0; j < moreAppImages.size(); j++) {
                kotlin.model.moreapp.MoreApp model = moreAppsItems.get(j);
                model.setAppImage(moreAppImages.get(j));
                databaseHelper.insertMoreApp(model);
            }
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute((Boolean) o);

        }
    }

    /**
     * Deletes depth first: children go before their directory. The first child that cannot be
     * deleted stops the walk and returns false, leaving later siblings and the directory in place.
     * A null or non-existent path returns false. The exit dialog calls this on the cache directory
     * and ignores the result.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursively(new File(file, children[i]))) {
                    return false;
                }
            }
            return file.delete();
        }
        if (file != null && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Renders the first entry of fbNativeAds into the native_ad_container of the given view and
     * hides that view's msg layout. An empty list changes nothing. When the first ad is not
     * loaded, the message is still hidden but no ad is drawn.
     */
    public final void loadFbNativeAd(View adsShowView) {

        if (fbNativeAds.size() > 0) {
            RelativeLayout onlyMsg = adsShowView.findViewById(R.id.msg);
            onlyMsg.setVisibility(View.GONE);
            if (fbNativeAds.get(0).isAdLoaded()) {
                // Unregister last ad
                fbNativeAds.get(0).unregisterView();

                // Unregistering above matters because every exit dialog reuses ad 0, which must be
                // bound only to the current dialog's views. The layout is inflated with
                // attachToRoot false and added explicitly, so the inflated LinearLayout is what
                // the lookups below search.
                NativeAdLayout nativeAdLayout = adsShowView.findViewById(R.id.native_ad_container);

                nativeAdLayout.setVisibility(View.VISIBLE);

                LayoutInflater inflater = LayoutInflater.from(this);

                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_for_dialog, nativeAdLayout, false);
                nativeAdLayout.addView(adView);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // AdOptionsView needs both the ad and its NativeAdLayout. The choices container is
                // emptied first so only one options view is present.
                AdOptionsView adOptionsView = new AdOptionsView(this, fbNativeAds.get(0), nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(fbNativeAds.get(0).getAdvertiserName());
                nativeAdBody.setText(fbNativeAds.get(0).getAdBodyText());
                nativeAdSocialContext.setText(fbNativeAds.get(0).getAdSocialContext());

                nativeAdCallToAction.setVisibility(fbNativeAds.get(0).hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbNativeAds.get(0).getAdCallToAction());
                sponsoredLabel.setText(fbNativeAds.get(0).getSponsoredTranslation());

                // Register the CTA button and the other ad views for clicks.
                ArrayList<View> clickableViews = new ArrayList<>();
                // Title and sponsored label are left out of the clickable list, so taps on them do
                // not open the ad. registerViewForInteraction binds the media and icon views and
                // tracks clicks on the listed views.
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdBody);
                fbNativeAds.get(0).registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);
            }
        }
    }

    /**
     * Shows a confirmation built from dialog_db_update and makes it non-cancelable, so back press
     * and outside taps do not close it. BtnYes gets a ResetDataClickListener and BtnNo a
     * MainAlertDismissListener, and both receive the activity and the dialog.
     */
    public static void showDbUpdateDialog(MainActivity activity) {

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_db_update, null, false);
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(activity);
        alertDialog2.setView(dialogView);
        AlertDialog alertDialog = alertDialog2.create();
        alertDialog.show();
        alertDialog.setCancelable(false);

        Button btn_yes = dialogView.findViewById(R.id.BtnYes);
        Button btn_no = dialogView.findViewById(R.id.BtnNo);

        btn_yes.setOnClickListener(new ResetDataClickListener(activity, alertDialog));

        btn_no.setOnClickListener(new MainAlertDismissListener(activity, alertDialog));
    }

    /**
     * The SaveMoreAppsTask instance, or null. Only its status is read here, and it is cancelled if
     * still running.
     */
    public SaveMoreAppsTask moreAppsTask;

    /**
     * Asks before deleting the local database. On YES, when A() and t.g() are true and no
     * moreAppsTask is unfinished, it clears the list, closes and deletes the database, then
     * downloads again with type DOWNLOAD. A task still running is cancelled instead, and the user
     * is asked to retry.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showDeleteDatabaseDialog() {

        androidx.appcompat.app.AlertDialog.Builder alertDialog2 = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);

        androidx.appcompat.app.AlertDialog.Builder titledDialog = alertDialog2.setTitle("Delete Database");
        Drawable icon = getResources().getDrawable(R.drawable.ic_launcher);
        titledDialog.setIcon(icon);

        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (A()) {

                    if (t.g()) {

                        // A task not yet FINISHED may still be inserting into more_apps through
                        // databaseHelper, so deleting is refused this time. A later YES proceeds
                        // once its status reads FINISHED.
                        if (moreAppsTask != null && moreAppsTask.getStatus() != AsyncTask.Status.FINISHED) {

                            moreAppsTask.cancel(true);

                            Toast.makeText(t, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();

                        } else {

                            // databaseHelper is closed before deleteDatabase so no open connection
                            // holds the file. t.h(false) is written before downloadDatabase, and
                            // DownloadDatabaseTask writes t.h(true) only after a successful
                            // download.
                            recyclerView.removeAllViews();
                            databaseHelper.close();
                            deleteDatabase("database.db");
                            Toast.makeText(t, "Database deleted", Toast.LENGTH_SHORT).show();

                            t.h(false);

                            downloadDatabase("DOWNLOAD");
                        }
                    }
                } else {
                    Toast.makeText(t, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                    showNoInternetDialog();
                }

                // The dialog is dismissed on every path, including the no-internet path, where a
                // second dialog has just been shown.
                dialog.dismiss();
            }
        };
        titledDialog.setPositiveButton("YES", yesListener);

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        titledDialog.setNegativeButton("CANCEL", cancelListener);


        // The two-argument Html.fromHtml overload exists only from API 24, so older versions use
        // the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

            Spanned secondString = Html.fromHtml(getString(R.string.database_delete_msg), Html.FROM_HTML_MODE_COMPACT);
            alertDialog2.setMessage(secondString);
        } else {

            Spanned secondString = Html.fromHtml(getString(R.string.database_delete_msg));
            alertDialog2.setMessage(secondString);
        }


        alertDialog2.show();
    }

    /**
     * Fills the Own_Banner layout from a random row of databaseHelper.l() whose package in column
     * 5 is not installed. Column 4 is decoded from Base64 as the image, column 2 is the title and
     * column 6 the description. Runs only when A() is true and f() is not "0". The banner is left
     * untouched when there are no rows or every listed package is installed.
     */
    public final void loadBannerFromDb() {
        if (A()) {

            if (!databaseHelper.f().equals("0")) {
                final Cursor cursor = databaseHelper.l();
                int rowCount = cursor.getCount();

                if (rowCount > 0) {

                    cursor.moveToFirst();
                    ArrayList list = new ArrayList();
                    // Records the positions of rows whose package is installed, so randomIndex can
                    // exclude them. Example: with four rows and rows 1 and 3 installed, the list
                    // is [1, 3], so row 0 or row 2 is shown.
                    for (int i = 0; i < rowCount; i++) {
                        if (isPackageInstalled(cursor.getString(5))) {
                            list.add(Integer.valueOf(i));
                        }
                        cursor.moveToNext();
                    }

                    // Equal sizes mean every package is installed, so no row is chosen.
                    if (list.size() != rowCount) {
                        cursor.moveToPosition(randomIndex(rowCount - 1, list));

                        ownBannerLayout = findViewById(R.id.Own_Banner);
                        bannerImage = findViewById(R.id.Banner_Image);
                        bannerTitle = findViewById(R.id.BannerTitle);
                        bannerDescription = findViewById(R.id.BannerDescription);

                        ownBannerLayout.setVisibility(View.VISIBLE);

                        byte[] decodedString = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        bannerImage.setImageBitmap(decodedByte);
                        bannerTitle.setText(cursor.getString(2));
                        // Marquee ellipsizing scrolls only while the view is selected and
                        // single-line, hence the two calls after it.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));

                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The cursor stays open and is captured by the listener, so
                                    // column 5 is read from the chosen row at tap time. The
                                    // market: URI opens the store app. When no activity handles
                                    // it, ActivityNotFoundException leads to the web store page
                                    // instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                }
                            }
                        });
                    } else {
                        databaseHelper.z().length();
                    }
                } else {
                    databaseHelper.z().length();
                }
            }
        }
    }


    /**
     * Starts a database download in two steps: getUpdateMenu asks the API for the current link,
     * then DownloadDatabaseTask fetches it. A success whose status is not "true" starts nothing.
     * downloadType (DOWNLOAD or UPDATE) is passed along only to choose the toast shown when the
     * task ends.
     */
    public final void downloadDatabase(final String downloadType) {

        io.reactivex.observers.DisposableSingleObserver updateObserver = new io.reactivex.observers.DisposableSingleObserver() {
            @Override
            public void onError(Throwable e) {
                // Falls back to the default database file when the update menu can't be loaded
                new DownloadDatabaseTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new String[]{"https://drive.google.com/uc?id=YOUR_FILE_ID&export=download", downloadType});
            }

            @Override
            public void onSuccess(Object o) {
                // Only the first entry of the response list is used; its getDatabaseLink becomes
                // the task's URL.
                kotlin.model.updatemenu.UpdateMenuResponse updateMenu = (kotlin.model.updatemenu.UpdateMenuResponse) o;
                if (updateMenu.getStatus().equals("true")) {
                    kotlin.model.updatemenu.UpdateMenu model = (kotlin.model.updatemenu.UpdateMenu) updateMenu.getResponse().get(0);
                    new DownloadDatabaseTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{model.getDatabaseLink(), downloadType});
                }
            }
        };
        apiService.getUpdateMenu(requestBody).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(updateObserver);
        // Adding the observer to disposables lets onDestroy cancel a request still in flight.
        disposables.add(updateObserver);
    }

    public LinearLayout exitAdLayout;

    /**
     * Builds the exit dialog. When t.g() is true, it shows a native ad from the network in
     * adNetwork. When f() is not "0", it also shows a store promotion for an uninstalled app,
     * chosen the same way as in loadBannerFromDb. The dialog can only be closed through its three
     * buttons.
     */
    public final void showExitDialog() {

        View exitDialog = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null, false);

        exitAdLayout = exitDialog.findViewById(R.id.OwnNativeAds);
        final TextView exitConfirm = exitDialog.findViewById(R.id.ExitConfirm);

        if (t.g()) {
            if (adNetwork.equals("FB")) {
                loadFbNativeAd(exitDialog);
            } else if (adNetwork.equals("ADMOB")) {

                // With ADMOB selected but no AdMob ads loaded, the Facebook renderer is tried
                // instead, and it draws nothing if fbNativeAds is also empty.
                if (admobNativeAds.size() > 0) {
                    RelativeLayout onlyMsg = exitDialog.findViewById(R.id.msg);
                    onlyMsg.setVisibility(View.GONE);
                    FrameLayout frameLayout =
                            exitDialog.findViewById(R.id.fl_adplaceholder);
                    NativeAdView adView =
                            (NativeAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_unified_for_dialog, null);

                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);

                    // Asset views are registered with the NativeAdView by role before their
                    // content is set.
                    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                    ((TextView) adView.getHeadlineView()).setText(admobNativeAds.get(0).getHeadline());
                    adView.getMediaView().setMediaContent(admobNativeAds.get(0).getMediaContent());

                    // A null body, star rating or advertiser is made INVISIBLE, which keeps its
                    // space. A null icon is made GONE.
                    if (admobNativeAds.get(0).getBody() == null) {
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(admobNativeAds.get(0).getBody());
                    }
                    if (admobNativeAds.get(0).getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.GONE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.GONE);
                        ((Button) adView.getCallToActionView()).setText(admobNativeAds.get(0).getCallToAction());
                    }
                    if (admobNativeAds.get(0).getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(admobNativeAds.get(0).getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                    if (admobNativeAds.get(0).getPrice() == null) {
                        adView.getPriceView().setVisibility(View.GONE);
                    } else {
                        adView.getPriceView().setVisibility(View.GONE);

                        ((TextView) adView.getPriceView()).setText(admobNativeAds.get(0).getPrice());
                    }
                    if (admobNativeAds.get(0).getStore() == null) {
                        adView.getStoreView().setVisibility(View.GONE);
                    } else {
                        adView.getStoreView().setVisibility(View.GONE);

                        ((TextView) adView.getStoreView()).setText(admobNativeAds.get(0).getStore());
                    }
                    if (admobNativeAds.get(0).getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView())
                                .setRating(admobNativeAds.get(0).getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }
                    if (admobNativeAds.get(0).getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(admobNativeAds.get(0).getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    // The ad is bound only after all assets are filled, as the AdMob native API
                    // expects, so click and impression tracking covers the registered views. The
                    // first ad is reused each time the dialog opens.
                    adView.setNativeAd(admobNativeAds.get(0));

                    VideoController vc = admobNativeAds.get(0).getMediaContent().getVideoController();

                    // Video lifecycle callbacks are attached only when the media content carries
                    // video.
                    if (vc.hasVideoContent()) {
                        vc.setVideoLifecycleCallbacks(new MainVideoCallbacks(this));
                    }
                } else {
                    loadFbNativeAd(exitDialog);
                }
            }

            // Uses the same candidate selection as loadBannerFromDb: rows whose column 5 package
            // is installed are excluded, and randomIndex picks among the rest. Nothing is filled
            // when every package is installed.
            if (!databaseHelper.f().equals("0")) {
                final Cursor cursor = databaseHelper.l();
                int rowCount = cursor.getCount();
                if (rowCount > 0) {

                    cursor.moveToFirst();
                    ArrayList list = new ArrayList();
                    for (int i = 0; i < rowCount; i++) {
                        if (isPackageInstalled(cursor.getString(5))) {
                            list.add(Integer.valueOf(i));
                        }
                        cursor.moveToNext();
                    }

                    if (list.size() != rowCount) {
                        int key2 = randomIndex(rowCount - 1, list);

                        cursor.moveToPosition(key2);

                        // exitAdFlag "0", its initial value, shows the promotion and hides the
                        // ExitConfirm text. A search that inserts ads sets the flag to "1", after
                        // which the text shows instead. This choice is made only when a candidate
                        // row exists.
                        if (exitAdFlag.equals("0")) {
                            exitAdLayout.setVisibility(View.VISIBLE);
                            exitConfirm.setVisibility(View.GONE);
                        } else {
                            exitAdLayout.setVisibility(View.GONE);
                            exitConfirm.setVisibility(View.VISIBLE);
                        }

                        ImageView ownAppsImage = exitDialog.findViewById(R.id.NewApps_Image);
                        byte[] decodedString = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        ownAppsImage.setImageBitmap(decodedByte);
                        ((TextView) exitDialog.findViewById(R.id.Ads_AppName)).setText(cursor.getString(2));
                        ((TextView) exitDialog.findViewById(R.id.Ads_App_Des)).setText(cursor.getString(6));

                        exitAdLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                }
                            }
                        });
                    }
                }
            }
        }

        // setCancelable(false) keeps back press and outside taps from closing the dialog, so each
        // button dismisses it itself.
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);
        alertDialog2.setView(exitDialog);
        final AlertDialog alertDialog = alertDialog2.create();
        alertDialog.show();
        alertDialog.setCancelable(false);

        final Button btn_yes = exitDialog.findViewById(R.id.BtnYes);
        Button btn_note = exitDialog.findViewById(R.id.BtnRate);
        final Button btn_no = exitDialog.findViewById(R.id.BtnNo);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish keeps the dialog window from outliving the activity.
                // The cache directory is then removed, and any exception is ignored so exiting
                // goes ahead even if deletion fails.
                alertDialog.dismiss();
                finish();
                try {
                    deleteRecursively(getApplicationContext().getCacheDir());
                } catch (Exception e) {
                }
            }
        });

        // Opens this app's store page, falling back to the web page when no app handles market:
        // links, then closes the dialog.
        btn_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                alertDialog.dismiss();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Downloads the file at objects[0] into the databases folder, unzips it there, reopens
     * AdDatabase and restores favorites, publishing percentage progress to u. objects[1] is the
     * download type. Returns TRUE on success, and FALSE when any step up to and including the zip
     * cleanup throws.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadDatabaseTask extends AsyncTask {

        /**
         * Stored from objects[1] so onPostExecute can word the success toast for DOWNLOAD versus
         * UPDATE.
         */
        private String downloadType = "";
        /**
         * Counts the bytes already on disk plus the bytes read so far; it is the numerator of the
         * progress percentage.
         */
        private long downloadedBytes = 0;

        public DownloadDatabaseTask() {

        }

        @Override
        protected Object doInBackground(Object[] objects) {

            try {

                URL databaseUrl = new URL((String) objects[0]);

                downloadType = (String) objects[1];

                // databaseFile points at databaseFileName, the archive, inside the app's databases
                // folder, not at the extracted database.
                databaseFile = new File(getDatabasePath(databaseFileName).getAbsolutePath());
                URLConnection urlConnection = databaseUrl.openConnection();

                BufferedOutputStream outputStream = null;
                // Resumes a partial download by requesting only the missing bytes
                if (databaseFile.exists()) {
                    // Example: a partial file of 1,000,000 bytes sends Range bytes=1000000- and
                    // opens the stream in append mode, so a 206 response continues where the last
                    // attempt stopped.
                    downloadedBytes = databaseFile.length();
                    urlConnection.setRequestProperty("Range", "bytes=" + downloadedBytes + "-");
                    outputStream = new BufferedOutputStream(new FileOutputStream(databaseFile, true));
                } else {
                    outputStream = new BufferedOutputStream(new FileOutputStream(databaseFile));
                    downloadedBytes = 0L;
                }

                urlConnection.connect();
                // A server that ignores the range sends the whole file: write it from the start
                if (downloadedBytes > 0 && ((HttpURLConnection) urlConnection).getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The cast assumes an HTTP or HTTPS URL. Reopening the stream without append
                    // truncates the partial file, and resetting downloadedBytes keeps the
                    // percentage correct.
                    outputStream.close();
                    outputStream = new BufferedOutputStream(new FileOutputStream(databaseFile));
                    downloadedBytes = 0L;
                }

                BufferedInputStream bufferedInputStream = new BufferedInputStream(urlConnection.getInputStream());

                byte[] buffer = new byte[8192];
                int len = 0;

                // total is the bytes already kept plus the length the server reports for this
                // response. Example: 1,000,000 kept and 4,000,000 reported give 5,000,000. After
                // one more 8192-byte read, progress is 1,008,192 * 100 / 5,000,000 = 20.
                int total = (int) (downloadedBytes + urlConnection.getContentLength());

                while ((len = bufferedInputStream.read(buffer)) != -1) {

                    downloadedBytes += len;
                    // Progress is sent as a one-element String array because onProgressUpdate
                    // parses values[0]. It is published before the chunk is written.
                    publishProgress(new String[]{"" + (int) ((downloadedBytes * 100) / total)});
                    outputStream.write(buffer, 0, len);
                }

                bufferedInputStream.close();
                outputStream.flush();
                outputStream.close();

                // Extracts the downloaded archive into the app's databases folder
                ir.mahdi.mzip.zip.ZipArchive.unzip(getDatabasePath(databaseFileName).getAbsolutePath(), getDatabasePath(databaseFileName).getParent() + "/", "");

                // The archive is removed only after extraction returns. If anything before this
                // throws, the file stays, and the next attempt resumes it through the Range
                // request.
                deleteDatabase(databaseFileName);

            } catch (Exception e) {
                // Any failure (network, file or extraction) ends the task with FALSE, skipping the
                // reopen and the favorite restore. onPostExecute then shows the retry button.
                return Boolean.FALSE;
            }

            databaseHelper = androidx.appcompat.widget.AdDatabase.getInstance(MainActivity.this);
            databaseHelper.B();

            // Restores the saved favorites into the new database
            Cursor cursor = favoriteDbHelper.b.rawQuery("SELECT final_id FROM favorite", null);
            // Each stored final_id is marked with setFavorite("1", id) in the new database. An
            // empty favorite table skips the loop, and the cursor is closed either way. This runs
            // on the worker thread.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    databaseHelper.setFavorite("1", cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            return Boolean.TRUE;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the download starts. u is shown, t.h(false) is
            // written, and the list is emptied so no rows from the old database stay visible.
            u.show();

            t.h(false);

            recyclerView.removeAllViews();
            listItems.clear();
        }

        @Override
        protected void onProgressUpdate(Object[] values) {

            String[] progressText = (String[]) values;

            // The single string from publishProgress is parsed back into an int percentage for u.
            u.setProgress(Integer.parseInt(progressText[0]));
        }

        @Override
        protected void onPostExecute(Object o) {

            // On success, t.h(true) is written, the download button is hidden and the activity
            // restarts, so the new onCreate takes the t.g() branch and opens the fresh database.
            if ((Boolean) o) {

                if (downloadType.equals("DOWNLOAD")) {
                    Toast.makeText(MainActivity.this, "Database Download Successful.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "Database Update Successful.", Toast.LENGTH_SHORT).show();
                }

                t.h(true);

                downloadButton.setVisibility(View.GONE);

                u.dismiss();

                startActivity(new Intent(MainActivity.this, MainActivity.class));
                finish();
            } else {

                // On failure, t.h(false) is written again and the download button is shown, so the
                // user can retry through onClick.
                t.h(false);

                Toast.makeText(MainActivity.this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
                downloadButton.setVisibility(View.VISIBLE);
                u.dismiss();
            }

            u.dismiss();

        }
    }

    /**
     * Cleared by loadAdmobAds before each request. It is read by addAdmobAdsToList and by the exit
     * dialog, which uses entry 0.
     */
    public List<com.google.android.gms.ads.nativead.NativeAd> admobNativeAds = new ArrayList<>();

    public static void loadAdmobAds(MainActivity activity) {
        // Requests one ad per four rows, at least 1 and at most 5. Example: 13 rows give 13/4 = 3
        // ads, 30 rows give 7 capped to 5, and 2 rows give 0 raised to 1.
        int totalAdValue = 5;

        int numAdsToLoad = totalAdValue;

        int admob_Ad_Key = 4;

        numAdsToLoad = activity.listItems.size()/admob_Ad_Key >= totalAdValue ? totalAdValue : activity.listItems.size()/admob_Ad_Key == 0 ? 1 : activity.listItems.size()/admob_Ad_Key;

        // Old ads are dropped before the new request. MainNativeAdListener receives each loaded
        // ad, and the AdLoader is kept in the adLoader field.
        activity.admobNativeAds.clear();
        activity.adLoader =
                new AdLoader.Builder(activity, activity.adUnitId)
                        .forNativeAd(new MainNativeAdListener(activity))
                        .build();

        activity.adLoader.loadAds(new AdRequest.Builder().build(), numAdsToLoad);
    }

    // Places an AdMob native ad after every fifth list item
    public static void addAdmobAdsToList(MainActivity activity) {
        // Unlike the Facebook variant, a list of exactly four rows gets no ad, and the strict
        // bound never appends at the end. Example with 8 rows: insert at 4 (size 9), then i=9 is
        // not below 9, so only one ad. The Facebook version would add a second at the end.
        activity.recyclerView.stopScroll();
        if (activity.admobNativeAds.size() > 0) {

            if (activity.listItems.size() < 4) {

                activity.listItems.add(
                        activity.listItems.size(),
                        activity.admobNativeAds.get(0)
                );
            } else {
                int adPos = 0;
                for (int i = 4; i < activity.listItems.size(); i += 5) {

                    activity.listItems.add(
                            i,
                            activity.admobNativeAds.get(adPos)
                    );
                    adPos++;

                    if (adPos == activity.admobNativeAds.size()) {
                        adPos = 0;
                    }
                }
            }

            activity.itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes a tapped category. The two EIIN titles open SubCategoryActivity only when
     * getSubCategories finds rows, and otherwise do nothing. Any other title opens link: in
     * WebSiteView_Activity when more_info row 1 has info_extra "1", otherwise in a browser.
     */
    public final void openMoreInfo(String mainId, String mainTitle, String link) {
        if (mainTitle.equals("School EIIN List")) {
            if (databaseHelper.getSubCategories(mainId, "").getCount() > 0) {
                startActivity(new Intent(this, SubCategoryActivity.class).putExtra("MAIN_ID", mainId)
                        .putExtra("MAIN_TITLE", mainTitle));
            }
        } else if (mainTitle.equals("College EIIN List")) {
            if (databaseHelper.getSubCategories(mainId, "").getCount() > 0) {
                startActivity(new Intent(this, SubCategoryActivity.class).putExtra("MAIN_ID", mainId)
                        .putExtra("MAIN_TITLE", mainTitle));
            }
        } else {
            Cursor cursor = databaseHelper.b.rawQuery("SELECT info_extra FROM more_info WHERE info_id=?", new String[]{"1"});
            cursor.moveToFirst();
            int chromeInstalled = 0;
            if (cursor.getString(0).equals("1")) {
                Intent intent = new Intent(this, WebSiteView_Activity.class);
                intent.putExtra("Title_Name", mainTitle);
                intent.putExtra("Link", link);
                startActivity(intent);
            } else {
                // Opens the link in a Chrome custom tab, or in any browser when Chrome is missing
                Intent intent = new Intent("android.intent.action.VIEW");
                // The intent is assembled by hand with the extras a custom-tabs intent carries, so
                // Chrome shows it as a custom tab with this toolbar colour, a title and a share
                // action.
                androidx.browser.customtabs.CustomTabColorSchemeParams.Builder colorParams = new androidx.browser.customtabs.CustomTabColorSchemeParams.Builder();
                colorParams.setToolbarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDarkGreen));
                intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);
                Intent defaultIntent = new Intent("android.intent.action.VIEW");
                androidx.browser.customtabs.CustomTabColorSchemeParams.Builder defaultColorParams = new androidx.browser.customtabs.CustomTabColorSchemeParams.Builder();
                if (!defaultIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle sessionBundle = new Bundle();
                    androidx.core.app.BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                    defaultIntent.putExtras(sessionBundle);
                }
                defaultIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Integer defaultToolbarColor = defaultColorParams.build().toolbarColor;
                Bundle defaultColorBundle = new Bundle();
                if (defaultToolbarColor != null) {
                    defaultColorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", defaultToolbarColor);
                }
                defaultIntent.putExtras(defaultColorBundle);
                defaultIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                defaultIntent.setData(Uri.parse(link));
                intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                // A custom tab is recognised by the presence of the session extra, so the extra is
                // added with a null binder when there is no session.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle sessionBundle = new Bundle();
                    androidx.core.app.BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(sessionBundle);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                // toolbarColor comes from the colorParams set above, and the bundle is added only
                // when it is non-null.
                Integer toolbarColor = colorParams.build().toolbarColor;
                Bundle colorBundle = new Bundle();
                if (toolbarColor != null) {
                    colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                }
                intent.putExtras(colorBundle);
                // Share state 1 turns the share action on, and title visibility 1, set above,
                // shows the page title.
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
                Intent customTabsIntent = intent;
                PackageManager packageManager = getPackageManager();
                try {
                    // Flag 1 is PackageManager.GET_ACTIVITIES. A NameNotFoundException leaves
                    // chromeInstalled at 0.
                    packageManager.getPackageInfo("com.android.chrome", 1);
                    chromeInstalled = 1;
                } catch (PackageManager.NameNotFoundException e) {
                }
                // With Chrome present, the intent is pinned to its package and started as a custom
                // tab. Otherwise a plain VIEW intent lets any browser handle the link.
                if (chromeInstalled != 0) {
                    customTabsIntent.setPackage("com.android.chrome");
                    Uri uri = Uri.parse(link);
                    customTabsIntent.setData(uri);
                    Intent tabIntent = customTabsIntent;
                    androidx.core.content.ContextCompat.startActivity(this, tabIntent, null);
                } else {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                }
            }
        }
    }

    /**
     * Shows a non-cancelable notice. Open_Internet launches system settings and leaves the dialog
     * open, so on returning to the app it is still shown until Close_App dismisses it.
     */
    public final void showNoInternetDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_no_internet_, null, false);
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);
        alertDialog2.setView(dialogView);
        final AlertDialog alertDialog = alertDialog2.create();
        alertDialog.show();
        alertDialog.setCancelable(false);

        ((TextView) dialogView.findViewById(R.id.Database_AppName))
                .setText(Html.fromHtml("<b><u>" + getString(R.string.app_name) + "</b></u>"));
        ((TextView) dialogView.findViewById(R.id.Starting_Notice))
                .setText(Html.fromHtml(getResources().getString(R.string.noInternetMsg)));

        ((Button) dialogView.findViewById(R.id.Open_Internet)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent("android.settings.SETTINGS"));
            }
        });

        ((Button) dialogView.findViewById(R.id.Close_App)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Opens Results_Via_SMS only when t.g() is true; otherwise it shows the DatabaseDownload
     * toast.
     */
    private class MainResultSmsOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            if (t.g()) {
                startActivity(new Intent(MainActivity.this, Results_Via_SMS.class));
            } else {
                Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }

        }
    }

    private class MainFbLikeOnClickListener implements View.OnClickListener{

        MainActivity mActivity;

        public MainFbLikeOnClickListener(MainActivity activity) {
            mActivity = activity;
        }

        @Override
        public void onClick(View v) {

            String link = "";

            if (t.g()) {
                link = "fb://"+ databaseHelper.getFacebookPage();
            } else {
                link = "fb://page/YOUR_PAGE_ID";
            }
            try {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                mActivity.startActivity(intent);
            }
            catch (Exception e) {
                Toast.makeText(t, "Facebook App not Found.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public com.google.android.gms.ads.AdView admobBannerView;
    public FrameLayout admobBannerContainer;
    public AdView fbBannerView;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;
    public LinearLayout ownBannerLayout;
    public RecyclerView recyclerView;
    public androidx.lifecycle.MainAdapter itemAdapter;
    public SearchView searchView;
    public DrawerLayout drawerLayout;
    public Button resultsSmsButton;
    public TextView searchResultsText;
    /**
     * The pending debounce timer. Each keystroke cancels it and starts a replacement.
     */
    public CountDownTimer searchTimer;
    /**
     * Read from databaseHelper.t() in onCreate, before the first list load finishes; loadAdmobAds
     * builds its AdLoader with it.
     */
    public String adUnitId;
    /**
     * Read from databaseHelper.y() in onCreate and used for both the single NativeAd request and
     * the NativeAdsManager request.
     */
    public String fbPlacementId;
    public NativeAdsManager fbNativeAdsManager;
    public AdLoader adLoader;

    /**
     * getPackageInfo throws NameNotFoundException for a package that cannot be found, which
     * becomes false. The GET_ACTIVITIES flag only affects the returned details.
     */
    public final boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Used when databaseHelper.g() is true; otherwise it falls back to loadBannerFromDb. The
     * Facebook banner uses the placement from databaseHelper.w() and is added to its container
     * before loading.
     */
    public final void loadFbBanner() {
        if (databaseHelper.g()) {
            fbBannerView = new AdView(MainActivity.this, databaseHelper.w(), AdSize.BANNER_HEIGHT_50);
            final LinearLayout adContainer = findViewById(R.id.fan_banner_view_container);
            adContainer.addView(fbBannerView);

            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    // On a load error, the Facebook container is hidden and an IronSource banner
                    // is created in the ironsource_banner layout, after IronSource.init with
                    // databaseHelper.u(). MainBannerListener receives its events.
                    adContainer.setVisibility(View.GONE);

                    // Falls back to an IronSource banner
                    IronSource.init(MainActivity.this, databaseHelper.u(), IronSource.AD_UNIT.BANNER);

                    FrameLayout ironSourceBannerLayout = findViewById(R.id.ironsource_banner);

                    IronSourceBannerLayout banner = IronSource.createBanner(MainActivity.this, ISBannerSize.BANNER);

                    // Index 0 puts the banner first in the FrameLayout, matching the parent's
                    // width and wrapping the height.
                    ironSourceBannerLayout.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                    banner.setBannerListener(new MainBannerListener(MainActivity.this));

                    IronSource.loadBanner(banner, "DefaultBanner");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // Request an ad
            AdView.AdViewLoadConfig config = fbBannerView.buildLoadAdConfig().withAdListener(listener).build();
            fbBannerView.loadAd(config);
        } else {
            loadBannerFromDb();
        }
    }

    public ReviewInfo reviewInfo;

    public com.google.android.play.core.review.ReviewManager reviewManager;

    /**
     * Loads main_category rows on a worker thread. Then, on the main thread, it replaces
     * listItems, handles ads, builds a new MainAdapter and, outside search, refreshes the more-app
     * extras. params[0] is "SEARCH" for a search and empty for a full load.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadItemsTask extends AsyncTask {

        private String queryType = "";
        /**
         * Private to each task instance, so two overlapping tasks fill separate lists, and only
         * the copy made in onPostExecute touches listItems.
         */
        private ArrayList<Object> loadedItems = new ArrayList<>();

        public LoadItemsTask() {

        }

        @Override
        protected Object doInBackground(Object[] objects) {

            String[] params = (String[]) objects;

            queryType = params[0];

            Boolean shouldLoad = false;

            Cursor mainMenuCursor;

            // searchQuery is read here, on the worker thread, when the task runs, not when it was
            // started.
            if (searchQuery.equals("")) {
                mainMenuCursor = databaseHelper.b.rawQuery("SELECT * FROM main_category ORDER BY main_manual_id ASC", null);
            } else {
                // Bound arguments keep the text out of the SQL. LOWER() on the columns plus the
                // lower-cased query make the match case-insensitive. Example: typing Math gives
                // %math%, matched against title, description and header.
                mainMenuCursor = databaseHelper.b.rawQuery("SELECT * FROM main_category where LOWER(main_title) LIKE ? OR LOWER(main_description) LIKE ? OR LOWER(main_header) LIKE ? ORDER BY main_manual_id ASC",
                        new String[]{"%" + searchQuery + "%", "%" + searchQuery + "%", "%" + searchQuery + "%"});
            }

            if (mainMenuCursor.getCount() > 0) {
                mainMenuCursor.moveToFirst();
                do {

                    // The first six columns go to the MainCategory constructor in column order,
                    // with rows ordered by main_manual_id ascending.
                    androidx.transition.MainCategory item = new androidx.transition.MainCategory(
                            mainMenuCursor.getString(0)
                            , mainMenuCursor.getString(1)
                            , mainMenuCursor.getString(2)
                            , mainMenuCursor.getString(3)
                            , mainMenuCursor.getString(4)
                            , mainMenuCursor.getString(5));

                    loadedItems.add(item);
                } while (mainMenuCursor.moveToNext());

                shouldLoad = true;

            }
            mainMenuCursor.close();
            // True only when at least one row matched; the cursor is closed before returning.
            return shouldLoad;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            D();
            recyclerView.removeAllViews();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute((Boolean) o);
            if ((Boolean) o) {
                // Refilled in place because the adapter and the ad helpers hold this same list.
                listItems.clear();
                listItems.addAll(loadedItems);

                // A search result gets the ads already in memory inserted at once. exitAdFlag
                // becomes "1", which switches the exit dialog to its confirmation text.
                if (queryType.equals("SEARCH")) {
                    if (adNetwork.equals("FB")) {

                        addFbAdsToList(MainActivity.this);

                        exitAdFlag = "1";

                    } else if (adNetwork.equals("ADMOB")) {

                        addAdmobAdsToList(MainActivity.this);
                        exitAdFlag = "1";
                    }
                } else {

                    // A full load requests a new batch of ads when A() is true, but this method
                    // inserts none of them. With adNetwork empty, nothing is requested.
                    if (A()) {
                        if (adNetwork.equals("FB")) {

                            int possibleNumAdsToLoad = 10;

                            int numAdsToLoad = possibleNumAdsToLoad;

                            int fb_Ad_Key = 4;

                            // Requests one ad per four rows, at least 1 and at most 10. Example:
                            // 20 rows give 5, 50 rows give 12 capped to 10, and 3 rows give 0
                            // raised to 1.
                            numAdsToLoad = listItems.size() / fb_Ad_Key >= possibleNumAdsToLoad ? possibleNumAdsToLoad : listItems.size() / fb_Ad_Key == 0 ? 1 : listItems.size() / fb_Ad_Key;

                            fbNativeAds.clear();

                            // A single ad uses one NativeAd with MainFacebookAdListener and no
                            // media caching. Larger counts use a NativeAdsManager with
                            // MainNativeAdsListener.
                            if (numAdsToLoad != 1) {
                                fbNativeAdsManager = new NativeAdsManager(MainActivity.this, fbPlacementId, numAdsToLoad);

                                NativeAdsManager manager = fbNativeAdsManager;

                                manager.setListener(new MainNativeAdsListener(MainActivity.this));

                                fbNativeAdsManager.loadAds();

                            } else {

                                com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(MainActivity.this, fbPlacementId);
                                MainFacebookAdListener listener = new MainFacebookAdListener(MainActivity.this);
                                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener)
                                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());
                            }
                        } else if (adNetwork.equals("ADMOB")) {

                            loadAdmobAds(MainActivity.this);
                        }
                    }
                }

                // A fresh adapter is built after each successful load. t.d() is the same LIST or
                // GRID value that picked the layout manager in onCreate.
                itemAdapter = new androidx.lifecycle.MainAdapter(MainActivity.this, t.d(), listItems, MainActivity.this, MainActivity.this);


                recyclerView.setAdapter(itemAdapter);

            } else {
                // With no rows, the old adapter stays. For a search, onFinish has already cleared
                // listItems, so the screen stays empty.
                Toast.makeText(t, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }

            x();

            // Searches skip this step. Full loads rebuild moreAppsList from databaseHelper.l(),
            // reading columns 0 to 7 into MoreApp fields, and copy it into itemAdapter.extraItems.
            // With no rows, the extras are left as they were.
            if (!queryType.equals("SEARCH")) {

                recyclerView.stopScroll();
                moreAppsList.clear();

                Cursor more_app_cursor = databaseHelper.l();

                if (more_app_cursor.getCount() > 0) {
                    more_app_cursor.moveToFirst();
                    do {

                        kotlin.model.moreapp.MoreApp model = new kotlin.model.moreapp.MoreApp();
                        model.setAppId(more_app_cursor.getString(0));
                        model.setAppIdManual(more_app_cursor.getString(1));
                        model.setAppTitle(more_app_cursor.getString(2));
                        model.setAppDescription(more_app_cursor.getString(3));
                        model.setAppImage(more_app_cursor.getString(4));
                        model.setAppLink(more_app_cursor.getString(5));
                        model.setAppExtra(more_app_cursor.getString(6));
                        model.setAppDemo(more_app_cursor.getString(7));

                        moreAppsList.add(model);

                    } while (more_app_cursor.moveToNext());

                    itemAdapter.extraItems.clear();
                    itemAdapter.extraItems.addAll(moreAppsList);
                    itemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The Retrofit service created in onCreate. Every request made here sends requestBody.
     */
    public kotlin.model.ApiService apiService;
    /**
     * Cleared before each Facebook request in LoadItemsTask. addFbAdsToList cycles through it, and
     * loadFbNativeAd uses its first entry.
     */
    public ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>();


    /**
     * Handles the three toolbar buttons registered in onCreate. changeView flips t.d() between
     * LIST and GRID through t.i and restarts the activity, because the layout manager is chosen
     * only in onCreate. The transition is overridden after finish.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.changeView) {
            if (MainActivity.this.t.g()) {
                if (MainActivity.this.t.d().equals("LIST")) {
                    MainActivity.this.t.i("GRID");
                } else {
                    MainActivity.this.t.i("LIST");
                }
                MainActivity.this.startActivity(new Intent(MainActivity.this, MainActivity.class));
                finish();
                MainActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                Toast.makeText(MainActivity.this.t, MainActivity.this.getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.moreApps) {
            // moreApps opens a store publisher search for databaseHelper.e() when f() is not "0",
            // using the web search when no market handler exists. Otherwise it opens
            // MoreApplicationActivity.
            if (MainActivity.this.t.g()) {
                if (!MainActivity.this.databaseHelper.f().equals("0")) {
                    try {
                        MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + MainActivity.this.databaseHelper.e())));

                    } catch (ActivityNotFoundException anfe) {

                        MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/search?q=" + MainActivity.this.databaseHelper.e())));
                    }
                } else {
                    MainActivity.this.startActivity(new Intent(MainActivity.this, MoreApplicationActivity.class));
                }
            } else {
                Toast.makeText(MainActivity.this.t, MainActivity.this.getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.downloadDatabaseBtn) {
            // downloadDatabaseBtn starts a DOWNLOAD only when A() is true, and otherwise shows the
            // no-internet dialog.
            if (MainActivity.this.A()) {
                MainActivity.this.downloadDatabase("DOWNLOAD");
            } else {
                MainActivity.this.showNoInternetDialog();
            }
        }
    }


    /**
     * Closes the drawer before acting. Returning false tells NavigationView not to mark the tapped
     * item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        drawerLayout.closeDrawer(Gravity.START);
        switch (menuItem.getItemId()) {

            case R.id.search_all2:
                if (t.g()) {
                    startActivity(new Intent(MainActivity.this, SearchAllActivity2.class));
                } else {

                    Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.favorite:
                if (t.g()) {
                    Intent intent = new Intent(MainActivity.this, FavoriteActivity.class);
                    startActivity(intent);
                } else {

                    Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.setting_menu:

                if (t.g()) {
                    Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                    startActivity(intent);
                } else {

                    Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.more_application:
                if (t.g()) {



                    if (!databaseHelper.f().equals("0")) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + databaseHelper.e())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=" + databaseHelper.e())));
                        }
                    } else {
                        startActivity(new Intent(MainActivity.this, MoreApplicationActivity.class));
                    }
                } else {

                    Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.delete_app_database:

                showDeleteDatabaseDialog();
                break;
            case R.id.update_app_database:
                if (A()) {
                    showUpdateDialog();
                } else {
                    showNoInternetDialog();
                }
                break;
            case R.id.exit_apps:
                showExitDialog();
                break;
            case R.id.share_apps:


                // Sends a plain-text share with the app name and its store link.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "App Name : " + getString(R.string.app_name) + "\nApp Download Link :\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                Intent.createChooser(intent, "Share via");
                startActivity(intent);

                break;
            case R.id.about_apps:
                if (t.g()) {
                    Intent intentSearch = new Intent(MainActivity.this, AboutAppsActivity.class);
                    startActivity(intentSearch);
                } else {

                    Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.privacy_policy:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://policy.example/privacy_policy.html")));
                break;
            case R.id.update_apps:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Follows the same flow as showDeleteDatabaseDialog but passes UPDATE to downloadDatabase, so
     * the success toast reports an update, and it shows no deleted toast. Context.getDrawable(int)
     * needs API 21.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showUpdateDialog(){

        androidx.appcompat.app.AlertDialog.Builder alertDialog2 = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);

        androidx.appcompat.app.AlertDialog.Builder titledDialog = alertDialog2.setTitle("Update Database");
        Drawable icon = getDrawable(R.drawable.ic_launcher);
        titledDialog.setIcon(icon);

        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (A()) {

                    if (t.g()) {

                        if (moreAppsTask != null && moreAppsTask.getStatus() != AsyncTask.Status.FINISHED) {

                            moreAppsTask.cancel(true);

                            Toast.makeText(t, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();

                        } else {

                            recyclerView.removeAllViews();
                            databaseHelper.close();
                            deleteDatabase("database.db");

                            t.h(false);

                            downloadDatabase("UPDATE");
                        }
                    }
                } else {
                    Toast.makeText(t, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                    showNoInternetDialog();
                }

                dialog.dismiss();
            }
        };
        titledDialog.setPositiveButton("YES", yesListener);

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        titledDialog.setNegativeButton("CANCEL", cancelListener);


        String message = getString(R.string.update_database_msg);


        alertDialog2.setMessage(message);


        alertDialog2.show();
    }

    /**
     * Looks drawerLayout up again before using it. Back never reaches the superclass: an open
     * drawer is closed, otherwise the exit dialog opens, and only that dialog's YES button
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            showExitDialog();
        }
    }

    /**
     * Builds the screen and counts launches for the review prompt. It wires the toolbar, drawer
     * and buttons, then either opens the database to load the list, API data and ads, or starts
     * the first download.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The translucent status flag is set before super.onCreate and setContentView attach the
        // layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LinearLayout linearLayout = findViewById(R.id.llView);
        // t.a(), t.e() and t.f() return strings that are parsed into integer colour resource ids
        // for getColor.
        linearLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));


        // Counts launches to ask for a review every sixteenth start
        prefs = getSharedPreferences("counter", 0);
        // Example: a stored 15 becomes 16, which exceeds 15, so 0 is written and a review flow is
        // requested; the next launch stores 1. The first write is kept only when no review is
        // requested.
        prefsEditor = prefs.edit();
        launchCounter = prefs.getInt("counter", 0);
        launchCounter = launchCounter + 1;
        prefsEditor.putInt("counter", launchCounter);
        prefsEditor.apply();

        if (launchCounter > 15) {
            prefsEditor.putInt("counter", 0);
            prefsEditor.apply();

            Context context = getApplicationContext();
            if (context == null) {
                context = this;
            }

            // The application context is preferred, and the activity is used if it is null.
            // ReviewTaskListener receives the result of requestReviewFlow.
            reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(context);

            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewTaskListener(this));
        }

        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        LinearLayout linearLayout2 = findViewById(R.id.Function_Layout);

        linearLayout2.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));


        resultsSmsButton = findViewById(R.id.Results_SMS);
        resultsSmsButton.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));
        resultsSmsButton.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        // t.c() supplies the text size for both the SMS button and the search results label.
        resultsSmsButton.setTextSize(t.c());

        resultsSmsButton.setOnClickListener(new MainResultSmsOnClickListener());

        searchResultsText = findViewById(R.id.Search_Results);
        searchResultsText.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));
        Resources resources = getResources();
        searchResultsText.setTextColor(resources.getColor(Integer.parseInt(t.e())));
        searchResultsText.setTextSize(t.c());

        View viewRuler = findViewById(R.id.all_divider);
        viewRuler.setBackgroundColor(getResources().getColor(Integer.parseInt(t.e())));

        ImageView fbLikeButton = findViewById(R.id.FB_Like);


        fbLikeButton.setOnClickListener(new MainFbLikeOnClickListener(this));


        // MobileAdsInitializer is created and initialized on every launch, before any ad request
        // below.
        appsHelper = new androidx.annotation.MobileAdsInitializer(this);
        appsHelper.initialize();

        getApplicationContext();
        apiService = kotlin.model.ApiClient.getRetrofit().create(kotlin.model.ApiService.class);

        drawerLayout = findViewById(R.id.drawer_layout);
        androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the drawer menu icons in their own colours.
        navigationView.setItemIconTintList(null);
        View hView = navigationView.getHeaderView(0);

        LinearLayout linearLayout3 = hView.findViewById(R.id.llNavHeader);
        linearLayout3.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));

        recyclerView = findViewById(R.id.reView);
        // LIST uses a vertical LinearLayoutManager (orientation 1, not reversed). Anything else
        // gets a two-column grid, and the llView background switches to t.f().
        if (t.d().equals("LIST")) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        } else {
            linearLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }

        changeViewButton = findViewById(R.id.changeView);
        moreAppsButton = findViewById(R.id.moreApps);
        downloadButton = findViewById(R.id.downloadDatabaseBtn);

        changeViewButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);

        // Favorites are opened on every launch, outside the t.g() branch, because
        // DownloadDatabaseTask reads them after a download to restore them into the new database.
        favoriteDbHelper = androidx.appcompat.widget.FavoriteDbHelper.getInstance(MainActivity.this);

        favoriteDbHelper.e();

        // When t.g() is true, the database is opened and the list load starts. adUnitId,
        // fbPlacementId and adNetwork are set later in this method. They are still ready in time,
        // because the task's onPostExecute, which needs them to request ads, runs on the main
        // thread only after onCreate returns.
        if (t.g()) {

            databaseHelper = androidx.appcompat.widget.AdDatabase.getInstance(MainActivity.this);
            databaseHelper.B();
            new LoadItemsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});

            adUnitId = databaseHelper.t();
            fbPlacementId = databaseHelper.y();

            // Network calls run only when A() is true. Each Rx request runs on the io scheduler,
            // is observed on the main thread and is added to disposables, and each observer
            // receives the activity.
            if (A()) {

                io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();

                MainMoreAppObserver moreAppObserver = new MainMoreAppObserver(this);
                apiService.getMoreApps(requestBody)
                        .subscribeOn(ioScheduler)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(moreAppObserver);
                disposables.add(moreAppObserver);

                MainRatingObserver moreInfoObserver = new MainRatingObserver(this);
                apiService.getMoreInfo(requestBody)
                        .subscribeOn(ioScheduler)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(moreInfoObserver);
                disposables.add(moreInfoObserver);

                MainAdUnitObserver adUnitObserver = new MainAdUnitObserver(this);
                apiService.getAdUnit(requestBody)
                        .subscribeOn(ioScheduler)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(adUnitObserver);
                disposables.add(adUnitObserver);


                getPackageManager();

                MainUpdateCheckObserver updateCheckObserver = new MainUpdateCheckObserver(this);
                apiService.getUpdateMenu(requestBody)
                        .subscribeOn(ioScheduler)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(updateCheckObserver);
                disposables.add(updateCheckObserver);

                if (databaseHelper.b()) {
                    if (databaseHelper.b()) {

                        admobBannerContainer = findViewById(R.id.admob_banner_view_container);

                        // Posting defers the banner setup in MainAdViewSetup to a later
                        // main-thread message, after onCreate has returned.
                        admobBannerContainer.post(new MainAdViewSetup(this));
                    }
                } else if (databaseHelper.g()) {
                    loadFbBanner();
                } else {

                    loadBannerFromDb();
                }

                if (databaseHelper.z().length() > 0) {
                    Integer.parseInt(databaseHelper.z().toString());
                }

                RelativeLayout startAppContainer = findViewById(R.id.startapp_banner_view_container);

                AudienceNetworkAds.initialize(this);
            }

            z = databaseHelper.x();

            // g() is tested before b() here, while the banner block above and the interstitial
            // block below test b() first. adNetwork decides which native ads the list and exit
            // dialog use, and stays empty when neither call returns true.
            if (databaseHelper.g()) {
                adNetwork = "FB";
            } else if (databaseHelper.b()) {
                adNetwork = "ADMOB";
            }

            if (databaseHelper.b()) {
                B(databaseHelper.s());
            } else if (databaseHelper.g()) {

                C(databaseHelper.x());

                // On the g() path, IronSource interstitials are set up with databaseHelper.u(),
                // and MainInterstitialListener receives their events.
                IronSource.init(MainActivity.this, databaseHelper.u());
                IronSource.setMetaData("Facebook_IS_CacheFlag","IMAGE");
                IronSource.loadInterstitial();
                IronSource.setInterstitialListener(new MainInterstitialListener(this));
            }

        } else {
            // Without t.g(), no database is opened. A download starts at once when A() is true;
            // otherwise the download button and the no-internet dialog offer a retry.
            if (A()) {

                downloadDatabase("DOWNLOAD");

            } else {

                downloadButton.setVisibility(View.VISIBLE);
                Toast.makeText(t, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();

                showNoInternetDialog();
            }
        }
    }

    /**
     * Name of the downloaded archive inside the databases folder. It is resumed while partial and
     * deleted after extraction.
     */
    public String databaseFileName = "database.zip";
    public File databaseFile;
    public ir.mahdi.mzip.zip.ZipArchive zipExtractor = new ir.mahdi.mzip.zip.ZipArchive();

    public ImageView changeViewButton;
    public Button downloadButton;
    public androidx.appcompat.widget.FavoriteDbHelper favoriteDbHelper;
    public androidx.appcompat.widget.AdDatabase databaseHelper;

    /**
     * Holds "FB", "ADMOB" or empty; empty means no native ads are requested or inserted.
     */
    public String adNetwork = "";

    /**
     * Stays "0" until a search inserts ads, then becomes "1"; only showExitDialog reads it.
     */
    public String exitAdFlag = "0";


    /**
     * Searches only when t.g() is true and the text is non-empty. Clearing the text is handled by
     * the search view's detach listener instead.
     */
    @Override
    public boolean onQueryTextChange(final String s) {
        if (t.g() && !s.equals("")) {

            if (searchTimer != null) {
                searchTimer.cancel();

            }

            // Runs the search one second after the last keystroke
            searchTimer = new CountDownTimer(1000, 1000) {
                // Example: typing a and then b within a second cancels the first timer, so only
                // one search, for ab, runs one second after b. onFinish clears the list and the
                // adapter's extras, so itemAdapter must already exist from an earlier load.
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    searchQuery = s.toLowerCase();
                    recyclerView.removeAllViews();
                    listItems.clear();
                    itemAdapter.extraItems.clear();
                    itemAdapter.notifyDataSetChanged();
                    resultsSmsButton.setVisibility(View.GONE);
                    searchResultsText.setVisibility(View.VISIBLE);
                    new LoadItemsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"SEARCH"});
                }
            }.start();
        }
        return true;
    }

    /**
     * Returning false lets SearchView perform its default submit action.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending API calls so their observers do not run against a destroyed
        // activity. Running AsyncTasks are not affected.
        disposables.dispose();
    }

}
