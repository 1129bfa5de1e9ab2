/*
 * Shows a searchable, expandable list of institutions grouped under headings, with one banner ad
 * chosen when the screen opens. onCreate builds the groups, gives them to an EiinListAdapter,
 * wires the search view and the expand and collapse buttons, and then, only when t.g() is true,
 * picks a banner in a fixed order: an AdMob runnable posted to its container when adHelper.b() is
 * true, else the Facebook banner when adHelper.g() is true, else the house banner from
 * showOwnBanner. A failed Facebook load also ends in showOwnBanner. Each search event filters the
 * adapter and then reopens every group it still reports.
 */
package androidx.collection;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.collection.adapter.EiinGroup;
import androidx.collection.adapter.EiinInstitution;
import androidx.collection.adapter.EiinListAdapter;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AdDatabase;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import da.exam.results.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * The Class EIIN_Dhaka_Division.
 */
public class EIIN_Dhaka_Division extends BaseActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    /**
     * Built near the end of onCreate, so the expand and collapse listeners, expandAllGroups and
     * the search callbacks all need onCreate to have reached that point before they run.
     */
    public EiinListAdapter groupAdapter;
    /**
     * The default index.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * The Facebook ad view.
     */
    public AdView fanAdView;
    /**
     * The admob ad view.
     */
    public com.google.android.gms.ads.AdView adMobAdView;
    /**
     * The admob banner container.
     */
    public FrameLayout admobBannerContainer;
    /**
     * The ad helper.
     */
    public AdDatabase adHelper;
    /**
     * House banner views, looked up only once showOwnBanner has picked a row, so they stay null on
     * every path that returns earlier.
     */
    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;

    /**
     * Fills the house banner from one row of the cursor returned by adHelper.l(): column 5 is
     * treated as a package name, column 4 as a Base64 image, column 2 as the title and column 6 as
     * the description. Only rows whose package is not installed on this device are candidates.
     * Nothing is shown when A() is false, when adHelper.f() equals "0", when the cursor is empty,
     * or when every listed package is installed.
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
            cursor.close();

            if (adHelper.z().length() > 0) {

                return;

            } else {

                return;

            }

        }

        cursor.moveToFirst();
        // Positions of rows whose app is installed; these become the indexes pickRandomIndex must
        // skip.
        ArrayList<Integer> retrievedIndexArray = new ArrayList<>();

        for (int i = 0; i < cusrsorRows; i++) {

            String packageName = cursor.getString(5);
            PackageManager packageManager = getPackageManager();
            boolean isAppInstalled = true;
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the only way isAppInstalled turns false.
            try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                isAppInstalled = false;
            }
            if (isAppInstalled) {
                retrievedIndexArray.add(i);
            }

            cursor.moveToNext();

        }

        // With every row installed no candidate is left, and pickRandomIndex would redraw forever,
        // so the method must stop here.
        if (retrievedIndexArray.size() == cusrsorRows) {
            cursor.close();

            if (adHelper.z().length() > 0) {

                return;

            } else {

                return;

            }

        }

        // rangeMax is the last row position. Example: 3 rows with rows 0 and 2 installed gives
        // pickRandomIndex(2, [0, 2]), which can only return 1.
        int ranIndex = pickRandomIndex(cusrsorRows - 1, retrievedIndexArray);

        cursor.moveToPosition(ranIndex);


        ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
        bannerImage = (ImageView) findViewById(R.id.Banner_Image);
        bannerTitle = (TextView) findViewById(R.id.BannerTitle);
        bannerDescription = (TextView) findViewById(R.id.BannerDescription);
        ownBannerLayout.setVisibility(View.VISIBLE);

        // BitmapFactory returns null for bytes it cannot decode as an image, and
        // setImageBitmap(null) then leaves the image view empty.
        byte[] decodedString = Base64.decode(cursor.getString(4), Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        bannerImage.setImageBitmap(decodedByte);
        bannerTitle.setText(cursor.getString(2));
        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        bannerTitle.setSelected(true);
        bannerTitle.setSingleLine(true);
        bannerDescription.setText(cursor.getString(6));
        // The listener reads column 5 at tap time, not now, so the cursor must stay open and on
        // ranIndex for the tap to open the chosen app.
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

    public ArrayList<EiinGroup> groups = new ArrayList<EiinGroup>();
    /**
     * Replaced before each group is built, so institutions added for one heading go into the list
     * given to that heading's EiinGroup, not an earlier one's.
     */
    public ArrayList<EiinInstitution> children = new ArrayList<EiinInstitution>();
    /**
     * Found by the same id, R.id.expandableList, as expandableListView, so both fields hold one
     * view: the child click listener is set through this one and groups are opened and closed
     * through the other.
     */
    public ExpandableListView groupListView = null;
    public ExpandableListView expandableListView;

    public SearchView searchView;
    public Button expandButton, collapseButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.eiin_index);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Results Via SMS");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        groupListView = (ExpandableListView) findViewById(R.id.expandableList);

        expandButton = (Button) findViewById(R.id.Expand);
        collapseButton = (Button) findViewById(R.id.Collapse);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) findViewById(R.id.search);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);

        // Collapse and expand each act on every group and then swap which button is visible, so
        // only the opposite action is offered.
        collapseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int groupCount = groupAdapter.getGroupCount();

                for (int i = 0; i < groupCount; i++) {

                    expandableListView.collapseGroup(i);

                }

                collapseButton.setVisibility(View.GONE);
                expandButton.setVisibility(View.VISIBLE);

            }
        });

        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int groupCount = groupAdapter.getGroupCount();

                for (int i = 0; i < groupCount; i++) {

                    expandableListView.expandGroup(i);

                }

                expandButton.setVisibility(View.GONE);
                collapseButton.setVisibility(View.VISIBLE);

            }
        });

        children = new ArrayList<EiinInstitution>();
        groups.add(new EiinGroup("A", children));
        children.add(new EiinInstitution(R.drawable.icon, "SANTAHAR HARVEY GOVT. GIRLS' HIGH SCHOOL", "4425", "119111", "BOGRA", "ADAMDIGHI"));

        children = new ArrayList<EiinInstitution>();
        groups.add(new EiinGroup("", children));
        children.add(new EiinInstitution(R.drawable.ic_launcher, "করিম", "এবিসি", "", "", ""));

        expandableListView = (ExpandableListView) findViewById(R.id.expandableList);
        // The adapter must be set before expandAllGroups, which asks it for the group count.
        groupAdapter = new EiinListAdapter(this, groups);
        expandableListView.setAdapter(groupAdapter);
        groupListView.setOnChildClickListener(new EiinDhakaChildClickListener(EIIN_Dhaka_Division.this));
        expandAllGroups();

        if (t.g()) {
            adHelper = AdDatabase.getInstance(this);
            adHelper.B();
            if (A()) {
                if (adHelper.b()) {
                    if (adHelper.b()) {
                        admobBannerContainer = (FrameLayout) this.findViewById(R.id.admob_banner_view_container);
                        // post queues the runnable on the UI thread, so it runs after onCreate
                        // returns rather than during it.
                        admobBannerContainer.post(new EiinDhakaBannerRunnable(EIIN_Dhaka_Division.this));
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
            // B gets adHelper.s() when adHelper.b() is true; otherwise C gets adHelper.x() only
            // when adHelper.g() is true, keeping the same b() before g() order as the banner
            // choice.
            if (adHelper.b()) {
                B(adHelper.s());
            } else {
                if (adHelper.g()) {
                    C(adHelper.x());
                }
            }


        }



    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Creates a 50dp-high Facebook banner using the placement id from adHelper.w() and adds it to
     * its container before loading. A load error hides the container and falls back to
     * showOwnBanner; a successful load makes the container visible. When adHelper.g() is false,
     * showOwnBanner runs straight away.
     */
    public final void loadFanBanner() {
        if (adHelper.g()) {
            fanAdView = new AdView(this, adHelper.w(), AdSize.BANNER_HEIGHT_50);
            final LinearLayout fanBannerContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
            fanBannerContainer.addView(fanAdView);
            AdListener adListener = new AdListener() {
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
            AdView.AdViewLoadConfig loadAdConfig = fanAdView.buildLoadAdConfig()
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

    // Picks a random index in [0, rangeMax] that is not among the prohibited ones.
    public int pickRandomIndex(int rangeMax, ArrayList<Integer> prohibitedIndexes) {
        Random r = new Random();
        int random_int = 0;
        // With rangeMax 0 the result is 0 without consulting prohibitedIndexes. Otherwise
        // nextInt(rangeMax + 1) draws from 0 through rangeMax inclusive and redraws on any
        // prohibited value, so at least one index in that range must be free or the loop never
        // ends.
        if (rangeMax != 0) {
            random_int = r.nextInt(rangeMax + 1);
            while (prohibitedIndexes.contains(random_int)) {
                random_int = r.nextInt(rangeMax + 1);
            }
        }
        return random_int;
    }

    public final void expandAllGroups() {

        final int groupCount = groupAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    public boolean onClose() {
        // Clears the filter with an empty query and reopens every group; returning true tells
        // SearchView the listener handled the close, overriding its default clearing and
        // iconifying.
        groupAdapter.filter("");
        expandAllGroups();
        return true;

    }

    @Override
    public boolean onQueryTextChange(String query) {
        groupAdapter.filter(query);
        expandAllGroups();
        return true;

    }



    @Override
    public boolean onQueryTextSubmit(final String query) {
        // Returning false lets SearchView go on with its default submit action after the filter is
        // applied.
        groupAdapter.filter(query);
        expandAllGroups();
        return false;


    }


}
