/*
 * Runs the app's main screen: a paged, searchable list read from a local SQLite database, with
 * native ads mixed in, plus the drawer, the dialogs and the download of that database. onCreate
 * either opens the database and starts ListLoadTask, the ad setup and the remote lookups, or, when
 * t.g() is false, calls downloadDatabase. That method's DatabaseDownloadTask fetches a zip, checks
 * it, extracts it, restores favorites and restarts the activity. Scrolling to the last row
 * advances pageOffset, and PageLoadTask appends the next page. Ads go in every fifth position and
 * are counted in adCount, which the paging check needs to find the real last row.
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
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AdDatabase;
import androidx.appcompat.widget.FavoriteDbHelper;
import androidx.collection.Results_Via_SMS;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.MainActivity2Adapter;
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
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

import da.exam.results.R;

/**
 * The activity listens to itself for drawer items, search box events and the adapter's two
 * callback interfaces. onClick below handles the three buttons that onCreate registers with this
 * activity.
 */
public class MainActivity2 extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener, MainActivity2Adapter.c, MainActivity2Adapter.b {
    public static final int DEFAULT_FLAG;

    public DrawerLayout drawerLayout;
    public RecyclerView recyclerView;
    public ImageView changeViewButton, moreAppsButton;
    public Button downloadButton;
    /**
     * Set by AdDatabase.getInstance only when t.g() is true in onCreate, or again after a
     * download. It stays null until one of those points.
     */
    public AdDatabase databaseHelper;
    /**
     * Holds the favorite table. DatabaseDownloadTask reads final_id values from it to mark
     * favorites again in a freshly extracted list database.
     */
    public FavoriteDbHelper sqlDatabaseHelper;
    /**
     * Points at the archive in the app's databases folder. DatabaseDownloadTask appends to it and
     * resumes when the file already exists.
     */
    public File databaseFile;
    public MainActivity2Adapter adapter;
    public ProgressBar progressBar;
    public kotlin.model.ApiService apiService;

    // Admob
    public String admobUnitId;
    public AdLoader admobLoader;

    //Facebook
    public NativeAdsManager fbAdsManager;
    public String fbPlacementId;

    public androidx.annotation.MobileAdsInitializer adsInitializer;
    /**
     * Created in onCreate. The delete and update dialogs only go ahead when it is null or
     * FINISHED, because the task writes to the more_apps table through databaseHelper.
     */
    public MoreAppsSyncTask moreAppsTask;
    public SearchView searchView;

    /**
     * Archive file name inside getDatabasePath's folder. The same name is passed to deleteDatabase
     * after extraction.
     */
    public String databaseArchiveName = "database.zip";
    public ir.mahdi.mzip.zip.ZipArchive zipExtractor = new ir.mahdi.mzip.zip.ZipArchive();
    /**
     * items is the list each new adapter is built on. moreItems collects one extra page in
     * PageLoadTask before that page is appended to adapter.items.
     */
    public ArrayList<Object> items = new ArrayList<>(), moreItems = new ArrayList<>();
    /**
     * Lower-cased text from onQueryTextSubmit, passed unchanged to getSearchAllPage. Resetting it
     * to empty reloads the unfiltered list.
     */
    public String searchQuery = "";
    /**
     * pageOffset is the first row of the current page and pageSize the number of rows per query.
     * adCount is the number of ads added to the list so far. The scroll listener adds all three to
     * find the index that triggers the next page.
     */
    public int pageOffset = 0, pageSize = 50, adCount = 0;
    public int W = 0;
    /**
     * Gathers the Rx observers subscribed in onCreate and downloadDatabase, so onDestroy can
     * dispose all of them at once.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * moreApps and moreAppImages are paired by index. MoreAppsSyncTask puts one imageAsBase64
     * result into moreAppImages for each moreApps entry, in the same order.
     */
    public ArrayList<String> moreAppImages = new ArrayList<>();
    public ArrayList<kotlin.model.moreapp.MoreApp> moreApps = new ArrayList<>();
    public int pendingCount = 0;

    public List<NativeAd> admobNativeAds = new ArrayList<>(); //Admob Native ads List
    public ArrayList<com.facebook.ads.NativeAd> fbNativeAds = new ArrayList<>(); //FB Native ads List

    /**
     * adNetwork is "FB", "ADMOB" or empty. It is set in onCreate and decides which native ads are
     * loaded, added to the lists and shown in the exit dialog. searchFlag becomes "1" once a
     * search result has received ads. From then on the exit dialog shows its text instead of the
     * own-app ad.
     */
    public String adNetwork = "", searchFlag = "0";

    public FrameLayout admobBannerContainer;
    public AdView fbBannerView;
    public com.google.android.gms.ads.AdView admobBannerView;
    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle, bannerDescription;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Launch count stored under "counter" in the "counter" preferences. onCreate increments it and
     * resets it.
     */
    public int launchCounter;
    public ReviewInfo reviewInfo;
    public com.google.android.play.core.review.ReviewManager reviewManager;

