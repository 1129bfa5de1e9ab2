/*
 * Runs a search through database.searchAll and shows the rows as groups of an expandable list,
 * where rows with equal adjacent column-2 values form one group. SearchTask runs the query on a
 * background thread, and its onPostExecute replaces groups and installs a new SearchAllAdapter.
 * Submitting a query, or detaching the search view, clears the list and starts a new task.
 * onCreate also sets up interstitials, and chooses a banner by database.b() and database.g(); a
 * failed Facebook banner falls back to IronSource. SearchQuery is written on the main thread and
 * read by the background query and by openContent.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.app.SearchableInfo;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.FavoriteDbHelper;
import androidx.lifecycle.SearchAllAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import da.exam.results.R;

import java.util.ArrayList;
import java.util.Random;

public class SearchAllActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener, SearchAllAdapter.b, SearchAllAdapter.a {
    public androidx.appcompat.widget.AdDatabase database;
    public FavoriteDbHelper settings;
    public RecyclerView recyclerView;
    public SearchAllAdapter adapter;

    /**
     * The adapter is built on this same list, so clearing it and calling notifyDataSetChanged
     * empties the screen before a new search.
     */
    public ArrayList<GroupModel> groups;
    /**
     * Holds the lowercased submitted text. It is reset to "" when the search view detaches.
     */
    public String SearchQuery;
    public int maxReportChild = 0;
    /**
     * Tracks the label state of btnToggleList; toggleGroups flips it and onPostExecute resets it
     * before expanding.
     */
    public boolean isListExpanded = false;
    public int clickCount = 0;

    public Button btnToggleList;
    public SearchView searchView;

    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle, bannerDescription;
    public static final int DEFAULT_POSITION = 0;

    //Facebook
    public com.facebook.ads.AdView facebookBanner;

    //AdMob
    public com.google.android.gms.ads.AdView admobBanner;
    public FrameLayout admobContainer;

    /**
     * Runs before onCreate, so groups is never null when the callbacks below use it.
     */
    public SearchAllActivity() {
        this.groups = new ArrayList<>();
        SearchQuery = "";
        isListExpanded = false;
        maxReportChild = 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);

        LinearLayout background = (LinearLayout) findViewById(R.id.llView);
        background.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Search Details");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Change animations are turned off, so groups that are expanded or collapsed redraw
        // directly without a crossfade.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        database = androidx.appcompat.widget.AdDatabase.getInstance(this);
        database.B();

        settings = FavoriteDbHelper.getInstance(this);
        settings.e();

        String startAppId = database.z();
        if (startAppId.length() > 0) {
            Integer.parseInt(startAppId);
        }

        RelativeLayout startAppContainer = (RelativeLayout) findViewById(R.id.startapp_banner_view_container);

        // The Facebook Audience Network SDK is initialized before loadFacebookBanner can create an
        // AdView.
        AudienceNetworkAds.initialize(SearchAllActivity.this);

        // The first load runs with mode "" only when t.g() is true. That mode makes onPostExecute
        // leave every group collapsed.
        if (t.g()) {
            SearchTask task = new SearchTask();
            task.execute(new String[]{""});
        }
        this.btnToggleList = (Button) findViewById(R.id.toggleList);
        this.btnToggleList.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        this.btnToggleList.setOnClickListener(new SearchAllClickListener(this));

        // Interstitials are set up by the same checks as the banner. In the database.g() branch,
        // IronSource is initialized with the app key from database.u() before loadInterstitial is
        // called.
        if (database.b()) {
            B(database.s());
        } else if (database.g()) {
            C(database.x());
            IronSource.init(this, database.u());
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new SearchAllInterstitialListener(this));
        }

        // A() gates the banner. database.b() leads to AdMob, database.g() to Facebook, and
        // otherwise to the in-house banner.
        if (A()) {
            if (database.b()) {
                if (database.b()) {
                    admobContainer = (FrameLayout) findViewById(R.id.admob_banner_view_container);
                    admobContainer.post(new SearchAdViewLoader(this));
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
        onBackPressed();
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    /**
     * SearchQuery and the tag SEARCH_ALL1 go along with the child's fields, so
     * ContentDisplayActivity receives the active filter and the source screen.
     */
    public final void openContent(ChildModel item) {
        Intent intent = new Intent(this, ContentDisplayActivity.class);
        intent.putExtra("MAIN_ID", item.c);
        intent.putExtra("MAIN_TITLE", item.j);
        intent.putExtra("SUB_ID", item.d);
        intent.putExtra("FINAL_ID", item.a);
        intent.putExtra("CURRENT_POSITION", item.n);
        intent.putExtra("FILTER_DATA", SearchQuery);
        intent.putExtra("ACTIVITY", "SEARCH_ALL1");
        startActivity(intent);
    }

    /**
     * Flips isListExpanded and the button label. It then calls adapter.toggleGroup only on groups
     * whose adapter.isGroupExpanded result differs from the new state: those returning true when
     * collapsing, those returning false when expanding. With no groups, only the label changes.
     */
    public final void toggleGroups() {
        int i = 0;
        if (isListExpanded) {
            isListExpanded = false;
            this.btnToggleList.setText(getResources().getString(R.string.expand_list));
            while (i < groups.size()) {
                if (adapter.isGroupExpanded(groups.get(i))) {
                    adapter.toggleGroup(groups.get(i));
                }
                i++;
            }
            return;
        }
        isListExpanded = true;
        this.btnToggleList.setText(getResources().getString(R.string.collapse_list));
        while (i < groups.size()) {
            if (!adapter.isGroupExpanded(groups.get(i))) {
                adapter.toggleGroup(groups.get(i));
            }
            i++;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sub_category, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) item.getActionView();

        SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
        searchView.setSearchableInfo(searchableInfo);
        searchView.setSubmitButtonEnabled(true);
        // Replaces the icon of the submit button enabled just above with R.drawable.ic_search.
        ImageView searchGo = (ImageView) searchView.findViewById(R.id.search_go_btn);
        searchGo.setImageResource(R.drawable.ic_search);
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);
        // Collapsing the search view detaches it. The query is then reset to "" and the list is
        // reloaded with mode "", so the results come back collapsed.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {
                SearchQuery = "";
                recyclerView.removeAllViews();
                groups.clear();
                // The adapter exists only after the first successful SearchTask, hence the null
                // check.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                new SearchTask().execute(new String[]{""});
            }

            @Override
            public void onViewAttachedToWindow(View v) {
            }
        });

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The query is lowercased before use. Mode "SEARCH" tells onPostExecute to expand every
        // group of a non-empty result.
        SearchQuery = query.toLowerCase();
        recyclerView.removeAllViews();
        groups.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        new SearchTask().execute(new String[]{"SEARCH"});
        // Returning false lets SearchView perform its default submit action after the search task
        // has started.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone never searches; only a submit runs SearchTask.
        return true;
    }

    /**
     * Reads the groups of database.searchAll(SearchQuery) off the main thread; onPostExecute puts them in
     * groups. D() runs before the query, and x() runs afterwards whether rows were found or not.
     */
    @SuppressLint({"StaticFieldLeak"})
    public class SearchTask extends AsyncTask {
        // A new SearchTask is created for each search, so rowIndex starts at 0 and found starts
        // empty every time.
        public String currentGroupTitle;
        public int rowIndex = 0;
        public String mode = "";
        public ArrayList<GroupModel> found = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            D();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The first parameter is the mode: "SEARCH" after a submit, "" for the other loads.
            mode = ((String[]) params)[0];
            Cursor cursor = database.searchAll(SearchQuery);
            // Rows are grouped by column 2, but only while equal values are adjacent, so a title
            // that recurs later starts a second group. For example, titles A, A, B, A give groups
            // A(0,1), B(2) and A(3), where the numbers are rowIndex.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                currentGroupTitle = cursor.getString(2);
                ArrayList<ChildModel> children = new ArrayList<>();
                // The first group is added before the loop with an empty children list. The first
                // row always matches currentGroupTitle, so the loop puts that row into this group.
                // Columns 13 and 15 supply the group's second value and its drawable name.
                found.add(new GroupModel(cursor.getString(2), cursor.getString(13), children,
                        getDrawableId(cursor.getString(15))));
                do {
                    if (currentGroupTitle.equals(cursor.getString(2))) {
                        children.add(new ChildModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                                cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                                cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                                cursor.getString(11), cursor.getString(12), rowIndex));
                    } else {
                        currentGroupTitle = cursor.getString(2);
                        children = new ArrayList<>();
                        children.add(new ChildModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                                cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                                cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                                cursor.getString(11), cursor.getString(12), rowIndex));
                        found.add(new GroupModel(cursor.getString(2), cursor.getString(13), children,
                                getDrawableId(cursor.getString(15))));
                    }
                    // rowIndex counts rows across all groups, so each child carries its overall row
                    // index.
                    rowIndex++;
                } while (cursor.moveToNext());
                // TRUE means at least one row was found. FALSE makes onPostExecute show the
                // no-data toast instead.
                cursor.close();
                return Boolean.TRUE;
            }
            cursor.close();
            return Boolean.FALSE;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (((Boolean) result).booleanValue()) {
                groups.clear();
                groups.addAll(found);
                // A fresh adapter is built on each result, and the activity is passed for each
                // listener role.
                adapter = new SearchAllAdapter(groups, SearchAllActivity.this, SearchAllActivity.this, SearchAllActivity.this);
                recyclerView.setAdapter(adapter);
                // Groups expand only for a submitted, non-empty query. isListExpanded is forced to
                // false so that toggleGroups switches to expanded and opens every group. For
                // example, the first load with "" stays collapsed.
                if (SearchQuery.equals("") || !mode.equals("SEARCH")) {
                    x();
                    return;
                }
                isListExpanded = false;
                toggleGroups();
                x();
            } else {
                x();
                // On no rows, groups keep whatever the caller left; a submit has already cleared
                // them, so the list stays empty.
                Toast.makeText(t, "Sorry! No Data found.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Unlike the in-house fallback, a Facebook load error here switches to an IronSource banner.
     * The in-house banner is used only when database.g() is false.
     */
    public final void loadFacebookBanner() {
        if (database.g() == true) {
            facebookBanner = new com.facebook.ads.AdView(this, database.w(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.fan_banner_view_container);
            adContainer.addView(facebookBanner);
            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    adContainer.setVisibility(View.GONE);
                    // IronSource is initialized for the banner unit, and a BANNER-size view is
                    // added at index 0 of the container at full width. The listener is set on that
                    // view before loadBanner requests the "DefaultBanner" placement.
                    IronSource.init(SearchAllActivity.this, database.u(), IronSource.AD_UNIT.BANNER);
                    FrameLayout ironSourceContainer = findViewById(R.id.ironsource_banner);
                    IronSourceBannerLayout mIronSourceBanner = IronSource.createBanner(SearchAllActivity.this, ISBannerSize.BANNER);
                    ironSourceContainer.addView(mIronSourceBanner, 0, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mIronSourceBanner.setBannerListener(new SearchAllBannerListener(SearchAllActivity.this));
                    IronSource.loadBanner(mIronSourceBanner, "DefaultBanner");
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
            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = facebookBanner.buildLoadAdConfig().withAdListener(listener).build();
            facebookBanner.loadAd(loadAdConfig);
        } else {
            showOwnBanner();
        }
    }

    public int getDrawableId(String drawableName) {
        return getResources().getIdentifier(new StringBuilder("@drawable/").append(drawableName.trim()).toString(), null, getPackageName());
    }

    /**
     * The first draw is nextInt(size), which gives 0 to size-1, and each retry is nextInt(size+1),
     * which gives 0 to size. For example, with 3 rows the caller passes 2: the first draw is 0 or
     * 1, and retries can be 0, 1 or 2. A size of 0 returns 0 without drawing.
     */
    public int pickRandomIndex(int size, ArrayList resultholder) {
        int bannerindex = 0;
        Random generator = new Random();
        int randomIndex;
        if (size != bannerindex) {
            randomIndex = generator.nextInt(size);
            while (resultholder.contains(randomIndex)) {
                randomIndex = generator.nextInt(size + 1);
            }
        } else {
            randomIndex = bannerindex;
        }
        return randomIndex;
    }

    /**
     * Reads the rows of database.l() and shows a random row whose column-5 package is not
     * installed. It returns without showing anything when database.f() is "0", when there are no
     * rows, or when every package is installed.
     */
    public final void showOwnBanner() {
        if (A()) {
            if (!database.f().equals("0")) {
                Cursor cursore = database.l();
                if (cursore.getCount() > 0) {
                    int count = cursore.getCount();
                    cursore.moveToFirst();
                    ArrayList resultHolder = new ArrayList();
                    // Only rows whose getPackageInfo succeeds, meaning installed packages, have
                    // their index added to resultHolder; those rows are excluded from the pick.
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
                    int startindex = count - 1;
                    int resultindex = 0;
                    if (resultHolder.size() != count) {
                        resultindex = pickRandomIndex(startindex, resultHolder);
                    } else {
                        cursore.close();
                        database.z().length();
                        return;
                    }
                    // The cursor stays on the picked row for the image, title and description
                    // reads below.
                    cursore.moveToPosition(resultindex);
                } else {
                    cursore.close();
                    database.z().length();
                    return;
                }
                ownBannerLayout = (LinearLayout) findViewById(R.id.Own_Banner);
                bannerImage = (ImageView) findViewById(R.id.Banner_Image);
                bannerTitle = (TextView) findViewById(R.id.BannerTitle);
                bannerDescription = (TextView) findViewById(R.id.BannerDescription);

                ownBannerLayout.setVisibility(View.VISIBLE);

                byte[] imageAsBytes = Base64.decode(cursore.getString(4), Base64.DEFAULT);
                Bitmap imgbitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                bannerImage.setImageBitmap(imgbitmap);

                bannerTitle.setText(cursore.getString(2));
                bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                bannerTitle.setSelected(true);
                bannerTitle.setSingleLine(true);

                bannerDescription.setText(cursore.getString(6));

                // The listener captures the open cursor, so each click builds the store link from
                // column 5 of the picked row.
                ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursore.getString(5))));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursore.getString(5))));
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
