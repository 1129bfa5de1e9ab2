/*
 * Builds an exam-result request form and decides what fills the banner slot under it. onCreate
 * wires the exam spinner and send button to helper listeners that are given this activity. Only
 * when t.g() holds does it fetch the AdDatabase instance and take one banner route: a runnable
 * posted to the admob container, loadFanBanner, or loadOwnBanner. loadFanBanner falls back to
 * loadOwnBanner when its ad fails, and loadOwnBanner uses pickRandomIndex to choose a promoted app
 * the device does not have yet. Each banner route reads resultDatabase, so it must run after
 * onCreate has assigned it.
 */
package androidx.collection;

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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.AdDatabase;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import da.exam.results.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Result screen for NU admission tests. The user picks an exam, enters a roll number and sends the
 * request. Around the form, a banner and an interstitial are set up from the ad settings held in
 * resultDatabase.
 */
public class NU_Admission_Result extends BaseActivity {

    public Spinner examNameSpinner;
    public TextView sendSmsButton;
    public EditText rollNumberInput;
    /**
     * Entry 0 is the prompt the spinner shows first; real exams start at position 1.
     */
    public String[] examNames = {"Select Exam Name", "Honour's", "Degree (Pass)", "Master's (Preliminary)", "Master's (Final)"};
    public static final int INITIAL_INDEX = 0;
    public String examLabel;
    public int examPosition;

    /**
     * Assigned only inside onCreate's t.g() branch and null otherwise, yet every banner method
     * dereferences it.
     */
    public AdDatabase resultDatabase;
    public AdView fanAdView;
    public FrameLayout admobBannerContainer;
    public com.google.android.gms.ads.AdView admobAdView;
    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;

