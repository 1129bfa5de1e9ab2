/*
 * onCreate builds the screen: the toolbar takes the title, and the WebView gets JavaScript and a
 * WebSiteViewClient before it loads the link. When A() holds, the banner chain starts with AdMob
 * if adManager.b() is true and with loadFacebookBanner otherwise. The failover listeners call back
 * into this activity through its public members: the AdMob listener hides admobBannerContainer and
 * calls loadFacebookBanner, and WebSiteBannerListener calls showOwnBanner. Back navigation walks
 * the WebView history before the activity closes.
 */
package kotlin.sequences;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.AdDatabase;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import da.exam.results.R;

/**
 * Shows the page of extra "Link" in a WebView titled with extra "Title_Name". The banner below it
 * comes from AdMob, else Facebook, then IronSource, and last from the app's own more_apps rows.
 */
public class WebSiteView_Activity extends BaseActivity {

    /**
     * The loading spinner; WebSiteViewClient shows and hides it as pages load.
     */
    public View progressView;
    /**
     * Starts as the Link extra and is replaced by WebSiteViewClient with each finished page URL.
     */
    public String pageUrl;
    public WebView webView;
    public AdDatabase adManager;
    public com.google.android.gms.ads.AdView googleAdView;
    /**
     * Assigned only in onCreate's AdMob branch and read by WebSiteAdListener, so it stays null
     * when the chain starts with Facebook.
     */
    public FrameLayout admobBannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_site_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("Title_Name"));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        progressView = findViewById(R.id.progress);
        pageUrl = getIntent().getStringExtra("Link");
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript and the client are both set before the first loadUrl, so the first request
        // already goes through the scheme routing and request blocking.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebSiteViewClient(this));
        webView.loadUrl(pageUrl);

        adManager = AdDatabase.getInstance(this);
        adManager.B();
        // With A() false no banner is requested at all, and showOwnBanner returns early on the
        // same check.
        if (A()) {
            if (adManager.b()) {
                admobBannerContainer = (FrameLayout) findViewById(R.id.admob_banner_view_container);
                // Posting defers the AdMob load to a later turn of the main thread's message
                // queue, after onCreate has returned.
                admobBannerContainer.post(new WebSiteAdLoader(this));
            } else {
                loadFacebookBanner();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own history; the activity closes only when there
        // is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like Back, so it also walks the page history first.
        onBackPressed();
        return true;
    }

    /** Facebook banner; when it fails, an IronSource banner. */
    public final void loadFacebookBanner() {
        // When g() is false, both Facebook and IronSource are skipped and the own banner is tried
        // directly.
        if (!adManager.g()) {
            showOwnBanner();
            return;
        }
        // The placement id comes from w(). The view joins its container before loading, so a
        // loaded ad appears as soon as onAdLoaded makes the container visible.
        com.facebook.ads.AdView fanAdView = new com.facebook.ads.AdView(this, adManager.w(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
        adContainer.addView(fanAdView);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adContainer.setVisibility(View.GONE);
                // IronSource is initialised here, for the banner unit only and with the value from
                // u(), and only after Facebook has failed.
                IronSource.init(WebSiteView_Activity.this, adManager.u(), IronSource.AD_UNIT.BANNER);
                FrameLayout ironsrcFl = (FrameLayout) findViewById(R.id.ironsource_banner);
                IronSourceBannerLayout iSBanner = IronSource.createBanner(WebSiteView_Activity.this, ISBannerSize.BANNER);
                // Added at index 0 with full width and wrapped height, so it sits before any other
                // child of the ironsource_banner frame.
                ironsrcFl.addView(iSBanner, 0, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                iSBanner.setBannerListener(new WebSiteBannerListener(WebSiteView_Activity.this));
                // A failed IronSource load reaches showOwnBanner through WebSiteBannerListener,
                // the last step of the chain.
                IronSource.loadBanner(iSBanner, "DefaultBanner");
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
        // The listener goes in through this load's config, so its callbacks report on this single
        // load.
        fanAdView.loadAd(fanAdView.buildLoadAdConfig().withAdListener(listener).build());
    }

    /** The own banner: the first more_apps row whose package is not installed, linked to its store page. */
    public final void showOwnBanner() {
        // Shows nothing when A() is false or when f() returns "0".
        if (!A() || adManager.f().equals("0")) {
            return;
        }
        // Rows are read in cursor order. Column 5 holds the package id, 4 the Base64 image, 2 the
        // title and 6 the description.
        Cursor cursor = adManager.l();
        while (cursor.moveToNext()) {
            try {
                // Success means the package is installed, so that row is skipped; only the
                // NameNotFoundException for a missing package selects a row. For example, if the
                // first two packages are installed and the third is not, the third row fills the
                // banner.
                getPackageManager().getPackageInfo(cursor.getString(5), PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                final String link = cursor.getString(5);
                LinearLayout ownBanner = (LinearLayout) findViewById(R.id.Own_Banner);
                // The text is decoded to bytes and then to a bitmap; if the bytes are not an
                // image, decodeByteArray returns null and the image view shows nothing.
                byte[] image = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                ((ImageView) findViewById(R.id.Banner_Image)).setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
                ((TextView) findViewById(R.id.BannerTitle)).setText(cursor.getString(2));
                ((TextView) findViewById(R.id.BannerDescription)).setText(cursor.getString(6));
                ownBanner.setVisibility(View.VISIBLE);
                ownBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the market scheme is used here, with no web fallback.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
                    }
                });
                // The first uninstalled row wins. If every package is installed, the loop ends and
                // the banner keeps its current visibility.
                return;
            }
        }
    }
}
