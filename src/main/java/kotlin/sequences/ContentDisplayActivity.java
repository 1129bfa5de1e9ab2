/*
 * Shows the rows of a local database one at a time in a WebView. It adds previous and next paging,
 * a favorite toggle, copy and share actions, and interstitial, banner and in-house app promotions.
 * onCreate reads the mode and ids from the launching intent, wires the views with the activity
 * itself as click listener, and starts DataLoadTask. DataLoadTask fills contentList and mainTitles
 * side by side, then renders the entry at currentPosition through updateContentView. The arrow
 * buttons share clickCounter: most presses just page, but a press that reaches the
 * databaseHelper-driven threshold goes to an ad or an in-house promotion instead.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.Random;

import da.exam.results.R;

/**
 * The activity is the click listener for all six toolbar-area buttons, and onClick dispatches on
 * the view id. currentPosition, contentList, mainTitles and the three HTML strings are the state
 * shared between loading, rendering, paging and sharing.
 */
public class ContentDisplayActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * mainId and subId are bound as the first two query parameters in DataLoadTask's default
     * branch, which limits the list to one main and sub category.
     */
    public String mainId = "";
    public String subId = "";
    /**
     * activityType picks the query branch in DataLoadTask and, in the favorite handler, whether
     * the favorites table is flagged or has rows added and deleted.
     */
    public String activityType = "";
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView favoriteButton;
    public ImageView copyButton;
    public ImageView shareButton;
    public ImageView moreAppsButton;
    public WebView contentWebView;
    public TextView countView;
    public TextView totalCountView;
    /**
     * currentPosition is one index into both contentList and mainTitles. It starts from the
     * CURRENT_POSITION extra, and the arrow handlers keep it within 0 to contentList.size() - 1.
     */
    public int currentPosition = 0;
    /**
     * contentList receives columns 0 to 12 of each query row and mainTitles receives column 13 of
     * the same row, so index i in both lists refers to one row.
     */
    public ArrayList<androidx.transition.e> contentList = new ArrayList<>();
    public ArrayList<String> mainTitles = new ArrayList<>();
    public FrameLayout admobBannerContainer;
    /**
     * titleHtml, middleHtml and detailsHtml are rebuilt by updateContentView and joined by
     * getContentText, so copy and share use the entry that was last rendered.
     */
    public String titleHtml;
    public String middleHtml;
    public String detailsHtml;
    /**
     * databaseHelper serves both the content queries and the flags and ids that choose ad sources,
     * promotions and the click threshold.
     */
    public androidx.appcompat.widget.AdDatabase databaseHelper;
    public androidx.appcompat.widget.FavoriteDbHelper favoritesHelper;
    public com.google.android.gms.ads.AdView admobAdView;
    public Toolbar toolbar;
    public String filterData;
    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;
    public AdView facebookAdView;
    /**
     * clickCounter is shared by the previous and next buttons. It counts presses since the last
     * reset and is compared against databaseHelper.a() + 3.
     */
    public int clickCounter = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_display);

        // The mode, ids and filter are read before DataLoadTask starts at the end of setup,
        // because the task reads these fields to choose and parameterize its query.
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            String mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
            String finalId = getIntent().getExtras().getString("FINAL_ID");
            // This is the index of the first entry shown. It only takes effect when onPostExecute
            // calls updateContentView after loading.
            currentPosition = getIntent().getExtras().getInt("CURRENT_POSITION");
            filterData = getIntent().getExtras().getString("FILTER_DATA");
            activityType = getIntent().getExtras().getString("ACTIVITY");
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (activityType.equals("SEARCH_ALL")) {
        } else if (activityType.equals("FAVORITE")) {
        }

        // Once the toolbar is the action bar, its up arrow is routed to onSupportNavigateUp.
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The helper instances are fetched before any view or ad setup, since the later steps in
        // onCreate query them.
        databaseHelper = androidx.appcompat.widget.AdDatabase.getInstance(this);
        databaseHelper.B();
        favoritesHelper = androidx.appcompat.widget.FavoriteDbHelper.getInstance(this);
        favoritesHelper.e();

        if (databaseHelper.z().length() > 0) {
            Integer.parseInt(databaseHelper.z().toString());
        }

        RelativeLayout startappContainer = (RelativeLayout) findViewById(R.id.startapp_banner_view_container);
        AudienceNetworkAds.initialize(this);

        contentWebView = (WebView) findViewById(R.id.contentView);
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setJavaScriptEnabled(true);

        webSettings.setBuiltInZoomControls(true);
        // Built-in zoom controls with display controls turned off keep pinch zooming but hide the
        // on-screen plus and minus buttons.
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultFontSize(t.b());
        contentWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        contentWebView.setVerticalScrollBarEnabled(true);
        contentWebView.setHorizontalScrollBarEnabled(true);
        contentWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        contentWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Returning true consumes the long press, so no text selection or context menu starts in
        // the content view. Together with setLongClickable(false), long presses do nothing.
        contentWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        contentWebView.setLongClickable(false);

        countView = (TextView) findViewById(R.id.countData);
        totalCountView = (TextView) findViewById(R.id.countDataTotal);

        previousButton = (ImageView) findViewById(R.id.previousBtn);
        nextButton = (ImageView) findViewById(R.id.nextBtn);
        favoriteButton = (ImageView) findViewById(R.id.favorite);
        copyButton = (ImageView) findViewById(R.id.copyToClipBoard);
        shareButton = (ImageView) findViewById(R.id.shareContent);
        moreAppsButton = (ImageView) findViewById(R.id.moreApps);

        // Each button passes this as its listener, which routes every tap to onClick below.
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);

        // Rendering waits for onPostExecute, so updateContentView never runs before contentList
        // has been filled.
        new DataLoadTask().execute("");


        // Interstitial setup checks b() before g(). When b() is true, the g() branch, including
        // the IronSource init and load, is skipped. When both are false, no interstitial is
        // prepared here.
        if (databaseHelper.b()) {
            String admobInterstitialAdId = databaseHelper.s();
            B(admobInterstitialAdId);
        } else if (databaseHelper.g()) {
            String facebookInterstitialAdId = databaseHelper.x();
            C(facebookInterstitialAdId);

            String ironSourceApplicationUserId = databaseHelper.u();
            // The IronSource interstitial is a second source: showInterstitialAd uses it under g()
            // when the Facebook interstitial is not loaded but IronSource reports it is ready.
            IronSource.init(this, ironSourceApplicationUserId);
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new ContentDisplayInterstitialListener(this));
        }
        // A() gates every banner. Under b(), the loader is posted to the container's message
        // queue, so it runs after onCreate returns and the container is attached. Under g(), the
        // Facebook banner path runs. With neither flag set, no banner is requested here.
        if (A()) {
            if (databaseHelper.b()) {
                if (databaseHelper.b()) {
                    admobBannerContainer = (FrameLayout) findViewById(R.id.admob_banner_view_container);
                    admobBannerContainer.post(new ContentDisplayAdLoader(this));
                }
            } else if (databaseHelper.g()) {
                loadFacebookBanner();
            }
        }
    }

    /**
     * Tries the sources in order and shows at most one. If b() is set and w is loaded, it shows w
     * and returns false. If g() is set and the Facebook interstitial is loaded, it shows that one
     * and returns true. Otherwise, under g(), it shows IronSource if ready and returns false. Only
     * the true result makes onClick skip its own fallback.
     */
    public boolean showInterstitialAd() {
        if (databaseHelper.b() && isAdmobInterstitialLoaded()) {
            w.show(this);
            return false;
        }
        if (databaseHelper.g() && isFacebookInterstitialLoaded()) {
            x.show();
            return true;
        }
        if (databaseHelper.g() && !isFacebookInterstitialLoaded() && IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
        return false;
    }

    /**
     * Renders the entry at currentPosition and requires that index to be valid in both contentList
     * and mainTitles. The item's fields e, i, h, j and k are placed into a centered heading and a
     * details block, and the toolbar, favorite icon and counters are refreshed. For example,
     * position 0 in a 12-item list shows "1" and "12".
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void updateContentView() {
        toolbar.setTitle(this.mainTitles.get(currentPosition));    // Title of your screen
        titleHtml = "<h2 style=\"text-align: center;\"><strong>" + contentList.get(currentPosition).e + "</strong></h2>";
        middleHtml = "";
        detailsHtml = "<div style=\"text-align: center;\">Thana : " + contentList.get(currentPosition).i + ", " + contentList.get(currentPosition).h + "<br> EIIN : " + contentList.get(currentPosition).j + "<br>Code : " + contentList.get(currentPosition).k + "</div>";
        String htmlMessage = titleHtml + middleHtml + detailsHtml;
        // Each call replaces the whole WebView document with the freshly built HTML, with no base
        // URL.
        contentWebView.loadDataWithBaseURL(null, htmlMessage, "text/html", "UTF-8", null);
        // After trimming, only the exact value "0" in m gets the unfavorite icon; any other value,
        // including "1" from the favorite handler, gets the favorite icon.
        if ((contentList.get(currentPosition).m.trim()).equals("0")) {
            favoriteButton.setImageDrawable(getDrawable(R.drawable.unfavorite_icon));
        } else {
            favoriteButton.setImageDrawable(getDrawable(R.drawable.favorite_icon));
        }

        // The counter is 1-based for display while currentPosition is 0-based.
        countView.setText("" + (currentPosition + 1));
        totalCountView.setText("" + contentList.size());
    }

    /**
     * Share and copy both pass this string through Html.fromHtml, so the tags become styled or
     * plain text. The newlines sit between the HTML fragments.
     */
    public String getContentText() {
        return titleHtml + "\n" + middleHtml + "\n\n" + detailsHtml;
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button, and returning true marks the
     * navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The previous and next branches mirror each other apart from the direction and bounds check.
     * Below the threshold, a press just pages. At the threshold, the counter resets and the press
     * tries an interstitial, then an in-house promotion, and pages only when neither is shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previousBtn:
                // For example, if a() returns 2, presses one to four page directly. The fifth
                // press resets clickCounter to 0 and tries an ad instead.
                clickCounter++;
                if (clickCounter == (databaseHelper.a() + 3)) {
                    clickCounter = 0;
                    // When showInterstitialAd returns true, this press does nothing further: no
                    // promotion and no page change.
                    boolean facebookInterstitialShown = showInterstitialAd();
                    if (facebookInterstitialShown) {
                    } else if (A()) {

                        // When f() returns "0", the in-house promotion is skipped and the press
                        // falls through to a plain page change.
                        if (!databaseHelper.f().equals("0")) {
                            // In the rows of l(), column 2 is shown as the app name, column 4 is
                            // Base64 image data, column 5 is the package name used for the install
                            // check and store link, and column 6 is the description.
                            Cursor cursor = databaseHelper.l();
                            int totalCounts = cursor.getCount();

                            if (totalCounts > 0) {
                                cursor.moveToFirst();
                                ArrayList<Integer> randNums = new ArrayList<>();
                                // -1 can never equal a row index, so after the loop the list size
                                // is the number of installed rows plus one.
                                randNums.add(-1);

                                // Collect the rows whose app is already installed
                                for (int i = 0; i < totalCounts; i++) {
                                    if (isAppInstalled(cursor.getString(5))) {
                                        randNums.add(i);
                                    }
                                    cursor.moveToNext();
                                }

                                // Because of the sentinel, this holds when every row is installed.
                                // For example, 5 rows with 5 installed gives size 6, and the press
                                // falls back to a page change.
                                if (randNums.size() == totalCounts + 1) {
                                    // At the first entry, the press leaves the position and view
                                    // unchanged.
                                    if (currentPosition != 0) {
                                        currentPosition--;
                                        this.updateContentView();
                                    }
                                    if ((databaseHelper.u()).length() < 1) {
                                        databaseHelper.z().length();
                                    }
                                } else {

                                    // Installed rows are excluded from the pick. For example, with
                                    // 5 rows where rows 1 and 3 are installed, randNums is [-1, 1,
                                    // 3] and the result is 0, 2 or 4.
                                    int nextposition = pickRandomIndex(totalCounts - 1, randNums);

                                    // The cursor is positioned before any column is read. The
                                    // store-link listener below reads column 5 when tapped, so it
                                    // relies on the cursor staying on this row.
                                    cursor.moveToPosition(nextposition);
                                    // The promotion is a full-screen dialog: the cross button
                                    // dismisses it and a tap on its body opens the store page.
                                    final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                    dialog.setContentView(R.layout.dialog_interstitial_ads);
                                    ((ImageView) dialog.findViewById(R.id.CrossButton)).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    final ImageView advertiseImg = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                                    // The image column is decoded from Base64 to bytes and then to
                                    // a bitmap for the dialog.
                                    final byte[] decodebtArrayImg = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                                    final Bitmap btmapImg = BitmapFactory.decodeByteArray(decodebtArrayImg, 0, decodebtArrayImg.length);
                                    advertiseImg.setImageBitmap(btmapImg);
                                    ((TextView) dialog.findViewById(R.id.Ads_AppName)).setText(cursor.getString(2));
                                    ((TextView) dialog.findViewById(R.id.Ads_App_Des)).setText(cursor.getString(6));
                                    // The description is shown twice, as plain text above and as
                                    // justified HTML in this WebView with zoom enabled.
                                    WebView desc = (WebView) dialog.findViewById(R.id.Ads_AppDes);
                                    desc.getSettings().setSupportZoom(true);
                                    desc.getSettings().setBuiltInZoomControls(true);
                                    desc.getSettings().setDomStorageEnabled(true);
                                    desc.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                                    String appDetails = "<div style=\"text-align: justify\">" + cursor.getString(6) + "</div>";
                                    desc.loadDataWithBaseURL(null, appDetails, "text/html", "utf-8", null);
                                    ((RelativeLayout) dialog.findViewById(R.id.FullScreenAds)).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // The market scheme is tried first. When no app
                                                // handles it, ActivityNotFoundException leads to the
                                                // web store URL, and the dialog is dismissed
                                                // afterwards.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id=" + cursor.getString(5)))));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("http://play.google.com/store/apps/details?id=" + cursor.getString(5)))));
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            } else {
                                // When l() has no rows, the press pages normally.
                                if (currentPosition != 0) {
                                    currentPosition--;
                                    this.updateContentView();
                                }
                                if ((databaseHelper.u()).length() < 1) {
                                    databaseHelper.z().length();
                                }
                            }
                        } else {
                            if (currentPosition != 0) {
                                currentPosition--;
                                this.updateContentView();
                            }
                            if ((databaseHelper.u()).length() < 1) {
                                databaseHelper.z().length();
                            }
                        }
                    } else {
                        // When A() is false, no promotion is attempted and the press pages
                        // normally.
                        if (currentPosition != 0) {
                            currentPosition--;
                            this.updateContentView();
                        }
                    }
                } else {
                    // Below the threshold, the press pages backward unless the first entry is
                    // already shown.
                    if (currentPosition != 0) {
                        currentPosition--;
                        this.updateContentView();
                    }
                }
                break;
            // Shares the rendered entry as plain text, adding the app name and a store link built
            // from this package's own name.
            case R.id.shareContent:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getContentText()) + "\n\n" + "Source App Name : " + getString(R.string.app_name) + "\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                startActivity(sendIntent);
                break;
            // Puts the same text that share sends onto the clipboard as a plain-text clip.
            case R.id.copyToClipBoard:
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip;
                myClip = ClipData.newPlainText("Content Text", Html.fromHtml(getContentText()) + "\n\n" + "Source App Name : " + getString(R.string.app_name) + "\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(t, "Text Copied", Toast.LENGTH_SHORT).show();
                break;
            case R.id.moreApps:
                // overridePendingTransition is called right after startActivity, so the slide
                // animation applies to this transition.
                startActivity(new Intent(this, MoreApplicationActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            // Mirrors the previous button: same threshold, ad and promotion logic, with the upper
            // bound contentList.size() - 1 instead of 0.
            case R.id.nextBtn:
                clickCounter++;
                if (clickCounter == (databaseHelper.a() + 3)) {
                    clickCounter = 0;
                    boolean facebookInterstitialShown = showInterstitialAd();
                    if (facebookInterstitialShown) {
                    } else if (A()) {

                        if (!databaseHelper.f().equals("0")) {
                            Cursor cursor = databaseHelper.l();
                            int totalCounts = cursor.getCount();

                            if (totalCounts > 0) {
                                cursor.moveToFirst();
                                ArrayList<Integer> randNums = new ArrayList<>();
                                randNums.add(-1);

                                // Collect the rows whose app is already installed
                                for (int i = 0; i < totalCounts; i++) {
                                    if (isAppInstalled(cursor.getString(5))) {
                                        randNums.add(i);
                                    }
                                    cursor.moveToNext();
                                }

                                // Same sentinel arithmetic as the previous button: true when
                                // every row is installed.
                                if (randNums.size() == totalCounts + 1) {
                                    // At the last entry, for example position 11 of 12, the press
                                    // leaves the view unchanged.
                                    if (currentPosition != (contentList.size() - 1)) {
                                        currentPosition++;
                                        this.updateContentView();
                                    }
                                    databaseHelper.z().length();
                                } else {

                                    // The pick works as in the previous branch: only rows whose
                                    // package is not installed can be chosen.
                                    int nextposition = pickRandomIndex(totalCounts - 1, randNums);

                                    cursor.moveToPosition(nextposition);
                                    final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                    dialog.setContentView(R.layout.dialog_interstitial_ads);
                                    ((ImageView) dialog.findViewById(R.id.CrossButton)).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    final ImageView advertiseImg = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                                    // This dialog fills the image, name and plain-text description
                                    // only; unlike the previous branch, the Ads_AppDes WebView is
                                    // left untouched.
                                    final byte[] decodebtArrayImg = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                                    final Bitmap btmapImg = BitmapFactory.decodeByteArray(decodebtArrayImg, 0, decodebtArrayImg.length);
                                    advertiseImg.setImageBitmap(btmapImg);
                                    ((TextView) dialog.findViewById(R.id.Ads_AppName)).setText(cursor.getString(2));
                                    ((TextView) dialog.findViewById(R.id.Ads_App_Des)).setText(cursor.getString(6));
                                    ((RelativeLayout) dialog.findViewById(R.id.FullScreenAds)).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id=" + cursor.getString(5)))));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("http://play.google.com/store/apps/details?id=" + cursor.getString(5)))));
                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            } else {
                                if (currentPosition != (contentList.size() - 1)) {
                                    currentPosition++;
                                    this.updateContentView();
                                }
                                databaseHelper.z().length();
                            }
                        } else {
                            if (currentPosition != (contentList.size() - 1)) {
                                currentPosition++;
                                this.updateContentView();
                            }
                            databaseHelper.z().length();
                        }
                    } else {
                        if (currentPosition != (contentList.size() - 1)) {
                            currentPosition++;
                            this.updateContentView();
                        }
                    }
                } else {
                    // Below the threshold, the press pages forward unless the last entry is
                    // already shown.
                    if (currentPosition != (contentList.size() - 1)) {
                        currentPosition++;
                        this.updateContentView();
                    }
                }
                break;
            // The current state is read from databaseHelper.isFavorite rather than from m. Both
            // the main table and the item's m are then set to match, so the redraw picks the right
            // icon. In FAVORITE mode the favorites row is only flagged; otherwise it is deleted,
            // or added with the entry and its main title.
            case R.id.favorite:
                if (databaseHelper.isFavorite(contentList.get(currentPosition).a)) {
                    databaseHelper.setFavorite("0", contentList.get(currentPosition).a);
                    contentList.get(currentPosition).m = "0";
                    if (activityType.equals("FAVORITE")) {
                        favoritesHelper.setFavorite(contentList.get(currentPosition).a, "0");
                    } else {
                        favoritesHelper.delete(contentList.get(currentPosition).a);
                    }
                } else {
                    databaseHelper.setFavorite("1", contentList.get(currentPosition).a);
                    contentList.get(currentPosition).m = "1";
                    if (activityType.equals("FAVORITE")) {
                        favoritesHelper.setFavorite(contentList.get(currentPosition).a, "1");
                    } else {
                        favoritesHelper.add(contentList.get(currentPosition), this.mainTitles.get(currentPosition));
                    }
                }

                // The redraw refreshes the favorite icon from the m value just set.
                this.updateContentView();
                break;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false. Callers use the result to keep installed apps out of the promotions.
     */
    public boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    // Picks a random index that is not in the excluded list
    public int pickRandomIndex(int total, ArrayList<Integer> randNums) {
        Random rand = new Random();
        int nextposition = 0;
        // With total 0, which callers pass for a single-row cursor, this returns 0 without
        // consulting the list. Callers only get here when that row is not installed, because an
        // installed single row makes the size check route away.
        if (total != 0) {
            // The first draw covers 0 to total - 1 and redraws cover 0 to total. Since callers
            // pass the row count minus one, the redraws span every row. The loop ends because the
            // caller's size check guarantees at least one row index is absent from randNums.
            nextposition = rand.nextInt(total);
            while (randNums.contains(nextposition)) {
                nextposition = rand.nextInt(total + 1);
            }
        }
        return nextposition;
    }

    /**
     * Shows the in-house banner from a row of l() that is not excluded by pickRandomIndex. It
     * follows the same f() flag, sentinel and install-count rules as the arrow buttons. Does
     * nothing when A() is false, with no network connection.
     */
    public void showOwnBanner() {
        if (A()) {
            if (!databaseHelper.f().equals("0")) {
                Cursor cursor = databaseHelper.l();
                int totalCounts = cursor.getCount();

                if (totalCounts > 0) {
                    cursor.moveToFirst();
                    ArrayList<Integer> randNums = new ArrayList<>();
                    randNums.add(-1);

                    // Collect the rows whose app is already installed
                    for (int i = 0; i < totalCounts; i++) {
                        if (isAppInstalled(cursor.getString(5))) {
                            randNums.add(i);
                        }
                        cursor.moveToNext();
                    }

                    // With the sentinel, this means every row is installed, and the banner stays
                    // hidden.
                    if (randNums.size() == totalCounts + 1) {
                        databaseHelper.z().length();
                    } else {

                        int nextposition = pickRandomIndex(totalCounts - 1, randNums);

                        cursor.moveToPosition(nextposition);

                        // The views are looked up and made visible only when a row is chosen. On
                        // every other path, the layout's own visibility for Own_Banner stays as it
                        // is.
                        ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
                        bannerImage = (ImageView) findViewById(R.id.Banner_Image);
                        bannerTitle = (TextView) findViewById(R.id.BannerTitle);
                        bannerDescription = (TextView) findViewById(R.id.BannerDescription);
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        final byte[] decodeBtArrayFpImg = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        final Bitmap btmapFpImg = BitmapFactory.decodeByteArray(decodeBtArrayFpImg, 0, decodeBtArrayFpImg.length);
                        bannerImage.setImageBitmap(btmapFpImg);
                        bannerTitle.setText(cursor.getString(2));
                        // A marquee only scrolls while the TextView is selected and single-line,
                        // which is why both settings follow.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));
                        // Tapping the banner opens the store page for the chosen row, trying the
                        // market scheme and then the web URL. The banner stays visible afterwards.
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id=" + cursor.getString(5)))));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(("http://play.google.com/store/apps/details?id=" + cursor.getString(5)))));
                                }
                            }
                        });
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
     * Under g(), a 50dp Facebook banner is added to its container and loaded. A load error hides
     * that container and loads an IronSource banner into a separate frame instead. When g() is
     * false, the in-house banner is shown.
     */
    public void loadFacebookBanner() {
        if (databaseHelper.g()) {
            facebookAdView = new AdView(this, databaseHelper.w(), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            final LinearLayout adContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);

            // Add the ad view to your activity layout
            adContainer.addView(facebookAdView);

            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    adContainer.setVisibility(View.GONE);
                    String ironSourceApplicationUserId = databaseHelper.u();
                    IronSource.init(ContentDisplayActivity.this, ironSourceApplicationUserId, IronSource.AD_UNIT.BANNER);
                    FrameLayout ironSourceAdContainer = (FrameLayout) findViewById(R.id.ironsource_banner);
                    IronSourceBannerLayout ironSourceAdView = IronSource.createBanner(ContentDisplayActivity.this, ISBannerSize.BANNER);
                    // The IronSource banner is inserted at index 0 of its frame, at full width and
                    // with a height that wraps its content.
                    ironSourceAdContainer.addView(ironSourceAdView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    ironSourceAdView.setBannerListener(new ContentDisplayBannerListener(ContentDisplayActivity.this));
                    IronSource.loadBanner(ironSourceAdView, "DefaultBanner");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            // The listener is attached through the load config, so it must be built before loadAd
            // is called.
            AdView.AdViewLoadConfig adViewLoadConfig = facebookAdView.buildLoadAdConfig().withAdListener(adListener).build();

            // Initiate a request to load an ad.
            facebookAdView.loadAd(adViewLoadConfig);
        } else {
            showOwnBanner();
        }
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
     * worker thread. The query therefore runs off the UI thread, and the view is only touched
     * afterwards.
     */
    @SuppressLint("StaticFieldLeak")
    public class DataLoadTask extends AsyncTask<String, String, Boolean> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            D();
            // The list is emptied so the query results below are not appended to entries from an
            // earlier load.
            contentList.clear();
        }

        @Override
        public Boolean doInBackground(String... params) {
            Cursor cur;
            // Four modes select the cursor: SEARCH_ALL1 uses searchAll, SEARCH_ALL searches every
            // row, FAVORITE reads the favorites helper, and any other value limits the rows to
            // mainId and subId.
            if (activityType.equals("SEARCH_ALL1")) {
                cur = databaseHelper.searchAll(filterData);
            } else if (activityType.equals("SEARCH_ALL")) {
                // An empty filter lists every row ordered by final_id. Otherwise the filter is
                // matched as a substring against seven columns; for example, filterData "abc"
                // becomes the pattern "%abc%" in each LIKE.
                if (filterData.equals("")) {
                    cur = databaseHelper.b.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id ORDER BY final_data.final_id ASC",
                            null);
                } else {
                    cur = databaseHelper.b.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id WHERE final_data.final_title LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ? ORDER BY final_data.final_id ASC",
                            new String[]{"%" + filterData + "%", "%" + filterData + "%",
                                    "%" + filterData + "%", "%" + filterData + "%",
                                    "%" + filterData + "%", "%" + filterData + "%",
                                    "%" + filterData + "%"});
                }
            } else if (activityType.equals("FAVORITE")) {
                cur = favoritesHelper.getFavorites(filterData);
            } else {
                // The default mode orders by final_manual_id. Its filtered query binds nine
                // values, mainId, subId and then seven patterns, one for each placeholder in
                // order.
                if (filterData.equals("")) {
                    cur = databaseHelper.b.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id where final_data.main_id=? AND final_data.sub_id=? ORDER BY final_data.final_manual_id ASC",
                            new String[]{mainId, subId});
                } else {
                    cur = databaseHelper.b.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id where (final_data.main_id=?) AND (final_data.sub_id=?) AND (final_data.final_title LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ?) ORDER BY final_data.final_manual_id ASC",
                            new String[]{mainId, subId, "%" + filterData + "%",
                                    "%" + filterData + "%", "%" + filterData + "%",
                                    "%" + filterData + "%", "%" + filterData + "%",
                                    "%" + filterData + "%", "%" + filterData + "%"});
                }
            }

            // The count check keeps moveToFirst and the do-while loop from reading an empty
            // cursor. Each row adds to contentList and mainTitles together, which keeps the two
            // lists aligned by index.
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                do {
                    androidx.transition.e itemInfo = new androidx.transition.e(cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4), cur.getString(5), cur.getString(6), cur.getString(7), cur.getString(8), cur.getString(9), cur.getString(10), cur.getString(11), cur.getString(12));
                    contentList.add(itemInfo);
                    mainTitles.add(cur.getString(13));

                } while (cur.moveToNext());
            }
            // The task returns TRUE on every path, and onPostExecute does not branch on the
            // result.
            return Boolean.TRUE;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs on the UI thread once the lists are filled: the entry at currentPosition is
            // rendered first, then x() is called.
            updateContentView();
            x();
        }
    }
}
