/*
 * Builds a vertical list of entries from the rows of database.l() and picks one banner source for
 * the screen. onCreate copies the first eight columns of each row into a MoreApp and hands the
 * list to MoreAppsAdapter. When A() holds, database.b() leads to an AdMob loader, database.g() to
 * a Facebook banner, and otherwise the in-house banner is used. A failed Facebook load also falls
 * back to the in-house banner. showOwnBanner rereads the same rows, checks which column-5 packages
 * are installed, and shows a random row whose package is missing.
 */
package kotlin.sequences;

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
import androidx.lifecycle.MoreAppsAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import da.exam.results.R;

import java.util.ArrayList;
import java.util.Random;

public class MoreApplicationActivity extends BaseActivity implements MoreAppsAdapter.b {
    public RecyclerView recyclerView;
    /**
     * Filled once in onCreate. The same list object is passed to the adapter, so the adapter reads
     * these entries directly.
     */
    public ArrayList<kotlin.model.moreapp.MoreApp> items = new ArrayList<>();
    /**
     * Set in onCreate and read by loadFacebookBanner and showOwnBanner, so both depend on onCreate
     * having run first.
     */
    public androidx.appcompat.widget.AdDatabase database;


    public LinearLayout ownBannerLayout;
    public static final int DEFAULT_POSITION = 0;

    public MoreAppsAdapter adapter;

    //Facebook Variables
    public com.facebook.ads.AdView facebookBanner;

    //AdMob
    public com.google.android.gms.ads.AdView admobBanner;
    public FrameLayout admobContainer;

