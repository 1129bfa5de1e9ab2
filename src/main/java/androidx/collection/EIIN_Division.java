/*
 * Shows a menu of eight division rows whose colors and text sizes come from t.a(), t.c(), t.e()
 * and t.f(), with a banner ad and a tap-counted interstitial. onCreate first sets up the banner,
 * then styles each row and registers this activity as its click listener. onClick counts taps: on
 * every adHelper.a()-th tap it shows an AdMob interstitial, a Facebook one, or, failing both, a
 * full-screen dialog promoting an app that is not installed, and does not navigate; on other taps
 * it starts the activity tied to the tapped row. showOwnBanner and the dialog pick their app the
 * same way, through pickRandomIndex.
 */
package androidx.collection;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AdDatabase;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;

import da.exam.results.R;

import java.util.ArrayList;
import java.util.Random;

public class EIIN_Division extends BaseActivity {

    /**
     * Taps since the last interstitial; onClick compares it with adHelper.a() and resets it to
     * DEFAULT_INDEX when they match.
     */
    public int clickCount = 0;
    /**
     * One row layout and label per division, looked up in onCreate, each given this activity as
     * its click listener.
     */
    public LinearLayout dhakaLayout;
    public LinearLayout chittagongLayout;
    public LinearLayout rajshahiLayout;
    public LinearLayout khulnaLayout;
    public LinearLayout sylhetLayout;
    public LinearLayout barisalLayout;
    public LinearLayout rangpurLayout;
    public LinearLayout mymensinghLayout;
    public LinearLayout aboutLayout;
    public TextView dhakaText;
    public TextView chittagongText;
    public TextView rajshahiText;
    public TextView khulnaText;
    public TextView sylhetText;
    public TextView barisalText;
    public TextView rangpurText;
    public TextView mymensinghText;

    /**
     * The ad helper.
     */
    public AdDatabase adHelper;
    /**
     * The default index.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * The Facebook ad view.
     */
    public com.facebook.ads.AdView fanAdView;
    /**
     * The admob ad view.
     */
    public com.google.android.gms.ads.AdView adMobAdView;
    /**
     * The admob banner container.
     */
    public FrameLayout admobBannerContainer;
    /**
     * House banner views, found only after showOwnBanner has chosen a row.
     */
    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;

    /**
     * Shows one not-installed app in the house banner, read from the adHelper.l() cursor with
     * column 5 as the package, column 4 as a Base64 image, column 2 as title and column 6 as
     * description. It returns with nothing shown if A() is false, if adHelper.f() equals "0", if
     * the cursor has no rows, or if every row's package is installed.
     */
    public final void showOwnBanner() {

        if (!A()) {

            return;

        }

        if (adHelper.f().equals("0")) {

            if (adHelper.z().length() > 0) {

                return;

            } else {

                return;

            }

        }

        Cursor cursor = adHelper.l();

        int cusrsorRows = cursor.getCount();

        if (cusrsorRows <= 0) {

            if (adHelper.z().length() > 0) {

                return;

            } else {

                return;

            }

        }

        cursor.moveToFirst();
        // Installed rows are recorded here and later passed to pickRandomIndex as the indexes it
        // must skip.
        ArrayList<Integer> retrievedIndexArray = new ArrayList<>();

        for (int i = 0; i < cusrsorRows; i++) {

            String packageName = cursor.getString(5);
            PackageManager packageManager = getPackageManager();
            boolean isAppInstalled = true;
            // A missing package makes getPackageInfo throw NameNotFoundException, and that catch
            // is what marks the row as not installed.
            try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                isAppInstalled = false;
            }
            if(isAppInstalled) {
                retrievedIndexArray.add(i);
            }

            cursor.moveToNext();

        }

        // No candidate remains when all rows are installed; going on would leave pickRandomIndex
        // redrawing forever.
        if (retrievedIndexArray.size() == cusrsorRows) {

            if (adHelper.z().length() > 0) {

                return;

            } else {

                return;

            }

        }

        // Example: 4 rows with rows 1 and 3 installed gives pickRandomIndex(3, [1, 3]), which
        // returns 0 or 2.
        int ranIndex = pickRandomIndex(cusrsorRows - 1, retrievedIndexArray);

