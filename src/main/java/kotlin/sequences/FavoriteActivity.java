/*
 * Shows the saved favorite items as an expandable list grouped by a category column.
 * LoadFavoritesTask reads the rows on a pool thread into groupList and childList, then hands
 * groupList to a new ResultAdapter. Search text is debounced for one second, lowercased into
 * filterText, and starts a fresh load after both lists are cleared. openContent opens
 * ContentDisplayActivity with the chosen child's position in childList and the current filter.
 * onCreate also picks one banner source: AdMob, Facebook with an IronSource fallback, or a
 * promoted-app banner, depending on databaseHelper's b() and g() checks.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;
import java.util.Random;

import da.exam.results.R;

/**
 * Passes itself to ResultAdapter as the context and as both click listeners it implements, and
 * registers itself with the SearchView for query changes.
 */
public class FavoriteActivity extends BaseActivity implements SearchView.OnQueryTextListener, androidx.lifecycle.ResultAdapter.GroupClickListener, androidx.lifecycle.ResultAdapter.ChildClickListener
{

    public RecyclerView recyclerView;

    public androidx.lifecycle.ResultAdapter adapter;

    public TextView noFavoriteView;

    public androidx.appcompat.widget.AdDatabase databaseHelper;

    public androidx.appcompat.widget.FavoriteDbHelper favoritesHelper;

    /**
     * Filled by LoadFavoritesTask in cursor order, and the adapter is built over this same list,
     * so it must be cleared before any reload or old groups stay in front of the new ones.
     */
    public ArrayList<GroupModel> groupList = new ArrayList<>();

    public SearchView searchView;

    public CountDownTimer timer;

    /**
     * Lowercased search text passed to getFavorites; it stays empty until the first debounced
     * query finishes, and it is also forwarded to ContentDisplayActivity.
     */
    public String filterText = "";

    public Button toggleButton;

    /**
     * Records whether toggleList last expanded or collapsed every group; it is reset to false
     * before the first toggle after each load, so the list opens expanded.
     */
    public boolean expanded = false;

    public FrameLayout admobBannerContainer;

    public AdView fanAdView;


    /**
     * Flat list of every child across all groups, in the same order as the index stamped on each
     * ChildModel; openContent searches it to find a position.
     */
    public ArrayList<ChildModel> childList = new ArrayList<>();

    public LinearLayout ownBannerLayout;

    public ImageView bannerImage;

    public TextView bannerTitle;

    public TextView bannerDescription;

    public com.google.android.gms.ads.AdView admobAdView;


    public int position = 0;
    public int clickCount = 0;


    public static final int INITIAL_INDEX = 0;

    @SuppressLint("StaticFieldLeak")
    public class LoadFavoritesTask extends AsyncTask
    {

        /**
         * Trimmed column 13 of the group being filled; a row whose trimmed value differs starts a
         * new group.
         */
        public String previousGroup;
        /**
         * Running row count stamped on each child and never reset between groups, so rows in
         * groups A, A, B get 0, 1 and 2; each load uses a new task, so numbering restarts at 0.
         */
        public int index = 0;

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            D();
        }


        @SuppressWarnings("unchecked")
        @Override
        public Object doInBackground(Object[] params)
        {

            String type = ((String[]) params)[0];

            // Issues a delete on the favorite table for rows whose favorite column is "0", before
            // getFavorites is read.
            favoritesHelper.b.delete("favorite", "favorite = ?", new String[]{"0"});

            Cursor res = favoritesHelper.getFavorites(filterText);
            ArrayList<ChildModel> currentChildList = null;
            GroupModel group = null;
            ChildModel childModel = null;
            // An empty result skips grouping and returns false, which onPostExecute turns into the
            // no-data toast and the visible empty message.
            if (res.getCount() > 0)
            {
                res.moveToFirst();
                previousGroup = res.getString(13).trim();
                currentChildList = new ArrayList<>();
                // The first row always opens a group, using column 2, column 13 and an icon
                // resolved from the drawable name in column 6; column 13 is stored untrimmed here,
                // though comparisons use the trimmed value.
                group = new GroupModel(res.getString(2), res.getString(13), currentChildList, getDrawableResId(res.getString(6)));
                groupList.add(group);

                // Groups come from consecutive rows only: category values X, X, Y, X yield three
                // groups, X, Y and a second X, so the query's row order decides the grouping.
                do
                {
                    if (previousGroup.equals(res.getString(13).trim()))
                    {
                        childModel = new ChildModel(res.getString(0), res.getString(1), res.getString(2),
                                res.getString(3), res.getString(4), res.getString(5), res.getString(6),
                                res.getString(7), res.getString(8), res.getString(9), res.getString(10),
                                res.getString(11), res.getString(12), index);

                        currentChildList.add(childModel);
                        // Each child goes both into its group's list, which the adapter shows, and
                        // into the flat childList used by openContent.
                        childList.add(childModel);
                    } else
                    {
                        // On a category change the child list is replaced before the child is
                        // added, so the new row lands only in the new group.
                        previousGroup = res.getString(13).trim();
                        currentChildList = new ArrayList<>();
                        childModel = new ChildModel(res.getString(0), res.getString(1), res.getString(2),
                                res.getString(3), res.getString(4), res.getString(5), res.getString(6),
                                res.getString(7), res.getString(8), res.getString(9), res.getString(10),
                                res.getString(11), res.getString(12), index);

                        currentChildList.add(childModel);
                        childList.add(childModel);
                        group = new GroupModel(res.getString(2), res.getString(13), currentChildList, getDrawableResId(res.getString(6)));
                        groupList.add(group);
                    }
                    index++;

                } while (res.moveToNext());

                res.close();
                // The result is cast back to boolean in onPostExecute, so both branches must
                // return a non-null Boolean.
                return true;
            } else
            {
                res.close();
                return false;
            }
        }

