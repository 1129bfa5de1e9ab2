/*
 * Builds the rows of a RecyclerView that mixes category entries, AdMob and Facebook native ads,
 * and extra app rows placed after them, in either a LIST or a GRID form. getItemViewType maps each
 * position to one of four type ids, using the element's runtime class or whether the position is
 * past the end of items. onCreateViewHolder inflates the LIST or GRID layout for that id, and
 * onBindViewHolder fills it, casting the holder back to the class it built. Colours and text sizes
 * come from getters on the activity's t field and are re-read on every bind. A category click
 * either opens the category through openMoreInfo or, at the click-count interval, shows an
 * interstitial or a house ad dialog.
 */
package androidx.lifecycle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.IronSource;

import da.exam.results.R;

import java.util.ArrayList;

import kotlin.sequences.MainActivity;

/**
 * Adapter for the main screen list: category rows, native ads mixed into items, then extraItems
 * rows appended after them. The context and clickHost are cast to MainActivity throughout, so both
 * must be that activity.
 */
public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds category entries (androidx.transition.MainCategory), AdMob NativeAd objects and
     * Facebook native ads; getItemViewType picks the row type from each element's runtime class.
     */
    public ArrayList<Object> items;

    /**
     * Shown after every element of items, so extra row n sits at adapter position items.size() +
     * n.
     */
    public ArrayList<kotlin.model.moreapp.MoreApp> extraItems = new ArrayList<>();
    /**
     * Compared against "LIST" and "GRID"; any other value is handled like GRID wherever the code
     * only tests for "LIST".
     */
    public String layoutType;
    /**
     * Used for resources, drawables and inflation, and cast to MainActivity on every bind to reach
     * its t field, so the activity must still be this object for the adapter's whole life.
     */
    public Context context;
    public d theme;
    /**
     * Only read inside the category click listener, where it is cast to MainActivity to reach
     * clickCount, databaseHelper, the loaded ad objects and openMoreInfo.
     */
    public c clickHost;

    /**
     * Only references are stored, not copies, so items is the caller's own list and changes to it
     * show up at the next bind or click. layoutType must be non-null because every branch calls
     * equals on it.
     */
    public MainAdapter(Context context, String layoutType, ArrayList<Object> items, c clickHost, d theme) {
        this.context = context;
        this.layoutType = layoutType;
        this.items = items;
        this.clickHost = clickHost;
        this.theme = theme;
    }

    /**
     * A marquee only scrolls while the view is single line and selected, so setSelected(true) is
     * what starts it; a repeat limit of -1 keeps it scrolling without end.
     */
    public final void applyMarquee(TextView v) {
        //Used in Grid layout
        v.setHorizontallyScrolling(true);
        v.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        v.setMarqueeRepeatLimit(-1);
        v.setSingleLine();
        v.setSelected(true);
    }

    /**
     * View holder for extraItems rows. In GRID layouts divider stays null, so callers must only
     * touch it for LIST.
     */
    public class a extends RecyclerView.ViewHolder {
        public TextView header, title;
        public ImageView image;
        public View divider;
        /**
         * Keeps an explicit reference to the enclosing adapter, so code handed only this holder,
         * such as its click listener, can reach the adapter's lists and layoutType.
         */
        public MainAdapter adapter = MainAdapter.this;

        /**
         * Looks up header, image and title in both layouts; divider is looked up only in the
         * non-GRID branch, so it stays null for GRID.
         */
        public a(View itemView) {
            super(itemView);

            header = itemView.findViewById(R.id.moreApp_header);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);

            // This test is for exactly "GRID", while bind code tests for "LIST". A value that is
            // neither gets no grid background here and no divider, and the LIST-only bind steps
            // are skipped as well.
            if (layoutType.equals("GRID")) {
                LinearLayout llView = itemView.findViewById(R.id.llView);
                // The settings keep colours as a resource id in string form; Integer.parseInt
                // throws NumberFormatException if the stored value is not numeric.
                llView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.a())));
                applyMarquee(title);
            } else {
                divider = itemView.findViewById(R.id.divider);
            }

            // The listener is given this holder rather than a fixed position, so whatever it reads
            // is taken at click time.
            itemView.setOnClickListener(new MainMoreAppClickListener(this));
        }
    }

    /**
     * View holder for category rows; its click listener also drives the interstitial ad rotation.
     */
    public class b extends RecyclerView.ViewHolder {
        public TextView header, title, description;
        public ImageView icon;
        public View divider;

        /**
         * Resolves the same ids in LIST and GRID layouts, except that llView is used only for GRID
         * and divider only for the other layouts. Both layouts must therefore contain image,
         * title, mainHeader and mainDescription.
         */
        public b(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            header = itemView.findViewById(R.id.mainHeader);
            description = itemView.findViewById(R.id.mainDescription);

            if (layoutType.equals("GRID")) {
                LinearLayout llView = itemView.findViewById(R.id.llView);
                llView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.a())));
                applyMarquee(title);
                applyMarquee(description);
            } else {
                divider = itemView.findViewById(R.id.divider);
            }

            // One listener is created per holder and kept across rebinds, which is why it reads
            // getAdapterPosition at click time instead of capturing the position from
            // onBindViewHolder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Items are read by adapter position at click time, so this row must still
                    // hold an androidx.transition.MainCategory or the cast fails.
                    String cateID = ((androidx.transition.MainCategory)items.get(getAdapterPosition())).id;
                    String cateName = ((androidx.transition.MainCategory)items.get(getAdapterPosition()) ).name;
                    String cateDes = ((androidx.transition.MainCategory)items.get(getAdapterPosition()) ).description;
                    // clickHost is the object whose counters and ad objects drive the decision
                    // below; the cast fails if clickHost is not that activity.
                    MainActivity activity = (MainActivity) clickHost;
                    // The category name is toasted on every click, before the interval check, so
                    // it also appears when an ad is shown in place of the category.
                    Toast.makeText(activity.t, cateName, Toast.LENGTH_SHORT).show();

                    // Every few clicks an interstitial is shown instead of opening the category
                    if (++activity.clickCount == activity.databaseHelper.a()) {
                        // Reset so the next ad needs another full interval; with an interval of 5,
                        // clicks 5, 10 and 15 reach this branch and the others open the category
                        // directly.
                        activity.clickCount = 0;
                        // Networks are tried in a fixed order: AdMob, then Facebook, then
                        // IronSource only when Facebook is enabled but has nothing loaded, then
                        // house ads. When one of the first three shows an ad, this click does not
                        // open the category.
                        if (activity.databaseHelper.b() && activity.isAdmobInterstitialLoaded()) {
                            activity.w.show(activity);
                        } else if (activity.databaseHelper.g() && activity.isFacebookInterstitialLoaded()) {
                            activity.x.show();
                        } else if (activity.databaseHelper.g() && !activity.isFacebookInterstitialLoaded() && IronSource.isInterstitialReady()) {
                            // Only reached when g() is true and the Facebook interstitial is not
                            // loaded, so IronSource is used as a fallback for Facebook only, never
                            // for AdMob.
                            IronSource.showInterstitial();
                        } else if (activity.A()) {
                            // House ads are tried only when A() returns true and none of the three
                            // networks above showed anything on this click.
                            AsyncTask loadTask = activity.moreAppsTask;
                            // While the activity's load task is still running, house ads are
                            // skipped and the category opens.
                            if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                                activity.openMoreInfo(cateID, cateName, cateDes);
                            } else if (!activity.databaseHelper.f().equals("0")) {
                                // The cursor from l() is closed on every path where no dialog is
                                // shown. When the dialog is shown it is passed to
                                // MainRateClickListener together with the dialog, and this method
                                // does not close it.
                                Cursor cursor = activity.databaseHelper.l();
                                int count = cursor.getCount();
                                if (count > 0) {
                                    // The cursor is positioned on row 0 so that loop index i
                                    // matches the cursor row, which lets i be stored as a row
                                    // index.
                                    cursor.moveToFirst();
                                    ArrayList list = new ArrayList();
                                    // Each pass reads column 5 of the current row and then
                                    // advances the cursor, so after the loop the cursor has moved
                                    // past count rows. Indices of rows whose app is already
                                    // installed go into list.
                                    for (int i = 0; i < count; i++) {
                                        // The check uses column 5 of the row; the index is stored
                                        // only when isPackageInstalled returns true for that
                                        // value.
                                        if (activity.isPackageInstalled(cursor.getString(5))) {
                                            list.add(Integer.valueOf(i));
                                        }
                                        cursor.moveToNext();
                                    }
                                    // A house ad dialog is shown only if at least one row's app is
                                    // not installed; when every app is installed the category
                                    // opens instead.
                                    if (list.size() != count) {
                                        // count now holds the last row index, e.g. 4 rows gives 3,
                                        // and is passed with the installed indices to
                                        // randomIndex.
                                        count--;
                                        // randomIndex gets the last row index and the list of
                                        // installed-row indices, and the cursor is moved to the
                                        // row it returns. The image, name and description read
                                        // below all come from that one row.
                                        cursor.moveToPosition(activity.randomIndex(count, list));
                                        // The dialog uses a full-screen, no-action-bar theme, so
                                        // the house ad covers the whole screen instead of
                                        // appearing as a small window.
                                        Dialog dialog = new Dialog(activity,
                                                android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                        dialog.setContentView(R.layout.dialog_interstitial_ads);
                                        ((ImageView) dialog.findViewById(R.id.CrossButton))
                                                .setOnClickListener(new kotlin.sequences.MainDismissClickListener(activity, dialog));
                                        ImageView appImage = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                                        // Column 4 holds the ad image as Base64; flag 0 is
                                        // Base64.DEFAULT.
                                        byte[] imageBytes = Base64.decode(cursor.getString(4), 0);
                                        // Columns 2 and 6 of the same row fill the name and
                                        // description, and a tap anywhere on FullScreenAds goes to
                                        // MainRateClickListener. The CrossButton is handled
                                        // separately by MainDismissClickListener.
                                        appImage.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                                        ((TextView) dialog.findViewById(R.id.Ads_AppName)).setText(cursor.getString(2));
                                        ((TextView) dialog.findViewById(R.id.Ads_App_Des)).setText(cursor.getString(6));
                                        ((RelativeLayout) dialog.findViewById(R.id.FullScreenAds))
                                                .setOnClickListener(new kotlin.sequences.MainRateClickListener(activity, cursor, dialog));
                                        // The dialog takes the place of the category on this
                                        // click; openMoreInfo is not called on this path.
                                        dialog.show();
                                    } else {
                                        // Every row's app is installed, so no dialog is built. The
                                        // cursor is closed here because nothing else receives it.
                                        cursor.close();
                                        activity.openMoreInfo(cateID, cateName, cateDes);
                                    }
                                } else {
                                    // A cursor with no rows also ends in openMoreInfo, after the
                                    // cursor is closed.
                                    cursor.close();
                                    activity.openMoreInfo(cateID, cateName, cateDes);
                                }
                            } else {
                                activity.openMoreInfo(cateID, cateName, cateDes);
                            }
                        } else {
                            // A() returned false and no network had an ad ready, so the click at
                            // the interval behaves like any other click.
                            activity.openMoreInfo(cateID, cateName, cateDes);
                        }
                    } else {
                        // Every click that does not land on the interval opens the category
                        // directly; clickCount keeps its incremented value.
                        activity.openMoreInfo(cateID, cateName, cateDes);
                    }

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Total rows are items plus extraItems; e.g. 10 items and 3 extra entries give 13
        // positions.
        int count = items.size();
        count = count + extraItems.size();
        return count;
    }

    /**
     * View type ids; onCreateViewHolder builds a holder for each and onBindViewHolder casts to the
     * matching holder class.
     */
    private static final int NATIVE_AD_UNIFIED = 1;
    private static final int NATIVE_AD_FB = 2;
    private static final int CATEGORY_VIEW = 0;
    private static final int MORE_APP_ROW = 3;

    /**
     * items is checked first, so extraItems rows never reach the instanceof tests. With an empty
     * items list every position is MORE_APP_ROW, and with 10 items and 3 extras positions 0 to 9
     * are classified by class and 10 to 12 are extras.
     */
    @Override
    public int getItemViewType(int position) {

        // Any position past the last element of items is an extraItems row; e.g. with 10 items,
        // positions 10 to 12 map to extraItems 0 to 2.
        if (position > (items.size() - 1)) {
            return MORE_APP_ROW;
        } else if (items.get(position) instanceof androidx.transition.MainCategory) {
            return CATEGORY_VIEW;
        } else if (items.get(position) instanceof NativeAd) {
            return NATIVE_AD_UNIFIED;
        } else {
            // Anything that is neither a category nor an AdMob ad is treated as a Facebook ad, and
            // onBindViewHolder casts it to com.facebook.ads.NativeAd.
            return NATIVE_AD_FB;
        }

    }

    /**
     * The type is recomputed from the current lists, not read from the holder, so items must not
     * change between creation and bind without a notify call, or the holder cast below can fail.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case CATEGORY_VIEW:

                // Safe only because onCreateViewHolder builds a b for CATEGORY_VIEW; every case
                // relies on that pairing.
                b categoryViewHolder = (b) holder;

                // The image name is trimmed before lookup, so an entry of " maths " is looked up
                // as "@drawable/maths".
                String nav_image_src = "@drawable/" + ((androidx.transition.MainCategory)items.get(position)).image.trim();

                // getIdentifier parses the "@drawable/name" form itself, so no type or package is
                // passed; it returns 0 when no such drawable exists.
                int imageResource = context.getResources().getIdentifier(nav_image_src, null, context.getPackageName());

                // Missing category images fall back to the launcher icon.
                if (imageResource == 0) {
                    categoryViewHolder.icon.setImageDrawable(context.getDrawable(R.drawable.ic_launcher));
                } else {
                    // Both branches set a drawable, so a recycled row never keeps the previous
                    // category's icon.
                    categoryViewHolder.icon.setImageDrawable(context.getDrawable(imageResource));
                }

                // Only LIST layouts have a section header; a blank header hides it, so a recycled
                // row does not keep a previous header.
                if (layoutType.equals("LIST")) {
                    // A header made only of spaces counts as blank after trim and hides the view.
                    if (((androidx.transition.MainCategory)items.get(position)).header.trim().equals("")) {
                        categoryViewHolder.header.setVisibility(View.GONE);
                    } else {
                        categoryViewHolder.header.setVisibility(View.VISIBLE);
                        // Header, title and description all go through Html.fromHtml, so category
                        // text may carry simple HTML markup, and plain text is shown unchanged.
                        categoryViewHolder.header.setText(Html.fromHtml(((androidx.transition.MainCategory)items.get(position)).header));
                        categoryViewHolder.header.setTextColor(context.getResources().getColor(R.color.white));
                        // The single-argument setTextSize treats t.c() as scaled pixels, so the
                        // size follows the user's font scale.
                        categoryViewHolder.header.setTextSize(((MainActivity) context).t.c());
                        // Headers take their background from t.f(), while titles, descriptions and
                        // dividers use t.e(); both values are parsed with Integer.parseInt before
                        // being used as colour ids.
                        categoryViewHolder.header.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.f())));
                    }
                }

                categoryViewHolder.title.setText(Html.fromHtml(((androidx.transition.MainCategory)items.get(position)).name));
                // Title and description share the t.e() colour, but only the title gets the t.c()
                // size; description keeps its size from the layout.
                categoryViewHolder.title.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                categoryViewHolder.title.setTextSize(((MainActivity) context).t.c());

                categoryViewHolder.description.setText(Html.fromHtml(((androidx.transition.MainCategory)items.get(position)).description));
                categoryViewHolder.description.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));

                // divider is only looked up for LIST, so this check keeps GRID rows from touching
                // a null view.
                if (layoutType.equals("LIST")) {
                    categoryViewHolder.divider.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                }

                break;

            case MORE_APP_ROW:

                // This cast relies on onCreateViewHolder returning an a for MORE_APP_ROW through
                // its default case.
                a appViewHolder = (a) holder;

                if (layoutType.equals("LIST")) {
                    // Only the first extra row shows the header; e.g. with 8 items that is
                    // position 8.
                    if ((position - items.size()) == 0) {
                        // The header text itself is never set here, so it shows whatever the
                        // layout defines; only visibility, background and size are applied.
                        appViewHolder.header.setVisibility(View.VISIBLE);
                        appViewHolder.header.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.f())));
                        appViewHolder.header.setTextSize(((MainActivity) context).t.c());
                    } else {
                        // Every other extra row hides the header explicitly, so a recycled holder
                        // that was once the first row does not keep a visible header.
                        appViewHolder.header.setVisibility(View.GONE);
                    }

                    // Called only for LIST, matching the holder constructor, which looks up
                    // divider only outside GRID.
                    appViewHolder.divider.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));

                }

                // extraItems are indexed from the first position after items.
                appViewHolder.title.setText(Html.fromHtml(extraItems.get(position - items.size()).getAppTitle()));
                // Extra row titles use the same t.e() colour and t.c() size as category titles.
                appViewHolder.title.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                appViewHolder.title.setTextSize(((MainActivity) context).t.c());

                // Decode Logo
                byte[] thumb_byte = Base64.decode(extraItems.get(position - items.size()).getAppImage(), 0);
                // decodeByteArray returns null for bytes that are not an image, which leaves the
                // ImageView empty.
                Bitmap logo_bit = BitmapFactory.decodeByteArray(thumb_byte, 0, thumb_byte.length);
                // The logo is decoded from Base64 on every bind and is not cached, so scrolling
                // back to a row decodes it again.
                appViewHolder.image.setImageBitmap(logo_bit);

                break;

            case NATIVE_AD_FB:

                // This holder class is used for both the LIST and GRID Facebook layouts; only its
                // adContainer is read here.
                kotlin.text.NativeAdLayoutViewHolder holder2 = (kotlin.text.NativeAdLayoutViewHolder) holder;

                com.facebook.ads.NativeAd ad = (com.facebook.ads.NativeAd) items.get(position);
                NativeAdLayout adContainer = holder2.adContainer;
                // Holders are recycled, so the ad's previous view registration and the previously
                // inflated layout are cleared before binding again.
                ad.unregisterView();
                adContainer.removeAllViews();

                // The inflater comes from the adapter's context, not from the parent, and the
                // views inflated into the container are replaced on every bind.
                LayoutInflater inflater = LayoutInflater.from(context);
                LinearLayout adView;
                if (layoutType.equals("LIST")) {
                    // Inflated without attaching so it can be added explicitly below, after the
                    // container was emptied.
                    adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_row_layout, adContainer, false);
                } else {
                    adView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_grid_layout, adContainer, false);
                }

                // adView is added only after removeAllViews, so the container holds exactly one
                // inflated ad layout after each bind.
                adContainer.addView(adView);

                // The lookup runs after adView is added, so it finds the ad_choices_container
                // inside the newly inflated layout.
                LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);

                // Create the AdOptionsView
                AdOptionsView adOptionsView = new AdOptionsView(context, ad, adContainer);
                // Emptied first so rebinding never stacks several AdOptionsViews; index 0 puts it
                // ahead of anything else in the container.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // The AdChoices area is coloured with t.e() in both layouts.
                adChoicesContainer.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                // llView is used only in the GRID branch below, where it gets the t.a()
                // background.
                LinearLayout llView = adView.findViewById(R.id.llView);

                // Create native UI using the ad metadata.
                LinearLayout ad_unit = adView.findViewById(R.id.ad_unit);
                // The icon is a Facebook MediaView and is passed to registerViewForInteraction as
                // the icon view, as well as being one of the clickable views.
                MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

//                 Setting the Text.

                if (ad.getAdvertiserName() == null) {
                    // A missing advertiser name hides the title view, but the view stays in the
                    // clickable list registered below.
                    nativeAdTitle.setVisibility(View.GONE);
                } else {
                    nativeAdTitle.setText(ad.getAdvertiserName());
                    nativeAdTitle.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                    nativeAdTitle.setTextSize(((MainActivity) context).t.c());
                    // The title is made visible again when a name exists, so a recycled holder
                    // whose previous ad had no name shows its title.
                    nativeAdTitle.setVisibility(View.VISIBLE);
                    nativeAdTitle.setTypeface(null, Typeface.BOLD);
                }

                if (ad.getAdBodyText() == null) {
                    nativeAdBody.setVisibility(View.GONE);
                } else {
                    nativeAdBody.setText(ad.getAdBodyText());
                    nativeAdBody.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                    // Secondary ad text is 4 units smaller than the main text size.
                    nativeAdBody.setTextSize(((MainActivity) context).t.c() - 4);
                    nativeAdBody.setVisibility(View.GONE);
                }

                if (ad.getAdSocialContext() == null) {
                    nativeAdSocialContext.setVisibility(View.GONE);
                } else {
                    nativeAdSocialContext.setText(ad.getAdSocialContext());
                    nativeAdSocialContext.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                    nativeAdSocialContext.setTextSize(((MainActivity) context).t.c() - 4);
                    nativeAdSocialContext.setVisibility(View.GONE);
                }

                // The sponsored label is visible whether or not a translation exists; without one
                // it keeps its text from the layout.
                if (ad.getSponsoredTranslation() == null) {
                    // This branch and the one below both end with the label visible; they differ
                    // only in the text and styling applied.
                    sponsoredLabel.setVisibility(View.VISIBLE);
                } else {
                    sponsoredLabel.setText(ad.getSponsoredTranslation());
                    sponsoredLabel.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                    sponsoredLabel.setTextSize(((MainActivity) context).t.c() - 4);
                    sponsoredLabel.setVisibility(View.VISIBLE);
                }

                // GRID layouts scroll the title and label as marquees and have no dividers; LIST
                // layouts colour both dividers instead.
                if (layoutType.equals("GRID")) {
                    // In GRID the title and sponsored label scroll as marquees, because the narrow
                    // cells leave them on a single line.
                    applyMarquee(nativeAdTitle);
                    applyMarquee(sponsoredLabel);
                    llView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.a())));
                } else {
                    View dividerStart = adView.findViewById(R.id.dividerStart);
                    View divider = adView.findViewById(R.id.divider);

                    // Both ad dividers use the header colour t.f(), while category and extra row
                    // dividers use t.e().
                    dividerStart.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.f())));
                    divider.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.f())));
                }
                // Only the icon and title are registered as clickable; other parts of the ad view
                // do not open the ad.
                ArrayList<View> clickableViews = new ArrayList<>();
                // The list holds only these two views, so taps elsewhere on the inflated ad layout
                // are not registered with the ad.
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);

//                 Register the icon and title to listen for clicks.
                ad.registerViewForInteraction(adView, nativeAdIcon, clickableViews);

                break;

            case NATIVE_AD_UNIFIED:

                // The holder exposes adView, layout and dividerView; layout is read only for GRID
                // and dividerView only for LIST.
                kotlin.text.NativeAdViewHolder holder1 = (kotlin.text.NativeAdViewHolder) holder;
                NativeAd nativeAd = (NativeAd) items.get(position);

                // Each asset view is fetched from adView through its getter, so the inflated
                // layout must already have registered headline, media, icon and the LIST-only
                // asset views, or the casts below fail on null.
                NativeAdView adView3 = holder1.adView;

                ((TextView) adView3.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView3.getHeadlineView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                ((TextView) adView3.getHeadlineView()).setTextSize(((MainActivity) context).t.c());
                ((TextView) adView3.getHeadlineView()).setTypeface(null, Typeface.BOLD);

                // The media view is visible in both cases; content is set only when the ad
                // supplies it.
                if (nativeAd.getMediaContent() == null) {
                    adView3.getMediaView().setVisibility(View.VISIBLE);
                } else {
                    adView3.getMediaView().setVisibility(View.VISIBLE);
                    adView3.getMediaView().setMediaContent(nativeAd.getMediaContent());
                }

                if (layoutType.equals("GRID")) {
                    // The GRID background goes on holder1.layout, not on the NativeAdView itself,
                    // and uses the same t.a() colour as the other grid cells.
                    holder1.layout.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.a())));
                    applyMarquee((TextView) adView3.getHeadlineView());
                }

                // Headline, media and icon are filled for both layouts; every other asset is
                // filled only for LIST.
                NativeAd.Image icon = nativeAd.getIcon();
                if (icon == null) {
                    // With no icon the view is made visible without setting a drawable, so it
                    // keeps whatever the ImageView already holds.
                    adView3.getIconView().setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) adView3.getIconView()).setImageDrawable(icon.getDrawable());
                    adView3.getIconView().setVisibility(View.VISIBLE);
                }

                // Body, call to action, price, store, rating and advertiser are only touched in
                // LIST; GRID rows keep these views as inflated.
                if (layoutType.equals("LIST")) {
                    ((TextView) adView3.getBodyView()).setVisibility(View.VISIBLE);
                    ((TextView) adView3.getBodyView()).setText(nativeAd.getBody());
                    ((TextView) adView3.getBodyView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                    ((TextView) adView3.getBodyView()).setTextSize(((MainActivity) context).t.c() - 4);

                    if (nativeAd.getCallToAction() == null) {
                        adView3.getCallToActionView().setVisibility(View.GONE);
                    } else {
                        adView3.getCallToActionView().setVisibility(View.GONE);
                        ((Button) adView3.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }

                    if (nativeAd.getPrice() == null) {
                        adView3.getPriceView().setVisibility(View.GONE);
                    } else {
                        adView3.getPriceView().setVisibility(View.GONE);
                        ((TextView) adView3.getPriceView()).setText(nativeAd.getPrice());
                        ((TextView) adView3.getPriceView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                        ((TextView) adView3.getPriceView()).setTextSize(((MainActivity) context).t.c() - 4);
                    }

                    if (nativeAd.getStore() == null) {
                        adView3.getStoreView().setVisibility(View.GONE);
                    } else {
                        adView3.getStoreView().setVisibility(View.GONE);
                        ((TextView) adView3.getStoreView()).setText(nativeAd.getStore());
                        ((TextView) adView3.getStoreView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                        ((TextView) adView3.getStoreView()).setTextSize(((MainActivity) context).t.c() - 4);
                    }

                    if (nativeAd.getStarRating() == null) {
                        adView3.getStarRatingView().setVisibility(View.GONE);
                    } else {
                        ((RatingBar) adView3.getStarRatingView()).setRating(nativeAd
                                .getStarRating().floatValue());
                        adView3.getStarRatingView().setVisibility(View.GONE);
                    }

                    if (nativeAd.getAdvertiser() == null) {
                        adView3.getAdvertiserView().setVisibility(View.GONE);
                    } else {
                        ((TextView) adView3.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        // The advertiser view is the only LIST asset made visible when its value
                        // exists and hidden when it is null.
                        adView3.getAdvertiserView().setVisibility(View.VISIBLE);
                        ((TextView) adView3.getAdvertiserView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                        ((TextView) adView3.getAdvertiserView()).setTextSize(((MainActivity) context).t.c() - 4);
                    }
                }

                // Called after all asset views are filled, so the SDK registers the populated view
                // for this ad.
                adView3.setNativeAd(nativeAd);

                // dividerView is only coloured for LIST layouts.
                if (layoutType.equals("LIST")) {
                    // The same t.e() colour as the category dividers, applied to LIST ad rows
                    // only.
                    holder1.dividerView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity) context).t.e())));
                }

                break;

        }
    }

    /**
     * Every layout is inflated with the parent's context and attachToRoot false, because
     * RecyclerView attaches the item view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        switch (viewType) {

            // Handles MORE_APP_ROW and any type without its own case, so a new view type needs its
            // own case here.
            default:

                if (layoutType.equals("LIST")) {
                    // The same holder class a is built for both layouts; it decides in its
                    // constructor whether to look up llView or divider.
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_row, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_row_grid, parent, false);
                }

                return new a(view);

            // Facebook rows choose a row or grid layout, but both are wrapped in the same holder
            // class, which bind code reads only through adContainer.
            case NATIVE_AD_FB:

                if (layoutType.equals("LIST")) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_ad_row, parent, false);
                    return new kotlin.text.NativeAdLayoutViewHolder(view);

                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_ad_grid, parent, false);
                    return new kotlin.text.NativeAdLayoutViewHolder(view);
                }

            // The AdMob layout must define the asset views that bind code casts to TextView,
            // Button, RatingBar and ImageView, for both ad_unified and ad_unified_grid.
            case NATIVE_AD_UNIFIED:

                if (layoutType.equals("LIST")) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                    return new kotlin.text.NativeAdViewHolder(view);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified_grid, parent, false);
                    return new kotlin.text.NativeAdViewHolder(view);
                }

            // CATEGORY_VIEW inflates the layout whose ids the b constructor looks up, so those ids
            // must exist in both main_category_row and main_category_row_grid.
            case CATEGORY_VIEW:
                if (layoutType.equals("LIST")) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_category_row, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_category_row_grid, parent, false);
                }

                return new b(view);

        }
    }

    /**
     * Declares no members, so nothing can be called on clickHost through this type; the click code
     * reaches the activity only by casting it.
     */
    public interface c {
    }

    /**
     * Declares no members, so the theme field offers no methods through this type.
     */
    public interface d {
    }
}