    /**
     * Shows one promoted app from the rows of resultDatabase.l(), skipping apps already on the
     * device. Nothing happens unless A() holds and f() is not "0"; with no rows, or with every
     * listed app installed, the cursor is closed and no banner is filled.
     */
    public final void loadOwnBanner() {
        if(A()){
            if (!resultDatabase.f().equals("0")) {
                Cursor cursor = resultDatabase.l();
                int size = cursor.getCount();
                if (size > 0) {
                    // Holds cursor positions rather than package names, so they match the indexes
                    // pickRandomIndex draws.
                    ArrayList<Integer> excludedIndexes = new ArrayList<>();
                    cursor.moveToFirst();
                    boolean installed;
                    int i = 0;
                    // Collect the positions of promoted apps that are already installed
                    while (i < size) {
                        // Columns are read by position: 2 is the title, 4 the Base64 image, 5 the
                        // package name and 6 the description. The query behind l() must keep
                        // that order.
                        String packageName = cursor.getString(5);
                        PackageManager packageManager = getPackageManager();
                        try {
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed, and that exception is the only thing that marks a row
                            // as not installed.
                            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                            installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            installed = false;
                        }
                        if (installed) {
                            excludedIndexes.add(i);
                        }
                        cursor.moveToNext();
                        i++;
                    }
                    // At least one row must be uninstalled, and this check is what lets
                    // pickRandomIndex's retry loop end. Example: 3 rows with rows 0 and 2
                    // installed give excludedIndexes [0, 2], so the draw can only settle on 1.
                    if (excludedIndexes.size() != size) {
                        // Passes the last valid position rather than the row count, because
                        // pickRandomIndex draws from 0 up to its argument inclusive.
                        int randomIndex = pickRandomIndex(size - 1, excludedIndexes);
                        cursor.moveToPosition(randomIndex);

                        ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
                        bannerImage = (ImageView) findViewById(R.id.Banner_Image);
                        bannerTitle = (TextView) findViewById(R.id.BannerTitle);
                        bannerDescription = (TextView) findViewById(R.id.BannerDescription);

                        ownBannerLayout.setVisibility(View.VISIBLE);

                        // Column 4 is Base64 text, so it is turned back into raw bytes before
                        // BitmapFactory builds the bitmap from them.
                        byte[] imageBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                        bannerImage.setImageBitmap(bitmap);
                        bannerTitle.setText(cursor.getString(2));
                        // Marquee scrolling runs only while the TextView is selected and
                        // single-line, so all three calls are needed for a long title to scroll.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));

                        // The handler reads column 5 when it is tapped, so the cursor has to stay
                        // open and on randomIndex for as long as the banner can be clicked.
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // The market: link opens the store app; if no activity handles
                                    // it, ActivityNotFoundException sends the same package id to
                                    // the web store address instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (ActivityNotFoundException exception) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                }
                            }
                        });
                    } else {
                        // Every listed app is already installed, so the cursor is released and no
                        // banner is shown.
                        cursor.close();
                        String startAppId = resultDatabase.z();
                        int end = startAppId.length();
                    }
                } else {
                    cursor.close();
                    String startAppId = resultDatabase.z();
                    int end = startAppId.length();
                }
            } else {
                String startAppId = resultDatabase.z();
                int end = startAppId.length();
            }
        }
    }

    /**
     * Returns a random position from 0 to size inclusive that is not in existingIndexes, so size
     * is the highest index, not a count. It keeps drawing until it hits a free position, so the
     * caller must guarantee one exists. When size is 0 it returns 0 without consulting the list.
     */
    public int pickRandomIndex(int size, ArrayList<Integer> existingIndexes) {
        Random random = new Random();
        int randomIndex;
        if (size != 0) {
            do {
                // nextInt excludes its bound, hence size + 1. Example: size 3 draws from 0, 1, 2
                // and 3.
                randomIndex = random.nextInt(size + 1);
            } while (existingIndexes.contains(randomIndex));
        } else {
            randomIndex = 0;
        }
        return randomIndex;
    }

    /**
     * Builds a 50dp-high com.facebook.ads banner with the id from w() and starts loading it; when
     * g() is false it goes straight to loadOwnBanner.
     */
    public final void loadFanBanner(){
        if(resultDatabase.g()){
            fanAdView = new AdView(this, resultDatabase.w(), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
            // The view joins the container before loading starts, so it is already in place when
            // onAdLoaded shows the container.
            adContainer.addView(fanAdView);
            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    adContainer.setVisibility(View.GONE);
                    // A failed load hides the container and tries the promoted-app banner in its
                    // place.
                    loadOwnBanner();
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

            // The listener takes effect only through this load config; it drives the show, hide
            // and fallback steps above.
            AdView.AdViewLoadConfig loadAdConfig = fanAdView.buildLoadAdConfig().withAdListener(listener).build();
            fanAdView.loadAd(loadAdConfig);
        }else{
            loadOwnBanner();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * setContentView must run before any findViewById. The form listeners are attached before the
     * t.g() check, so the form is wired even when the ad setup is skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nu_admission_result);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("NU Admission Test Results");
        setSupportActionBar(toolbar);
        // getSupportActionBar may return null, so the up arrow is enabled only once
        // setSupportActionBar has installed the toolbar.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        examNameSpinner = (Spinner) findViewById(R.id.Exam_Name);
        sendSmsButton = (TextView) findViewById(R.id.Send_SMS);
        rollNumberInput = (EditText) findViewById(R.id.Roll_Number);
        // The adapter lists examNames in order, so a spinner position is also an index into that
        // array.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, examNames);

        examNameSpinner.setAdapter(arrayAdapter);

        examNameSpinner.setOnItemSelectedListener(new AdmissionExamSpinnerListener(this));

        sendSmsButton.setOnClickListener(new AdmissionSendSmsClickListener(this));

        if (t.g()) {

            // The only assignment of resultDatabase; every banner call in this class comes after
            // it.
            resultDatabase = AdDatabase.getInstance(this);
            resultDatabase.B();

            if (A()) {

                // Exactly one banner route runs, tested in order: b(), then g(), then the
                // promoted-app banner.
                if (resultDatabase.b()) {

                    if (resultDatabase.b()) {

                        admobBannerContainer = findViewById(R.id.admob_banner_view_container);

                        // post queues the runnable on the UI thread to run once the container is
                        // attached, not inside onCreate itself.
                        admobBannerContainer.post(new AdmissionBannerRunnable(this));

                    }
                }else if(resultDatabase.g()){
                    loadFanBanner();
                }
                else {
                    loadOwnBanner();
                }
                String AppId = resultDatabase.z();
                int Value, Id;
                if (AppId.length() > 0) {
                    Value = Integer.parseInt(resultDatabase.z());
                    Id = Value;
                }
                RelativeLayout startAppLayout = findViewById(R.id.startapp_banner_view_container);
            }
            z = resultDatabase.x();

            if (!resultDatabase.g()) {
                resultDatabase.b();
            }
            // At most one of B and C runs: B receives s() when b() holds, otherwise C receives x()
            // only if g() holds.
            if (resultDatabase.b()) {
                B(resultDatabase.s());
            } else if (resultDatabase.g()) {
                C(resultDatabase.x());
            }
        }
    }

    /**
     * Sends the toolbar up arrow through the normal back handling and returns true to mark the
     * event as consumed.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