    //Own Banner Variables
    public ImageView bannerImage;
    public TextView bannerTitle, bannerDescription;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_application);


        LinearLayout background = (LinearLayout) findViewById(R.id.llView);
        // The string from t.a() is parsed as a color resource id. A non-numeric value throws
        // NumberFormatException and stops onCreate.
        background.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.more_application));
        setSupportActionBar(toolbar);
        // The action bar can be null if the theme provides none; the up arrow is enabled only when
        // it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        database = androidx.appcompat.widget.AdDatabase.getInstance(this);
        database.B();
        String reward_points = database.z().toString();
        if (reward_points.length()>0)
        {
            Integer.parseInt(reward_points);
        }
        RelativeLayout startAppContainer = (RelativeLayout) findViewById(R.id.startapp_banner_view_container);


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        items.clear();

        Cursor cursor = database.l();
        // The count check is needed because moveToFirst on an empty cursor fails and the do-while
        // would still read a row. With zero rows the adapter simply gets an empty list.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Cursor columns 0 to 7 map in order onto the MoreApp setters, so the query's
                // column order must not change.
                kotlin.model.moreapp.MoreApp moreApp = new kotlin.model.moreapp.MoreApp();
                moreApp.setAppId(cursor.getString(0));
                moreApp.setAppIdManual(cursor.getString(1));
                moreApp.setAppTitle(cursor.getString(2));
                moreApp.setAppDescription(cursor.getString(3));
                moreApp.setAppImage(cursor.getString(4));
                moreApp.setAppLink(cursor.getString(5));
                moreApp.setAppExtra(cursor.getString(6));
                moreApp.setAppDemo(cursor.getString(7));
                items.add(moreApp);
            } while (cursor.moveToNext());
        }
        // Closed once every row is copied, because the adapter only sees the MoreApp objects.
        cursor.close();
        // The activity is passed as the third argument, which it can be because it implements
        // MoreAppsAdapter.b.
        adapter = new MoreAppsAdapter(this, items, this);
        recyclerView.setAdapter(adapter);


        if (A()) {
            if (database.b()) {
                if (database.b()) {
                    admobContainer = (FrameLayout) findViewById(R.id.admob_banner_view_container);
                    // post queues MoreAppsAdViewLoader to run later on the UI thread instead of
                    // inside onCreate.
                    admobContainer.post(new MoreAppsAdViewLoader(this));
                }
            } else if (database.g()) {
                loadFacebookBanner();
            } else {
                showOwnBanner();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow goes through onBackPressed, so both ways out behave the same.
        onBackPressed();
        return true;
    }

    public final void loadFacebookBanner() {
        // The database.g() check is repeated here, so a direct call without it still ends in the
        // in-house banner.
        if (database.g() == true) {
            facebookBanner = new com.facebook.ads.AdView(this, database.w(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
            adContainer.addView(facebookBanner);
            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // On error the empty Facebook slot is hidden and the in-house banner takes its
                    // place.
                    adContainer.setVisibility(View.GONE);
                    showOwnBanner();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The container is made visible only once an ad has actually arrived.
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            // The listener is attached through the load config before loadAd, so the callbacks
            // cover this load.
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = facebookBanner.buildLoadAdConfig().withAdListener(listener).build();
            facebookBanner.loadAd(loadAdConfig);
        } else {
            showOwnBanner();
        }
    }

    /**
     * Returns an index not contained in resultholder. A size of 0 always returns 0 without
     * checking. Every draw is in [0, size]. For example, with 3 rows the caller passes 2, so each
     * draw is 0 to 2. The loop only ends once it draws a value outside resultholder.
     */
    public int pickRandomIndex(int size, ArrayList resultholder) {
        int bannerindex = 0;
        Random generator = new Random();
        int randomIndex;
        if (size != bannerindex) {
            randomIndex = generator.nextInt(size + 1);
            while (resultholder.contains(randomIndex)) {
                randomIndex = generator.nextInt(size + 1);
            }
        } else {
            randomIndex = bannerindex;
        }
        return randomIndex;
    }

    /**
     * Reads the rows of database.l() again and shows one whose column-5 package is not installed.
     * The title comes from column 2, the image from column 4 and the description from column 6.
     * Nothing is shown when A() fails, when database.f() returns "0", when there are no rows, or
     * when every package is installed.
     */
    public final void showOwnBanner() {
        if (A()) {
            if (!database.f().equals("0")) {
                Cursor cursore = database.l();

                if (cursore.getCount() > 0) {
                    int count = cursore.getCount();
                    cursore.moveToFirst();
                    ArrayList resultHolder = new ArrayList();
                    // getPackageInfo succeeds only for an installed package, so resultHolder
                    // collects the row indexes of installed packages; NameNotFoundException leaves
                    // a row out.
                    for (int loop = 0; loop < count; loop++) {
                        String matchPackage = cursore.getString(5);
                        PackageManager pm = getPackageManager();
                        try {
                            pm.getPackageInfo(matchPackage, PackageManager.GET_ACTIVITIES);
                            resultHolder.add(loop);
                        } catch (PackageManager.NameNotFoundException e) {

                        }
                        cursore.moveToNext();
                    }
                    // Example: 3 rows with only row 1 installed gives resultHolder [1].
                    // pickRandomIndex(2, [1]) then draws until it gets 0 or 2.
                    int startindex = count - 1;
                    int resultindex = 0;
                    // When every package is installed no row can be offered, so the banner stays
                    // hidden. A count of 1 with nothing installed reaches pickRandomIndex with 0
                    // and returns row 0.
                    if (resultHolder.size() != count) {
                        resultindex = pickRandomIndex(startindex, resultHolder);
                    } else {
                        database.z().length();
                        cursore.close();
                        return;
                    }
                    // The cursor is left on the chosen row, and every later read uses that row.
                    cursore.moveToPosition(resultindex);
                } else {
                    database.z().length();
                    cursore.close();
                    return;
                }
                ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
                bannerImage = (ImageView) findViewById(R.id.Banner_Image);
                bannerTitle = (TextView) findViewById(R.id.BannerTitle);
                bannerDescription = (TextView) findViewById(R.id.BannerDescription);

                ownBannerLayout.setVisibility(View.VISIBLE);

                // Column 4 holds the image as Base64 text. If the bytes are not a valid image,
                // decodeByteArray gives null and the ImageView is left empty.
                byte[] imageAsBytes = Base64.decode(cursore.getString(4), Base64.DEFAULT);
                Bitmap imgbitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                bannerImage.setImageBitmap(imgbitmap);

                bannerTitle.setText(cursore.getString(2));
                // A marquee only scrolls when the view is selected and single-line, so these three
                // calls work together.
                bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                bannerTitle.setSelected(true);
                bannerTitle.setSingleLine(true);

                bannerDescription.setText(cursore.getString(6));

                // The cursor is kept open and captured, so a click reads column 5 of the chosen
                // row at click time.
                final Cursor cursor3 = cursore;
                ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The market: link is tried first. When no app handles it,
                            // ActivityNotFoundException leads to the web store link.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor3.getString(5))));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor3.getString(5))));
                        }
                    }
                });
            } else {
                database.z().length();
                return;
            }
        }
    }

}
