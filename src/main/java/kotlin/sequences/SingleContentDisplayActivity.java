/*
 * Shows the content rows that match one final_id passed in the launching Intent, rendered as HTML
 * in a WebView, with previous and next paging, a favorite toggle, copy, share and a More Apps
 * link. onCreate reads the extras, configures the WebView and buttons, then starts
 * LoadContentTask, which queries the database off the UI thread and fills contentItems and
 * categoryTitles in step before showCurrentContent draws the item at currentIndex. The dbHelper
 * flags b() and g() choose which interstitial and banner setup runs, and the own-app banner is
 * used when neither holds. Paging counts presses in clickCount and tries an interstitial each time
 * the count reaches dbHelper.a() + 3.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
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
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.Random;

import da.exam.results.R;

public class SingleContentDisplayActivity extends BaseActivity {

    /**
     * Lowest value currentIndex can take; the Previous button stops here.
     */
    public static final int START_INDEX = 0;
    /**
     * Filled from the Intent extras in onCreate. finalId is the only query argument of
     * LoadContentTask, mainTitle goes into the shared text, and activityName decides how favorites
     * are written. They start as empty strings so the equals checks still work when the Intent has
     * no extras.
     */
    public String mainTitle = "", finalId = "", activityName = "";

    public androidx.appcompat.widget.AdDatabase dbHelper;
    public androidx.appcompat.widget.FavoriteDbHelper favoriteHelper;
    public WebView contentWebView;
    public TextView countText, totalCountText;
    public ImageView previousButton, nextButton, favoriteButton, copyButton, shareButton, moreAppsButton;

    /**
     * Position, in both contentItems and categoryTitles, of the item on screen; Previous and Next
     * keep it within 0..size-1.
     */
    public int currentIndex = 0;
    /**
     * Rows read by LoadContentTask; entry k pairs with categoryTitles entry k, which holds the
     * main_title of the same row.
     */
    public ArrayList<androidx.transition.e> contentItems = new ArrayList<>();
    public ArrayList<String> categoryTitles = new ArrayList<>();
    /**
     * Shared by Previous and Next, so presses of either button add to the same count; it is reset
     * to 0 when it reaches dbHelper.a() + 3.
     */
    public int clickCount = 0;
    public Toolbar toolbar;

    public FrameLayout admobBannerContainer;
    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle, bannerDescription;
    public com.google.android.gms.ads.AdView admobAdView;

    public com.facebook.ads.AdView facebookAdView;

    @SuppressLint("StaticFieldLeak")
    public class LoadContentTask extends AsyncTask<String, Void, Boolean> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            D();
            // Cleared before the background query appends, so a rerun does not keep rows from an
            // earlier load.
            contentItems.clear();
        }

        @Override
        public Boolean doInBackground(String... data) {
            boolean found;
            // The join adds main_category.main_title as column 13. finalId is bound to the ?
            // placeholder rather than joined into the SQL text.
            Cursor cursor = dbHelper.b.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id WHERE final_data.final_id = ?  ORDER BY final_data.main_id ASC",
                    new String[]{finalId});
            // With no matching row, contentItems stays empty and the task returns false, so
            // nothing is drawn and onClick ignores every button except More Apps.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Columns 0 to 12 go to the item constructor in select order, and column 13
                    // goes to categoryTitles, so both lists grow together.
                    contentItems.add(new androidx.transition.e(cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            cursor.getString(5),
                            cursor.getString(6),
                            cursor.getString(7),
                            cursor.getString(8),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getString(12)));
                    categoryTitles.add(cursor.getString(13));
                } while (cursor.moveToNext());
                found = true;
            } else {
                found = false;
            }
            cursor.close();
            return found;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // showCurrentContent indexes both lists, so it is called only when at least one row
            // was read; x() runs either way.
            if (result) {
                showCurrentContent();
            }
            x();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_display);

        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            getIntent().getExtras().getString("SUB_ID");
            finalId = getIntent().getExtras().getString("FINAL_ID");
            getIntent().getExtras().getString("FILTER_DATA");
            activityName = getIntent().getExtras().getString("ACTIVITY");
        }

        toolbar = findViewById(R.id.toolbar);

        if (activityName.equals("SEARCH_ALL") || activityName.equals("FAVORITE"))
            setSupportActionBar(toolbar);
        else
            setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The helper must exist before LoadContentTask starts below, because the background query
        // reads dbHelper.b.
        dbHelper = androidx.appcompat.widget.AdDatabase.getInstance(this);
        dbHelper.B();
        favoriteHelper = androidx.appcompat.widget.FavoriteDbHelper.getInstance(this);
        favoriteHelper.e();

        if (dbHelper.z().length() > 0)
            Integer.parseInt(dbHelper.z().toString());

        RelativeLayout bannerLayout = findViewById(R.id.startapp_banner_view_container);

        AudienceNetworkAds.initialize(this);

        contentWebView = findViewById(R.id.contentView);
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        // JavaScript and DOM storage are enabled for the HTML that showCurrentContent loads; the
        // default text size comes from t.b().
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultFontSize(t.b());

        contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentWebView.setVerticalScrollBarEnabled(true);
        contentWebView.setHorizontalScrollBarEnabled(true);
        contentWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        contentWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // long presses are consumed so no text selection menu appears
        contentWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        contentWebView.setLongClickable(false);

        countText = findViewById(R.id.countData);
        totalCountText = findViewById(R.id.countDataTotal);
        previousButton = findViewById(R.id.previousBtn);
        nextButton = findViewById(R.id.nextBtn);
        favoriteButton = findViewById(R.id.favorite);
        copyButton = findViewById(R.id.copyToClipBoard);
        shareButton = findViewById(R.id.shareContent);
        moreAppsButton = findViewById(R.id.moreApps);

        // All six buttons are handled by this activity's onClick.
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);

        // Started before the ad setup, so the query runs while the ads initialise; the buttons
        // stay inert until the list fills.
        LoadContentTask loadContentTask = new LoadContentTask();
        loadContentTask.execute("");
        // If b() is true, the AdMob interstitial is set up through B(s()). Otherwise, if g() is
        // true, the Facebook interstitial and IronSource are set up. When neither holds, the label
        // IRONSOURCE matches no case and no interstitial is prepared here.
        switch (dbHelper.b() ? "ADMOB" : dbHelper.g() ? "FAN" : "IRONSOURCE") {
            case "ADMOB":
                B(dbHelper.s());
                break;

            // The interstitial load is requested before its listener is set.
            case "FAN":
                C(dbHelper.x());
                IronSource.init(this, dbHelper.u());
                IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
                IronSource.loadInterstitial();
                IronSource.setInterstitialListener(new SingleContentInterstitialListener(this));
                break;
        }

        // Banner setup runs only when A() holds. It checks b() and g() in the same order and falls
        // back to the own-app banner.
        if (A())
            switch (dbHelper.b() ? "ADMOB" : dbHelper.g() ? "FAN" : "OWN") {
                case "ADMOB":
                    if (dbHelper.b()) {
                        admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                        // Posting runs the banner loader on the UI thread after the current layout
                        // pass, once the container has been attached.
                        admobBannerContainer.post(new SingleContentAdLoader(this));
                    }
                    break;

                case "FAN":
                    loadFacebookBanner();
                    break;

                default:
                    showOwnBanner();
                    break;
            }
    }

    /**
     * Builds the plain text for copy and share from the current item: its e field, then a line "(
     * mainTitle --- i )", then a blank line and the text of h converted from HTML by
     * Html.fromHtml. When i is blank the middle line is just "( mainTitle )". It reads
     * contentItems at currentIndex, so it needs a loaded item; the empty check in onClick ensures
     * one.
     */
    public final String buildShareText() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(contentItems.get(currentIndex).e)
                .append("\n")
                .append("( ")
                .append(mainTitle)
                .append(!contentItems.get(currentIndex).i.trim().equals("") ? (" --- " + contentItems.get(currentIndex).i.trim()) : "")
                .append(" )")
                .append("\n\n")
                .append(Html.fromHtml(contentItems.get(currentIndex).h).toString());
        return stringBuilder.toString();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void showCurrentContent() {
        toolbar.setTitle(categoryTitles.get(currentIndex));
        StringBuilder htmlContent = new StringBuilder();
        // Subtitle choice: if j and i are both non-blank, the line is "( categoryTitle --- i )",
        // with the category title in place of j; if only j is non-blank, it is "( j )"; if only i
        // is non-blank, it is "( i )"; if both are blank, no paragraph is added.
        htmlContent.append("<h2 style=\"text-align: center;\"><strong>")
                .append(contentItems.get(currentIndex).e)
                .append("</strong></h2>\n")
                .append(!contentItems.get(currentIndex).j.trim().equals("") && !contentItems.get(currentIndex).i.trim().equals("") ? ("<p style=\"text-align: center;\">( " + categoryTitles.get(currentIndex) + " --- " + contentItems.get(currentIndex).i.trim() + " )</p>\n") :
                        (!contentItems.get(currentIndex).j.trim().equals("") && contentItems.get(currentIndex).i.trim().equals("")) ? ("<p style=\"text-align: center;\">( " + contentItems.get(currentIndex).j + " )</p>\n") :
                                (contentItems.get(currentIndex).j.trim().equals("") && !contentItems.get(currentIndex).i.trim().equals("")) ? ("<p style=\"text-align: center;\">( " + contentItems.get(currentIndex).i + " )</p>\n") : "")
                .append("<div style=\"text-align: justify;\">")
                .append(contentItems.get(currentIndex).h)
                .append("</div>");


        // h is inserted into the page as markup, not as escaped text, and the page has no base
        // URL.
        contentWebView.loadDataWithBaseURL(null, htmlContent.toString(), "text/html", "UTF-8", null);
        // Only a trimmed value of exactly "0" shows the unfavorite icon; any other value,
        // including "1", shows the favorite icon.
        if (contentItems.get(currentIndex).m.trim().equals("0"))
            favoriteButton.setImageDrawable(getDrawable(R.drawable.unfavorite_icon));
        else
            favoriteButton.setImageDrawable(getDrawable(R.drawable.favorite_icon));


        // The counter is 1-based: with three items and currentIndex 0 it shows 1 and 3.
        countText.setText("" + (currentIndex + 1));
        totalCountText.setText("" + contentItems.size());
    }

    @Override
    public void onClick(View view) {
        // Until a row is shown (none matched finalId, or the load is still running) only More
        // Apps has something to act on.
        if (contentItems.isEmpty() && view.getId() != R.id.moreApps) {
            return;
        }
        switch (view.getId()) {
            // Example: if dbHelper.a() returns 2, the fifth Previous or Next press since the last
            // reset tries an interstitial. When showInterstitialIfReady returns true, that press
            // does not move the index.
            case R.id.previousBtn:
                clickCount += 1;
                if (clickCount == (dbHelper.a() + 3)) {
                    clickCount = 0;

                    if (!showInterstitialIfReady() && currentIndex != START_INDEX) {
                        currentIndex -= 1;
                        showCurrentContent();
                    }
                } else {
                    // At the first item the press is still counted, but the index stays.
                    if (currentIndex != START_INDEX) {
                        currentIndex -= 1;
                        showCurrentContent();
                    }
                }
                break;

            case R.id.nextBtn:
                clickCount += 1;
                if (clickCount == dbHelper.a() + 3) {
                    clickCount = 0;

                    if (!showInterstitialIfReady() && currentIndex != contentItems.size() - 1) {
                        currentIndex += 1;
                        showCurrentContent();
                    }

                } else {
                    // At the last item, index size - 1, Next only counts the press.
                    if (currentIndex != contentItems.size() - 1) {
                        currentIndex += 1;
                        showCurrentContent();
                    }
                }
                break;

            case R.id.copyToClipBoard:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The copied text is buildShareText plus the app name and a store listing link
                // built from getPackageName.
                android.content.ClipData clip = android.content.ClipData.newPlainText("Content Text", buildShareText() + "\n\nSource App Name : " + getString(R.string.app_name) + "\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(SingleContentDisplayActivity.this, "Text Copied", Toast.LENGTH_SHORT).show();
                break;

            case R.id.shareContent:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, buildShareText() + "\n\nSource App Name : " + getString(R.string.app_name) + "\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                // The chooser lets the user pick the app that receives the text/plain send.
                Intent shareIntent = Intent.createChooser(intent, "Share via");
                startActivity(shareIntent);
                break;

            case R.id.moreApps:
                startActivity(new Intent(SingleContentDisplayActivity.this, MoreApplicationActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.favorite:
                // isFavorite() decides which way to toggle. The new "0"/"1" is written both to the database
                // and to the item's m field, so the redraw below shows the matching icon.
                if (dbHelper.isFavorite(contentItems.get(currentIndex).a)) {
                    dbHelper.setFavorite("0", contentItems.get(currentIndex).a);
                    contentItems.get(currentIndex).m = "0";

                    // On the FAVORITE screen setFavorite() gets the new flag; elsewhere delete() is called on
                    // removal, and add() is called with the item and its category title on adding.
                    if (activityName.equals("FAVORITE"))
                        favoriteHelper.setFavorite(contentItems.get(currentIndex).a, "0");
                    else
                        favoriteHelper.delete(contentItems.get(currentIndex).a);
                } else {
                    dbHelper.setFavorite("1", contentItems.get(currentIndex).a);
                    contentItems.get(currentIndex).m = "1";

                    if (activityName.equals("FAVORITE"))
                        favoriteHelper.setFavorite(contentItems.get(currentIndex).a, "1");
                    else
                        favoriteHelper.add(contentItems.get(currentIndex), categoryTitles.get(currentIndex));
                }
                showCurrentContent();
                break;

            default:
                break;
        }
    }

    /**
     * Returns true only when x.show() is called. The w.show and IronSource paths return false. The
     * checks run in order: b() with isAdmobInterstitialLoaded(), then g() with isFacebookInterstitialLoaded(),
     * then IronSource when g() holds, isFacebookInterstitialLoaded() does not, and an interstitial is ready.
     */
    public final boolean showInterstitialIfReady() {
        if (dbHelper.b() && isAdmobInterstitialLoaded()) {
            w.show(this);
            return false;
        }

        if (dbHelper.g() && isFacebookInterstitialLoaded()) {
            x.show();
            return true;
        }

        if (dbHelper.g() && !isFacebookInterstitialLoaded() && IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Shows a promotion for one app from dbHelper.l() that is not installed on this device, picked
     * at random. Nothing is shown when A() is false, when f() is "0", when the cursor is empty, or
     * when every listed app is installed. Column 5 is the package name checked with
     * PackageManager, column 4 is Base64 image data decoded to a Bitmap, column 2 is the title and
     * column 6 the description.
     */
    public final void showOwnBanner() {
        if (A()) {
            if (!dbHelper.f().equals("0")) {
                Cursor moreData = dbHelper.l();
                int size = moreData.getCount();
                if (size > 0) {
                    // indexes of promoted apps that are already installed
                    moreData.moveToFirst();
                    ArrayList<Integer> existingIndexes = new ArrayList<>();
                    for (int bannerIndex = 0; bannerIndex < size; ++bannerIndex) {
                        String packageName = moreData.getString(5);
                        PackageManager packageManager = getPackageManager();
                        boolean appInstalled;
                        try {
                            // getPackageInfo throws NameNotFoundException when the package is
                            // absent, which marks that row as not installed.
                            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                            appInstalled = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            appInstalled = false;
                        }
                        if (appInstalled) existingIndexes.add(bannerIndex);
                        moreData.moveToNext();
                    }
                    // Reached only when some row is not installed; pickRandomIndex then returns a
                    // row index that is not in existingIndexes.
                    if (existingIndexes.size() != size) {
                        moreData.moveToPosition(pickRandomIndex(size - 1, existingIndexes));
                        ownBannerLayout = findViewById(R.id.Own_Banner);
                        bannerImage = findViewById(R.id.Banner_Image);
                        bannerTitle = findViewById(R.id.BannerTitle);
                        bannerDescription = findViewById(R.id.BannerDescription);
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        byte[] decodedImageBytes = Base64.decode(moreData.getString(4), Base64.DEFAULT);
                        Bitmap bannerBitmap = BitmapFactory.decodeByteArray(decodedImageBytes, 0, decodedImageBytes.length);
                        bannerImage.setImageBitmap(bannerBitmap);
                        bannerTitle.setText(moreData.getString(2));
                        // A marquee scrolls only when the TextView is single-line and selected,
                        // hence the two calls that follow.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(moreData.getString(6));
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // The listener captures the cursor, so each click reads column
                                    // 5 of the chosen row. If no app handles the market scheme,
                                    // the same listing is opened over http.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + moreData.getString(5))));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + moreData.getString(5))));
                                }
                            }
                        });
                    } else dbHelper.z().length();
                } else dbHelper.z().length();
            } else dbHelper.z().length();
        }
    }

    /**
     * Returns a random index in 0..maxIndex that is not in list, or 0 when maxIndex is 0. The
     * first draw is from 0..maxIndex-1 and each redraw is from 0..maxIndex. Example: maxIndex 3
     * with list [0, 2] returns 1 or 3. The loop ends only if some index is free, which
     * showOwnBanner ensures by calling it only when fewer rows are installed than exist.
     */
    public int pickRandomIndex(int maxIndex, ArrayList list) {
        Random random = new Random();
        if (maxIndex != 0) {
            int index;
            // draw again until the index is not in the list
            for (index = random.nextInt(maxIndex); list.contains(index); index = random.nextInt(maxIndex + 1)) {}
            return index;
        }
        return 0;
    }

    /**
     * When g() holds, loads a Facebook banner into fan_banner_view_container; otherwise it falls
     * back to showOwnBanner. A load error hides that container and loads an IronSource banner into
     * the ironsource_banner frame instead. A successful load makes the container visible.
     */
    public final void loadFacebookBanner() {
        if (dbHelper.g()) {
            facebookAdView = new com.facebook.ads.AdView(this, dbHelper.w(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            final LinearLayout adContainer = findViewById(R.id.fan_banner_view_container);
            adContainer.addView(facebookAdView);
            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    adContainer.setVisibility(View.GONE);
                    // fall back to an IronSource banner
                    IronSource.init(SingleContentDisplayActivity.this, dbHelper.u(), IronSource.AD_UNIT.BANNER);
                    FrameLayout ironSourceContainer = findViewById(R.id.ironsource_banner);
                    IronSourceBannerLayout ironSourceBanner = IronSource.createBanner(SingleContentDisplayActivity.this, ISBannerSize.BANNER);
                    // The banner is added as child 0 of the frame, full width and wrap-content
                    // height.
                    ironSourceContainer.addView(ironSourceBanner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    ironSourceBanner.setBannerListener(new SingleContentBannerListener(SingleContentDisplayActivity.this));
                    IronSource.loadBanner(ironSourceBanner, "DefaultBanner");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            // The listener reaches the ad only through this load config, which is built just
            // before loadAd.
            AdView.AdViewLoadConfig loadAdConfig = facebookAdView.buildLoadAdConfig().withAdListener(listener).build();
            facebookAdView.loadAd(loadAdConfig);
        } else
            showOwnBanner();
    }

}
