/*
 * Presents a PSC and Ebtedayi result request form with exam and year spinners plus thana code and
 * roll number inputs, and fills a banner slot below it. onCreate links both spinners and the send
 * button to listener objects built with this activity, then, only when t.g() holds, gets the
 * AdDatabase instance and runs one banner route. The routes are a runnable posted to the admob
 * container, loadFanBanner, and loadOwnBanner. A failed com.facebook.ads load falls back to
 * loadOwnBanner, which calls pickRandomIndex to pick a promoted app that is not installed.
 * resultDatabase is shared by all of them and is set only in that branch.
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

public class PSC_Results extends BaseActivity {

    public Spinner examNameSpinner, examYearSpinner;
    public TextView sendSmsButton;
    public EditText thanaCodeInput, rollNumberInput;
    /**
     * Position 0 in both arrays is a prompt, so real choices start at position 1 in each spinner.
     */
    public String[] examNames = {"Select Exam Name", "Primary School Certificate (PSC)", "Madrasa (Ebtedayi)"};
    public String[] examYears = {"Select Exam Year", "2018", "2019", "2020", "2021", "2022", "2023", "2024", "2025"};

    public static final int INITIAL_INDEX = 0;
    public String selectedExamLabel, selectedYearLabel;
    public int selectedExamPosition, selectedYearPosition;

    /**
     * Set only in onCreate when t.g() holds; the banner methods dereference it with no null check.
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
     * Fills the promoted-app banner from one row of resultDatabase.l() whose app is not on the
     * device. It runs only when A() holds and f() is not "0"; with zero rows, or every listed app
     * present, it closes the cursor and shows nothing.
     */
    public final void loadOwnBanner() {
        if (A()) {
            if (!resultDatabase.f().equals("0")) {
                Cursor cursor = resultDatabase.l();
                int size = cursor.getCount();
                if (size > 0) {
                    // Records row positions, the same numbering pickRandomIndex works in, rather
                    // than package names.
                    ArrayList<Integer> excludedIndexes = new ArrayList<>();
                    cursor.moveToFirst();
                    int i = 0;
                    // Collect the positions of promoted apps that are already installed
                    while (true) {
                        if (i >= size) break;
                        // Columns are read by position: 2 is the title, 4 the Base64 image, 5 the
                        // package name and 6 the description. l() must keep that order.
                        String packageName = cursor.getString(5);
                        PackageManager packageManager = getPackageManager();
                        boolean installed;
                        try {
                            // Only a NameNotFoundException, meaning the package is absent, leaves
                            // the row available for the banner.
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
                    // pickRandomIndex loops until it finds an unlisted position, so it is called
                    // only when some row is uninstalled. Example: 4 rows with rows 0, 1 and 3
                    // installed leave 2 as the only possible result.
                    if (excludedIndexes.size() != size) {
                        // The argument is the last cursor position, because pickRandomIndex treats
                        // it as an inclusive upper bound.
                        int randomIndex = pickRandomIndex(size - 1, excludedIndexes);
                        cursor.moveToPosition(randomIndex);

                        ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
                        bannerImage = (ImageView) findViewById(R.id.Banner_Image);
                        bannerTitle = (TextView) findViewById(R.id.BannerTitle);
                        bannerDescription = (TextView) findViewById(R.id.BannerDescription);

                        ownBannerLayout.setVisibility(View.VISIBLE);

                        // Column 4 carries the icon as Base64 text, decoded to bytes here so
                        // BitmapFactory can build the bitmap.
                        byte[] imageBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                        bannerImage.setImageBitmap(bitmap);
                        bannerTitle.setText(cursor.getString(2));
                        // Marquee needs a selected, single-line TextView, so these three calls
                        // together are what make a long title scroll.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));

                        // The handler reads column 5 at tap time, which requires the cursor to
                        // remain open and on randomIndex.
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // The market: link targets the store app; when no activity can
                                    // open it, the caught ActivityNotFoundException leads to the
                                    // web store page for the same package.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (ActivityNotFoundException exception) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                }
                            }
                        });
                    } else {
                        // All listed apps are installed, so the cursor is closed with no banner
                        // filled.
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
     * Returns a random index from 0 to size inclusive that is absent from existingIndexes; size is
     * the top index, not a count. The loop stops only on a free index, so the caller must ensure
     * one exists.
     */
    public int pickRandomIndex(int size, ArrayList<Integer> existingIndexes) {
        Random random = new Random();
        
        // A single row means index 0 is the only choice, and the caller has already confirmed it
        // is not installed.
        if (size == 0) {
            return 0;
        }
        
        // nextInt excludes its bound, so size + 1 lets size be drawn. Example: size 3 with [0, 2]
        // excluded keeps redrawing until it gets 1 or 3.
        int randomIndex = random.nextInt(size + 1);
        while (existingIndexes.contains(randomIndex)) {
            randomIndex = random.nextInt(size + 1);
        }
        return randomIndex;
    }

    /**
     * Creates a 50dp banner from com.facebook.ads with the id from w() and loads it when g()
     * holds, otherwise defers to loadOwnBanner.
     */
    public final void loadFanBanner() {
        if (resultDatabase.g()) {
            fanAdView = new AdView(this, resultDatabase.w(), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
            // The banner is placed in the container before loading, so showing the container on
            // success reveals it.
            adContainer.addView(fanAdView);
            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // A failed load hides the container and hands the slot to the promoted-app
                    // banner.
                    adContainer.setVisibility(View.GONE);
                    loadOwnBanner();
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAdClicked(Ad ad) { }

                @Override
                public void onLoggingImpression(Ad ad) { }
            };

            // The callbacks above are linked to this load only through the config built here.
            AdView.AdViewLoadConfig loadAdConfig = fanAdView.buildLoadAdConfig().withAdListener(listener).build();
            fanAdView.loadAd(loadAdConfig);
        } else {
            loadOwnBanner();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * setContentView precedes every findViewById. All three form listeners are attached before the
     * t.g() check, so the form works even without ad setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psc_results);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("PSC / Ebtedayi Results");
        setSupportActionBar(toolbar);
        // getSupportActionBar can be null, so the up arrow is enabled only once the toolbar is
        // installed as the action bar.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        examNameSpinner = (Spinner) findViewById(R.id.Exam_Name);
        examYearSpinner = (Spinner) findViewById(R.id.Exam_Year);
        sendSmsButton = (TextView) findViewById(R.id.Send_SMS);
        thanaCodeInput = (EditText) findViewById(R.id.Thana_Code);
        rollNumberInput = (EditText) findViewById(R.id.Roll_Number);

        // Each adapter lists its array in order, so a selected position is also an index into
        // examNames or examYears.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, examNames);
        ArrayAdapter<String> yearArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, examYears);

        examNameSpinner.setAdapter(arrayAdapter);
        examNameSpinner.setOnItemSelectedListener(new PscExamSpinnerListener(this));

        examYearSpinner.setAdapter(yearArrayAdapter);
        examYearSpinner.setOnItemSelectedListener(new PscExamYearSpinnerListener(this));

        sendSmsButton.setOnClickListener(new PscSendSmsClickListener(this));

        if (t.g()) {

            // The only assignment of resultDatabase; every later banner call relies on it.
            resultDatabase = AdDatabase.getInstance(this);

            resultDatabase.B();

            if (A()) {

                // Exactly one banner route runs, checked in order: b(), then g(), then the
                // promoted-app banner.
                if (resultDatabase.b()) {

                    if (resultDatabase.b()) {

                        admobBannerContainer = findViewById(R.id.admob_banner_view_container);

                        // post schedules the runnable on the UI thread to run after the container
                        // is attached, not during onCreate.
                        admobBannerContainer.post(new PscBannerRunnable(this));

                    }
                } else if (resultDatabase.g()) {
                    loadFanBanner();
                } else {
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

            // Either B with s() runs when b() holds, or C with x() runs when only g() holds;
            // neither runs when both fail.
            if (resultDatabase.b()) {

                B(resultDatabase.s());

            } else {
                if (resultDatabase.g()) {

                    C(resultDatabase.x());
                }
            }
        }
    }

    /**
     * Treats the toolbar up arrow as back and returns true to mark the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
