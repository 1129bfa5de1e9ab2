/*
 * Shows the subcategories of one main category in a vertical list and lets the user search within
 * them. Rows are read from the database by DataLoadTask on a background thread, then published to
 * the shared items list, which the adapter displays. Native ads from Facebook or AdMob are mixed
 * into that list, and a banner area shows an AdMob banner, a Facebook banner with an IronSource
 * fallback, or a house banner for an app that is not installed. Search input is debounced for one
 * second and reruns DataLoadTask in "SEARCH" mode, which reuses the ads already loaded instead of
 * requesting new ones.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AdDatabase;
import androidx.lifecycle.SubCategoryAdapter;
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

import da.exam.results.R;

/**
 * Implements the adapter's two callback interfaces and listens to the toolbar SearchView's text
 * changes.
 */
public class SubCategoryActivity extends BaseActivity implements SubCategoryAdapter.d,
        SubCategoryAdapter.c, SearchView.OnQueryTextListener {
    /**
     * Holds subcategory rows and native ad objects together. The ad insertion helpers shift rows
     * in place, so positions change each time they run.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public static final int defaultIndex = 0;
    public String mainId = "", mainTitle = "";
    /**
     * Lowercased search text, read by DataLoadTask's background query when it runs, not when the
     * task is created.
     */
    public String filterQuery = "";
    public AdLoader admobLoader;
    public SubCategoryAdapter adapter;
    public RecyclerView recyclerView;
    public AdDatabase database;
    public CountDownTimer searchTimer;
    /**
     * Rows for the adapter's extra list, rebuilt from database.l() on each load that is not a
     * search.
     */
    public ArrayList<kotlin.model.moreapp.MoreApp> moreApps = new ArrayList<>();
    public int offset = 0;
    public int clickCount = 0;
    public String admobUnitId, facebookPlacementId;
    public com.google.android.gms.ads.AdView admobBannerView;
    public AdView facebookBannerView;
    public NativeAdsManager facebookAdsManager;
    public FrameLayout admobBannerContainer;
    /**
     * Filled by ad listeners created in loadAdmobAds, then interleaved into items by
     * insertAdmobAds.
     */
    public List<NativeAd> admobNativeAds = new ArrayList<>();
    public ArrayList<com.facebook.ads.NativeAd> facebookAds = new ArrayList<>();
    /**
     * "FB", "ADMOB" or empty. When it is empty, onPostExecute inserts and loads no native ads.
     */
    public String adNetwork = "";
    public SearchView searchView;
    public LinearLayout ownBanner;
    public ImageView bannerImage;
    public TextView bannerTitle, bannerDescription;

    /**
     * Interleaves the already loaded Facebook native ads into items and refreshes the adapter. It
     * does nothing when no ads are loaded yet.
     */
    public static void insertFacebookAds(SubCategoryActivity subCategoryActivity) {
        int i;
        // Stops any fling so the RecyclerView is not scrolling while rows shift under it.
        subCategoryActivity.recyclerView.stopScroll();

        if (subCategoryActivity.facebookAds.size() > 0) {
            if (subCategoryActivity.items.size() <= 4) {
                i = 0;
                // Too few rows: append a single ad at the end
                subCategoryActivity.items.add(subCategoryActivity.items.size(), subCategoryActivity.facebookAds.get(0));
            } else {
                i = 0;
                // Insert an ad after every four rows, cycling through the loaded ads
                for (int j = 4; j <= subCategoryActivity.items.size(); j += 5) {
                    // Each insert grows the list by one, so the step of five leaves four rows
                    // between ads. With 10 rows and 2 ads, ads land at positions 4 and 9, the list
                    // ends with 12 entries, and j=14 ends the loop.
                    subCategoryActivity.items.add(j, subCategoryActivity.facebookAds.get(i));
                    i++;
                    // Wraps back to the first ad when there are more slots than loaded ads.
                    if (i == subCategoryActivity.facebookAds.size()) {
                        i = 0;
                    }
                }
            }
            // Many positions shift at once, so the whole list is refreshed rather than single
            // items.
            subCategoryActivity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * AdMob counterpart of insertFacebookAds. Because the loop test uses strict less-than, an ad
     * is placed only before an existing row, never after the last one: with 8 rows, one ad goes at
     * position 4 and j=9 stops the loop.
     */
    public static void insertAdmobAds(SubCategoryActivity subCategoryActivity) {
        int i;
        subCategoryActivity.recyclerView.stopScroll();

        if (subCategoryActivity.admobNativeAds.size() > 0) {
            if (subCategoryActivity.items.size() < 4) {
                i = 0;
                // Too few rows: append a single ad at the end
                subCategoryActivity.items.add(subCategoryActivity.items.size(), subCategoryActivity.admobNativeAds.get(0));
            } else {
                i = 0;
                // Insert an ad after every four rows, cycling through the loaded ads
                for (int j = 4; j < subCategoryActivity.items.size(); j += 5) {
                    // Same cycling as the Facebook version: the ad index restarts at 0 after the
                    // last loaded ad.
                    subCategoryActivity.items.add(j, subCategoryActivity.admobNativeAds.get(i));
                    i++;
                    if (i == subCategoryActivity.admobNativeAds.size()) {
                        i = 0;
                    }
                }
            }
            subCategoryActivity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one AdMob native ad per four rows, clamped to 1..5. For example, 23 rows gives 5
     * ads and 3 rows gives 0, which is raised to 1.
     */
    public static void loadAdmobAds(SubCategoryActivity subCategoryActivity) {
        int i = subCategoryActivity.items.size() / 4;
        if (i >= 5) {
            i = 5;
        } else if (i == 0) {
            i = 1;
        }
        // Old ads are dropped before the new request, so the listener fills a fresh list.
        subCategoryActivity.admobNativeAds.clear();
        new AdLoader.Builder(subCategoryActivity, subCategoryActivity.admobUnitId);
        subCategoryActivity.admobLoader = new AdLoader.Builder(subCategoryActivity, subCategoryActivity.admobUnitId).forNativeAd(
                new SubCategoryNativeAdListener(subCategoryActivity)).build();
        // A single loadAds call with a count asks AdMob for several native ads. Each one is
        // delivered to the SubCategoryNativeAdListener.
        subCategoryActivity.admobLoader.loadAds(new AdRequest.Builder().build(), i);

    }

    /**
     * Picks a random app from the database.l() cursor whose package is not installed on the device
     * and shows it in the Own_Banner layout. Clicking the banner opens that app's store page.
     * Nothing is shown when every listed app is installed or the cursor is empty.
     */
    public final void showOwnBanner() {
        if (this.A()) {
                String is_app_active = this.database.f();
                // The house banner is skipped entirely when database.f() returns "0".
                if (!is_app_active.equals("0")) {
                    final Cursor cursor = database.l();
                    final int count = cursor.getCount();


                    if (count > 0) {
                        cursor.moveToFirst();
                        ArrayList<Integer> appInstallStatus = new ArrayList<Integer>();
                        // Collect the positions of the apps that are already installed
                        for (int i = 0; i < count; i++) {
                            String appPackageName = cursor.getString(5);
                            boolean app_installed = false;
                            PackageManager pm = this.getPackageManager();
                            try {
                                // getPackageInfo throws NameNotFoundException for a package that
                                // is absent, which is how "not installed" is detected.
                                pm.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
                                app_installed = true;
                            } catch (PackageManager.NameNotFoundException e) {
                                app_installed = false;
                            }
                            if (app_installed) {
                                appInstallStatus.add(i);
                            }

                            cursor.moveToNext();
                        }
                        // Runs only if at least one listed app is missing. This also ensures
                        // pickRandomIndex has a position to find.
                        if (appInstallStatus.size() != count) {
                            // Passes the last valid position as the bound and the installed
                            // positions to avoid.
                            cursor.moveToPosition(pickRandomIndex(count - 1, appInstallStatus));

                            ownBanner = (LinearLayout) this.findViewById(R.id.Own_Banner);
                            bannerImage = (ImageView) this.findViewById(R.id.Banner_Image);
                            bannerTitle = (TextView) this.findViewById(R.id.BannerTitle);
                            bannerDescription = (TextView) this.findViewById(R.id.BannerDescription);

                            ownBanner.setVisibility(View.VISIBLE);

                            // Column 4 holds the icon as Base64 text. Columns 2 and 6 give the
                            // title and description, and column 5 the package name, matching the
                            // MoreApp mapping in DataLoadTask.
                            byte[] imageAsBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                            Bitmap bm = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                            bannerImage.setImageBitmap(bm);
                            bannerTitle.setText(cursor.getString(2));
                            bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            bannerTitle.setSelected(true);
                            bannerTitle.setSingleLine(true);
                            bannerDescription.setText(cursor.getString(6));
                            // The listener reads the cursor when clicked, so the cursor is left
                            // open and positioned on the chosen row.
                            ownBanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                    }
                                }
                            });

                        }
                        else{
                            String is_house_active = this.database.z();
                            int length_houseAd = is_house_active.length();
                        }
                    }
                    else{
                        String is_house_active = this.database.z();
                        int length_houseAd = is_house_active.length();
                    }



                }
                else{
                    String is_house_active = this.database.z();
                    int length_houseAd = is_house_active.length();
                }

        }
    }

    /**
     * Returns a random position up to max that is not in appState. When max is 0, meaning one row,
     * it returns 0 at once.
     */
    public int pickRandomIndex(int max, ArrayList<Integer> appState) {

        Random rand = new Random();
        if(max!=0) {
            int res = rand.nextInt(max);
            boolean status = true;

            // Draw again until the position belongs to an app that is not installed
            while (status){
                // Scans the excluded positions. A match triggers a redraw and restarts the scan.
                int appStateFound = 0;
                while (appStateFound < appState.size())
                {
                    if(appState.get(appStateFound)==res){
                        res = rand.nextInt(max + 1);
                        break;
                    }
                    appStateFound++;
                }
                // A scan that reaches the end without a match means res is allowed, so the loop
                // ends. This relies on the caller guaranteeing that some position is not excluded.
                if (appStateFound==appState.size())
                    status=false;

            }

            return res;
        }
        else {
            return 0;
        }
    }
    /**
     * When database.g() is true, loads a 50dp Facebook banner with the placement from
     * database.w(). Otherwise it falls back to the house banner.
     */
    public final void showFacebookBanner() {
        if(database.g()) {
            facebookBannerView = new AdView(this, database.w(), AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
            adContainer.addView(facebookBannerView);


            AdListener adListener = new AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    // On a Facebook failure, the Facebook container is hidden and an IronSource
                    // banner is loaded into a separate container using the key from database.u().
                    adContainer.setVisibility(View.GONE);
                    // Fall back to an IronSource banner
                    IronSource.init(SubCategoryActivity.this, database.u(), IronSource.AD_UNIT.BANNER);
                    FrameLayout ironsource_container = (FrameLayout) findViewById(R.id.ironsource_banner);

                    final IronSourceBannerLayout ironSourceBanner = IronSource.createBanner(SubCategoryActivity.this, ISBannerSize.BANNER);
                    ironsource_container.addView(ironSourceBanner, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ironSourceBanner.setBannerListener(new SubCategoryBannerListener(SubCategoryActivity.this));
                    IronSource.loadBanner(ironSourceBanner, "DefaultBanner");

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

            // The listener must be attached through the load config before loadAd, or the error
            // fallback and the visibility change never run.
            AdView.AdViewLoadConfig loadAdConfig = facebookBannerView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();
            facebookBannerView.loadAd(loadAdConfig);
        }
        else{
            // Reached when Facebook is not enabled. Showing the house banner is still gated by A()
            // inside showOwnBanner.
            showOwnBanner();
        }

    }

    /**
     * Opens the content screen for one subcategory, passing the main category's id and title along
     * with it.
     */
    public final void openFinalContent(String sub_id) {
        startActivity(new Intent(this, FinalContentActivity.class)
                .putExtra("MAIN_ID", mainId)
                .putExtra("MAIN_TITLE", mainTitle)
                .putExtra("SUB_ID", sub_id));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets up the database, the ad SDKs, the toolbar and the list, then starts the first data load
     * and the banner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);

        database = AdDatabase.getInstance(this);
        database.B();

        if (database.z().length() > 0)
            Integer.parseInt(database.z().toString());

        final RelativeLayout startAppBannerContainer = (RelativeLayout) findViewById(R.id.startapp_banner_view_container);

        // The Audience Network must be initialized before any Facebook banner or native ad is
        // requested below.
        AudienceNetworkAds.initialize(this);

        admobUnitId = database.t();
        facebookPlacementId = database.y();

        final LinearLayout containerView = (LinearLayout) findViewById(R.id.llView);
        containerView.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));

        // Without extras, mainId stays empty and the toolbar title is blank.
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(mainTitle);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // First load uses mode "", so onPostExecute requests new native ads and fills the extra
        // app list.
        if (t.g()) {
            new DataLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }

        z = database.x();

        // Facebook takes priority for native ads when both networks are enabled.
        if (database.g()) {
            adNetwork = "FB";
        } else if (database.b()) {
            adNetwork = "ADMOB";
        }

        // For interstitials the order is reversed: AdMob is checked first and IronSource is set up
        // only for the Facebook case.
        if (database.b()) {
            B(database.s());
        } else if (database.g()) {
                C(database.x());
                IronSource.init(this, database.u());
                IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
                IronSource.loadInterstitial();
                IronSource.setInterstitialListener(new SubCategoryInterstitialListener(SubCategoryActivity.this));


        }

        if (this.A()) {
            if (database.b()) {
                if (database.b()) {
                    admobBannerContainer = (FrameLayout) findViewById(R.id.admob_banner_view_container);
                    // View.post runs the loader later on the UI thread, after onCreate returns.
                    admobBannerContainer.post(new SubCategoryAdLoader(SubCategoryActivity.this));
                }

            } else if (database.g()) {
                showFacebookBanner();

            }
            else{
                showOwnBanner();
            }

        }
    }


    /**
     * Inflates the search menu and wires the SearchView to this activity's query listener.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_category, menu);

        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) item.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);

        // Detaching the search view from the window is treated as the search being closed.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Search closed: reload the full list
                filterQuery = "";
                recyclerView.removeAllViews();
                // Cleared first, so the old rows are gone while DataLoadTask runs.
                items.clear();
                // Mode "" reloads native ads and the extra app list as well, unlike a search.
                new DataLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
            }
        });

        return true;
    }


    /**
     * Returning false lets the SearchView apply its default submit handling. Filtering itself
     * happens on text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {

        return false;
    }

    /**
     * Updates the filter and schedules a search one second after the last non-blank change.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Stored even when blank, so a later full reload also uses the cleared filter.
        filterQuery = newText.toLowerCase();

        // Blank or whitespace-only text never starts a search, so clearing the box leaves the
        // current results shown.
        if (!newText.trim().equals("")) {
            // Cancelling the previous timer means only the last change within the second triggers
            // a query.
            if (searchTimer != null) {
                searchTimer.cancel();
            }

            //Search only after 1 sec. You can adjust with other values too
            searchTimer = new CountDownTimer(1000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                // Empties the list and the adapter's extra list before the query, so stale rows
                // vanish even if nothing matches.
                public void onFinish() {
                    recyclerView.removeAllViews();
                    items.clear();
                    if (adapter != null) {
                        adapter.c.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // "SEARCH" makes onPostExecute reinsert cached ads and skip reloading the
                    // extra app list.
                    new DataLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "SEARCH");
                }
            }.start();
        }

        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Loads the subcategories for mainId and filterQuery off the UI thread, then publishes them
     * and triggers ad work. The first execute argument sets the mode.
     */
    @SuppressLint("StaticFieldLeak")
    public class DataLoadTask extends AsyncTask<String, Void, Boolean> {
        public String mode = "";
        public ArrayList<Object> rows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            D();
        }

        @Override
        public Boolean doInBackground(String... strings) {
            // Only the first argument is read. Callers pass "" for a full load or "SEARCH".
            this.mode = strings[0];

            boolean flag = false;

            // Runs on a background thread and collects into rows; onPostExecute puts them in items.
            Cursor cur = database.getSubCategories(mainId, filterQuery);
            // An empty result returns false, and onPostExecute then leaves items and the adapter
            // unchanged.
            if (cur.getCount() > 0) {
                flag = true;

                cur.moveToFirst();
                do {
                    androidx.transition.SubCategory content = new androidx.transition.SubCategory(
                            cur.getString(0),
                            cur.getString(1),
                            cur.getString(2),
                            cur.getString(3),
                            cur.getString(4),
                            cur.getString(5),
                            cur.getString(6)
                    );
                    rows.add(content);

                } while (cur.moveToNext());
            }
            cur.close();
            return flag;
        }

        /**
         * Runs on the UI thread: it replaces items, starts or inserts ads, then rebuilds the
         * adapter.
         */
        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                items.clear();
                items.addAll(rows);

                // In a search, ads loaded earlier are reinserted right away, with no new network
                // request.
                if (mode.equals("SEARCH")) {
                    if (adNetwork.equals("FB")) {
                        insertFacebookAds(SubCategoryActivity.this);
                    } else if (adNetwork.equals("ADMOB")) {
                        insertAdmobAds(SubCategoryActivity.this);
                    }
                } else if (A()) {
                    if (adNetwork.equals("FB")) {
                        // Requests one Facebook native ad per four rows, clamped to 1..10. For
                        // example, 7 rows gives 1 ad and 60 rows gives 10.
                        int i = items.size() / 4;
                        if (i >= 10) {
                            i = 10;
                        } else if (i == 0) {
                            i = 1;
                        }
                        facebookAds.clear();
                        // A single ad is loaded as a standalone NativeAd. Larger counts go through
                        // NativeAdsManager, whose listener receives the batch.
                        if (i == 1) {
                            com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(SubCategoryActivity.this, facebookPlacementId);
                            SubCategoryFacebookAdListener adListener = new SubCategoryFacebookAdListener(SubCategoryActivity.this);
                            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener)
                                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());
                        } else {
                            facebookAdsManager = new NativeAdsManager(SubCategoryActivity.this, facebookPlacementId, i);
                            facebookAdsManager.setListener(new SubCategoryNativeAdsListener(SubCategoryActivity.this));
                            facebookAdsManager.loadAds();
                        }
                    } else if (adNetwork.equals("ADMOB")) {
                        loadAdmobAds(SubCategoryActivity.this);
                    }
                }
                // A new adapter is built on each successful load. Ads that arrive later are added
                // through insertFacebookAds or insertAdmobAds.
                adapter = new SubCategoryAdapter(SubCategoryActivity.this, items, SubCategoryActivity.this, SubCategoryActivity.this);
                recyclerView.setAdapter(adapter);
            } else {
                // Shown when the query returns no rows. The existing adapter, if any, is kept.
                Toast.makeText(t, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }

            SubCategoryActivity.this.x();

            // Searches keep the extra app list that onFinish cleared. Only full loads rebuild it
            // from the cursor.
            if (!mode.equals("SEARCH")) {
                moreApps.clear();
                Cursor cur = database.l();

                if (cur.getCount() > 0) {

                    cur.moveToFirst();
                    do {
                        kotlin.model.moreapp.MoreApp m = new kotlin.model.moreapp.MoreApp();
                        m.setAppId(cur.getString(0));
                        m.setAppIdManual(cur.getString(1));
                        m.setAppTitle(cur.getString(2));
                        m.setAppDescription(cur.getString(3));
                        m.setAppImage(cur.getString(4));
                        m.setAppLink(cur.getString(5));
                        m.setAppExtra(cur.getString(6));
                        m.setAppDemo(cur.getString(7));

                        moreApps.add(m);
                    } while (cur.moveToNext());
                }
                cur.close();
                // If the first load found no rows, there is no adapter, and the rows gathered here
                // are kept only in moreApps.
                if (adapter != null) {
                    adapter.c.clear();
                    adapter.c.addAll(moreApps);
                    adapter.notifyDataSetChanged();
                }
            }


        }
    }
}
