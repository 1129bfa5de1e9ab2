/*
 * Shows a paged, searchable list of rows read from a local database for the main and sub ids
 * passed in the launching intent, with native ads mixed into the list and one banner below it.
 * onCreate reads the extras, sets up the toolbar, database helpers and ad SDKs, then starts
 * LoadContentTask, which reads the first page off the UI thread, fills items, builds the adapter
 * and requests native ads. A scroll listener starts LoadNextPageTask once the last loaded entry is
 * visible, and that task appends the next page. Typing in the search view restarts the list after
 * a one-second pause, with the lowercased text as filter. The tasks and helpers share offset,
 * pageSize, adCount, filterQuery and the two ad lists.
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
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import da.exam.results.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Displays list of contents within final nodes.
 */
public class FinalContentActivity extends BaseActivity implements androidx.lifecycle.FinalContentAdapter.c, androidx.lifecycle.FinalContentAdapter.b, SearchView.OnQueryTextListener {

    //User interface components
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public SearchView searchView;

    /**
     * Pending debounce timer for search text; each change cancels it and starts a new one, so only
     * the last change within one second reloads the list.
     */
    public CountDownTimer searchTimer;

    //Activity variables
    public ArrayList<Object> items = new ArrayList<Object>();

    /** Database object **/
    public androidx.appcompat.widget.AdDatabase database;
    public androidx.appcompat.widget.FavoriteDbHelper settings;

    /**
     * Filled from the MAIN_ID, MAIN_TITLE and SUB_ID extras in onCreate; a bundle that lacks a key
     * returns null, so these can become null rather than stay empty.
     */
    public String mainId = "";
    public String mainTitle = "";
    public String subId = "";
    /**
     * Lowercased search text passed to every page query and forwarded to ContentDisplayActivity;
     * an empty string means no search is active.
     */
    public String filterQuery = "";
    /**
     * Row offset of the next page in the query; grows by pageSize on each scroll load and is reset
     * to 0 when a new search starts.
     */
    public int offset = 0;
    public int pageSize = 50;
    /**
     * Number of ad entries inserted into the list so far; list positions count ads as well as
     * rows, so the scroll trigger needs it to find the last loaded entry.
     */
    public int adCount = 0;
    public int P = 0;

    /**
     * Rows of the page being loaded by LoadNextPageTask; cleared before each run, filled in the
     * background, mixed with ads, then handed to the adapter.
     */
    public ArrayList<Object> pendingItems = new ArrayList<Object>();

    public androidx.lifecycle.FinalContentAdapter adapter;
    public int pageIndex = 0;
    /**
     * Cleared by loadAdmobAds before each request; its entries are reused in turn when there are
     * more ad slots than ads.
     */
    public List<NativeAd> admobAds = new ArrayList<NativeAd>();
    public ArrayList<com.facebook.ads.NativeAd> facebookAds = new ArrayList<>();
    /**
     * "FB" or "ADMOB", chosen once in onCreate; any other value, including the empty default,
     * means no native ads are put in the list.
     */
    public String adNetwork = "";

    public static final int INITIAL_INDEX = 0;

    public AdLoader admobLoader;
    public NativeAdsManager facebookAdsManager;

    /**
     * Both ids are read from the database in onCreate, before any native ad request uses them.
     */
    public String admobUnitId;
    public String facebookPlacementId;

    public FrameLayout admobBannerContainer;
    public AdView facebookBannerView;

    /**
     * In-house banner views, looked up only when showOwnBanner picks a banner to show.
     */
    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;

    // Admob banner
    public com.google.android.gms.ads.AdView admobBannerView;

