/*
 * Presents a result request form for a long list of exams and fills a banner slot beneath it.
 * onCreate hooks the exam spinner and send button to listener objects built with this activity,
 * then, only when t.g() holds, loads the AdDatabase instance and runs a single banner route. That
 * route is a runnable posted to the admob container, loadFanBanner, or loadOwnBanner.
 * loadFanBanner drops back to loadOwnBanner on a load error, and loadOwnBanner relies on
 * pickRandomIndex to choose among promoted apps that are not installed. resultDatabase is shared
 * by all of these and exists only after that onCreate branch.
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

public class NU_Results extends BaseActivity {

    public Spinner examNameSpinner;
    public TextView sendSmsButton;
    public EditText rollNumberInput;
    /**
     * Position 0 holds the prompt text, so actual exam names occupy positions 1 and above.
     */
    public String[] examNames = {"Select Exam Name", "Degree", "Honours 1st year", "Honours 2nd year", "Honours 3rd year", "Honours 4th year", "Masters Preli", "Masters Final", "Admission Test", "M.Ed", "B.Ed", "LLB First Part", "LLB Final Part", "BPED"};
    public static final int INITIAL_INDEX = 0;
    public String examLabel;
    public int examPosition;

    /**
     * Null until onCreate's t.g() branch assigns it; all banner methods read it without a null
     * check.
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
     * Picks one not-installed app from resultDatabase.l() and fills the promoted-app banner with
     * its title, icon and description. It requires A() to hold and f() to differ from "0"; an
     * empty cursor, or one where every app is installed, is closed and leaves the banner
     * untouched.
     */
    public final void loadOwnBanner() {
        if(A()){
            if (!resultDatabase.f().equals("0")) {
                Cursor cursor = resultDatabase.l();
                int size = cursor.getCount();
                if (size > 0) {
                    // Stores cursor row positions so they can be compared directly with the index
                    // pickRandomIndex returns.
                    ArrayList<Integer> excludedIndexes = new ArrayList<>();
                    cursor.moveToFirst();
                    boolean installed;
                    int i = 0;
                    // Collect the positions of promoted apps that are already installed
                    while (i < size) {
                        // Columns are read by position: 2 is the title, 4 the Base64 image, 5 the
                        // package name and 6 the description. The row layout returned by l()
                        // must match.
                        String packageName = cursor.getString(5);
                        PackageManager packageManager = getPackageManager();
                        try {
                            // A missing package raises NameNotFoundException, and only that
                            // outcome leaves a row eligible for display.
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
                    // The draw below retries until it finds a free position, so it is entered only
                    // when some row is uninstalled. Example: 2 rows with row 1 installed give
                    // excludedIndexes [1], so the result is always 0.
                    if (excludedIndexes.size() != size) {
                        // size - 1 is the highest cursor position, which is what pickRandomIndex
                        // expects as its inclusive upper bound.
                        int randomIndex = pickRandomIndex(size - 1, excludedIndexes);
                        cursor.moveToPosition(randomIndex);

                        ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
                        bannerImage = (ImageView) findViewById(R.id.Banner_Image);
                        bannerTitle = (TextView) findViewById(R.id.BannerTitle);
                        bannerDescription = (TextView) findViewById(R.id.BannerDescription);

                        ownBannerLayout.setVisibility(View.VISIBLE);

                        // The icon in column 4 is stored as Base64 text and must be decoded to
                        // bytes before BitmapFactory can build the bitmap.
                        byte[] imageBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                        bannerImage.setImageBitmap(bitmap);
                        bannerTitle.setText(cursor.getString(2));
                        // A marquee scrolls only on a selected, single-line TextView, so dropping
                        // any of these three calls stops the scrolling.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));

                        // Column 5 is read when the banner is tapped, so the cursor must still be
                        // open and on randomIndex at that time.
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Tries the store app first through a market: link; with no
                                    // handler the ActivityNotFoundException branch opens the web
                                    // store page for the same package.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (ActivityNotFoundException exception) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                }
                            }
                        });
                    } else {
                        cursor.close();
                        String startAppId = resultDatabase.z();
                        int end = startAppId.length();
                    }
                } else {
                    // No rows came back, so the cursor is closed and the banner stays as laid out.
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
     * Gives back a random index in the inclusive range 0..size that is not listed in
     * existingIndexes. The do-while repeats until it lands on a free index, so a free one must
     * exist; size 0 short-circuits to 0.
     */
    public int pickRandomIndex(int size, ArrayList<Integer> existingIndexes) {
        Random random = new Random();
        int randomIndex;
        if (size != 0) {
            do {
                // nextInt's bound is exclusive, so size + 1 makes size itself reachable. Example:
                // size 2 yields 0, 1 or 2.
                randomIndex = random.nextInt(size + 1);
            } while (existingIndexes.contains(randomIndex));
        } else {
            randomIndex = 0;
        }
        return randomIndex;
    }

    /**
     * Loads a com.facebook.ads banner of height 50 with the id from w() when g() holds; otherwise
     * the promoted-app banner is used directly.
     */
    public final void loadFanBanner(){
        if(resultDatabase.g()){
            fanAdView = new AdView(this, resultDatabase.w(), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
            // Added before loadAd so the banner is already inside the container when the load
            // finishes.
            adContainer.addView(fanAdView);
            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    adContainer.setVisibility(View.GONE);
                    // On error the container is hidden and the promoted-app banner is attempted
                    // instead.
                    loadOwnBanner();
                }

                // The container becomes visible only after an ad has arrived.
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

            // Attaching the listener through the built config is what connects the callbacks above
            // to this load.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nu_results);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Degree, Honour's & Master's Exam Results");
        setSupportActionBar(toolbar);
        // The action bar can be null, so the up arrow settings are applied only after
        // setSupportActionBar succeeds.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        examNameSpinner = (Spinner) findViewById(R.id.Exam_Name);
        sendSmsButton = (TextView) findViewById(R.id.Send_SMS);
        rollNumberInput = (EditText) findViewById(R.id.Roll_Number);
        // Items appear in examNames order, so a selected position maps directly to an index of
        // that array.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, examNames);

        examNameSpinner.setAdapter(arrayAdapter);

        examNameSpinner.setOnItemSelectedListener(new NuExamSpinnerListener(this));

        sendSmsButton.setOnClickListener(new NuSendSmsClickListener(this));

        if (t.g()) {

            // The single place resultDatabase is set; the banner calls below depend on it.
            resultDatabase = AdDatabase.getInstance(this);
            resultDatabase.B();

            if (A()) {

                // Only one banner route is taken, checked in order: b(), then g(), and failing
                // both the promoted-app banner.
                if (resultDatabase.b()) {

                    if (resultDatabase.b()) {

                        admobBannerContainer = findViewById(R.id.admob_banner_view_container);

                        // Posting delays the runnable until the container is attached and the UI
                        // thread is free, instead of running it during onCreate.
                        admobBannerContainer.post(new NuResultsBannerRunnable(this));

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
            // B and C never both run: B takes s() when b() holds, and C takes x() only when b()
            // fails and g() holds.
            if (resultDatabase.b()) {
                B(resultDatabase.s());
            } else if (resultDatabase.g()) {
                C(resultDatabase.x());
            }
        }
    }

    /**
     * Lets the toolbar up arrow behave like back and returns true so the event counts as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