        @Override
        public void onPostExecute(Object result)
        {
            super.onPostExecute(result);

            if ((boolean) result)
            {
                // A new adapter is built on each successful load, over the groupList filled in
                // doInBackground.
                adapter = new androidx.lifecycle.ResultAdapter(groupList, FavoriteActivity.this, FavoriteActivity.this, FavoriteActivity.this);
                recyclerView.setAdapter(adapter);
                // Forcing expanded to false makes the following toggleList take its expand branch,
                // so every group starts open and the button shows the collapse text.
                expanded = false;
                toggleList();
                noFavoriteView.setVisibility(View.GONE);
            } else
            {
                Toast.makeText(t, "Sorry! No Data found." ,Toast.LENGTH_SHORT).show();
                noFavoriteView.setVisibility(View.VISIBLE);
            }
            x();
        }
    }

    /**
     * Shows one promoted app from the rows of databaseHelper.l(), picked at random among apps not
     * installed on the device; tapping it opens that app's store page.
     */
    public final void showOwnBanner()
    {
        if (A())
            if (databaseHelper.f().equals("0"))
            {

                databaseHelper.z().length();
            } else
            {
                Cursor cursor = databaseHelper.l();
                int cursor_position = 0;
                if (cursor.getCount() > 0)
                {
                    cursor.moveToFirst();
                    ArrayList<Integer> listIndex = new ArrayList<>();
                    // Collect the positions of promoted apps that are already installed
                    while (cursor_position < cursor.getCount())
                    {
                        // Column 5 is used as a package name here and in both store links below.
                        String packageName = cursor.getString(5);

                        PackageManager pm = getPackageManager();

                        boolean app_installed;
                        try
                        {
                            // getPackageInfo throws NameNotFoundException when the package is not
                            // installed, and that exception is what marks a row as not installed.
                            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                            app_installed = true;

                        } catch (PackageManager.NameNotFoundException e)
                        {
                            app_installed = false;
                        }
                        if (app_installed)
                        {
                            listIndex.add(cursor_position);

                            cursor.moveToNext();
                            cursor_position++;
                        } else
                        {
                            cursor.moveToNext();
                            cursor_position++;
                        }
                    }
                    // The banner is shown only when at least one listed app is missing from the
                    // device; if every app is installed, the cursor is closed and nothing is
                    // shown.
                    if (listIndex.size() != cursor.getCount())
                    {
                        // Passes the last valid position, so with 4 rows the pick lies in 0 to 3
                        // and skips every installed position.
                        int randomNumber = pickRandomIndex(cursor.getCount() - 1, listIndex);
                        cursor.moveToPosition(randomNumber);
                        ownBannerLayout = findViewById(R.id.Own_Banner);
                        bannerImage = findViewById(R.id.Banner_Image);
                        bannerTitle = findViewById(R.id.BannerTitle);
                        bannerDescription = findViewById(R.id.BannerDescription);
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        // Column 4 holds Base64 text that is decoded into image bytes for the
                        // banner.
                        byte[] decodedByteArray = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.length);
                        bannerImage.setImageBitmap(decodedBitmap);
                        bannerTitle.setText(cursor.getString(2));
                        // A marquee scrolls only while the view is selected and on a single line,
                        // which is why the two following calls are needed.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));
                        ownBannerLayout.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                try
                                {
                                    // The cursor stays open for this listener, which reads column
                                    // 5 at the cursor's current position on tap; if no activity
                                    // handles the market scheme, the web store page is opened
                                    // instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (ActivityNotFoundException anfe)
                                {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                }
                            }
                        });
                    } else
                    {

                        cursor.close();
                        databaseHelper.z().length();
                    }
                } else
                {

                    cursor.close();
                    databaseHelper.z().length();
                }
            }
    }



    // Picks a random position that is not contained in listIndex
    public int pickRandomIndex(int number, ArrayList<Integer> listIndex)
    {
        Random rand = new Random();

        int pickedNumber = 0;
        // With number 0 this returns 0 without checking listIndex; the caller gets here only with
        // a single row that is not installed.
        if (number == 0)
        {
            pickedNumber = 0;
        } else
        {
            // The first draw is in 0 to number minus 1, redraws are in 0 to number; for number 3
            // and listIndex [0, 1], a first draw of 0 or 1 is retried until 2 or 3 comes up. The
            // loop ends only because the caller checks that some position is missing from
            // listIndex.
            pickedNumber = rand.nextInt(number);
            while (listIndex.contains(pickedNumber))
            {
                pickedNumber = rand.nextInt(number + 1);
            }
        }
        return pickedNumber;
    }


    @Override
    public void onBackPressed()
    {

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_favorite);

        LinearLayout ll = findViewById(R.id.llView);
        // The string from t.a() is parsed as an integer color resource id, so a non-numeric value
        // would throw NumberFormatException here.
        ll.setBackgroundColor(getResources().getColor(Integer.parseInt(t.a())));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Favorite Items");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Turns off change animations so items redraw in place when the adapter reports changes.
        if (animator instanceof SimpleItemAnimator)
        {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        noFavoriteView = findViewById(R.id.noFavorite);
        noFavoriteView.setTextColor(getResources().getColor(Integer.parseInt(t.e())));

        databaseHelper = androidx.appcompat.widget.AdDatabase.getInstance(this);
        databaseHelper.B();
        favoritesHelper = androidx.appcompat.widget.FavoriteDbHelper.getInstance(this);
        favoritesHelper.e();
        if (databaseHelper.z().length() > 0)
        {

            Integer.parseInt(databaseHelper.z().toString());
        }
        RelativeLayout container = findViewById(R.id.startapp_banner_view_container);

        AudienceNetworkAds.initialize(this);
        // The first load runs only when t.g() is true, on the thread pool, with an empty type
        // argument and the still-empty filterText.
        if (t.g())
        {
            LoadFavoritesTask task = new LoadFavoritesTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
        }
        toggleButton = findViewById(R.id.toggleList);
        toggleButton.setBackgroundColor(getResources().getColor(Integer.parseInt(t.f())));
        toggleButton.setOnClickListener(new FavoriteClickListener(this));
        // If b() is true its value from s() goes to B; otherwise, if g() is true, x() goes to C
        // and IronSource is started with u(), loads an interstitial and reports to
        // FavoriteInterstitialListener.
        if (databaseHelper.b())
        {
            B(databaseHelper.s());
        } else if (databaseHelper.g())
        {
            C(databaseHelper.x());
            IronSource.init(FavoriteActivity.this, databaseHelper.u());
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
            IronSource.loadInterstitial();
            IronSource.setInterstitialListener(new FavoriteInterstitialListener(this));
        }
        // Banner choice: AdMob when b() is true, set up by FavoriteAdViewSetup posted to the
        // container's queue; Facebook when g() is true; otherwise the promoted-app banner.
        if (A())
        {
            if (databaseHelper.b())
            {

                if (databaseHelper.b())
                {

                    admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                    admobBannerContainer.post(new FavoriteAdViewSetup(this));
                }
            } else if (databaseHelper.g())
            {
                showFacebookBanner();
            } else
            {
                showOwnBanner();
            }

        }
    }

    /**
     * Facebook banner, falling back to an IronSource banner when it fails to load
     */
    public final void showFacebookBanner()
    {
        if (databaseHelper.g())
        {
            {

                // The banner uses the placement id from databaseHelper.w() and the 50-dp-high
                // size.
                fanAdView = new AdView(this, databaseHelper.w(), AdSize.BANNER_HEIGHT_50);
                LinearLayout adContainer = findViewById(R.id.fan_banner_view_container);
                adContainer.addView(fanAdView);
                AdListener adListener = new AdListener()
                {
                    @Override
                    public void onError(Ad ad, AdError adError)
                    {
                        // On any load error the Facebook container is hidden and an IronSource
                        // banner is added at index 0 of the ironsource_banner frame, at full width
                        // and wrap-content height, with its events sent to FavoriteBannerListener.
                        adContainer.setVisibility(View.GONE);
                        IronSource.init(FavoriteActivity.this, databaseHelper.u(), IronSource.AD_UNIT.BANNER);
                        FrameLayout ironsrcFl = FavoriteActivity.this.findViewById(R.id.ironsource_banner);
                        IronSourceBannerLayout iSBanner = IronSource.createBanner(FavoriteActivity.this, ISBannerSize.BANNER);
                        ironsrcFl.addView(iSBanner, 0, new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                        iSBanner.setBannerListener(new FavoriteBannerListener(FavoriteActivity.this));
                        IronSource.loadBanner(iSBanner, "DefaultBanner");
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {
                        // The container becomes visible only after an ad has loaded.
                        adContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {
                    }
                };

                AdView.AdViewLoadConfig loadAdConfig = fanAdView.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build();
                fanAdView.loadAd(loadAdConfig);
            }

        } else
        {
            // When g() is false, the promoted-app banner is used instead.
            showOwnBanner();
        }

    }

    public int getDrawableResId(String drawableName)
    {
        // For example, " star " becomes "@drawable/star"; getIdentifier returns 0 when this
        // package has no drawable of that name.
        drawableName = "@drawable/" + drawableName.trim();
        return getResources().getIdentifier(drawableName, null, getPackageName());
    }

    public final void openContent(final ChildModel content)
    {
        int childId = content.n;
        int position = 0;
        // Finds the first childList entry whose n matches the selected child's n; if none matches,
        // position stays 0. This local hides the position field.
        for (int index = 0; index < childList.size(); index++)
        {
            if (childList.get(index).n == childId)
            {
                position = index;
                break;
            }
        }
        // The extras carry the child's c, j, d and a values, the list position, the current filter
        // and ACTIVITY set to FAVORITE.
        startActivity(new Intent(FavoriteActivity.this, ContentDisplayActivity.class)
                .putExtra("MAIN_ID", content.c)
                .putExtra("MAIN_TITLE", content.j)
                .putExtra("SUB_ID", content.d)
                .putExtra("FINAL_ID", content.a)
                .putExtra("CURRENT_POSITION", position)
                .putExtra("FILTER_DATA", filterText)
                .putExtra("ACTIVITY", "FAVORITE"));
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Up navigation behaves like the back key.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sub_category, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Registers this activity so each text change reaches onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextChange(final String newText)
    {
        // Reload the list one second after the last change of the query
        if (timer != null)
        {
            // Cancelling the pending timer restarts the one-second wait on every change, so
            // quickly typing "abc" gives one reload for "abc" instead of three.
            timer.cancel();
        }
        timer = new CountDownTimer(1000, 1000)
        {

            @Override
            public void onTick(long millisUntilFinished)
            {
            }

            @Override
            public void onFinish()
            {
                filterText = newText.toLowerCase();
                recyclerView.removeAllViews();
                // Both lists are cleared before the new task starts, so the new results replace
                // the old ones instead of being appended to them.
                groupList.clear();
                childList.clear();
                LoadFavoritesTask task = new LoadFavoritesTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"SEARCH"});

            }

        }.start();

        // Returning false leaves the SearchView's default handling of the change in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        return false;
    }


    /**
     * Flips expanded, sets the button text for the new state, and calls toggleGroup on every group
     * whose isGroupExpanded result does not yet match that state, so all groups end in that state.
     */
    public final void toggleList()
    {
        // The adapter must already exist here; onPostExecute creates it before its own call to
        // this method.
        if (expanded)
        {
            expanded = false;
            toggleButton.setText(getResources().getString(R.string.expand_list));
            for (int index = 0; index < groupList.size(); index++)
            {
                if (adapter.isGroupExpanded(groupList.get(index)))
                {
                    adapter.toggleGroup(groupList.get(index));
                }
            }
        } else
        {
            expanded = true;
            toggleButton.setText(getResources().getString(R.string.collapse_list));
            for (int index = 0; index < groupList.size(); index++)
            {
                if (!adapter.isGroupExpanded(groupList.get(index)))
                {
                    adapter.toggleGroup(groupList.get(index));
                }
            }
        }
    }


}