        cursor.moveToPosition(ranIndex);


        ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
        bannerImage = (ImageView) findViewById(R.id.Banner_Image);
        bannerTitle = (TextView) findViewById(R.id.BannerTitle);
        bannerDescription = (TextView) findViewById(R.id.BannerDescription);
        ownBannerLayout.setVisibility(View.VISIBLE);

        // Column 4 is Base64 text decoded with the DEFAULT flags; decodeByteArray returns null for
        // bytes that are not an image, leaving the view blank.
        byte[] decodedString = Base64.decode(cursor.getString(4), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        bannerImage.setImageBitmap(decodedByte);
        bannerTitle.setText(cursor.getString(2));
        // MARQUEE scrolling needs the view single-line and selected, which the next two calls set.
        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        bannerTitle.setSelected(true);
        bannerTitle.setSingleLine(true);
        bannerDescription.setText(cursor.getString(6));
        // Column 5 is read when the banner is tapped, so the cursor has to remain open and on
        // ranIndex until then.
        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + cursor.getString(5))));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eiin_division);

        aboutLayout = (LinearLayout) findViewById(R.id.About_App);

        // Integer.parseInt needs a decimal string from t.a(), used here as a color resource id; a
        // non-numeric string throws NumberFormatException and stops onCreate.
        aboutLayout.setBackgroundColor(getApplication().getResources().getColor(Integer.parseInt(t.a())));


        // Ad setup runs before the rows are styled and only when t.g() is true: an AdMob runnable
        // when adHelper.b() is true, else the Facebook banner when adHelper.g() is true, else
        // showOwnBanner.
        if (t.g()) {
            adHelper = AdDatabase.getInstance(this);
            adHelper.B();
            if (A()) {
                if (adHelper.b()) {
                    if (adHelper.b()) {
                        admobBannerContainer = (FrameLayout) this.findViewById(R.id.admob_banner_view_container);
                        // post queues the runnable on the UI thread, so it runs after onCreate
                        // returns.
                        admobBannerContainer.post(new EiinDivisionBannerRunnable(EIIN_Division.this));
                    }
                } else if (adHelper.g()) {
                    loadFanBanner();
                } else {
                    showOwnBanner();
                }
                if (adHelper.z().length() > 0) {
                    int reload_time = Integer.parseInt(adHelper.z().toString());
                }
                RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.startapp_banner_view_container);
            }
            z = adHelper.x();
            if (adHelper.g()) {
            } else if (adHelper.b()) {
            }
            // B gets adHelper.s() when adHelper.b() holds; failing that, C gets adHelper.x() only
            // when adHelper.g() holds.
            if (adHelper.b()) {
                B(adHelper.s());
            } else {
                if (adHelper.g()) {
                    C(adHelper.x());
                }
            }
        }


        dhakaLayout = (LinearLayout) findViewById(R.id.Dhaka_Division_Layout);
        // Registering this activity sends taps on every row to onClick, where the view id picks
        // the destination.
        dhakaLayout.setOnClickListener(this);
        // Only the Dhaka row also takes its background from t.a(); the other rows are not
        // recolored here.
        dhakaLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));
        dhakaText = (TextView) findViewById(R.id.Dhaka_Division_Text);
        dhakaText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        // setTextSize takes scaled pixels; Dhaka, Rajshahi and Sylhet labels use t.c(), while the
        // other five use t.c() - 2, so with t.c() of 18 they get 18 and 16.
        dhakaText.setTextSize(t.c());

        chittagongLayout = (LinearLayout) findViewById(R.id.Chittagong_Division_Layout);
        chittagongLayout.setOnClickListener(this);
        chittagongText = (TextView) findViewById(R.id.Chittagong_Division_Text);
        chittagongText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        chittagongText.setTextSize(t.c() - 2);

        rajshahiLayout = (LinearLayout) findViewById(R.id.Rajshahi_Division_Layout);
        rajshahiLayout.setOnClickListener(this);
        rajshahiText = (TextView) findViewById(R.id.Rajshahi_Division_Text);
        rajshahiText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        rajshahiText.setTextSize(t.c());

        khulnaLayout = (LinearLayout) findViewById(R.id.Khulna_Division_Layout);
        khulnaLayout.setOnClickListener(this);
        khulnaText = (TextView) findViewById(R.id.Khulna_Division_Text);
        khulnaText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        khulnaText.setTextSize(t.c() - 2);

        sylhetLayout = (LinearLayout) findViewById(R.id.Sylhet_Division_Layout);
        sylhetLayout.setOnClickListener(this);
        sylhetText = (TextView) findViewById(R.id.Sylhet_Division_Text);
        sylhetText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        sylhetText.setTextSize(t.c());

        barisalLayout = (LinearLayout) findViewById(R.id.Barisal_Division_Layout);
        barisalLayout.setOnClickListener(this);
        barisalText = (TextView) findViewById(R.id.Barisal_Division_Text);
        barisalText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        barisalText.setTextSize(t.c() - 2);

        rangpurLayout = (LinearLayout) findViewById(R.id.Rangpur_Division_Layout);
        rangpurLayout.setOnClickListener(this);
        rangpurText = (TextView) findViewById(R.id.Rangpur_Division_Text);
        rangpurText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        rangpurText.setTextSize(t.c() - 2);

        mymensinghLayout = (LinearLayout) findViewById(R.id.Mymensingh_Division_Layout);
        mymensinghLayout.setOnClickListener(this);
        mymensinghText = (TextView) findViewById(R.id.Mymensingh_Division_Text);
        mymensinghText.setTextColor(getResources().getColor(Integer.parseInt(t.e())));
        mymensinghText.setTextSize(t.c() - 2);

        View divider1 = findViewById(R.id.divider1);
        View divider2 = findViewById(R.id.divider2);
        View divider3 = findViewById(R.id.divider3);
        View divider4 = findViewById(R.id.divider4);
        View divider5 = findViewById(R.id.divider5);
        View divider6 = findViewById(R.id.divider6);
        View divider7 = findViewById(R.id.divider7);
        View divider8 = findViewById(R.id.divider8);


        // All eight dividers take the one color id from t.f(), parsed the same way as t.a().
        divider1.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        divider2.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        divider3.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        divider4.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        divider5.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        divider6.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        divider7.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        divider8.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));

        // Title and up arrow; onSupportNavigateUp turns the arrow into a back press, returning
        // true as handled.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Division List");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Adds a 50dp-high Facebook AdView, built with the placement id from adHelper.w(), to its
     * container and loads it. On error the container is hidden and the house banner is tried; on
     * load it is shown. When adHelper.g() is false the house banner is tried at once.
     */
    public final void loadFanBanner() {
        if (adHelper.g()) {
            fanAdView = new com.facebook.ads.AdView(this, adHelper.w(), AdSize.BANNER_HEIGHT_50);
            final LinearLayout fanBannerContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
            fanBannerContainer.addView(fanAdView);
            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    fanBannerContainer.setVisibility(View.GONE);
                    showOwnBanner();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    fanBannerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = fanAdView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();

            fanAdView.loadAd(loadAdConfig);
        } else {
            showOwnBanner();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    // Every adHelper.a() clicks an ad is shown instead of opening the chosen division.
    @Override
    public void onClick(View view) {

        // Pre-increment counts this tap before the test. Example: with adHelper.a() returning 3,
        // taps 1 and 2 navigate, tap 3 shows an ad instead and resets the count to 0, and tap 4
        // navigates again.
        if (++clickCount == adHelper.a()) {

            clickCount = DEFAULT_INDEX;

            // The order is b() with isAdmobInterstitialLoaded() first, then g() with
            // isFacebookInterstitialLoaded(), and only then the full-screen ad
            // built from the cursor rows.
            if (adHelper.b() && isAdmobInterstitialLoaded()) {

                w.show(this);

            } else if (adHelper.g() && isFacebookInterstitialLoaded()) {

                x.show();

            } else {

                // The house interstitial is only tried when A() is true and adHelper.f() is not
                // "0".
                if (A()) {

                    if (adHelper.f().equals("0")) {

                        if (adHelper.u().length() < 1) {

                            adHelper.z().length();

                        }

                    } else {

                        // Rows are filtered as in showOwnBanner: any row whose column 5 package is
                        // installed is recorded and excluded from the draw.
                        Cursor cursor = adHelper.l();

                        int cusrsorRows = cursor.getCount();

                        if (cusrsorRows > 0) {

                            cursor.moveToFirst();
                            ArrayList<Integer> retrievedIndexArray = new ArrayList<>();

                            for (int i = 0; i < cusrsorRows; i++) {

                                String packageName = cursor.getString(5);
                                PackageManager packageManager = getPackageManager();
                                // isAppInstalled starts false and is set true only after
                                // getPackageInfo succeeds, the inverse layout of the banner code
                                // with the same result.
                                boolean isAppInstalled = false;
                                try {
                                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                                    isAppInstalled = true;
                                } catch (PackageManager.NameNotFoundException e) {
                                }
                                if (isAppInstalled) {
                                    retrievedIndexArray.add(i);
                                }

                                cursor.moveToNext();

                            }

                            // This test guarantees the else branch, the only call to
                            // pickRandomIndex here, always has at least one free index, so its
                            // loop ends.
                            if (retrievedIndexArray.size() == cusrsorRows) {

                                if (adHelper.u().length() < 1) {

                                    adHelper.z().length();

                                }

                            } else {

                                int ranIndex = pickRandomIndex(cusrsorRows - 1, retrievedIndexArray);

                                cursor.moveToPosition(ranIndex);

                                // A full-screen light theme without an action bar makes the dialog
                                // cover the whole activity.
                                final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                //setting custom layout to dialog
                                dialog.setContentView(R.layout.dialog_interstitial_ads);
                                ImageView crossButton = (ImageView) dialog.findViewById(R.id.CrossButton);
                                // The close listener is given this dialog, and the market listener
                                // below gets both the dialog and the cursor.
                                crossButton.setOnClickListener(new EiinAdDialogCloseListener(EIIN_Division.this, dialog));

                                ImageView iconIV = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                                // Same decoding as the banner: column 4 Base64 text to bytes to
                                // Bitmap, null if the bytes are not an image.
                                byte[] decodedString = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                iconIV.setImageBitmap(decodedByte);
                                TextView appNameTV = (TextView) dialog.findViewById(R.id.Ads_AppName);
                                appNameTV.setText(cursor.getString(2));
                                TextView appDesTV = (TextView) dialog.findViewById(R.id.Ads_App_Des);
                                appDesTV.setText(cursor.getString(6));
                                RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.FullScreenAds);
                                // The cursor is passed on still at ranIndex, so whatever the tap
                                // handler reads comes from the chosen row; it must not be moved or
                                // closed before the tap.
                                relativeLayout.setOnClickListener(new EiinAdDialogMarketClickListener(EIIN_Division.this, cursor, dialog));
                                // The dialog is shown only after every view is filled, and no
                                // navigation follows on this tap.
                                dialog.show();

                            }

                        } else {

                            if (adHelper.u().length() < 1) {

                                adHelper.z().length();

                            }

                        }

                    }

                }

            }

        } else {

            //Start Dhaka Division Result List on click

            if (view.getId() == R.id.Dhaka_Division_Layout) {

                startActivity(new Intent(getApplication(), EIIN_Dhaka_Division.class));

            }

            // Each id is checked by its own if; a view has one id, so at most one activity starts
            // per tap. Chittagong, Sylhet and Barisal all lead to SSC_HSC_Results.
            if (view.getId() == R.id.Chittagong_Division_Layout) {

                startActivity(new Intent(getApplication(), SSC_HSC_Results.class));

            }

            if (view.getId() == R.id.Rajshahi_Division_Layout) {

                startActivity(new Intent(getApplication(), NU_Results.class));

            }

            if (view.getId() == R.id.Khulna_Division_Layout) {

                startActivity(new Intent(getApplication(), NU_Admission_Result.class));

            }

            if (view.getId() == R.id.Sylhet_Division_Layout) {

                startActivity(new Intent(getApplication(), SSC_HSC_Results.class));

            }

            if (view.getId() == R.id.Barisal_Division_Layout) {

                startActivity(new Intent(getApplication(), SSC_HSC_Results.class));

            }

        }

    }

    // Picks a random index in [0, rangeMax] that is not among the prohibited ones.
    public int pickRandomIndex(int rangeMax, ArrayList<Integer> prohibitedIndexes) {
        Random r = new Random();
        int random_int = 0;
        // rangeMax 0 returns 0 without checking prohibitedIndexes. Otherwise nextInt(rangeMax + 1)
        // draws from 0 through rangeMax inclusive, redrawing on any prohibited value, so the loop
        // ends only if some index in range is free.
        if (rangeMax != 0) {
            random_int = r.nextInt(rangeMax + 1);
            while (prohibitedIndexes.contains(random_int)) {
                random_int = r.nextInt(rangeMax + 1);
            }
        }
        return random_int;
    }

}
