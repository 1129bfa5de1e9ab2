/*
 * Binds one favourite item row in FavoriteActivity's expandable list and handles its two clicks.
 * The icon click removes the item from favourites: it clears the flag through databaseHelper,
 * deletes the row through favoritesHelper, drops the child from its group and from childList, and
 * refreshes the adapter. A row click counts taps in activity.clickCount. When the count reaches
 * databaseHelper.a(), it resets and tries, in order, activity.w, activity.x, an IronSource
 * interstitial, and then a full-screen promotion dialog for an app that is not installed. Every
 * other path calls openContent. childModel and groupModel must be assigned before clicks arrive,
 * because both listeners read them at click time.
 */
package kotlin.text;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ResultAdapter;
import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import com.ironsource.mediationsdk.IronSource;

import da.exam.results.R;

import java.util.ArrayList;

import kotlin.sequences.FavoriteActivity;
import kotlin.sequences.FavoriteDismissClickListener;
import kotlin.sequences.FavoriteMarketClickListener;

/**
 * The lint suppression covers the context.getDrawable call that sets the favourite icon in the
 * constructor.
 */
@SuppressLint("UseCompatLoadingForDrawables")
public class FavoriteChildViewHolder
        extends com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder {

    public Context context;
    /**
     * The item shown by this holder. It is assigned outside the constructor and read by both
     * listeners when clicked, so a recycled holder acts on its current item.
     */
    public ChildModel childModel;
    /**
     * The group that owns childModel; the icon click removes the child from this group's b list.
     */
    public GroupModel groupModel;
    public ImageView childImage;
    public TextView childTitleView,
    descriptionView,
    demoView,
    extraView,
    dataView,
    statusView;
    public View dividerView;
    public ImageView favoriteView;

    public FavoriteChildViewHolder(View view, Context context,
                                   final ResultAdapter.GroupClickListener groupListener,
                                   final ResultAdapter.ChildClickListener childListener) {
        super(view);

        this.context = context;
        this.childImage = (ImageView) view.findViewById(R.id.childImage);
        this.childTitleView = (TextView) view.findViewById(R.id.childTitle);
        this.descriptionView = (TextView) view.findViewById(R.id.finalDescription);
        this.demoView = (TextView) view.findViewById(R.id.finalDemo);
        this.extraView = (TextView) view.findViewById(R.id.finalExtra);
        this.dataView = (TextView) view.findViewById(R.id.finalData);
        this.statusView = (TextView) view.findViewById(R.id.finalStatus);
        dividerView = view.findViewById(R.id.divider);
        this.favoriteView = (ImageView) view.findViewById(R.id.favorite);
        // The icon is set once, unconditionally, rather than from each bound item's data.
        this.favoriteView.setImageDrawable(context.getDrawable(R.drawable.favorite_icon));
        // t.e() must return a string that parses to a colour resource id, and the context must be
        // a FavoriteActivity. Otherwise parseInt throws NumberFormatException or the cast throws
        // ClassCastException.
        this.childTitleView.setTextColor(this.context.getResources().getColor(
                Integer.parseInt(((FavoriteActivity) this.context).t.e())));
        this.demoView.setTextColor(this.context.getResources().getColor(
                Integer.parseInt(((FavoriteActivity) this.context).t.e())));

        favoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The group listener passed to the constructor must be the FavoriteActivity itself
                // for this cast to work.
                FavoriteActivity activity = (FavoriteActivity) groupListener;
                // Both the flag reset to "0" and the favourites delete are keyed by childModel.a.
                activity.databaseHelper.setFavorite("0", childModel.a);
                activity.favoritesHelper.delete(childModel.a);
                // The child leaves both the group's list and activity.childList before
                // notifyDataSetChanged, so the redraw no longer includes it.
                groupModel.b.remove(childModel);
                activity.childList.remove(childModel);
                activity.adapter.notifyDataSetChanged();
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is read at click time, not at construction, so it matches the item
                // currently bound.
                ChildModel child = childModel;
                FavoriteActivity activity = (FavoriteActivity) childListener;
                // Pre-increment: with a() equal to 3, clicks 1 and 2 go straight to openContent.
                // Click 3 resets the count to 0 and enters the chain below.
                if (++activity.clickCount == activity.databaseHelper.a()) {
                    activity.clickCount = 0;
                    // The branches are tried in order, and only the first that matches runs, so at
                    // most one ad is shown per counted click.
                    if (activity.databaseHelper.b() && activity.isAdmobInterstitialLoaded()) {
                        activity.w.show(activity);
                    } else if (activity.databaseHelper.g()
                            && activity.isFacebookInterstitialLoaded()) {
                        activity.x.show();
                    } else if (activity.databaseHelper.g()
                            && !activity.isFacebookInterstitialLoaded() && IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else if (activity.A()) {
                        // A value of "0" from f() skips the promotion and opens the content
                        // without querying l().
                        if (!activity.databaseHelper.f().equals("0")) {
                            Cursor cursor = activity.databaseHelper.l();
                            int count = cursor.getCount();
                            if (count > 0) {
                                // positions of advertised apps that are already installed
                                cursor.moveToFirst();
                                // Holds the 0-based cursor positions whose package is installed,
                                // stored as Integer objects.
                                ArrayList installedPositions = new ArrayList();
                                for (int position = 0; position < count; position++) {
                                    String packageName = cursor.getString(5);
                                    PackageManager packageManager = activity.getPackageManager();
                                    boolean installed = false;
                                    try {
                                        // getPackageInfo throws NameNotFoundException for a
                                        // package that is not installed, so the next line runs
                                        // only for installed ones. Flag 1 is GET_ACTIVITIES.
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
                                // When every row is installed, there is nothing to promote. For
                                // example, 4 rows with 4 installed skip the dialog, while 4 rows
                                // with 3 installed show one.
                                if (installedPositions.size() != count) {
                                    // pickRandomIndex gets the last index (count - 1) and the
                                    // installed positions. The cursor moves to its result before
                                    // the dialog reads it.
                                    cursor.moveToPosition(activity.pickRandomIndex(count - 1, installedPositions));
                                    // A full-screen, no-action-bar dialog takes the place of a
                                    // network interstitial.
                                    Dialog dialog = new Dialog(activity,
                                            android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                    dialog.setContentView(R.layout.dialog_interstitial_ads);
                                    ((ImageView) dialog.findViewById(R.id.CrossButton))
                                            .setOnClickListener(new FavoriteDismissClickListener(activity, dialog));
                                    ImageView appImage = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                                    // Column 4 is Base64 image data, decoded with the DEFAULT
                                    // flag. The cursor stays open because
                                    // FavoriteMarketClickListener receives it.
                                    byte[] imageBytes = Base64.decode(cursor.getString(4), 0);
                                    // decodeByteArray returns null for bytes it cannot decode,
                                    // which leaves the image view empty.
                                    appImage.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                                    ((TextView) dialog.findViewById(R.id.Ads_AppName)).setText(cursor.getString(2));
                                    ((TextView) dialog.findViewById(R.id.Ads_App_Des)).setText(cursor.getString(6));
                                    ((RelativeLayout) dialog.findViewById(R.id.FullScreenAds))
                                            .setOnClickListener(new FavoriteMarketClickListener(activity, cursor, dialog));
                                    dialog.show();
                                } else {
                                    // On this path no listener takes the cursor, so it is closed
                                    // here before the content opens.
                                    cursor.close();
                                    activity.openContent(child);
                                    if (activity.databaseHelper.u().length() < 1) {
                                        activity.databaseHelper.z().length();
                                    }
                                }
                            } else {
                                // The query returned no rows, so the cursor is closed and the
                                // content opens directly.
                                cursor.close();
                                activity.openContent(child);
                                if (activity.databaseHelper.u().length() < 1) {
                                    activity.databaseHelper.z().length();
                                }
                            }
                        } else {
                            // f() returned "0", so no cursor was opened on this path.
                            activity.openContent(child);
                            if (activity.databaseHelper.u().length() < 1) {
                                activity.databaseHelper.z().length();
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
