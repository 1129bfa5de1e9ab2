/*
 * Shows rows from a local database as a paged list in a RecyclerView, mixes native ads into the
 * list and fills a banner slot. onCreate wires the views, picks the ad network from databaseHelper
 * flags and starts LoadItemsTask, which reads the page at offset into displayItems and builds the
 * adapter. A scroll listener then advances offset and runs LoadMoreTask, which reads the next page
 * into pendingItems, inserts cached ads and appends the result to the adapter. Both tasks and the
 * search callbacks share offset, pageSize, adCount, filterData and both item lists. A submitted
 * query or a detached search view resets those fields and reloads from offset 0.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Registered as the SearchView query listener in onCreateOptionsMenu, and passed twice to the
 * adapter constructor as its two callback interfaces.
 */
public class SearchAllActivity2 extends BaseActivity implements androidx.lifecycle.SearchAllActivity2Adapter.c, androidx.lifecycle.SearchAllActivity2Adapter.b, SearchView.OnQueryTextListener {

    /**
     * Mixed list backing the adapter built in LoadItemsTask: each entry is either an
     * androidx.transition.a row or a native ad object inserted between rows.
     */
    public ArrayList<Object> displayItems = new ArrayList();
    /**
     * Empty string means no filter. onQueryTextSubmit sets it to the lowercased query, every page
     * query receives it, and openContentDisplay forwards it as FILTER_DATA.
     */
    public String filterData = "";
    public androidx.lifecycle.SearchAllActivity2Adapter adapter;
    public androidx.appcompat.widget.AdDatabase databaseHelper;
    public androidx.appcompat.widget.FavoriteDbHelper favoritesHelper;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    // Pagination Parameters
    public int offset = 0;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Rows requested per page. Both tasks set it to 50 in onPreExecute, before doInBackground
     * reads it.
     */
    public int pageSize = 50;
    /**
     * Ads inserted since the last reset. The scroll trigger adds it because each inserted ad
     * pushes later rows down one position.
     */
    public int adCount = 0;
    /**
     * Rows of the next page, filled off the main thread by LoadMoreTask. It is cleared before each
     * run so an earlier page is not appended twice.
     */
    public ArrayList<Object> pendingItems = new ArrayList();

    public int resultCount = 0;
    public int L = 0;

    // Native Ads
    public List<NativeAd> admobNativeAds = new ArrayList<NativeAd>();
    /**
     * Assigned only when two or more Facebook ads are requested. LoadMoreTask inserts Facebook ads
     * only when this is non-null and isLoaded() returns true.
     */
    public NativeAdsManager nativeAdsManager;
    /**
     * Cleared before each Facebook request and read in a cycle by the insertion loops, so a few
     * ads can fill many slots.
     */
    public ArrayList<com.facebook.ads.NativeAd> facebookNativeAds = new ArrayList<com.facebook.ads.NativeAd>();
    public String fbPlacementId;
    /**
     * One of "FB", "ADMOB" or empty, set in onCreate. When it is empty, neither task inserts ads.
     */
    public String adType = "";
    public String admobUnitId;

    // Admob Native Ads
    public AdLoader admobLoader;

    public SearchView searchView;

    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle, bannerDescription;
    public FrameLayout admobBannerContainer;
    public AdView facebookAdView;
    public com.google.android.gms.ads.AdView admobAdView;