    /**
     * Also reached from the toolbar's up arrow through onSupportNavigateUp.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_content);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llView);
        // The string from t.a() is parsed as a colour resource id; a non-numeric value throws
        // NumberFormatException here.
        linearLayout.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));

        // With no extras at all, the ids and title keep their empty-string defaults.
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set before the toolbar becomes the action bar so the bar shows it from the
        // start.
        toolbar.setTitle(mainTitle);

        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        database = androidx.appcompat.widget.AdDatabase.getInstance(this);
        database.B();

        settings = androidx.appcompat.widget.FavoriteDbHelper.getInstance(this);
        settings.e();

        if (database.z().length() > 0) {
            Integer.parseInt(database.z().toString());
        }

        RelativeLayout startAppContainer = (RelativeLayout) findViewById(R.id.startapp_banner_view_container);

        // Initialize audience network
        AudienceNetworkAds.initialize(this);
        // Unit ids must be in place before LoadContentTask finishes, since the ad loads it starts
        // read them.
        admobUnitId = database.t();
        facebookPlacementId = database.y();
        progressBar = (ProgressBar) findViewById(R.id.progress);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Vertical list, not reversed, so positions grow downward as the scroll trigger expects.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        z = database.x();
        // List ads prefer FB when g() is true; the block below tests b() first, so when both are
        // true the list uses FB while the b() setup runs instead of the IronSource interstitial.
        if (database.g()) {
            adNetwork = "FB";
        } else if (database.b()) {
            adNetwork = "ADMOB";
        }

        if (database.b()) {
            B(database.s());
        } else if (database.g()) {
            C(database.x());
            // IronSource is started, given its interstitial listener and asked to load only on the
            // g() branch.
            IronSource.init(this, database.u());
            IronSource.setMetaData("Facebook_IS_CacheFlag","IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new FinalContentInterstitialListener(this));
        }

        // Mode "" is not "SEARCH", so this first load requests new native ads.
        if (t.g()) {
            new LoadContentTask().execute("");
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Worked case: a first page of 50 rows with 12 ads gives adCount 12, so the next
                // page loads when position 61 is the last visible; offset then becomes 50.
                int lastViewPosition = BaseActivity.lastVisiblePosition(recyclerView);
                if (lastViewPosition == offset + pageSize + adCount - 1) {
                    offset = offset + pageSize;
                    // Cleared before the task starts so the appended batch holds only the new
                    // page.
                    pendingItems.clear();
                    new LoadNextPageTask().execute("");
                }
            }
        });
        // Banner choice, all behind A(): AdMob banner when b() holds, else Audience Network when
        // g() holds, else the in-house banner.
        if (A()) {
            if (database.b()) {
                if (database.b()) {
                    admobBannerContainer = (FrameLayout) findViewById(R.id.admob_banner_view_container);
                    // The AdMob banner setup is posted to the container's queue, so it runs on the
                    // UI thread after onCreate returns.
                    admobBannerContainer.post(new FinalContentAdViewSetup(this));
                }
            } else if (database.g()) {
                showFacebookBanner();
            } else {
                showOwnBanner();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_category, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Ties the search view to this activity's searchable configuration; text changes come back
        // to this class.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering happens in
        // onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (searchTimer != null) {
            searchTimer.cancel();
        }

        searchTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Paging and ad count restart from zero so the scroll trigger matches the rebuilt
                // list.
                offset = 0;
                adCount = 0;
                filterQuery = query.toLowerCase();
                // Old rows are removed and the adapter notified before the reload, so stale rows
                // don't stay on screen during the query.
                recyclerView.removeAllViews();
                items.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // "SEARCH" makes LoadContentTask reuse the ads already loaded instead of
                // requesting new ones.
                new LoadContentTask().execute("SEARCH");
            }
        }.start();
        return true;
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadNextPageTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            pageSize = 50;
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The query runs on the background thread with the offset and filter current at that
            // moment; columns 0 to 12 of each row go into one item.
            Cursor cursor = database.getFinalDataPage(mainId, subId, offset, pageSize, filterQuery);
            // The do-while reads the first row before testing, so the count check keeps an empty
            // cursor from being read.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    androidx.transition.e item = new androidx.transition.e(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12));
                    pendingItems.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return true;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Ads are mixed in only when the Audience Network manager has finished loading;
            // otherwise the page is appended without ads.
            if (adNetwork.equals("FB") && (facebookAdsManager != null && facebookAdsManager.isLoaded())) {
                recyclerView.stopScroll();
                if (facebookAds.size() > 0) {
                    // Insert Ads into feed
                    if (pendingItems.size() <= 4) {
                        pendingItems.add(pendingItems.size(), facebookAds.get(0));
                        adCount++;
                    } else {
                        int index = 0;
                        for (int position = 4; position <= pendingItems.size(); position = position + 5) {
                            pendingItems.add(position, facebookAds.get(index));
                            index++;
                            // Wrapping to 0 reuses ads when there are more slots than loaded ads.
                            if (index == facebookAds.size()) {
                                index = 0;
                            }
                            adCount++;
                        }
                    }
                }
            } else if (adNetwork.equals("ADMOB") && (admobLoader != null && !admobLoader.isLoading())) {
                recyclerView.stopScroll();
                if (admobAds.size() > 0) {
                    // Insert Ads into feed
                    if (pendingItems.size() < 4) {
                        pendingItems.add(pendingItems.size(), admobAds.get(0));
                        adCount++;
                    } else {
                        int index = 0;
                        for (int position = 4; position < pendingItems.size(); position = position + 5) {
                            pendingItems.add(position, admobAds.get(index));
                            index++;
                            if (index == admobAds.size()) {
                                index = 0;
                            }
                            adCount++;
                        }
                    }
                }
            }

            // The adapter must already exist, so a next page can only follow a LoadContentTask
            // that found rows.
            adapter.b.addAll(pendingItems);
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadContentTask extends AsyncTask {
        /**
         * Copied from the first execute argument; only "SEARCH" changes behaviour.
         */
        public String mode = "";
        public ArrayList<Object> found = new ArrayList<Object>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            D();
            if (filterQuery.equals("")) {
                pageSize = 50;
            } else {
                pageSize = 50;
            }

        }

        @Override
        public Object doInBackground(Object[] params) {
            // The first argument must be a String; both callers pass "" or "SEARCH".
            mode = (String) params[0];
            boolean isNotEmpty = false;
            // The rows are read off the UI thread into found; onPostExecute puts them in the list
            // and creates the adapter.
            Cursor cursor = database.getFinalDataPage(mainId, subId, offset, pageSize, filterQuery);
            // Returns true only when at least one row was read, which selects between filling the
            // list and the toast.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    androidx.transition.e item = new androidx.transition.e(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12));
                    found.add(item);
                } while (cursor.moveToNext());
                isNotEmpty = true;
            }
            cursor.close();
            return isNotEmpty;
        }

        @Override
        public void onPostExecute(Object result) {
            boolean isFilled = (boolean) result;
            super.onPostExecute(isFilled);
            if (isFilled) {
                // items is replaced by the rows found, so it matches the new query before any ads
                // are added.
                items.clear();
                items.addAll(found);

                // A search mixes the ads already held into the new rows; the insert helpers notify
                // the adapter that is still current.
                if (mode.equals("SEARCH")) {
                    if (adNetwork.equals("FB")) {
                        insertFacebookAds(FinalContentActivity.this);
                    } else if (adNetwork.equals("ADMOB")) {
                        insertAdmobAds(FinalContentActivity.this);
                    }
                } else {
                    if (A()) {
                        if (adNetwork.equals("FB")) {
                            // Load Facebook ad
                            int numberOfAds = items.size() / 4;
                            if (numberOfAds >= 10) {
                                numberOfAds = 10;
                            } else if (numberOfAds == 0) {
                                numberOfAds = 1;
                            }
                            facebookAds.clear();
                            // A single ad is loaded on its own and leaves facebookAdsManager
                            // unchanged; with more, the manager is created, and its isLoaded state
                            // gates ad insertion for later pages.
                            if (numberOfAds == 1) {
                                com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(FinalContentActivity.this, facebookPlacementId);
                                com.facebook.ads.NativeAdListener nativeAdListener = new FinalContentFacebookNativeAdListener(FinalContentActivity.this);
                                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());
                            } else {
                                facebookAdsManager = new NativeAdsManager(FinalContentActivity.this, facebookPlacementId, numberOfAds);
                                facebookAdsManager.setListener(new FinalContentNativeAdsListener(FinalContentActivity.this));
                                facebookAdsManager.loadAds();
                            }

                        } else if (adNetwork.equals("ADMOB")) {
                            // Load admob ad
                            loadAdmobAds(FinalContentActivity.this);
                        }
                    }
                }
                // A new adapter is built over items on each load, and this activity is passed in
                // for both of the adapter's callback interfaces.
                adapter = new androidx.lifecycle.FinalContentAdapter(FinalContentActivity.this, items, FinalContentActivity.this, FinalContentActivity.this);
                recyclerView.setAdapter(adapter);
            } else {
                // On no rows, the list and adapter are left as they were.
                Toast.makeText(FinalContentActivity.this.t, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            x();
        }
    }

    /**
     * Puts the held Audience Network ads into items with the same every-fifth-slot rule and
     * inclusive bound as the next-page code, then refreshes the adapter; the adapter must exist
     * when ads are present.
     */
    public static void insertFacebookAds(FinalContentActivity activity) {
        activity.recyclerView.stopScroll();
        if (activity.facebookAds.size() > 0) {

            // Insert Ads into feed
            if (activity.items.size() <= 4) {
                activity.items.add(activity.items.size(), activity.facebookAds.get(0));
                activity.adCount++;
            } else {
                int index = 0;
                // The bound is re-read after each insert: 50 rows get 12 ads, at 4, 9 and so on up
                // to 59.
                for (int position = 4; position <= activity.items.size(); position = position + 5) {
                    activity.items.add(position, activity.facebookAds.get(index));
                    index++;
                    if (index == activity.facebookAds.size()) {
                        index = 0;
                    }
                    activity.adCount++;
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * AdMob version of the same insertion, using the strict bound, so an ad is never put after the
     * last row of a list of four or more.
     */
    public static void insertAdmobAds(FinalContentActivity activity) {
        activity.recyclerView.stopScroll();
        if (activity.admobAds.size() > 0) {

            // Insert Ads into feed
            if (activity.items.size() < 4) {
                activity.items.add(activity.items.size(), activity.admobAds.get(0));
                activity.adCount++;
            } else {
                int index = 0;
                for (int position = 4; position < activity.items.size(); position = position + 5) {
                    activity.items.add(position, activity.admobAds.get(index));
                    index++;
                    if (index == activity.admobAds.size()) {
                        index = 0;
                    }
                    activity.adCount++;
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one AdMob ad per four rows, between 1 and 5: 50 rows give 12, capped to 5; 2 rows
     * give 1.
     */
    public static void loadAdmobAds(FinalContentActivity activity) {
        int numberOfAds = activity.items.size() / 4;
        if (numberOfAds >= 5) {
            numberOfAds = 5;
        } else if (numberOfAds == 0) {
            numberOfAds = 1;
        }

        activity.admobAds.clear();
        new AdLoader.Builder(activity, activity.admobUnitId);
        activity.admobLoader = new AdLoader.Builder(activity, activity.admobUnitId)
                .forNativeAd(new FinalContentNativeAdListener(activity)).build();
        // The listener built with the loader receives each ad as it arrives; isLoading stays true
        // until the batch is done, which LoadNextPageTask checks.
        activity.admobLoader.loadAds(new AdRequest.Builder().build(), numberOfAds);

    }

    /**
     * Picks a random in-house banner whose app is not installed on the device and shows it; it
     * does nothing when the category from f() is "0" or no row is left.
     */
    public final void showOwnBanner() {
        if (A()) {
            String currentCategory = database.f();
            Cursor cursor;
            int count;
            int index;
            String packageName;
            if (!currentCategory.equals("0")) {
                // Columns used: 2 title, 4 Base64 image, 5 package name, 6 description.
                cursor = database.l();
                count = cursor.getCount();
                if (count > 0) {
                    cursor.moveToFirst();
                    ArrayList<Integer> excludeItems = new ArrayList<Integer>();
                    index = 0;
                    // Collect the banners whose apps are already installed
                    while (index < count) {
                        packageName = cursor.getString(5);
                        PackageManager pm = getPackageManager();
                        boolean app_installed = false;
                        try {
                            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                            app_installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            app_installed = false;
                        }
                        if (app_installed == true) {
                            excludeItems.add(index);
                        }
                        cursor.moveToNext();
                        index++;
                    }
                    // A banner is shown only if at least one app is not installed. Worked case: 3
                    // rows with row 1 installed pick from 0 and 2.
                    if (excludeItems.size() != count) {
                        int randomBannerItem = pickRandomIndex(count - 1, excludeItems);
                        // The cursor is left open here because the click listener reads the
                        // package name from it later.
                        cursor.moveToPosition(randomBannerItem);
                        ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
                        bannerImage = (ImageView) findViewById(R.id.Banner_Image);
                        bannerTitle = (TextView) findViewById(R.id.BannerTitle);
                        bannerDescription = (TextView) findViewById(R.id.BannerDescription);
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        byte[] decodedString = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        // decodeByteArray returns null for bytes that are not an image, which
                        // leaves the image view empty.
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        bannerImage.setImageBitmap(decodedByte);
                        bannerTitle.setText(cursor.getString(2));
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    // Opens the store app for the package first; if no activity
                                    // can handle that, it falls back to the store's web page.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                }
                            }
                        });
                        return;
                    }
                    cursor.close();
                    database.z().length();
                    return;
                }
                cursor.close();
                database.z().length();
            } else {
                database.z().length();
            }
        }
    }

    /**
     * Opens ContentDisplayActivity with the ids of the chosen row, its position, the current
     * filter and the tag FINAL_CONTENT.
     */
    public final void openContentDisplay(String main_id, String sub_id, String final_id, int current_position) {
        Intent intent = new Intent(this, ContentDisplayActivity.class);
        intent.putExtra("MAIN_ID", main_id);
        intent.putExtra("MAIN_TITLE", mainTitle);
        intent.putExtra("SUB_ID", sub_id);
        intent.putExtra("FINAL_ID", final_id);
        intent.putExtra("CURRENT_POSITION", current_position);
        intent.putExtra("FILTER_DATA", filterQuery);
        intent.putExtra("ACTIVITY", "FINAL_CONTENT");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Returns a uniform index from 0 to range inclusive that is not in excluded, retrying until
     * one is found; range 0 returns 0 without checking excluded. Worked case: range 2, excluded
     * [1] returns 0 or 2.
     */
    public int pickRandomIndex(int range, ArrayList<Integer> excluded) {
        int result = 0;
        Random rand = new Random();

        // The retry loop stops only if some index in range is not excluded, which showOwnBanner
        // checks before calling.
        if (range != 0) {
            // range is the highest allowed index, inclusive
            result = rand.nextInt(range + 1);
            while (excluded.contains(result)) {
                result = rand.nextInt(range + 1);
            }
        }
        return result;
    }
    /**
     * Loads a 50dp-high Audience Network banner when g() holds, falling back to an IronSource
     * banner if it fails, or shows the in-house banner otherwise.
     */
    public final void showFacebookBanner() {
        if (database.g()) {
            // Facebook
            facebookBannerView = new com.facebook.ads.AdView(this,
                    database.w(), AdSize.BANNER_HEIGHT_50);
            LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
                    bannerContainer.addView(facebookBannerView);

            // set a listener
            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // On failure the Audience Network container is hidden and an IronSource banner
                    // is put first in its own frame, full width, with its listener set before
                    // loading.
                    bannerContainer.setVisibility(View.GONE);
                    //Iron Source
                    IronSource.init(FinalContentActivity.this, database.u(),IronSource.AD_UNIT.BANNER);
                    FrameLayout ironSourceBannerContainer = (FrameLayout)findViewById(R.id.ironsource_banner);
                  IronSourceBannerLayout banner = IronSource.createBanner(FinalContentActivity.this, ISBannerSize.BANNER);
                    ironSourceBannerContainer.addView(banner, 0, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    banner.setBannerListener(new FinalContentBannerListener(FinalContentActivity.this));
                   IronSource.loadBanner(banner, "DefaultBanner");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The container is shown only once an ad has actually loaded.
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            // Request an ad
            AdView.AdViewLoadConfig loadAdConfig =  facebookBannerView.buildLoadAdConfig().
                    withAdListener(adListener).build();
            // The load runs asynchronously; the result comes back through adListener.
            facebookBannerView.loadAd(loadAdConfig);
        } else {
            showOwnBanner();
        }
    }
}
