/*
 * Drives one RecyclerView list whose positions fall into two ranges. Indexes below ads.size() come
 * from the mixed ads list and are typed by the runtime class of each element, and the rest come
 * from c. getItemViewType picks the type, onCreateViewHolder inflates one layout per type, and
 * onBindViewHolder works out the type again and casts both holder and item to match, so these
 * three methods must agree. Colors and text sizes are read from the context, cast to
 * SubCategoryActivity, on every bind. Row clicks go through listeners attached once when each
 * holder is built.
 */
package androidx.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import da.exam.results.R;

import java.util.ArrayList;

import kotlin.sequences.SubCategoryActivity;
import kotlin.text.NativeAdLayoutViewHolder;
import kotlin.text.NativeAdViewHolder;

/**
 * Adapter for the sub-category screen: sub-category rows (androidx.transition.SubCategory) with
 * native ads mixed into ads, then the more-app rows of c appended after them, as MainAdapter does
 * for the main screen. The context and both listeners are the SubCategoryActivity.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; MORE_APP_ROW is also the default branch when inflating.
     */
    private static final int SUB_CATEGORY_VIEW = 0;
    private static final int NATIVE_AD_UNIFIED = 1;
    private static final int NATIVE_AD_FB = 2;
    private static final int MORE_APP_ROW = 3;

    public Context context;
    /**
     * Mixed list of SubCategory items and native ads; any entry that is neither a SubCategory nor
     * a Google NativeAd is treated as a com.facebook.ads.NativeAd and cast to it during bind.
     */
    public ArrayList<Object> ads;
    /**
     * Starts empty, so the list shows only the ads entries until this is filled; its rows always
     * come after every ads entry.
     */
    public ArrayList<kotlin.model.moreapp.MoreApp> c = new ArrayList<>();
    public d adsActivity;
    public c appsActivity;

    public SubCategoryAdapter(Context context, ArrayList<Object> ads, d adsActivity, c appsActivity) {
        this.context = context;
        this.ads = ads;
        this.adsActivity = adsActivity;
        this.appsActivity = appsActivity;
    }

    /** View holder for more-app rows; the click is handled by SubCategoryMoreAppClickListener. */
    public class a extends RecyclerView.ViewHolder {
        public SubCategoryAdapter adapter;
        public TextView header, title;
        public ImageView image;
        public View divider;

        public a(View itemView) {
            super(itemView);
            // Keeping the outer adapter gives code that holds only the holder a route back to the
            // adapter's lists and listeners.
            adapter = SubCategoryAdapter.this;
            header = itemView.findViewById(R.id.moreApp_header);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            divider = itemView.findViewById(R.id.divider);
            // The listener is attached once, when the holder is created; binding never replaces
            // it, so a reused holder keeps the same listener.
            itemView.setOnClickListener(new SubCategoryMoreAppClickListener(this));
        }
    }

    /** View holder for sub-category rows; the click is handled by SubCategoryRowClickListener. */
    public class b extends RecyclerView.ViewHolder {
        public SubCategoryAdapter adapter;
        public TextView header, title, description;
        public ImageView icon;
        public View divider;

        public b(View itemView) {
            super(itemView);
            adapter = SubCategoryAdapter.this;
            icon = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            header = itemView.findViewById(R.id.mainHeader);
            description = itemView.findViewById(R.id.mainDescription);
            divider = itemView.findViewById(R.id.divider);
            itemView.setOnClickListener(new SubCategoryRowClickListener(this));
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the ads entries plus the more-app entries: for example, 5 ads entries and 3
        // apps give 8 rows, with positions 5 to 7 being apps.
        return ads.size() + c.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last ads index is a more-app row; with 5 ads entries, position 5
        // maps to index 0 of c.
        if (position > (ads.size() - 1)) {
            return MORE_APP_ROW;
        } else if (ads.get(position) instanceof androidx.transition.SubCategory) {
            return SUB_CATEGORY_VIEW;
        } else if (ads.get(position) instanceof NativeAd) {
            return NATIVE_AD_UNIFIED;
        } else {
            // Catch-all branch: the bind cast throws ClassCastException if this object is not a
            // com.facebook.ads.NativeAd.
            return NATIVE_AD_FB;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case SUB_CATEGORY_VIEW:
                return new b(inflater.inflate(R.layout.sub_category_row, parent, false));
            case NATIVE_AD_UNIFIED:
                return new NativeAdViewHolder(inflater.inflate(R.layout.ad_unified, parent, false));
            case NATIVE_AD_FB:
                return new NativeAdLayoutViewHolder(inflater.inflate(R.layout.facebook_native_ad_row, parent, false));
            default:
                // The default branch also covers any unexpected code, so every view type gets a
                // holder.
                return new a(inflater.inflate(R.layout.more_apps_row, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubCategoryActivity activity = (SubCategoryActivity) context;
        // Both colors are computed once per bind, before the row type is checked. The strings from
        // t.e() and t.f() are parsed as decimal resource ids, so a non-numeric value fails for
        // every row type.
        int textColor = context.getResources().getColor(Integer.parseInt(activity.t.e()));
        int primaryColor = context.getResources().getColor(Integer.parseInt(activity.t.f()));

        // The type is worked out again from position rather than read from the holder; this
        // matches because both come from getItemViewType on the same data.
        switch (getItemViewType(position)) {
            case SUB_CATEGORY_VIEW:
                b rowHolder = (b) holder;
                androidx.transition.SubCategory item = (androidx.transition.SubCategory) ads.get(position);
                // The image is looked up by name in the app's package: "pen " trims to "pen" and
                // resolves drawable/pen, and an unknown name gives 0, which falls back to the
                // launcher icon.
                int imageResource = context.getResources().getIdentifier("@drawable/" + item.image.trim(), null, context.getPackageName());
                rowHolder.icon.setImageDrawable(context.getDrawable(imageResource == 0 ? R.drawable.ic_launcher : imageResource));
                // Visibility is set in both branches because holders are reused; a non-blank
                // header is drawn white on the primary color at full text size.
                if (item.header.trim().equals("")) {
                    rowHolder.header.setVisibility(View.GONE);
                } else {
                    rowHolder.header.setVisibility(View.VISIBLE);
                    rowHolder.header.setText(Html.fromHtml(item.header));
                    rowHolder.header.setTextColor(context.getResources().getColor(R.color.white));
                    rowHolder.header.setTextSize(activity.t.c());
                    rowHolder.header.setBackgroundColor(primaryColor);
                }
                rowHolder.title.setText(Html.fromHtml(item.name));
                rowHolder.title.setTextColor(textColor);
                rowHolder.title.setTextSize(activity.t.c());
                rowHolder.description.setText(Html.fromHtml(item.description));
                rowHolder.description.setTextColor(textColor);
                // Descriptions use a text size four less than the title.
                rowHolder.description.setTextSize(activity.t.c() - 4);
                rowHolder.divider.setBackgroundColor(textColor);
                break;

            case MORE_APP_ROW:
                a appHolder = (a) holder;
                kotlin.model.moreapp.MoreApp app = c.get(position - ads.size());
                // Only the first more-app row, index 0 of c, shows the section header, so the
                // header appears once above the app list.
                if (position - ads.size() == 0) {
                    appHolder.header.setVisibility(View.VISIBLE);
                    appHolder.header.setBackgroundColor(primaryColor);
                    appHolder.header.setTextSize(activity.t.c());
                } else {
                    appHolder.header.setVisibility(View.GONE);
                }
                appHolder.divider.setBackgroundColor(textColor);
                appHolder.title.setText(Html.fromHtml(app.getAppTitle()));
                appHolder.title.setTextColor(textColor);
                appHolder.title.setTextSize(activity.t.c());
                // Logos are stored as Base64 text and decoded on every bind; if decodeByteArray
                // cannot decode the bytes it returns null, and the image view is left empty.
                byte[] imageBytes = Base64.decode(app.getAppImage(), Base64.DEFAULT);
                Bitmap logo = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                appHolder.image.setImageBitmap(logo);
                break;

            case NATIVE_AD_UNIFIED:
                NativeAd nativeAd = (NativeAd) ads.get(position);
                NativeAdView adView = ((NativeAdViewHolder) holder).adView;
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView.getHeadlineView()).setTextColor(textColor);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                ((TextView) adView.getBodyView()).setTextColor(textColor);
                // setNativeAd is called after the headline and body views are filled, which ties
                // the ad to this view for impression and click reporting.
                adView.setNativeAd(nativeAd);
                break;

            case NATIVE_AD_FB:
                com.facebook.ads.NativeAd ad = (com.facebook.ads.NativeAd) ads.get(position);
                NativeAdLayout adContainer = ((NativeAdLayoutViewHolder) holder).adContainer;
                // A reused container may still hold another ad's layout and registration, so both
                // are cleared before a fresh layout is inflated and added.
                ad.unregisterView();
                adContainer.removeAllViews();
                LinearLayout fbView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fb_native_ad_row_layout, adContainer, false);
                adContainer.addView(fbView);
                MediaView nativeAdIcon = fbView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = fbView.findViewById(R.id.native_ad_title);
                nativeAdTitle.setText(ad.getAdvertiserName());
                nativeAdTitle.setTextColor(textColor);
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                // Only the icon and title are registered as clickable views, so taps elsewhere on
                // the row are not reported as ad clicks.
                ad.registerViewForInteraction(fbView, nativeAdIcon, clickableViews);
                break;
        }
    }

    /**
     * Empty interfaces used as parameter types; the adapter keeps the instances it is given but
     * calls nothing on them.
     */
    public interface c {
    }

    public interface d {
    }
}
