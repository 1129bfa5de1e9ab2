package kotlin.text;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.FavoriteDbHelper;
import androidx.lifecycle.SearchResultAdapter2;
import androidx.transition.ChildModel;

import com.ironsource.mediationsdk.IronSource;

import da.exam.results.R;

import java.util.ArrayList;

import kotlin.sequences.SearchAllActivity;
import kotlin.sequences.SearchAppOpenListener;
import kotlin.sequences.SearchDismissDialogListener;

/**
 * Child row of the search results. The context and both listeners are cast to SearchAllActivity,
 * so this holder works only inside that activity.
 */
public class SearchChildViewHolder
        extends com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder {

    public Context context;
    public ChildModel childModel;
    public ImageView childImage,
            favoriteView;
    public TextView childTitleView,
            descriptionView,
            demoView,
            extraView,
            dataView,
            statusView;
    public View dividerView;
    public String mainTitle;

    public SearchChildViewHolder(View view, Context context,
                                 final SearchResultAdapter2.ItemClickListener itemClickListener,
                                 final  SearchResultAdapter2.ToggleListener toggleListener
                                 ) {
        super(view);
        this.context = context;
        this.childImage = (ImageView) view.findViewById(R.id.childImage);
        this.childTitleView = (TextView) view.findViewById(R.id.childTitle);
        this.descriptionView = (TextView) view.findViewById(R.id.finalDescription);
        this.demoView = (TextView) view.findViewById(R.id.finalDemo);
        this.favoriteView = (ImageView) view.findViewById(R.id.favorite);
        this.extraView = (TextView) view.findViewById(R.id.finalExtra);
        this.dataView = (TextView) view.findViewById(R.id.finalData);
        this.statusView = (TextView) view.findViewById(R.id.finalStatus);
        dividerView = view.findViewById(R.id.divider);
        com.android.tools.r8.a.X(((SearchAllActivity) this.context).appContext,
                this.context.getResources(),this.childTitleView);
        com.android.tools.r8.a.X(((SearchAllActivity) this.context).appContext,
                this.context.getResources(),this.demoView);

        // childModel and mainTitle are set at bind time and must be assigned before a click.
        favoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChildModel child = SearchChildViewHolder.this.childModel;
                String title = SearchChildViewHolder.this.mainTitle;
                SearchAllActivity activity = (SearchAllActivity) itemClickListener;
                // child.favorite must be non-null. Only "1" counts as favorited, and any other
                // value takes the add path.
                if (child.favorite.equals("1")) {
                    activity.databaseHelper.updateFavorite("0", child.finalId);
                    activity.favoriteDbHelper.deleteFavorite(child.finalId);
                    // The in-memory flag changes along with the database, so the redrawn row shows
                    // the new state without a reload.
                    child.favorite = "0";
                } else {
                    activity.databaseHelper.updateFavorite("1", child.finalId);
                    child.favorite = "1";
                    // Adding copies every child field into the favorite table, plus mainTitle as
                    // main_title. The keys must match that table's column names.
                    FavoriteDbHelper favoriteDbHelper = activity.favoriteDbHelper;
                    ContentValues values = new ContentValues();
                    values.put("final_id", child.finalId);
                    values.put("final_manual_id", child.finalManualId);
                    values.put("main_id", child.mainId);
                    values.put("sub_id", child.subId);
                    values.put("final_title", child.finalTitle);
                    values.put("final_header", child.finalHeader);
                    values.put("final_image", child.finalImage);
                    values.put("final_description", child.finalDescription);
                    values.put("final_demo", child.finalDemo);
                    values.put("final_extra", child.finalExtra);
                    values.put("final_data", child.finalData);
                    values.put("final_status", child.finalStatus);
                    values.put("favorite", "1");
                    values.put("main_title", title);
                    favoriteDbHelper.database.insert("favorite", null, values);
                }
                // The full refresh redraws the icon of the toggled row.
                activity.adapter.notifyDataSetChanged();
            }
        });



        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChildModel child = childModel;
                SearchAllActivity activity = (SearchAllActivity) toggleListener;
                // Every getAdInterval()-th click goes to the ad chain. With an interval of 3,
                // clicks 1 and 2 open the child, and click 3 resets the counter.
                if (++activity.clickCount == activity.databaseHelper.getAdInterval()) {
                    activity.clickCount = 0;
                    // Ads are tried in this order: primary interstitial, secondary, IronSource,
                    // then a house ad. When one of them is shown, the child is not opened here.
                    if (activity.databaseHelper.isPrimaryAdEnabled() && activity.isPrimaryInterstitialLoaded()) {
                        activity.primaryInterstitial.show(activity);
                    } else if (activity.databaseHelper.isSecondaryAdEnabled()
                            && activity.isSecondaryInterstitialLoaded()) {
                        activity.secondaryInterstitial.show();
                    } else if (activity.databaseHelper.isSecondaryAdEnabled()
                            && !activity.isSecondaryInterstitialLoaded() && IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else if (activity.isNetworkAvailable()) {
                        // A house ads status of "0", or an empty table, falls through to opening
                        // the child.
                        if (!activity.databaseHelper.getHouseAdsStatus().equals("0")) {
                            Cursor cursor = activity.databaseHelper.getHouseAdsCursor();
                            int count = cursor.getCount();
                            if (count > 0) {
                                // positions of advertised apps that are already installed
                                ArrayList installedPositions = com.android.tools.r8.a.S(cursor);
                                for (int position = 0; position < count; position++) {
                                    // Column 5 holds a package name. NameNotFoundException from
                                    // getPackageInfo means it is not installed, which leaves
                                    // installed false.
                                    String packageName = cursor.getString(5);
                                    PackageManager packageManager = activity.getPackageManager();
                                    boolean installed = false;
                                    try {
                                        packageManager.getPackageInfo(packageName, 1);
                                        installed = true;
                                    } catch (PackageManager.NameNotFoundException e) {
                                    }
                                    if (installed) {
                                        installedPositions.add(Integer.valueOf(position));
                                    }
                                    cursor.moveToNext();
                                }
                                // A house ad appears only if some listed app is missing. With 5
                                // rows and only position 1 installed, 1 != 5 and the ad shows.
                                // With all 5 installed, the child opens.
                                if (installedPositions.size() != count) {
                                    // pickAdPosition gets the last index (count - 1) and the
                                    // installed positions. The cursor moves to its result before
                                    // the dialog reads it.
                                    cursor.moveToPosition(activity.pickAdPosition(count - 1, installedPositions));
                                    Dialog dialog = new Dialog(activity,
                                            android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                    ((ImageView) com.android.tools.r8.a.q0(dialog, R.layout.dialog_interstitial_ads,
                                            R.id.CrossButton))
                                            .setOnClickListener(new SearchDismissDialogListener(activity, dialog));
                                    ImageView appImage = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                                    // Column 4 is Base64 image data, decoded with the DEFAULT
                                    // flag. The cursor stays open because SearchAppOpenListener
                                    // receives it.
                                    byte[] imageBytes = Base64.decode(cursor.getString(4), 0);
                                    ((RelativeLayout) com.android.tools.r8.a.c(cursor, 6,
                                            (TextView) com.android.tools.r8.a.c(cursor, 2,
                                            (TextView) com.android.tools.r8.a.e(imageBytes, 0, imageBytes.length,
                                            appImage, dialog, R.id.Ads_AppName), dialog, R.id.Ads_App_Des), dialog,
                                            R.id.FullScreenAds))
                                            .setOnClickListener(new SearchAppOpenListener(activity, cursor, dialog));
                                } else {
                                    activity.openChild(child);
                                    if (activity.databaseHelper.getPrimaryAdId().length() < 1) {
                                        activity.databaseHelper.getSecondaryAdId().length();
                                    }
                                }
                            } else {
                                activity.openChild(child);
                                if (activity.databaseHelper.getPrimaryAdId().length() < 1) {
                                    activity.databaseHelper.getSecondaryAdId().length();
                                }
                            }
                        } else {
                            activity.openChild(child);
                            if (activity.databaseHelper.getPrimaryAdId().length() < 1) {
                                activity.databaseHelper.getSecondaryAdId().length();
                            }
                        }
                    } else {
                        // Without a connection no house ad is tried, and the child opens.
                        activity.openChild(child);
                    }
                } else {
                    activity.openChild(child);
                }
            }
        });
    }

    public int getDrawableId(String drawableName) {
        int drawableId = this.context.getResources().getIdentifier
                (com.android.tools.r8.a.L("@drawable/").append(drawableName.trim()).toString(),
                        null, this.context.getPackageName());
        return drawableId;
    }


}