    @Override
    public void onCreate(Bundle bundle) {
        // The order of the steps below matters: the ad ids must be read from databaseHelper before
        // the first load task posts its result, because onPostExecute uses them to request ads.
        super.onCreate(bundle);

        setContentView(da.exam.results.R.layout.activity_search_all2);

        LinearLayout ll = (LinearLayout) findViewById(da.exam.results.R.id.llView);
        // The color resource id comes from a string returned by t.a(). parseInt throws
        // NumberFormatException if that string is not a whole number.
        ll.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));

        Toolbar toolbar = (Toolbar) findViewById(da.exam.results.R.id.toolbar);
        toolbar.setTitle(getResources().getString(da.exam.results.R.string.search_all));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        databaseHelper = androidx.appcompat.widget.AdDatabase.getInstance(this);
        databaseHelper.B();
        favoritesHelper = androidx.appcompat.widget.FavoriteDbHelper.getInstance(this);
        favoritesHelper.e();
        if (databaseHelper.z().length() > 0) {
            Integer.parseInt(databaseHelper.z().toString());
        }
        RelativeLayout startappBannerLayout =  (RelativeLayout) findViewById(da.exam.results.R.id.startapp_banner_view_container);

        // Facebook init
        AudienceNetworkAds.initialize(this);
        admobUnitId = databaseHelper.t();
        fbPlacementId = databaseHelper.y();

        progressBar = (ProgressBar) findViewById(da.exam.results.R.id.progress);

        recyclerView = (RecyclerView) findViewById(da.exam.results.R.id.recyclerView);
        // Orientation 1 is vertical, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        // An empty mode marks an ordinary load. On that path onPostExecute requests fresh native
        // ads rather than inserting ads already held.
        if (t.g()) {
            // Load initial results
            new LoadItemsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int i) {
                int visibleItemCount = BaseActivity.lastVisiblePosition(view);
                // Index of the last loaded entry: offset plus pageSize rows, plus ads, minus one
                // for zero-based positions. Example: first page of 50 rows with 10 ads gives 0 +
                // 50 + 10 - 1 = 59. The check is an exact match made when the scroll state
                // changes, so a last position past 59 does not trigger.
                int maxScroll = offset + pageSize + adCount - 1;

                // Load the next page once the last loaded row is reached
                if (visibleItemCount == maxScroll) {
                    // Offset moves forward before the task starts, so its background query fetches
                    // the following page.
                    offset = offset + pageSize;

                    pendingItems.clear();

                    new LoadMoreTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
                }
            }
        });

        z = this.databaseHelper.x();
        // Here g() wins when both flags are set, while the ad-setup block below tests b() first.
        if (databaseHelper.g()) {
            adType = "FB";
        } else if (databaseHelper.b()) {
            adType = "ADMOB";
        }

        if(databaseHelper.b()) {
            B(databaseHelper.s());
        } else if(databaseHelper.g()) {
            C(databaseHelper.x());
            // IronSource is set up with the key from u(). An interstitial load is requested, then
            // a listener holding this activity is attached.
            IronSource.init(this,databaseHelper.u());
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new SearchAllActivity2InterstitialListener(this));
        }

        // Banner placement happens only when A() is true. AdMob has precedence, then Facebook, and
        // otherwise the in-house banner read from the database.
        if (A()) {
            if(databaseHelper.b()) {
                if (databaseHelper.b()) {
                    admobBannerContainer = (FrameLayout) findViewById(da.exam.results.R.id.admob_banner_view_container);
                    // post queues the loader on the container's message queue, so it runs after
                    // onCreate returns rather than inline.
                    admobBannerContainer.post(new SearchAllAdLoader(this));
                }
            } else if (databaseHelper.g()) {
                loadFacebookBanner();
            } else {
                showOwnBanner();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadItemsTask extends AsyncTask {
        public String mode = "";
        public ArrayList<Object> rows = new ArrayList<>();
        public LoadItemsTask() {}

        public Object doInBackground(Object... objArr) {
            // The String[] given to executeOnExecutor arrives as objArr itself, so the cast
            // succeeds and element 0 is the mode.
            mode = ((String[]) objArr)[0];

            // The cursor's first 14 columns are passed, as strings in column order, to the item
            // constructor.
            Cursor fetch = databaseHelper.getSearchAllPage(offset, pageSize, filterData);

            if (fetch.getCount() > 0) {
                fetch.moveToFirst();
                do {
                    androidx.transition.a searchItem = new androidx.transition.a(
                            fetch.getString(0),
                            fetch.getString(1),
                            fetch.getString(2),
                            fetch.getString(3),
                            fetch.getString(4),
                            fetch.getString(5),
                            fetch.getString(6),
                            fetch.getString(7),
                            fetch.getString(8),
                            fetch.getString(9),
                            fetch.getString(10),
                            fetch.getString(11),
                            fetch.getString(12),
                            fetch.getString(13)
                    );
                    // Rows collect in the task's own list. displayItems is touched only in
                    // onPostExecute, on the main thread.
                    rows.add(searchItem);
                } while (fetch.moveToNext());

                fetch.close();
                return true;
            }

            fetch.close();
            return false;
        }

        public void onPreExecute() {
            super.onPreExecute();
            D();
            // Both branches assign 50, so the filter has no effect on page size.
            if(filterData.equals("")){
                pageSize = 50;
            } else {
                pageSize = 50;
            }
        }

        public void onPostExecute(Object obj) {
            boolean isSet = ((Boolean) obj);
            super.onPostExecute(obj);
            if (isSet) {
                // Contents are replaced, not appended, so a new search never keeps rows from the
                // previous one.
                displayItems.clear();
                displayItems.addAll(rows);

                // For a search, cached ads are inserted before the new adapter is built below, so
                // that adapter starts with ads in place. The insert helpers notify whatever
                // adapter the field holds at that moment.
                if(mode.equals("SEARCH")){
                    if(adType.equals("FB")){
                        insertFbAds(SearchAllActivity2.this);
                    } else if(adType.equals("ADMOB")){
                        insertAdmobAds(SearchAllActivity2.this);
                    }

                } else {
                    if (A()) {
                        if (adType.equals("FB")) {
                            // One ad per four rows, clamped to 1..10. Example: 50 rows gives 12,
                            // clamped to 10. 3 rows gives 0, raised to 1. 20 rows gives 5.
                            int requestSize = displayItems.size() / 4;
                            if (requestSize >= 10) {
                                requestSize = 10;
                            } else if (requestSize == 0) {
                                requestSize = 1;
                            }
                            facebookNativeAds.clear();
                            // A single ad is loaded through NativeAd with SearchAllFacebookAdListener. Two or more
                            // go through NativeAdsManager, which LoadMoreTask later checks with
                            // isLoaded().
                            if(requestSize == 1) {
                                // This single-ad path leaves nativeAdsManager at its earlier
                                // value, which may be null. In that case LoadMoreTask inserts no
                                // Facebook ads on later pages.
                                com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(SearchAllActivity2.this, fbPlacementId);
                                SearchAllFacebookAdListener fanNativeAdsListener= new SearchAllFacebookAdListener(SearchAllActivity2.this);
                                nativeAd.loadAd(
                                        nativeAd.buildLoadAdConfig()
                                                .withAdListener(fanNativeAdsListener)
                                                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE)
                                                .build());
                            } else {
                                nativeAdsManager = new NativeAdsManager(SearchAllActivity2.this, fbPlacementId, requestSize);
                                nativeAdsManager.setListener(new SearchAllNativeAdsListener(SearchAllActivity2.this));
                                nativeAdsManager.loadAds();
                            }

                        } else if (adType.equals("ADMOB")) {
                            loadAdmobAds(SearchAllActivity2.this);
                        }
                    }
                }
                // A new adapter replaces any earlier one. Later pages from LoadMoreTask are
                // appended to this adapter.
                adapter = new androidx.lifecycle.SearchAllActivity2Adapter(SearchAllActivity2.this, SearchAllActivity2.this.displayItems, SearchAllActivity2.this, SearchAllActivity2.this);
                recyclerView.setAdapter(adapter);

            } else {
                // An empty result leaves displayItems and the adapter as they were and only shows
                // a toast.
                Toast.makeText(SearchAllActivity2.this.t, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            x();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadMoreTask extends AsyncTask {
        public LoadMoreTask() {}

        @Override
        public Object doInBackground(Object... objArr) {
            Cursor fetch = databaseHelper.getSearchAllPage(offset, pageSize, filterData);

            if (fetch.getCount() > 0) {
                fetch.moveToFirst();
                do {
                    androidx.transition.a searchItem = new androidx.transition.a(
                            fetch.getString(0),
                            fetch.getString(1),
                            fetch.getString(2),
                            fetch.getString(3),
                            fetch.getString(4),
                            fetch.getString(5),
                            fetch.getString(6),
                            fetch.getString(7),
                            fetch.getString(8),
                            fetch.getString(9),
                            fetch.getString(10),
                            fetch.getString(11),
                            fetch.getString(12),
                            fetch.getString(13)
                    );
                    pendingItems.add(searchItem);
                } while (fetch.moveToNext());
            }
            fetch.close();
            // It reports true even for an empty page; onPostExecute does not read the result.
            return true;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Reset before doInBackground reads it for the query.
            pageSize = 50;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);

            if (adType.equals("FB")) {
                if (nativeAdsManager != null) {
                    // Ads are inserted only once the manager exists and reports isLoaded().
                    // Otherwise the page is appended without ads, and adCount stays unchanged.
                    if(nativeAdsManager.isLoaded()){
                        recyclerView.stopScroll();
                        if (facebookNativeAds.size() > 0) {
                            // With four rows or fewer, one ad goes at the end. Otherwise an ad is
                            // placed at 4, 9, 14 and so on, each while the index is at most the
                            // growing size. Example: 10 rows give ads at 4 and 9, i.e. r0-r3, ad,
                            // r4-r7, ad, r8, r9. With 8 rows a trailing ad lands at 9.
                            if (pendingItems.size() <= 4) {
                                pendingItems.add(pendingItems.size(), facebookNativeAds.get(0));
                                adCount++;
                            } else {
                                for (int i = 4, index = 0; i <= pendingItems.size(); i+=5) {
                                    pendingItems.add(i, facebookNativeAds.get(index));
                                    index++;
                                    // The index wraps to 0, so ads repeat in order. Example: with
                                    // 2 ads, slots get ad0, ad1, ad0.
                                    if(index == facebookNativeAds.size()){
                                        index = 0;
                                    }
                                    adCount++;
                                }
                            }
                        }
                    }
                }
            } else if (adType.equals("ADMOB")) {
                if (admobLoader != null) {
                    // AdMob ads are inserted only after the loader exists and has finished
                    // loading.
                    if(!admobLoader.isLoading()){
                        recyclerView.stopScroll();
                        if (admobNativeAds.size() > 0) {
                            // Bounds are strict here, unlike the Facebook branch. With exactly 4
                            // rows the loop condition 4 < 4 fails and no ad is added. With 8 rows
                            // there is no trailing ad, because 9 < 9 fails.
                            if (pendingItems.size() < 4) {
                                pendingItems.add(pendingItems.size(), admobNativeAds.get(0));
                                adCount++;
                            } else {
                                for (int i = 4, index = 0; i < pendingItems.size(); i+=5) {
                                    pendingItems.add(i, admobNativeAds.get(index));
                                    index++;
                                    if(index == admobNativeAds.size()){
                                        index = 0;
                                    }
                                    adCount++;
                                }
                            }
                        }
                    }
                }
            }

            // The page with its ads goes in through adapter.b. notifyDataSetChanged redraws every
            // row, not only the new range.
            adapter.b.addAll(pendingItems);
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.INVISIBLE);
        }

    }

    // Insert Facebook Ads after every fourth item
    public static void insertFbAds(SearchAllActivity2 activity) {
        // Scrolling stops before positions shift under the inserted ads.
        activity.recyclerView.stopScroll();
        // With no cached ads the list is untouched and the adapter is not notified.
        if (activity.facebookNativeAds.size() > 0) {
            if (activity.displayItems.size() <= 4) {
                activity.displayItems.add(activity.displayItems.size(), activity.facebookNativeAds.get(0));
                activity.adCount++;
            } else {
                for (int i = 4, index = 0; i <= activity.displayItems.size(); i+=5) {
                    activity.displayItems.add(i, activity.facebookNativeAds.get(index));
                    index++;
                    if(index == activity.facebookNativeAds.size()){
                        index = 0;
                    }
                    activity.adCount++;
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one AdMob ad per four rows, clamped to 1..5. Example: 50 rows gives 12, clamped to
     * 5. 8 rows gives 2. 0 rows gives 1.
     */
    public static void loadAdmobAds(SearchAllActivity2 activity) {
        int requestSize = activity.displayItems.size() / 4;
        if (requestSize >= 5) {
            requestSize = 5;
        } else if (requestSize == 0) {
            requestSize = 1;
        }
        activity.admobNativeAds.clear();
        new AdLoader.Builder(activity, activity.admobUnitId);
        // The loader is kept in a field so LoadMoreTask can poll isLoading().
        // SearchAllNativeAdListener receives the activity each ad is reported to.
        activity.admobLoader = new AdLoader.Builder(activity, activity.admobUnitId).forNativeAd(new SearchAllNativeAdListener(activity)).build();
        activity.admobLoader.loadAds(new AdRequest.Builder().build(), requestSize);
    }

    /**
     * Same layout as insertFbAds, but with strict bounds: fewer than four rows gets one ad at the
     * end. A slot equal to the current size is never filled, so there is no trailing ad.
     */
    public static void insertAdmobAds(SearchAllActivity2 activity) {
        activity.recyclerView.stopScroll();
        if (activity.admobNativeAds.size() > 0) {
            if (activity.displayItems.size() < 4) {
                activity.displayItems.add(activity.displayItems.size(), activity.admobNativeAds.get(0));
                activity.adCount++;
            } else {
                for (int i = 4, index = 0; i < activity.displayItems.size(); i+=5) {
                    activity.displayItems.add(i, activity.admobNativeAds.get(index));
                    index++;
                    if(index == activity.admobNativeAds.size()){
                        index = 0;
                    }
                    activity.adCount++;
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }


    /**
     * Runs only when g() is true; otherwise the in-house banner is shown. The Facebook banner goes
     * into its container. On error that container is hidden and an IronSource banner is added at
     * index 0 of another container. On load the container is made visible.
     */
    public final void loadFacebookBanner() {
        if (databaseHelper.g()) {

            facebookAdView = new AdView(this, databaseHelper.w(), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = (LinearLayout) findViewById(da.exam.results.R.id.fan_banner_view_container);
            // Add the ad view to your activity layout
            adContainer.addView(facebookAdView);

            // Create the AdListener which will listen to various callbacks
            AdListener adListener = new AdListener() {
                @Override
                public void onLoggingImpression(Ad ad) {

                }
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad failed: fall back to an IronSource banner
                    adContainer.setVisibility(View.GONE);
                    IronSource.init(SearchAllActivity2.this,databaseHelper.u(), IronSource.AD_UNIT.BANNER);

                    FrameLayout ironSourceContainer = (FrameLayout)findViewById(da.exam.results.R.id.ironsource_banner);
                    IronSourceBannerLayout ironSourceBannerLayout = IronSource.createBanner(SearchAllActivity2.this,ISBannerSize.BANNER);
                    ironSourceContainer.addView(ironSourceBannerLayout,0, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );

                    ironSourceBannerLayout.setBannerListener(new SearchAllActivity2BannerListener(SearchAllActivity2.this));
                    IronSource.loadBanner(ironSourceBannerLayout,"DefaultBanner");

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
            };

            // Build the config for the ad
            AdView.AdViewLoadConfig loadAdConfig = facebookAdView.buildLoadAdConfig()
                    .withAdListener(adListener).build();

            // Load the ad
            facebookAdView.loadAd(loadAdConfig);
        } else {
            showOwnBanner();
        }
    }

    /**
     * Picks a random in-house banner from cursor l() whose package (column 5) is not installed.
     * Column 4 holds the Base64 image, column 2 the title and column 6 the description. Nothing is
     * shown when f() is "0", the cursor is empty, or every listed package is installed.
     */
    public final void showOwnBanner() {
        if(A()) {

            if (!databaseHelper.f().equals("0")) {
                Cursor c = databaseHelper.l();
                int numberOfRecords = c.getCount();

                if (numberOfRecords > 0) {
                    // Check installation
                    ArrayList indexes = new ArrayList();

                    c.moveToFirst();
                    for (int i = 0; i < numberOfRecords; i++) {
                        boolean appInstalledOrNot;
                        PackageManager pm = getPackageManager();
                        try {
                            // A NameNotFoundException from getPackageInfo means the package is not
                            // installed. Only installed record positions are kept in indexes.
                            pm.getPackageInfo(c.getString(5), PackageManager.GET_ACTIVITIES);
                            appInstalledOrNot = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            appInstalledOrNot = false;
                        }

                        if(appInstalledOrNot){
                            indexes.add(i);
                        }

                        c.moveToNext();
                    }

                    // When every record is installed there is nothing to promote, and the cursor
                    // is closed here.
                    if (indexes.size() == numberOfRecords) {
                        databaseHelper.z().length();
                        c.close();

                    } else {
                        // The highest allowed index is count - 1. Example: 1 record, not
                        // installed, gives size 0, and pickRandomIndex returns 0, which is that
                        // record.
                        int random_index = pickRandomIndex(c.getCount() - 1, indexes);
                        c.moveToPosition(random_index);

                        ownBannerLayout = (LinearLayout) findViewById(da.exam.results.R.id.Own_Banner);
                        bannerImage = (ImageView) findViewById(da.exam.results.R.id.Banner_Image);
                        bannerTitle = (TextView) findViewById(da.exam.results.R.id.BannerTitle);
                        bannerDescription = (TextView) findViewById(da.exam.results.R.id.BannerDescription);

                        ownBannerLayout.setVisibility(View.VISIBLE);


                        byte[] imagebyteArray = Base64.decode(c.getString(4), Base64.DEFAULT);
                        // BitmapFactory returns null for bytes it cannot decode, and the image
                        // view then shows no bitmap.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imagebyteArray, 0, imagebyteArray.length);


                        bannerImage.setImageBitmap(bitmap);
                        bannerTitle.setText(c.getString(2));
                        // A marquee only scrolls on a selected, single-line TextView, so all three
                        // calls are needed.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(c.getString(6));


                        // The cursor stays open and positioned on the chosen record, because the
                        // click handler reads column 5 from it later.
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    final String appPackageName = c.getString(5);
                                    // The store app's market URI is tried first. If no activity
                                    // handles it, the same details page opens as a web URL.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + c.getString(5))));
                                }

                            }
                        });

                    }

                } else {
                    databaseHelper.z().length();
                    c.close();
                }

            } else {
                databaseHelper.z().length();
            }
        }
    }

    /**
     * Starts ContentDisplayActivity with the item's ids and title, the clicked position, the
     * current filterData, and ACTIVITY set to SEARCH_ALL.
     */
    public final void openContentDisplay(androidx.transition.a searchItem, int currentPosition) {
        Intent i = new Intent(this, ContentDisplayActivity.class);
        i.putExtra("MAIN_ID", searchItem.c);
        i.putExtra("MAIN_TITLE", searchItem.j);
        i.putExtra("SUB_ID", searchItem.d);
        i.putExtra("FINAL_ID", searchItem.a);
        i.putExtra("CURRENT_POSITION", currentPosition);
        i.putExtra("FILTER_DATA", filterData);
        i.putExtra("ACTIVITY", "SEARCH_ALL");
        startActivity(i);
    }

    /**
     * Returns a value in 0..size inclusive that is not in indexes, drawing again until it misses.
     * When size is 0 it returns 0 without checking. The loop ends only if some value in range is
     * absent, which showOwnBanner ensures by skipping the call when every record is installed.
     * Boxed Integer equality makes contains match the int.
     */
    public int pickRandomIndex(int size, ArrayList indexes) {
        int randomIndex = 0;
        Random rand = new Random();
        if (size != 0) {
            randomIndex = rand.nextInt((size - 0) + 1) + 0;

            while (indexes.contains(randomIndex)) {
                randomIndex = rand.nextInt((size - 0) + 1) + 0;
            }
        }

        return randomIndex;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets up the search action with a submit button and custom icon. It registers this activity
     * for query callbacks and adds a detach listener that restores the unfiltered list.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(da.exam.results.R.menu.sub_category, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(da.exam.results.R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(true);

        ImageView searchButton = (ImageView) searchView.findViewById(da.exam.results.R.id.search_go_btn);
        searchButton.setImageResource(da.exam.results.R.drawable.ic_search);

        searchView.setIconifiedByDefault(true);

        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // When the search view leaves the window, paging, ad count and filter are reset.
                // Mode "" then reloads from offset 0 and requests fresh ads.
                offset = 0;
                adCount = 0;
                filterData="";
                recyclerView.removeAllViews();
                displayItems.clear();
                pendingItems.clear();
                new LoadItemsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
            }
        });
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Paging restarts at 0 with the lowercased query. Mode "SEARCH" reuses cached ads instead
        // of requesting new ones. Returning false lets the SearchView carry out its default submit
        // action.
        offset = 0;
        adCount = 0;
        filterData=query.toLowerCase();
        recyclerView.removeAllViews();
        displayItems.clear();
        pendingItems.clear();
        new LoadItemsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"SEARCH"});
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone never filters; only a submitted query reloads the list.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar Up arrow behaves exactly like Back.
        onBackPressed();
        return true;
    }

}
