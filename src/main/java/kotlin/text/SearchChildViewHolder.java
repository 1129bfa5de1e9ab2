/*
 * Binds one search result row in SearchAllActivity's expandable list and handles its two clicks.
 * The icon click toggles the favourite state on child.m. Turning a favourite off clears the flag
 * and deletes the favourites row. Turning one on sets the flag and inserts a full copy of the
 * item, with mainTitle, into the "favorite" table. A row click counts taps in activity.clickCount.
 * When the count reaches database.a(), it resets and tries activity.w, activity.x, IronSource and
 * then an in-house promotion dialog before falling back to openContent. childModel and mainTitle
 * must be assigned before clicks arrive.
 */
package kotlin.text;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.FavoriteDbHelper;
import androidx.lifecycle.SearchAllAdapter;
import androidx.transition.ChildModel;

import com.ironsource.mediationsdk.IronSource;

import da.exam.results.R;

import java.util.ArrayList;

import kotlin.sequences.SearchAllActivity;
import kotlin.sequences.SearchAppOpenListener;
import kotlin.sequences.SearchDismissDialogListener;

public class SearchChildViewHolder
        extends com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder {

    public Context context;
    /**
     * The item shown by this holder. It is assigned outside the constructor and read by both
     * listeners when clicked, so a recycled holder acts on its current item.
     */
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
    /**
     * The group title, stored as main_title when the item is added to favourites.
     */
    public String mainTitle;

    public SearchChildViewHolder(View view, Context context,
                                 final SearchAllAdapter.b favoriteListener,
                                 final  SearchAllAdapter.a itemClickListener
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
        // t.e() must return a string that parses to a colour resource id, and the context must be
        // a SearchAllActivity. Otherwise parseInt throws NumberFormatException or the cast throws
        // ClassCastException.
        this.childTitleView.setTextColor(this.context.getResources().getColor(
                Integer.parseInt(((SearchAllActivity) this.context).t.e())));
        this.demoView.setTextColor(this.context.getResources().getColor(
                Integer.parseInt(((SearchAllActivity) this.context).t.e())));

        favoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChildModel child = SearchChildViewHolder.this.childModel;
                String title = SearchChildViewHolder.this.mainTitle;
                // The favourite listener passed to the constructor must be the SearchAllActivity
                // for this cast to work.
                SearchAllActivity activity = (SearchAllActivity) favoriteListener;
                // child.m holds "1" for a favourite, and any other value counts as not a
                // favourite. child.m is updated in memory on both branches, so the next click
                // toggles back and the redraw shows the new state.
                if (child.m.equals("1")) {
                    activity.database.setFavorite("0", child.a);
                    // Both the flag reset and the delete are keyed by child.a.
                    activity.settings.delete(child.a);
                    child.m = "0";
                } else {
                    activity.database.setFavorite("1", child.a);
                    child.m = "1";
                    FavoriteDbHelper favoriteDbHelper = activity.settings;
                    // The row copies child's fields a to l under their column names, plus favorite
                    // "1" and main_title. The favourites screen's data therefore does not depend
                    // on the search screen.
                    ContentValues values = new ContentValues();
                    values.put("final_id", child.a);
                    values.put("final_manual_id", child.b);
                    values.put("main_id", child.c);
                    values.put("sub_id", child.d);
                    values.put("final_title", child.e);
                    values.put("final_header", child.f);
                    values.put("final_image", child.g);
                    values.put("final_description", child.h);
                    values.put("final_demo", child.i);
                    values.put("final_extra", child.j);
                    values.put("final_data", child.k);
                    values.put("final_status", child.l);
                    values.put("favorite", "1");
                    values.put("main_title", title);
                    // The insert goes through favoriteDbHelper's b field into the "favorite"
                    // table, with null as the null-column hack.
                    favoriteDbHelper.b.insert("favorite", null, values);
                }
                // Refreshes the whole list so the icon of the toggled row is redrawn.
                activity.adapter.notifyDataSetChanged();
            }
        });



        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is read at click time so it matches the item currently bound.
                ChildModel child = childModel;
                SearchAllActivity activity = (SearchAllActivity) itemClickListener;
                // Pre-increment: with a() equal to 2, click 1 opens the content, and click 2
                // resets the count to 0 and enters the chain below.
                if (++activity.clickCount == activity.database.a()) {
                    activity.clickCount = 0;
                    // The branches are tried in order, and only the first that matches runs, so at
                    // most one ad is shown per counted click.
                    if (activity.database.b() && activity.isAdmobInterstitialLoaded()) {
                        activity.w.show(activity);
                    } else if (activity.database.g()
                            && activity.isFacebookInterstitialLoaded()) {
                        activity.x.show();
                    } else if (activity.database.g()
                            && !activity.isFacebookInterstitialLoaded() && IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else if (activity.A()) {
                        // A value of "0" from f() skips the promotion and opens the content
                        // without querying l().
                        if (!activity.database.f().equals("0")) {
                            Cursor cursor = activity.database.l();
                            int count = cursor.getCount();
                            if (count > 0) {
                                // positions of advertised apps that are already installed
                                cursor.moveToFirst();
                                // Holds the 0-based cursor positions whose package in column 5 is
                                // installed.
                                ArrayList installedPositions = new ArrayList();
                                for (int position = 0; position < count; position++) {
                                    String packageName = cursor.getString(5);
                                    PackageManager packageManager = activity.getPackageManager();
                                    boolean installed = false;
                                    try {
                                        // NameNotFoundException from getPackageInfo marks the
                                        // package as not installed; flag 1 is GET_ACTIVITIES.
                                        packageManager.getPackageInfo(packageName, 1);
                                        installed = true;
                                    } catch (PackageManager.NameNotFoundException e) {
                                    }
                                    if (installed) {
                                        installedPositions.add(Integer.valueOf(position));
                                    }
                                    // Advancing at the end of each pass keeps position equal to
                                    // the cursor's current row.
                                    cursor.moveToNext();
                                }
                                // If all rows are installed, for example 2 of 2, no app is left to
                                // promote and the content opens instead.
                                if (installedPositions.size() != count) {
                                    // pickRandomIndex gets the last index (count - 1) and the
                                    // installed positions. The cursor moves to its result before
                                    // the dialog reads it.
                                    cursor.moveToPosition(activity.pickRandomIndex(count - 1, installedPositions));
                                    Dialog dialog = new Dialog(activity,
                                            android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                    dialog.setContentView(R.layout.dialog_interstitial_ads);
                                    ((ImageView) dialog.findViewById(R.id.CrossButton))
                                            .setOnClickListener(new SearchDismissDialogListener(activity, dialog));
                                    ImageView appImage = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                                    // Column 4 holds Base64 image data, decoded with flag 0
                                    // (DEFAULT). The cursor stays open because
                                    // SearchAppOpenListener receives it.
                                    byte[] imageBytes = Base64.decode(cursor.getString(4), 0);
                                    // decodeByteArray returns null for bytes it cannot decode,
                                    // which leaves the image view empty.
                                    appImage.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                                    ((TextView) dialog.findViewById(R.id.Ads_AppName)).setText(cursor.getString(2));
                                    ((TextView) dialog.findViewById(R.id.Ads_App_Des)).setText(cursor.getString(6));
                                    ((RelativeLayout) dialog.findViewById(R.id.FullScreenAds))
                                            .setOnClickListener(new SearchAppOpenListener(activity, cursor, dialog));
                                    dialog.show();
                                } else {
                                    // On this path no listener takes the cursor, so it is closed
                                    // before the content opens.
                                    cursor.close();
                                    activity.openContent(child);
                                    if (activity.database.u().length() < 1) {
                                        activity.database.z().length();
                                    }
                                }
                            } else {
                                // The query returned no rows, so the cursor is closed and the
                                // content opens directly.
                                cursor.close();
                                activity.openContent(child);
                                if (activity.database.u().length() < 1) {
                                    activity.database.z().length();
                                }
                            }
                        } else {
                            // f() returned "0", so no cursor was opened on this path.
                            activity.openContent(child);
                            if (activity.database.u().length() < 1) {
                                activity.database.z().length();
                            }
                        }
                    } else {
                        activity.openContent(child);
                    }
                } else {
                    // The counted click has not reached a() yet, so the content opens with no ad.
                    activity.openContent(child);
                }
            }
        });
    }

    public int getDrawableId(String drawableName) {
        int drawableId = this.context.getResources().getIdentifier
                (new StringBuilder("@drawable/").append(drawableName.trim()).toString(),
                        null, this.context.getPackageName());
        return drawableId;
    }


}