    public LinearLayout ownNativeAdLayout;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Static, so it can be handed any MainActivity2. It inflates dialog_db_update and gives the
     * yes and no buttons, together with the dialog, to MainActivity2ResetDataClickListener and
     * DismissDialogClickListener2. Those listeners decide what happens and when the dialog closes.
     */
    public static void showUpdatePrompt(final MainActivity2 activity) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_db_update, null, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(v);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Calling this after show still takes effect. Back presses and outside taps no longer
        // close the dialog, so only the two buttons can.
        alertDialog.setCancelable(false);
        ((Button) v.findViewById(R.id.BtnYes)).setOnClickListener(new MainActivity2ResetDataClickListener(activity, alertDialog));
        ((Button) v.findViewById(R.id.BtnNo)).setOnClickListener(new DismissDialogClickListener2(activity, alertDialog));
    }

    /**
     * Inserts the loaded FB native ads into items after every four entries and adds one to adCount
     * per insert. Example: with 12 items, ads go in at index 4 and 9. Each insert shifts later
     * rows by one, so a step of 5 lands after the next four rows. The loop stops at i = 14 because
     * the list then has 14 rows. When there are more slots than ads, ads are reused from the start
     * of fbNativeAds.
     */
    public static void insertFbAds(final MainActivity2 main) {
        int fbAdsPosition = 0;

        // Stops any fling, so the RecyclerView does not lay out rows while the list behind it
        // changes size.
        main.recyclerView.stopScroll();

        if (main.fbNativeAds.size() > 0) {
            // With four items or fewer, only the first ad is added, at the end. For example, 3
            // items get the ad at index 3.
            if (main.items.size() <= 4) {
                main.items.add(main.items.size(), main.fbNativeAds.get(fbAdsPosition));
                main.adCount++;
            } else {
                for (int i = 4; i < main.items.size(); i = i + 5) {
                    main.items.add(i, main.fbNativeAds.get(fbAdsPosition));
                    fbAdsPosition++;
                    if (fbAdsPosition == main.fbNativeAds.size()) {
                        fbAdsPosition = 0;
                    }
                    main.adCount++;
                }
            }
            // A full refresh is used because inserts land at many positions. It goes to the
            // current adapter, so an adapter must already exist.
            main.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same spacing as insertFbAds, but using admobNativeAds. The short-list branch here only takes
     * fewer than four items. With exactly four items, the loop test 4 < 4 fails, so no ad is added
     * and adCount does not change.
     */
    public static void insertAdmobAds(final MainActivity2 main) {
        int admobPosition = 0;

        main.recyclerView.stopScroll();

        if (main.admobNativeAds.size() > 0) {
            if (main.items.size() < 4) {
                main.items.add(main.items.size(), main.admobNativeAds.get(admobPosition));
                main.adCount++;
            } else {
                for (int i = 4; i < main.items.size(); i = i + 5) {
                    main.items.add(i, main.admobNativeAds.get(admobPosition));
                    admobPosition++;
                    if (admobPosition == main.admobNativeAds.size()) {
                        admobPosition = 0;
                    }
                    main.adCount++;
                }
            }
            main.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one native ad per four items, kept between 1 and 5: 2 items ask for 1, 12 items for
     * 3, and 30 items for 5. The old ads are cleared first, and a new AdLoader replaces
     * admobLoader. PageLoadTask checks that loader's isLoading before adding ads to a new page.
     */
    public static void loadAdmobAds(final MainActivity2 main) {
        int adsSize = main.items.size() / 4;
        if (adsSize >= 5) {
            adsSize = 5;
        } else if (adsSize == 0) {
            adsSize = 1;
        }

        main.admobNativeAds.clear();
        // The loader uses admobUnitId, which onCreate reads from databaseHelper.t(), so this must
        // run after onCreate has set it.
        main.admobLoader = new AdLoader.Builder(main, main.admobUnitId)
                .forNativeAd(new MainActivity2NativeAdListener(main))
                .build();
        main.admobLoader.loadAds(new AdRequest.Builder().build(), adsSize);
    }

    /**
     * Deletes children before their parent, because File.delete only removes empty directories.
     * Returns false for null, or for a path that is neither a file nor a directory. It stops at
     * the first child that fails and leaves the rest in place.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Builds a Custom Tabs VIEW intent with share menu, title, instant-apps and toolbar-color
     * extras. The link comes from searchItem.h, and the same link is used by both launch paths
     * below.
     */
    public final void openInCustomTab(androidx.transition.a searchItem) {
        //Custom Tab
        Intent tabIntent = new Intent("android.intent.action.VIEW");
        androidx.browser.customtabs.CustomTabColorSchemeParams.Builder tabColors = new androidx.browser.customtabs.CustomTabColorSchemeParams.Builder();
        // tabColors is the only builder given a color, so only tabIntent gets the TOOLBAR_COLOR
        // extra. plainTabColors builds with a null color, so its bundle stays empty.
        tabColors.setToolbarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDarkGreen));
        int chromeInstalled = 1;
        tabIntent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);

        // A second tab intent gets the URL but is never launched
        Intent plainTabIntent = new Intent("android.intent.action.VIEW");
        androidx.browser.customtabs.CustomTabColorSchemeParams.Builder plainTabColors = new androidx.browser.customtabs.CustomTabColorSchemeParams.Builder();
        if (!plainTabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionBundle = new Bundle();
            // Putting the SESSION key with a null binder is what marks an intent as a Custom Tabs
            // request when no session is bound.
            androidx.core.app.BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
            plainTabIntent.putExtras(sessionBundle);
        }
        plainTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Integer plainToolbarColor = plainTabColors.build().toolbarColor;
        Bundle plainColorBundle = new Bundle();
        if (plainToolbarColor != null) {
            plainColorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", plainToolbarColor);
        }
        plainTabIntent.putExtras(plainColorBundle);
        plainTabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        plainTabIntent.setData(Uri.parse(searchItem.h));

        tabIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        // Checked so an existing session extra is never overwritten. A new Intent has no such key,
        // so the null binder is added.
        if (!tabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionBundle = new Bundle();
            androidx.core.app.BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null);
            tabIntent.putExtras(sessionBundle);
        }
        tabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Integer toolbarColor = tabColors.build().toolbarColor;
        Bundle colorBundle = new Bundle();
        if (toolbarColor != null) {
            colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        tabIntent.putExtras(colorBundle);
        tabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
        Intent customTabsIntent = tabIntent;

        // Open in Chrome when it is installed, else in any browser
        PackageManager packageManager = getPackageManager();
        // getPackageInfo throws NameNotFoundException when the named package is missing. That sets
        // chromeInstalled to 0 and picks the plain VIEW branch.
        try {
            packageManager.getPackageInfo("com.android.chrome", 1);
        } catch (PackageManager.NameNotFoundException e) {
            chromeInstalled = 0;
        }
        // setPackage pins the intent to that one package. ContextCompat.startActivity with a null
        // options bundle simply starts it.
        if (chromeInstalled != 0) {
            customTabsIntent.setPackage("com.android.chrome");
            Uri url = Uri.parse(searchItem.h);
            customTabsIntent.setData(url);
            androidx.core.content.ContextCompat.startActivity(this, customTabsIntent, null);
        } else {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(searchItem.h)));
        }
    }

    /**
     * Asks for confirmation, then deletes the list database and downloads it again. YES only does
     * the work when A() and t.g() are both true and moreAppsTask is idle. When A() is false, it
     * shows a warning and opens the no-internet dialog. The dialog is dismissed in every case.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showDeleteDatabaseDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogAlertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        androidx.appcompat.app.AlertDialog.Builder titledBuilder = alertDialogAlertDialogBuilder.setTitle("Delete Database");
        Drawable icon = getResources().getDrawable(R.drawable.ic_launcher);
        titledBuilder.setIcon(icon);
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (MainActivity2.this.A()) {
                    if (MainActivity2.this.t.g()) {

                        // moreAppsTask writes into databaseHelper's more_apps table, so the
                        // database is only deleted when that task is null or FINISHED. Any other
                        // status cancels the task and asks the user to retry, including PENDING
                        // for a task that never started.
                        if (MainActivity2.this.moreAppsTask == null || MainActivity2.this.moreAppsTask.getStatus() == AsyncTask.Status.FINISHED) {
                            MainActivity2.this.recyclerView.removeAllViews();

                            //Delete SQlite Database
                            MainActivity2.this.databaseHelper.close();
                            // The helper is closed first, so no open connection still holds the
                            // database file while deleteDatabase removes it.
                            MainActivity2.this.deleteDatabase("database.db");

                            Toast.makeText(MainActivity2.this.t, "Database deleted", Toast.LENGTH_SHORT).show();
                            // t.h(false) is set before the download. DatabaseDownloadTask only
                            // sets t.h(true) once extraction succeeds.
                            MainActivity2.this.t.h(false);
                            MainActivity2.this.items.clear();
                            MainActivity2.this.moreItems.clear();
                            // With type DOWNLOAD, the task's success toast reports a download
                            // rather than an update.
                            MainActivity2.this.downloadDatabase("DOWNLOAD");
                        } else {
                            MainActivity2.this.moreAppsTask.cancel(true);
                            Toast.makeText(MainActivity2.this.t, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(MainActivity2.this.t, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                    MainActivity2.this.showNoInternetDialog();
                }
                dialog.dismiss();
            }
        };
        titledBuilder.setPositiveButton("YES", positiveListener);
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        titledBuilder.setNegativeButton("CANCEL", negativeListener);

        // FROM_HTML_MODE_COMPACT needs API 24. Older versions use the one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            alertDialogAlertDialogBuilder.setMessage(Html.fromHtml(getString(R.string.database_delete_msg), Html.FROM_HTML_MODE_COMPACT));
        } else {
            Spanned message = Html.fromHtml(getString(R.string.database_delete_msg));
            alertDialogAlertDialogBuilder.setMessage(message);
        }
        alertDialogAlertDialogBuilder.show();
    }

    /**
     * Shows one random promoted app from databaseHelper.l() in the Own_Banner layout and skips
     * apps that are already installed. Cursor columns used: 5 is the package name, 2 the title, 4
     * a Base64 image and 6 the description. It only runs when A() is true and databaseHelper.f()
     * is not "0". With no rows, or when every row is installed, the banner is not made visible
     * here.
     */
    public final void showOwnBanner() {
        if (A()) {
            if (!databaseHelper.f().equals("0")) {
                final Cursor cursor = databaseHelper.l();
                int rows = cursor.getCount();
                if (rows > 0) {
                    cursor.moveToFirst();
                    // The loop records the row index of every installed package. Each step calls
                    // moveToNext, so the cursor ends past the last row and is moved again below.
                    ArrayList<Integer> dummy = new ArrayList<>();
                    //If all own apps banner is installed then don't show it
                    for (int i = 0; i < rows; i++) {
                        if (isPackageInstalled(cursor.getString(5))) {
                            dummy.add(i);
                        }
                        cursor.moveToNext();
                    }
                    // Equal sizes mean every row is installed, so nothing is shown. Otherwise
                    // randomIndex gets rows - 1 and the installed indexes, and draws until it hits
                    // an index not in that list. Example: 3 rows with row 0 installed give index 1
                    // or 2.
                    if (dummy.size() != rows) {
                        //Random Apps Banner
                        cursor.moveToPosition(randomIndex(rows - 1, dummy));
                        ownBannerLayout = findViewById(R.id.Own_Banner);
                        bannerImage = findViewById(R.id.Banner_Image);
                        bannerTitle = findViewById(R.id.BannerTitle);
                        bannerDescription = findViewById(R.id.BannerDescription);
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        // The image is stored as Base64 text and decoded to a bitmap here.
                        // decodeByteArray returns null for bytes it cannot read, which leaves the
                        // ImageView empty.
                        byte[] emptyByteArray = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(emptyByteArray, 0, emptyByteArray.length);
                        bannerImage.setImageBitmap(decodedByte);
                        bannerTitle.setText(cursor.getString(2));
                        // Marquee scrolling only runs on a selected, single-line TextView, which
                        // is why setSelected and setSingleLine are called.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);

                        bannerDescription.setText(cursor.getString(6));

                        // The listener keeps the cursor and reads column 5 when clicked. The
                        // cursor must therefore stay open and on the chosen row for as long as the
                        // banner can be clicked.
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Tries the Play Store market scheme first.
                                    // ActivityNotFoundException means no app handles that scheme,
                                    // so the web store page opens instead.
                                    MainActivity2.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (ActivityNotFoundException notFound) {
                                    MainActivity2.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                }
                            }
                        });
                    } else {
                        databaseHelper.z().length();
                    }

                } else {
                    databaseHelper.z().length();
                }
            } else {
                databaseHelper.z().length();
            }
        }
    }

    /**
     * Builds the exit dialog, which cannot be cancelled. When t.g() is true, it first fills the
     * native ad slot for the current adNetwork. It then picks a random not-installed own app as a
     * second ad. The three buttons close the app, open this app's store page, or just close the
     * dialog.
     */
    public final void showExitDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null, false);
        ownNativeAdLayout = dialogView.findViewById(R.id.OwnNativeAds);
        TextView exitConfirm = dialogView.findViewById(R.id.ExitConfirm);

        // FB binds the first FB native ad. ADMOB binds the first Admob ad when one has loaded, and
        // otherwise tries the FB list, which does nothing if that list is empty too. When
        // adNetwork is empty, no native ad is bound.
        if (t.g()) {
            //Display Native Ads
            if (adNetwork.equals("FB")) {
                bindFbNativeAd(dialogView);
            } else if (adNetwork.equals("ADMOB")) {
                if (admobNativeAds.size() > 0) {
                    // The placeholder message is only hidden when an Admob ad is actually bound.
                    RelativeLayout msg = dialogView.findViewById(R.id.msg);
                    msg.setVisibility(View.GONE);
                    FrameLayout frameLayout = dialogView.findViewById(R.id.fl_adplaceholder);
                    // Each asset view is registered with the NativeAdView before setNativeAd is
                    // called. That is what lets the SDK attach clicks and impressions to those
                    // views.
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_for_dialog, null);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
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

                    // A missing body, rating or advertiser uses INVISIBLE, so the template keeps
                    // its space. A missing icon uses GONE, which collapses it.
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

                    // setNativeAd is called last, after every asset has been filled.
                    adView.setNativeAd(admobNativeAds.get(0));

                    // Video callbacks are only attached when the media content holds video.
                    // Image-only ads skip this step.
                    VideoController vc = admobNativeAds.get(0).getMediaContent().getVideoController();
                    if (vc.hasVideoContent()) {
                        vc.setVideoLifecycleCallbacks(new MainActivity2VideoCallbacks(this));
                    }
                } else {
                    bindFbNativeAd(dialogView);
                }
            }


            //Display Own Ads
            if (!databaseHelper.f().equals("0")) {
                // The own-app ad uses the same choice as showOwnBanner: installed packages are
                // excluded and a random remaining row is drawn. The cursor is kept by the click
                // listener below.
                final Cursor cursor = databaseHelper.l();
                int rows = cursor.getCount();
                if (rows > 0) {
                    cursor.moveToFirst();
                    ArrayList<Integer> dummy = new ArrayList<>();
                    //If all own apps banner is installed then don't show it
                    for (int i = 0; i < rows; i++) {
                        if (isPackageInstalled(cursor.getString(5))) {
                            dummy.add(i);
                        }
                        cursor.moveToNext();
                    }
                    if (dummy.size() != rows) {
                        //Random Own Apps Native Ads
                        cursor.moveToPosition(randomIndex(rows - 1, dummy));
                        // With searchFlag "0", the own-app ad replaces the exit text. After a
                        // search has set it to "1", the exit text shows and the ad stays hidden.
                        if (searchFlag.equals("0")) {
                            //Display Own Ads
                            ownNativeAdLayout.setVisibility(View.VISIBLE);
                            exitConfirm.setVisibility(View.GONE);
                        } else {
                            ownNativeAdLayout.setVisibility(View.GONE);
                            exitConfirm.setVisibility(View.VISIBLE);
                        }

                        ImageView bannerImage = dialogView.findViewById(R.id.NewApps_Image);
                        byte[] emptyByteArray = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(emptyByteArray, 0, emptyByteArray.length);
                        bannerImage.setImageBitmap(decodedByte);

                        TextView app_name = dialogView.findViewById(R.id.Ads_AppName);
                        app_name.setText(cursor.getString(2));

                        TextView app_des = dialogView.findViewById(R.id.Ads_App_Des);
                        app_des.setText(cursor.getString(6));

                        ownNativeAdLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    MainActivity2.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (ActivityNotFoundException notFound) {
                                    MainActivity2.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                }
                            }
                        });
                    }
                }
            }
        }
        // The dialog is only created after all content is bound to dialogView, so it appears
        // complete.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Cannot be cancelled: back presses and outside taps are ignored, so the buttons are the
        // only way out.
        alertDialog.setCancelable(false);
        Button btnYes = dialogView.findViewById(R.id.BtnYes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // finish runs before the cache is cleared. deleteRecursively on the cache
                // directory also removes the directory itself. Any exception from it is swallowed,
                // so closing the app never fails because of it.
                finish();

                Context context = getApplicationContext();
                try {
                    deleteRecursively(context.getCacheDir());
                } catch (Exception e) {
                }

            }
        });

        // BtnRate opens this app's own store page, trying the market scheme first with a web
        // fallback, and then closes the dialog.
        Button pauseBtn = dialogView.findViewById(R.id.BtnRate);
        pauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MainActivity2.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException notFound) {
                    MainActivity2.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                alertDialog.dismiss();
            }
        });

        Button btnNo = dialogView.findViewById(R.id.BtnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Asks the API for the update menu to find the database link, then runs DatabaseDownloadTask
     * with that link and the given type. If the status is anything other than "true", nothing is
     * downloaded. The task only compares type with "DOWNLOAD" to choose its success message.
     */
    public final void downloadDatabase(final String type) {
        io.reactivex.observers.DisposableSingleObserver updateMenuObserver = new io.reactivex.observers.DisposableSingleObserver() {
            // If the request fails, the fixed archive link is used instead. The task gets a
            // two-string array, URL first and type second, which is the order doInBackground reads
            // them in.
            @Override
            public void onError(Throwable e) {
                // Fall back to the default database archive
                new DatabaseDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new String[]{"https://drive.google.com/uc?id=FILE_ID&export=download", type});
            }

            @Override
            public void onSuccess(Object result) {
                kotlin.model.updatemenu.UpdateMenuResponse updateMenuResponse = (kotlin.model.updatemenu.UpdateMenuResponse) result;
                if (updateMenuResponse.getStatus().equals("true")) {
                    // Only the first entry of the response list is used; its getDatabaseLink
                    // becomes the download URL.
                    kotlin.model.updatemenu.UpdateMenu updateMenus = (kotlin.model.updatemenu.UpdateMenu) updateMenuResponse.getResponse().get(0);
                    new DatabaseDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{updateMenus.getDatabaseLink(), type});
                }
            }
        };
        // The request runs on the IO scheduler and the observer is called on the main thread.
        // Starting the AsyncTask from either callback therefore happens on the UI thread, where
        // onPreExecute touches views.
        apiService.getUpdateMenu(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(updateMenuObserver);
        // Added to disposables, so onDestroy cancels a pending request and the callback never
        // starts a task for a destroyed activity.
        disposables.add(updateMenuObserver);
    }

    /**
     * Rejects the archive before extraction if any entry would land outside destination. Both
     * paths are made canonical, which resolves ".." and symbolic links. With base /d/databases, an
     * entry named ../x becomes /d/x and throws. Comparing against base plus a separator stops a
     * sibling such as /d/databases2 from passing the prefix test. The ZipFile is closed in
     * finally, including when the check throws.
     */
    private static void checkArchiveEntries(String archivePath, String destination) throws IOException {
        File base = new File(destination).getCanonicalFile();
        ZipFile zip = new ZipFile(archivePath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                File target = new File(base, entries.nextElement().getName()).getCanonicalFile();
                if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
                    throw new IOException("Archive entry outside destination folder");
                }
            }
        } finally {
            zip.close();
        }
    }

    /**
     * Decides by asking PackageManager for the package info. Success means installed, and
     * NameNotFoundException means not installed.
     */
    public final boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, 1);
            return true;
        } catch (PackageManager.NameNotFoundException notFound) {
            return false;
        }
    }

    /**
     * Returns 0 straight away when rows is 0. Callers pass the row count minus one, so a cursor
     * with a single row always yields row 0. The first draw is from 0 to rows - 1 and every redraw
     * from 0 to rows, repeated until the index is not in dummy. Callers only get here when at
     * least one row is outside dummy, so a free index can always be drawn.
     */
    public int randomIndex(int rows, ArrayList dummy) {
        //Random Apps Banner
        Random rand = new Random();
        int index = 0;
        if (rows != 0) {
            index = rand.nextInt(rows);
            while (dummy.contains(index)) {
                index = rand.nextInt(rows + 1);
            }
        }
        return index;
    }

    /**
     * Shows a notice that cannot be cancelled, with the app name in bold and underlined and the
     * noInternetMsg text parsed as HTML. Open_Internet starts the system settings screen and
     * leaves the dialog open for when the user returns. Close_App only dismisses the dialog.
     */
    public final void showNoInternetDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_no_internet_, null, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView appName = dialogView.findViewById(R.id.Database_AppName);
        appName.setText(Html.fromHtml("<b><u>" + getString(R.string.app_name) + "</b></u>"));
        String str1 = getResources().getString(R.string.noInternetMsg);
        TextView message = dialogView.findViewById(R.id.Starting_Notice);
        message.setText(Html.fromHtml(str1));
        Button openSetting = dialogView.findViewById(R.id.Open_Internet);
        openSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        Button exitApp = dialogView.findViewById(R.id.Close_App);
        exitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as showDeleteDatabaseDialog, but without the "deleted" toast and with type UPDATE,
     * so a successful run reports an update. The message is plain text, not HTML.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showUpdateDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        androidx.appcompat.app.AlertDialog.Builder titledBuilder = builder.setTitle("Update Database");
        Drawable icon = getDrawable(R.drawable.ic_launcher);
        titledBuilder.setIcon(icon);
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (MainActivity2.this.A()) {
                    if (MainActivity2.this.t.g()) {
                        // Same guard as in the delete dialog: the database is only dropped while
                        // moreAppsTask is not writing to it.
                        if (MainActivity2.this.moreAppsTask == null || MainActivity2.this.moreAppsTask.getStatus() == AsyncTask.Status.FINISHED) {
                            MainActivity2.this.recyclerView.removeAllViews();

                            //Delete SQlite Database
                            MainActivity2.this.databaseHelper.close();
                            MainActivity2.this.deleteDatabase("database.db");

                            MainActivity2.this.t.h(false);
                            MainActivity2.this.items.clear();
                            MainActivity2.this.moreItems.clear();
                            MainActivity2.this.downloadDatabase("UPDATE");
                        } else {
                            MainActivity2.this.moreAppsTask.cancel(true);
                            Toast.makeText(MainActivity2.this.t, "Something went wrong! Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(MainActivity2.this.t, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                    MainActivity2.this.showNoInternetDialog();
                }
                dialog.dismiss();
            }
        };
        titledBuilder.setPositiveButton("YES", positiveListener);
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        titledBuilder.setNegativeButton("CANCEL", negativeListener);
        String message = getString(R.string.update_database_msg);
        builder.setMessage(message);
        builder.show();
    }

    /**
     * Closes the drawer, then handles the item. Screens that need the list database only open when
     * t.g() is true; otherwise the DatabaseDownload toast is shown. Delete, privacy, store, exit
     * and share work in either state. Returning false means the drawer does not show the item as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);

        switch (item.getItemId()) {
            case R.id.setting_menu:
                if (t.g()) {
                    startActivity(new Intent(this, SettingActivity.class));
                } else {
                    Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.favorite:
                if (t.g()) {
                    startActivity(new Intent(this, FavoriteActivity.class));
                } else {
                    Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.delete_app_database:
                showDeleteDatabaseDialog();
                break;

            case R.id.update_app_database:
                // Updating needs A(). Without it, the no-internet dialog is shown instead of the
                // confirmation.
                if (A()) {
                    showUpdateDialog();
                } else {
                    showNoInternetDialog();
                }
                break;

            case R.id.about_apps:
                if (t.g()) {
                    startActivity(new Intent(this, AboutAppsActivity.class));
                } else {
                    Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.privacy_policy:
                //Privacy Policy
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://policy.example/privacy_policy.html")));
                break;

            case R.id.more_application:
                //More Application
                if (t.g()) {
                    // When databaseHelper.f() is not "0", this opens a Play Store publisher search
                    // for databaseHelper.e(), with a web search fallback. When it is "0", the
                    // in-app MoreApplicationActivity list opens.
                    if (!databaseHelper.f().equals("0")) {
                        //Open developer appList.
                        try {
                            startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("market://search?q=pub:" + databaseHelper.e())));
                        } catch (ActivityNotFoundException notFound) {
                            startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("http://play.google.com/store/search?q=" + databaseHelper.e())));
                        }
                    } else {
                        //Open customize appList UI
                        startActivity(new Intent(this, MoreApplicationActivity.class));
                    }
                } else {
                    Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.update_apps:
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                break;

            case R.id.exit_apps:
                showExitDialog();
                break;

            case R.id.share_apps:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the app name plus this package's public store link, sent as
                // text/plain.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "App Name : " + getString(R.string.app_name)
                        + "\nApp Download Link :" + "\n"
                        + "https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                startActivity(sendIntent);
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Back closes an open drawer first. With the drawer closed, it shows the exit dialog instead
     * of finishing, so leaving the app goes through that dialog's YES button.
     */
    @Override
    public void onBackPressed() {
        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    /**
     * Dispatches by view id to the layout toggle, the more-apps button and the download button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.changeView) {
            if (t.g()) {
                // The layout mode string switches between "LIST" and "GRID" through t.i. The
                // activity then restarts itself, because onCreate only picks the layout manager
                // once.
                if (t.d().equals("LIST")) {
                    t.i("GRID");
                } else {
                    t.i("LIST");
                }
                startActivity(new Intent(this, MainActivity2.class));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.moreApps) {
            if (t.g()) {
                if (!databaseHelper.f().equals("0")) {
                    //Open playstore developer appList
                    try {
                        startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://search?q=pub:" + databaseHelper.e())));
                    } catch (ActivityNotFoundException notFound) {
                        startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("http://play.google.com/store/search?q=" + databaseHelper.e())));
                    }
                } else {
                    //Open Customize UI Of more appList
                    startActivity(new Intent(this, MoreApplicationActivity.class));
                }
            } else {
                Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.downloadDatabaseBtn) {
            // Downloading needs A(). Without it, the no-internet dialog is shown and nothing
            // starts.
            if (A()) {
                downloadDatabase("DOWNLOAD");
            } else {
                showNoInternetDialog();
            }
        }
    }

    /**
     * Sets up the window, colors, toolbar, drawer and buttons, then branches. When t.g() is true,
     * it opens the list database, starts ListLoadTask and reads ad ids; if A() is also true, it
     * sends four API requests and loads banners. Otherwise it downloads the database or, when
     * offline, shows the download button. The paging scroll listener is attached in both cases.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView, so the translucent status
        // bar applies to the first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout addBackgroundColor = findViewById(R.id.llView);
        // The string from t.a() is parsed to an int and passed to getColor as a color resource id.
        // A non-numeric value throws NumberFormatException here.
        addBackgroundColor.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));

        //Launch Rating
        prefs = getSharedPreferences("counter", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        launchCounter = prefs.getInt("counter", 0);
        ++launchCounter;
        prefsEditor.putInt("counter", launchCounter);
        prefsEditor.apply();

        // The counter is incremented and saved on every launch. On the sixteenth launch it passes
        // 15, is reset to 0, and the in-app review flow is requested. The prompt is therefore
        // tried once every sixteen launches.
        if (launchCounter > 15) {
            //Change counter Value
            prefsEditor.putInt("counter", 0);
            prefsEditor.apply();

            //Call Rating function
            Context context = getApplicationContext();
            // Falls back to the activity itself if getApplicationContext returns null.
            if (context == null) {
                context = this;
            }

            reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(context);
            // requestReviewFlow runs asynchronously; ReviewTaskListener2 gets the finished task.
            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewTaskListener2(this));
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        //FunctionBar
        LinearLayout addBG = findViewById(R.id.Function_Layout);
        addBG.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));

        Button resultSMS = findViewById(R.id.Results_SMS);
        resultSMS.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a()))); //Custom Color
        resultSMS.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        resultSMS.setTextSize(t.c());
        resultSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (t.g()) {
                    startActivity(new Intent(MainActivity2.this, Results_Via_SMS.class));
                } else {
                    Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView fblike = findViewById(R.id.FB_Like);
        fblike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = (t.g()) ? "fb://" + databaseHelper.getFacebookPage() : "fb://page/PAGE_ID"; //Page_Id
                Intent facebook = new Intent("android.intent.action.VIEW", Uri.parse(url));
                try {
                    startActivity(facebook);
                } catch (Exception e) {
                    Toast.makeText(t, "Facebook App not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The ads initializer runs before any ad requests further down.
        adsInitializer = new androidx.annotation.MobileAdsInitializer(this);
        adsInitializer.initialize();
        Context context1 = getApplicationContext();
        // apiService must exist before the API calls below and before downloadDatabase, since both
        // use it.
        apiService = kotlin.model.ApiClient.getRetrofit().create(kotlin.model.ApiService.class);

        //SideNavigation
        drawerLayout = findViewById(R.id.drawer_layout);
        androidx.appcompat.app.ActionBarDrawerToggle mToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(mToggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        mToggle.syncState();

        NavigationView nav = findViewById(R.id.nav_view);
        nav.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colors.
        nav.setItemIconTintList(null);
        View hView = nav.getHeaderView(0);

        String str2 = t.f();
        LinearLayout background = hView.findViewById(R.id.llNavHeader);
        background.setBackgroundColor(getResources().getColor(Integer.parseInt(str2)));

        recyclerView = (RecyclerView) findViewById(R.id.reView);
        // The layout mode is read once here. "LIST" uses a vertical linear list; any other value
        // uses a two-column grid with its own background color.
        if (t.d().equals("LIST")) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        } else {
            addBackgroundColor.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }

        changeViewButton = findViewById(R.id.changeView);
        changeViewButton.setOnClickListener(this);

        moreAppsButton = findViewById(R.id.moreApps);
        moreAppsButton.setOnClickListener(this);

        downloadButton = findViewById(R.id.downloadDatabaseBtn);
        downloadButton.setOnClickListener(this);

        progressBar = findViewById(R.id.progress);
        // Created here but not executed in this method. Its PENDING status still counts as busy in
        // the delete and update dialogs.
        moreAppsTask = new MoreAppsSyncTask();
        sqlDatabaseHelper = FavoriteDbHelper.getInstance(this);  //Database Handler
        sqlDatabaseHelper.e();
        // The rest of the setup needs the list database, so it only runs when t.g() is true. The
        // else branch fetches the database first.
        if (t.g()) {
            databaseHelper = AdDatabase.getInstance(this);  //Database Handler
            databaseHelper.B();

            // First page, with an empty type string, so ListLoadTask requests new ads instead of
            // inserting ones already held.
            new ListLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});

            //Admob UnitId
            admobUnitId = databaseHelper.t();
            // The ad ids are read after ListLoadTask starts but before its onPostExecute can use
            // them. That callback runs on the main thread, so it waits until onCreate returns.
            fbPlacementId = databaseHelper.y();

            // The remote calls only run when A() is true, and each observer is added to
            // disposables.
            if (A()) {
                //More apps
                JSONObject jsonObject = new JSONObject();
                MainActivity2MoreAppObserver moreAppObserver = new MainActivity2MoreAppObserver(this);
                apiService.getMoreApps(requestBody)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(moreAppObserver);
                disposables.add(moreAppObserver);

                //More info
                MainActivity2AppRaterObserver moreInfoObserver = new MainActivity2AppRaterObserver(this);
                apiService.getMoreInfo(requestBody)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(moreInfoObserver);
                disposables.add(moreInfoObserver);

                //Ad units
                MainActivity2AdUnitObserver adUnitObserver = new MainActivity2AdUnitObserver(this);
                apiService.getAdUnit(requestBody)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(adUnitObserver);
                disposables.add(adUnitObserver);

                //Update menu
                PackageManager packageManager = getPackageManager();

                // Uses the same update-menu request that downloadDatabase uses to find its link,
                // here handled by MainActivity2UpdateCheckObserver.
                MainActivity2UpdateCheckObserver updateCheckObserver = new MainActivity2UpdateCheckObserver(this);
                apiService.getUpdateMenu(requestBody)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(updateCheckObserver);
                disposables.add(updateCheckObserver);

                // Banner choice: with databaseHelper.b(), MainActivity2AdViewLoader is posted to
                // the Admob container so it runs after layout. Otherwise, with g(), the FB banner
                // loads, falling back to IronSource. With neither, the own-app banner is shown.
                if (databaseHelper.b()) {
                    if (databaseHelper.b()) {
                        admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                        admobBannerContainer.post(new MainActivity2AdViewLoader(this));
                    }
                } else {
                    if (databaseHelper.g()) {
                        loadBanner();
                    } else {
                        showOwnBanner();
                    }
                }

                if (databaseHelper.z().length() > 0) {
                    int appId = Integer.parseInt(databaseHelper.z().toString());
                }

                RelativeLayout startAppBannerContainer = findViewById(R.id.startapp_banner_view_container);

                AudienceNetworkAds.initialize(this);
            }

            z = databaseHelper.x();

            //Full Screen Ads Setting
            if (databaseHelper.g()) {
                adNetwork = "FB";
            } else if (databaseHelper.b()) {
                adNetwork = "ADMOB";
            }

            // adNetwork above prefers FB when both g() and b() are true, while this interstitial
            // branch checks b() first. With neither, adNetwork stays empty and no native ads load.
            if (databaseHelper.b()) {
                B(databaseHelper.s());
            } else if (databaseHelper.g()) {
                C(databaseHelper.x());

                // IronSource is set up with databaseHelper.u() and an interstitial is loaded ahead
                // of time; MainActivity2InterstitialListener receives its events.
                IronSource.init(this, databaseHelper.u());
                IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
                IronSource.loadInterstitial();

                IronSource.setInterstitialListener(new MainActivity2InterstitialListener(this));
            }

        } else {

            // Without the database, it is downloaded when A() is true. Otherwise the download
            // button is shown so the user can retry through onClick.
            if (A()) {
                downloadDatabase("DOWNLOAD");
            } else {
                downloadButton.setVisibility(View.VISIBLE);
                Toast.makeText(t, "Please check your Internet connection.", Toast.LENGTH_SHORT).show();
                showNoInternetDialog();
            }
        }

        // Paging trigger: when the last visible position equals pageOffset + pageSize + adCount -
        // 1, the next page is requested. Example: offset 0, size 50 and 12 inserted ads make index
        // 61 the last row, and reaching it sets pageOffset to 50. If a page came back with fewer
        // than pageSize rows, that index is never reached and loading stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int lastVisibleItemPosition = BaseActivity.lastVisiblePosition(recyclerView);
                if (lastVisibleItemPosition == ((pageOffset + pageSize) + adCount - 1)) {
                    // pageOffset is advanced before the task starts, because PageLoadTask reads it
                    // in doInBackground.
                    pageOffset = pageOffset + pageSize;
                    // moreItems is emptied so the task collects only the new page.
                    moreItems.clear();

                    // Load PageWise Data
                    new PageLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
                }
            }
        });
    }

    /**
     * Sets up the search action. Submits go to onQueryTextSubmit. When the search view is detached
     * from the window, the filter is cleared and the full list reloads from offset 0.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) (menu.findItem(R.id.action_search).getActionView());
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(true);
        ((ImageView) searchView.findViewById(R.id.search_go_btn)).setImageResource(R.drawable.ic_search);
        searchView.setIconifiedByDefault(true);
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {
                // Reloads only when t.g() is true. Offset, adCount and query are reset first, so
                // getSearchAllPage returns the first unfiltered page.
                if (t.g()) {
                    pageOffset = 0;
                    adCount = 0;
                    searchQuery = "";
                    MainActivity2.this.recyclerView.removeAllViews();
                    MainActivity2.this.items.clear();
                    MainActivity2.this.moreItems.clear();
                    new ListLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
                }
            }

            @Override
            public void onViewAttachedToWindow(View v) {
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the composite cancels pending API calls, so their observers no longer reach
        // this activity.
        disposables.dispose();
    }

    /**
     * Matches the drawer items for update, settings, delete, favorites and about. It returns true
     * for every item, marking each one as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_update_database) {
            if (A()) {
                showUpdateDialog();
            } else {
                showNoInternetDialog();
            }
        } else if (item.getItemId() == R.id.action_setting) {
            if (t.g()) {
                startActivity(new Intent(this, SettingActivity.class));
            }
        } else if (item.getItemId() == R.id.delte_database) {
            showDeleteDatabaseDialog();
        } else if (item.getItemId() == R.id.favorite_menu) {
            if (t.g()) {
                startActivity(new Intent(this, FavoriteActivity.class));
            } else {
                Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.about_apps) {
            if (t.g()) {
                startActivity(new Intent(this, AboutAppsActivity.class));
            } else {
                Toast.makeText(t, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    /**
     * A search restarts paging: offset and adCount are reset and the lower-cased text is stored.
     * ListLoadTask then runs with type SEARCH, so ads already in memory are inserted instead of
     * new ones being requested. Returning false lets the SearchView carry out its default submit
     * handling as well.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        pageOffset = 0;
        adCount = 0;
        searchQuery = s.toLowerCase();

        //SearchResultLoadTask
        recyclerView.removeAllViews();
        items.clear();
        moreItems.clear();
        new ListLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"SEARCH"});
        return false;
    }

    /**
     * Returning true marks text changes as handled; the list only changes on submit.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        return true;
    }

    /**
     * Loads the FB banner with placement databaseHelper.w() into fan_banner_view_container, which
     * becomes visible once an ad loads. On error, the container is hidden and an IronSource banner
     * with key databaseHelper.u() is created. It is added at index 0 of ironsource_banner and
     * loaded with the DefaultBanner placement. When g() is false, the own-app banner is shown
     * instead.
     */
    public final void loadBanner() {
        if (databaseHelper.g()) {
            // Instantiate an AdView object.
            fbBannerView = new AdView(this, databaseHelper.w(), AdSize.BANNER_HEIGHT_50);
            final LinearLayout fbAdContainer = findViewById(R.id.fan_banner_view_container);
            fbAdContainer.addView(fbBannerView);

            // Create an load listener and request ad
            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    fbAdContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    fbAdContainer.setVisibility(View.GONE);
                    //ironsource Setup

                    IronSource.init(MainActivity2.this, databaseHelper.u(), IronSource.AD_UNIT.BANNER);
                    FrameLayout bannerLayout = findViewById(R.id.ironsource_banner);
                    final IronSourceBannerLayout banner = IronSource.createBanner(MainActivity2.this, ISBannerSize.BANNER);
                    // Full width with WRAP_CONTENT height lets the banner span the container at
                    // its own height.
                    bannerLayout.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                    //add the listener to the banner
                    banner.setBannerListener(new MainActivity2BannerListener(MainActivity2.this));
                    //load the banner
                    IronSource.loadBanner(banner, "DefaultBanner");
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
            final AdView.AdViewLoadConfig loadAdConfig = fbBannerView.buildLoadAdConfig().withAdListener(adListener).build()
;
            fbBannerView.loadAd(loadAdConfig);
        } else {
            showOwnBanner();
        }
    }

    /**
     * Binds only the first FB native ad into the exit dialog, and only if it has finished loading.
     * With ads present but the first one not loaded, the placeholder message is hidden yet no ad
     * view is added.
     */
    public final void bindFbNativeAd(View dialogView) {
        if (fbNativeAds.size() > 0) {
            final RelativeLayout msg = dialogView.findViewById(R.id.msg);
            msg.setVisibility(View.GONE);
            if (fbNativeAds.get(0).isAdLoaded()) {
                // unregisterView detaches the ad from any view it was registered with earlier,
                // such as a list row, before it is registered with this dialog.
                fbNativeAds.get(0).unregisterView();

                // Add the Ad view into the ad container.
                NativeAdLayout nativeAdLayout = dialogView.findViewById(R.id.native_ad_container);
                nativeAdLayout.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(this);
                // Inflate the Ad view.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_for_dialog, nativeAdLayout, false);
                // The view was inflated with attachToRoot false, so it takes its layout params
                // from nativeAdLayout, and is then added here explicitly.
                nativeAdLayout.addView(adView);

                // Add the AdOptionsView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // The AdOptionsView is tied to this ad and layout, and replaces whatever the
                // container held before.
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

                // Create native UI using the ad metadata.
                nativeAdTitle.setText(fbNativeAds.get(0).getAdvertiserName());
                nativeAdBody.setText(fbNativeAds.get(0).getAdBodyText());
                nativeAdSocialContext.setText(fbNativeAds.get(0).getAdSocialContext());
                nativeAdCallToAction.setVisibility(
                        fbNativeAds.get(0).hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbNativeAds.get(0).getAdCallToAction());
                sponsoredLabel.setText(fbNativeAds.get(0).getSponsoredTranslation());

                // Register the clickable views.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdBody);

                // Only the views in clickableViews trigger the ad's click; the title and sponsored
                // label are not in the list.
                fbNativeAds.get(0).registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }
    }

    //==========================================Custom Asynctask
    @SuppressLint("StaticFieldLeak")
    public class ListLoadTask extends AsyncTask {
        /**
         * ListLoadTask loads one page for the current searchQuery and replaces items with it. type
         * is the task's single argument: "SEARCH" inserts the ads already in memory, and any other
         * value requests new ads when A() is true. Every run creates a new MainActivity2Adapter
         * from items and the layout mode t.d().
         */
        public String type = "";
        public ArrayList<Object> loaded = new ArrayList<>();

        @Override
        public Object doInBackground(Object[] objects) {
            // The cast only works because every caller passes new String[]{...} as the varargs
            // array.
            String[] parameter = (String[]) objects; // Convert Dynamic parameter to string array
            type = parameter[0];

            // Receives the current pageOffset, pageSize and searchQuery. Every caller that reloads
            // resets the offset to 0 first.
            Cursor cursor = databaseHelper.getSearchAllPage(pageOffset, pageSize, searchQuery);
            if(cursor.getCount() > 0 ) {
                cursor.moveToFirst();
                do {
                    // The first fourteen columns, 0 to 13, go to the constructor in order.
                    androidx.transition.a model = new androidx.transition.a(cursor.getString(0),cursor.getString(1), cursor.getString(2),
                            cursor.getString(3),cursor.getString(4),cursor.getString(5), cursor.getString(6),
                            cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                            cursor.getString(11), cursor.getString(12), cursor.getString(13));

                    loaded.add(model);
                } while (cursor.moveToNext());
                // The Boolean result tells onPostExecute whether any row came back.
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);

            boolean hasData = (boolean) o;
            if(hasData) {
                // items is cleared and refilled on the main thread, where the adapter reads it.
                // loaded was filled in the background and is only read here.
                items.clear();
                items.addAll(loaded);
                if (type.equals("SEARCH")) { // insert ads if search type
                    if (adNetwork.equals("FB")) {
                        insertFbAds(MainActivity2.this);
                        searchFlag = "1";
                    } else if (adNetwork.equals("ADMOB")) {
                        insertAdmobAds(MainActivity2.this);
                        searchFlag = "1";
                    }
                } else if (A()) { // load ads if not search type
                    if (adNetwork.equals("FB")) {
                        // FB asks for one ad per four items, kept between 1 and 10: 2 items ask
                        // for 1, 24 for 6, and 60 for 10. A single ad loads as a plain NativeAd
                        // with no media caching. More than one goes through a new
                        // NativeAdsManager, which replaces fbAdsManager.
                        int adsSize = items.size() / 4;
                        if (adsSize >= 10) {
                            adsSize = 10;
                        } else if (adsSize == 0) {
                            adsSize = 1;
                        }

                        fbNativeAds.clear();
                        if (adsSize == 1) {
                            final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(MainActivity2.this, fbPlacementId);
                            MainActivity2FacebookAdListener nativeListener = new MainActivity2FacebookAdListener(MainActivity2.this);
                            final com.facebook.ads.NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build()
;
                            nativeAd.loadAd(loadAdConfig);
                        } else {
                            //FB Native Ads initialize
                            fbAdsManager = new NativeAdsManager(MainActivity2.this, fbPlacementId, adsSize);
                            fbAdsManager.setListener(new MainActivity2NativeAdsListener(MainActivity2.this));
                            fbAdsManager.loadAds();
                        }
                    } else if (adNetwork.equals("ADMOB")) {
                        loadAdmobAds(MainActivity2.this);
                    }
                }

                // The adapter is replaced rather than updated, so rows and scroll position start
                // again from the top.
                recyclerView.setAdapter(adapter = new MainActivity2Adapter(MainActivity2.this, t.d(), items, MainActivity2.this, MainActivity2.this));
            } else {
                // On an empty result, items keeps what it held. That is already empty for every
                // caller, since each one cleared it before starting the task.
                Toast.makeText(t,"Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            // x() runs after both outcomes, matching the D() call in onPreExecute before the
            // query.
            x();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            MainActivity2.this.D();
            recyclerView.removeAllViews();
            // pageSize is 50 with or without a query.
            if (searchQuery.equals("")) {
                pageSize = 50;
            } else {
                pageSize = 50;
            }
        }
    }

    /**
     * DatabaseDownloadTask downloads the archive with resume support, checks it, extracts it next
     * to the databases, reopens AdDatabase and restores favorites. On the UI side it shows u with
     * progress and, on success, restarts the activity. Its arguments are the URL and the type
     * string.
     */
    @SuppressLint("StaticFieldLeak")
    public class DatabaseDownloadTask extends AsyncTask {
        public long downloaded = 0;
        public String type = "";

        @Override
        public Object doInBackground(Object[] objects) {
            String[] parameter = (String[]) objects;
            try {
                URL downloadUrl = new URL(parameter[0]);
                type = parameter[1];

                //Download Database Archive
                MainActivity2.this.databaseFile = new File(getDatabasePath(databaseArchiveName).getAbsolutePath());
                long total = 0;
                BufferedOutputStream output = null;
                URLConnection connection = downloadUrl.openConnection();
                // An existing archive was left by an earlier failed try, so the request asks for
                // the bytes after its length and appends them. Example: 1,000 bytes on disk send
                // Range bytes=1000-, and new data is written after them.
                if (databaseFile.exists()) {
                    total = total + databaseFile.length();
                    connection.setRequestProperty("Range", "bytes=" + total + "-");
                    output = new BufferedOutputStream(new FileOutputStream(databaseFile, true));
                } else {
                    output = new BufferedOutputStream(new FileOutputStream(databaseFile));
                }
                connection.connect();
                // A server that ignores the range sends the whole file: write it from the start
                if (total > 0 && ((HttpURLConnection) connection).getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The append stream is closed before the truncating one opens. total goes back
                    // to 0 so that fileLength and the progress count match the full body.
                    output.close();
                    output = new BufferedOutputStream(new FileOutputStream(databaseFile));
                    total = 0;
                }
                // Input stream to read file - with 8k buffer
                BufferedInputStream input = new BufferedInputStream(connection.getInputStream());

                byte data[] = new byte[8192];
                int count;
                int progressPercentage;
                // The content length only covers the bytes still to come, so the bytes already on
                // disk are added. Example: 1,000 on disk and 4,000 remaining give fileLength
                // 5,000. After a 2,000-byte read, downloaded is 3,000 and the reported progress is
                // 60.
                int fileLength = (int) (connection.getContentLength() + total);
                downloaded = total;
                // Reading till end of input stream and writing to output stream
                while ((count = input.read(data)) != -1) {
                    downloaded = downloaded + count;
                    progressPercentage = (int) (downloaded * 100 / fileLength);
                    // publishProgress sends the percentage as a string to onProgressUpdate on the
                    // main thread.
                    publishProgress(new String[]{progressPercentage + ""});
                    output.write(data, 0, count);
                }
                // Close Output and Input Stream
                input.close();
                output.flush();
                output.close();

                String archivePath = MainActivity2.this.getDatabasePath(databaseArchiveName).getAbsolutePath();
                String extractDir = MainActivity2.this.getDatabasePath(databaseArchiveName).getParent() + "/";
                // The entry check runs before unzip. If it throws, the catch returns false and
                // nothing is extracted.
                checkArchiveEntries(archivePath, extractDir);
                ir.mahdi.mzip.zip.ZipArchive.unzip(archivePath, extractDir, "");
                // The archive is only deleted after a successful extraction. After any exception
                // above, it stays on disk and the next try resumes from its length.
                MainActivity2.this.deleteDatabase("database.zip");
            } catch (Exception e) {
                return false;
            }

            //Loading Database To SQlite Database
            databaseHelper = AdDatabase.getInstance(MainActivity2.this);
            // Reopened after extraction, so the helper works with the newly extracted database.
            databaseHelper.B();

            //Mark favorite items again
            String sql = "SELECT final_id FROM favorite";
            // Favorites are kept in the separate favorite table of sqlDatabaseHelper. Each
            // final_id there is marked with setFavorite("1", ...) in the new list database.
            Cursor cursor = sqlDatabaseHelper.b.rawQuery(sql, null );
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    databaseHelper.setFavorite("1", cursor.getString(0));
                } while (cursor.moveToNext());
            }

            return true;
        }

        @Override
        public void onPostExecute(Object object) {
            // false comes from any exception during the download, the entry check or the
            // extraction.
            boolean result = (boolean) object;
            if (result) {
                if (type.equals("DOWNLOAD")) {
                    Toast.makeText(MainActivity2.this, "Database Download Successful.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity2.this, "Database Update Successful.", Toast.LENGTH_SHORT).show();
                }
                // t.h(true) is only set here, after success. The download button is hidden and the
                // activity restarts, so onCreate runs again with the new database.
                MainActivity2.this.t.h(true);
                downloadButton.setVisibility(View.GONE);
                MainActivity2.this.u.dismiss();
                startActivity(new Intent(MainActivity2.this, MainActivity2.class));
                finish();
            } else {
                // On failure, the download button is shown so the user can start again; the
                // partial archive stays on disk for resuming.
                MainActivity2.this.t.h(false);
                Toast.makeText(MainActivity2.this, "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
                downloadButton.setVisibility(View.VISIBLE);
                MainActivity2.this.u.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows u, sets t.h(false) and empties the lists, so nothing from the old database
            // stays on screen during the download.
            MainActivity2.this.u.show();
            MainActivity2.this.t.h(false);
            recyclerView.removeAllViews();
            items.clear();
            moreItems.clear();
        }

        @Override
        public void onProgressUpdate(final Object[] values) {
            String[] progress = (String[]) values; // Here we convert Object[] to String[]
            // Values arrive as the String[] built in publishProgress and are parsed back to int
            // for u.setProgress.
            MainActivity2.this.u.setProgress(Integer.parseInt(progress[0]));
        }
    }

    /**
     * MoreAppsSyncTask replaces the more_apps table with the current moreApps list, each app's
     * image swapped for the imageAsBase64 result of its value.
     */
    @SuppressLint("StaticFieldLeak")
    public class MoreAppsSyncTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] str = (String[]) objects;
            // Images are collected first in moreApps order, so index i of moreAppImages belongs to
            // moreApps entry i.
            moreAppImages.clear();
            for (int position = 0; position < moreApps.size(); position++) {
                moreAppImages.add(imageAsBase64(moreApps.get(position).getAppImage()));
            }

            Cursor cursor = databaseHelper.l();
            // Old rows are only deleted when the cursor reports some. Every row goes, because the
            // where clause is null.
            if (cursor.getCount() > 0) {
                databaseHelper.b.delete("more_apps", null, null); //Delete Old record
            }

            for (int position = 0; position < moreAppImages.size(); position++) {
                kotlin.model.moreapp.MoreApp moreApp = moreApps.get(position);
                moreApp.setAppImage(moreAppImages.get(position));
                databaseHelper.insertMoreApp(moreApp);
            }
            return true;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Boolean) o);
        }
    }

    /**
     * PageLoadTask loads the page at the already advanced pageOffset into moreItems and inserts
     * ads into it. It then appends the page to adapter.items and refreshes the adapter. The
     * progress bar is visible while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    public class PageLoadTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            MainActivity2.this.progressBar.setVisibility(View.VISIBLE);

            // Set before doInBackground reads it.
            pageSize = 50;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            String[] parameter = (String[]) objects;
            Cursor cursor = databaseHelper.getSearchAllPage(pageOffset, pageSize, searchQuery);
            // An empty page adds nothing, and the result is true either way.
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                do {
                    androidx.transition.a model = new androidx.transition.a(cursor.getString(0),cursor.getString(1), cursor.getString(2),
                            cursor.getString(3),cursor.getString(4),cursor.getString(5), cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(12), cursor.getString(13));

                    moreItems.add(model);
                } while (cursor.moveToNext());
            }

            return true;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Boolean) o);
            // Admob ads are only inserted when admobLoader exists and is not loading. FB ads are
            // only inserted when fbAdsManager exists and is loaded. After ListLoadTask took the
            // single FB NativeAd path, fbAdsManager is not set there, so pages may get no FB ads.
            if (adNetwork.equals("ADMOB")) {
                if (admobLoader != null && !admobLoader.isLoading()) {
                    recyclerView.stopScroll();

                    int admobPosition = 0;
                    if (admobNativeAds.size() > 0) {
                        // Positions are counted within the new page, not the whole list. A page of
                        // 50 rows gets ads at page indexes 4, 9 and so on up to 59, which is 12
                        // ads. Each one adds to adCount, so the next scroll trigger moves by the
                        // same amount.
                        if (moreItems.size() < 4) {
                            moreItems.add(moreItems.size(), admobNativeAds.get(admobPosition));
                            adCount++;
                        } else {
                            for (int i = 4; i < moreItems.size(); i = i+5) {
                                moreItems.add(i, admobNativeAds.get(admobPosition));
                                admobPosition++;
                                if (admobPosition == admobNativeAds.size()) {
                                    admobPosition = 0;
                                }
                                adCount++;
                            }
                        }
                    }
                }
            } else if (adNetwork.equals("FB")) {
                if (fbAdsManager != null && fbAdsManager.isLoaded()) {
                    recyclerView.stopScroll();

                    int adsPosition = 0;
                    if (fbNativeAds.size() > 0) {
                        // The FB branch adds its ad at the end of pages of four rows or fewer; the
                        // Admob branch above only does so below four.
                        if (moreItems.size() <= 4) {
                            moreItems.add(moreItems.size(), fbNativeAds.get(adsPosition));
                            adCount++;
                        } else {
                            for (int i = 4; i < moreItems.size(); i = i+5) {
                                moreItems.add(i, fbNativeAds.get(adsPosition));
                                adsPosition++;
                                if (adsPosition == fbNativeAds.size()) {
                                    adsPosition = 0;
                                }
                                adCount++;
                            }
                        }
                    }
                }
            }
            // The page is appended through the adapter's own items list, then every row is redrawn
            // with notifyDataSetChanged.
            adapter.items.addAll(moreItems);
            adapter.notifyDataSetChanged();
            MainActivity2.this.progressBar.setVisibility(View.INVISIBLE);
        }
    }

}
