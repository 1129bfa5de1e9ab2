/*
 * Binds one list that mixes data rows with Google and Facebook native ads, and handles favoriting
 * and opening the data rows. getItemViewType classifies each element by class, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts holder and element by that same type.
 * Every text is styled with colors and sizes read from the host activity's t. Data-row holders
 * carry two click handlers set once at construction: the star toggles the favorite flag in the
 * item, the main table and the favorite table. The row click counts taps, so every
 * databaseHelper.a()-th tap may show an interstitial or an install promotion instead of opening
 * the content.
 */
package androidx.lifecycle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Html;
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

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.IronSource;

import da.exam.results.R;

import java.util.ArrayList;

import kotlin.sequences.SearchAllActivity2;
import kotlin.sequences.SearchAllDismissClickListener;
import kotlin.sequences.SearchAllMarketClickListener;

/**
 * Adapter over one mixed list. Google native ads bind as type 1, Facebook native ads as type 2,
 * and every other item must be an androidx.transition.a row. The context and the favorite listener
 * are both cast to SearchAllActivity2, so any other host throws ClassCastException on bind or
 * click.
 */
public class SearchAllActivity2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row-click target; the row click handler casts it to SearchAllActivity2 to count clicks and
     * open content.
     */
    public c c;
    /**
     * Used for inflating, resources and drawables; binds and holder construction cast it to
     * SearchAllActivity2 to read the theme values in t.
     */
    public Context a_4;
    /**
     * Each element's class sets its view type: NativeAd, com.facebook.ads.NativeAd, or
     * androidx.transition.a for data rows.
     */
    public ArrayList<Object> b;
    /**
     * Favorite-click target; the star handler casts it to SearchAllActivity2 to reach its database
     * helpers.
     */
    public b d;

    /**
     * Only the list reference is stored, so items the caller adds or removes change getItemCount.
     * The adapter still has to be notified of such changes.
     */
    public SearchAllActivity2Adapter(Context context, ArrayList<Object> items, c rowListener, b favoriteListener) {
        this.a_4 = context;
        this.b = items;
        this.c = rowListener;
        this.d = favoriteListener;
    }

    /**
     * Declares nothing; it only types the row-click listener passed to the constructor.
     */
    public interface c {

    }
    /**
     * Declares nothing; it only types the favorite listener passed to the constructor.
     */
    public interface b {

    }

    /**
     * viewType comes from getItemViewType below; any value other than 1 or 2 falls back to the
     * data row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
         switch (viewType)
        {
            case 1 :
                // Type 1 wraps ad_unified in a holder whose adView is filled on bind.
                holder = new kotlin.text.NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false));
                 break;
            case 2 :
                // Type 2 wraps the Facebook row layout; its adContainer is emptied and refilled on
                // every bind.
                holder = new kotlin.text.NativeAdLayoutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_ad_row, parent,false));
                 break;
            default:
                // Type 0 and any unknown type build a data-row holder, which wires its click
                // handlers once in its constructor.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_search2_row, parent, false);
                holder = new a(v);
        }
       return holder;
    }

    @Override
    public int getItemCount() {
        // Counts ads and data rows alike, since both live in the same list.
        return b.size();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same type picks both the holder class and the item class, so the casts in each case
        // hold only while this numbering matches onCreateViewHolder.
        switch (getItemViewType(position))
        {
            case 1 :
                kotlin.text.NativeAdViewHolder adHolder = (kotlin.text.NativeAdViewHolder) holder;
                NativeAd nativeAd = (NativeAd) b.get(position);
                // Colors come from t.e() as a decimal resource id string, and Integer.parseInt
                // throws NumberFormatException if it is not numeric. Secondary text uses t.c()
                // minus 4, so 18 gives 14.
                NativeAdView adView = adHolder.adView;

                ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView)adView.getHeadlineView()).setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                ((TextView)adView.getHeadlineView()).setTextSize(((SearchAllActivity2)a_4).t.c());
                ((TextView)adView.getHeadlineView()).setTypeface(null, Typeface.BOLD);

                // The media view receives content only when getMediaContent() returns a value.
                if (nativeAd.getMediaContent() == null) {
                    adView.getMediaView().setVisibility(View.VISIBLE);
                }else {
                    adView.getMediaView().setVisibility(View.VISIBLE);
                    adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                }

                // The icon drawable is replaced only when the ad supplies an icon.
                NativeAd.Image icon = nativeAd.getIcon();
                if (icon == null) {
                    adView.getIconView().setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                ((TextView)adView.getBodyView()).setVisibility(View.VISIBLE);
                ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
                ((TextView)adView.getBodyView()).setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                ((TextView)adView.getBodyView()).setTextSize(((SearchAllActivity2)a_4).t.c()-4);

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    adView.getCallToActionView().setVisibility(View.GONE);
                    ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.GONE);
                } else {
                    adView.getPriceView().setVisibility(View.GONE);
                    ((TextView)adView.getPriceView()).setText(nativeAd.getPrice());
                    ((TextView)adView.getPriceView()).setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                    ((TextView)adView.getPriceView()).setTextSize(((SearchAllActivity2)a_4).t.c()-4);
                }
                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.GONE);
                } else {
                    adView.getStoreView().setVisibility(View.GONE);
                    ((TextView)adView.getStoreView()).setText(nativeAd.getStore());
                    ((TextView)adView.getStoreView()).setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                    ((TextView)adView.getStoreView()).setTextSize(((SearchAllActivity2)a_4).t.c()-4);
                }
                // getStarRating returns a Double, so floatValue converts it for
                // RatingBar.setRating.
                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.GONE);
                }
                // The advertiser view is shown only when the ad names an advertiser and is hidden
                // otherwise, so a recycled holder does not show an earlier ad's advertiser.
                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    ((TextView)adView.getAdvertiserView()).setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                    ((TextView)adView.getAdvertiserView()).setTextSize(((SearchAllActivity2)a_4).t.c()-4);
                }

                // The ad is attached only after the asset views are filled, so the view it
                // registers against already shows this ad's assets.
                adView.setNativeAd(nativeAd);
                // The Google ad's divider uses t.e(), the text color, while the Facebook row's
                // dividers use t.f().
                adHolder.dividerView.setBackgroundColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2) a_4).t.e())));
                break;
            case 2 :
                kotlin.text.NativeAdLayoutViewHolder adLayoutViewHolder = (kotlin.text.NativeAdLayoutViewHolder) holder;
                // Rebinding the same position repeats the full unregister, rebuild and register
                // sequence for this ad object.
                com.facebook.ads.NativeAd nativeAd2 = (com.facebook.ads.NativeAd) b.get(position);
                // A recycled holder may still carry an earlier registration. It is dropped here,
                // before registerViewForInteraction at the end of this case.
                nativeAd2.unregisterView();

                NativeAdLayout adContainer = adLayoutViewHolder.adContainer;
                // The container keeps the row from the last bind, so it is cleared to hold exactly
                // one inflated row.
                adContainer.removeAllViews();

                // The inflater comes from the adapter context, so the row takes that activity's
                // theme.
                LayoutInflater inflater = LayoutInflater.from(a_4);
                // A fresh row is inflated on every bind, so its views start from
                // fb_native_ad_row_layout rather than from an earlier ad; the parent is passed
                // only for layout params.
                LinearLayout adView2 = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_row_layout, adContainer, false);
                adContainer.addView(adView2);

                LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
                // Built against adContainer, the NativeAdLayout, and then placed into the choices
                // container.
                AdOptionsView adOptionsView = new AdOptionsView(a_4, nativeAd2, adContainer);
                // Clearing first keeps a single AdOptionsView at index 0 when the same holder is
                // bound again.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                // The choices area is painted with t.e(), the same value the texts use as their
                // color.
                adChoicesContainer.setBackgroundColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));

                LinearLayout adUnit = adView2.findViewById(R.id.ad_unit);

                // Both dividers sit inside the freshly inflated row, so their colors are applied
                // again on every bind.
                View dividerStart = adView2.findViewById(R.id.dividerStart);
                View divider = adView2.findViewById(R.id.divider);

                MediaView nativeAdIcon = adView2.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView2.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView2.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView2.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView2.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView2.findViewById(R.id.native_ad_call_to_action);

                // The title uses the full t.c() size, while every other Facebook text uses t.c()
                // minus 4.
                if (nativeAd2.getAdvertiserName() == null) {
                    nativeAdTitle.setVisibility(View.GONE);
                } else {
                    nativeAdTitle.setText(nativeAd2.getAdvertiserName());
                    nativeAdTitle.setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                    nativeAdTitle.setTextSize(((SearchAllActivity2)a_4).t.c());
                    nativeAdTitle.setVisibility(View.VISIBLE);
                }
                if (nativeAd2.getAdBodyText() == null) {
                    nativeAdBody.setVisibility(View.GONE);
                } else {
                    nativeAdBody.setText(nativeAd2.getAdBodyText());
                    nativeAdBody.setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                    nativeAdBody.setTextSize(((SearchAllActivity2)a_4).t.c()-4);
                    nativeAdBody.setVisibility(View.GONE);
                }
                if (nativeAd2.getAdSocialContext() == null) {
                    nativeAdSocialContext.setVisibility(View.GONE);
                } else {
                    nativeAdSocialContext.setText(nativeAd2.getAdSocialContext());
                    nativeAdSocialContext.setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                    nativeAdSocialContext.setTextSize(((SearchAllActivity2)a_4).t.c()-4);
                    nativeAdSocialContext.setVisibility(View.GONE);
                }
                // With no translation, the label stays visible with the text it was inflated with.
                if (nativeAd2.getSponsoredTranslation() == null) {
                    sponsoredLabel.setVisibility(View.VISIBLE);
                } else {
                    sponsoredLabel.setText(nativeAd2.getSponsoredTranslation());
                    sponsoredLabel.setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                    sponsoredLabel.setTextSize(((SearchAllActivity2)a_4).t.c()-4);
                    sponsoredLabel.setVisibility(View.VISIBLE);
                }

                // Dividers take their color from t.f(), while text and backgrounds use t.e().
                dividerStart.setBackgroundColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2) a_4).t.f())));
                divider.setBackgroundColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2) a_4).t.f())));

                // only the icon and the title are clickable
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                // The whole inflated row is registered with the icon as media view; only the icon
                // and title from the list react to clicks.
                nativeAd2.registerViewForInteraction(adView2, nativeAdIcon, clickableViews);
                break;
            default:
                a rowViewHolder = (a) holder;
                // Builds a drawable name from the trimmed g, so " book " becomes "@drawable/book".
                // getIdentifier returns 0 when no such drawable exists, and the row then falls
                // back to ic_launcher.
                String imgResName = "@drawable/"+((androidx.transition.a)b.get(position)).g.trim();
                // The app's package name is the default package for the lookup.
                int resImage = a_4.getResources().getIdentifier(imgResName, null, a_4.getPackageName());
                if (resImage == 0){
                    rowViewHolder.a_4.setImageDrawable(a_4.getDrawable(R.drawable.ic_launcher));
                }else {
                    rowViewHolder.a_4.setImageDrawable(a_4.getDrawable(resImage));
                }
                // trim() is called on f, h, i, j, k, l and m, so a null field throws
                // NullPointerException. A blank value hides its view.
                if(((androidx.transition.a)b.get(position)).f.trim().equals("")){
                    rowViewHolder.b.setVisibility(View.GONE);
                }else{
                    rowViewHolder.b.setVisibility(View.VISIBLE);
                    // The header is the only data-row text given a background, taken from t.f(),
                    // on top of the t.e() text color.
                    rowViewHolder.b.setText(Html.fromHtml(((androidx.transition.a)b.get(position)).f));
                    rowViewHolder.b.setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                    rowViewHolder.b.setTextSize(((SearchAllActivity2)a_4).t.c());
                    rowViewHolder.b.setBackgroundColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.f())));
                }
                // Title and main title are always shown and parsed as HTML.
                rowViewHolder.c.setText(Html.fromHtml(((androidx.transition.a)b.get(position)).e));
                rowViewHolder.c.setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                rowViewHolder.c.setTextSize(((SearchAllActivity2)a_4).t.c());

                // Main title n is never checked for blank, so its line is always visible.
                rowViewHolder.d.setText(Html.fromHtml(((androidx.transition.a)b.get(position)).n));
                rowViewHolder.d.setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                rowViewHolder.d.setTextSize(((SearchAllActivity2)a_4).t.c()-4);

                if(((androidx.transition.a)b.get(position)).h.trim().equals("")){
                    rowViewHolder.e.setVisibility(View.GONE);
                }else{
                    rowViewHolder.e.setVisibility(View.GONE);
                    rowViewHolder.e.setText(Html.fromHtml(((androidx.transition.a)b.get(position)).h));
                    rowViewHolder.e.setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                    rowViewHolder.e.setTextSize(((SearchAllActivity2)a_4).t.c()-4);
                }
                if(((androidx.transition.a)b.get(position)).i.trim().equals("")){
                    rowViewHolder.f.setVisibility(View.GONE);
                }else{
                    rowViewHolder.f.setVisibility(View.VISIBLE);
                    // Joins the trimmed i and h, separated by a comma, after the label.
                    rowViewHolder.f.setText(Html.fromHtml("Thana : " + ((androidx.transition.a)b.get(position)).i.trim() + ", " + ((androidx.transition.a)b.get(position)).h.trim()));
                    rowViewHolder.f.setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                    rowViewHolder.f.setTextSize(((SearchAllActivity2)a_4).t.c()-4);
                }
                // Only the blank check trims j; the text passed to Html.fromHtml uses j as stored.
                if(((androidx.transition.a)b.get(position)).j.trim().equals("")){
                    rowViewHolder.g.setVisibility(View.GONE);
                }else{
                    rowViewHolder.g.setVisibility(View.VISIBLE);
                    // The unclosed <b> makes everything after the label bold.
                    rowViewHolder.g.setText(Html.fromHtml("EIIN : <b>"+((androidx.transition.a)b.get(position)).j));
                    rowViewHolder.g.setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                    rowViewHolder.g.setTextSize(((SearchAllActivity2)a_4).t.c()-4);
                }
                // k and l follow the same pattern: trimmed for the check, shown untrimmed after a
                // fixed label.
                if(((androidx.transition.a)b.get(position)).k.trim().equals("")){
                    rowViewHolder.h.setVisibility(View.GONE);
                }else{
                    rowViewHolder.h.setVisibility(View.VISIBLE);
                    rowViewHolder.h.setText(Html.fromHtml("Code : "+((androidx.transition.a)b.get(position)).k));
                    rowViewHolder.h.setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                    rowViewHolder.h.setTextSize(((SearchAllActivity2)a_4).t.c()-4);
                }
                if(((androidx.transition.a)b.get(position)).l.trim().equals("")){
                    rowViewHolder.i.setVisibility(View.GONE);
                }else{
                    rowViewHolder.i.setVisibility(View.VISIBLE);
                    rowViewHolder.i.setText(Html.fromHtml(" : "+((androidx.transition.a)b.get(position)).l));
                    rowViewHolder.i.setTextColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)a_4).t.e())));
                    rowViewHolder.i.setTextSize(((SearchAllActivity2) a_4).t.c()-4);
                }
                // Only an exact "1" after trimming shows the favorite icon; any other value shows
                // the unfavorite icon.
                if(((androidx.transition.a)b.get(position)).m.trim().equals("1")){
                    rowViewHolder.j.setImageDrawable(a_4.getDrawable(R.drawable.favorite_icon));
                }else {
                    rowViewHolder.j.setImageDrawable(a_4.getDrawable(R.drawable.unfavorite_icon));
                }
                // The divider color is set on every bind from t.e().
                rowViewHolder.k.setBackgroundColor(a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2) a_4).t.e())));
                break;
        }
    }

    /**
     * Must stay in step with onCreateViewHolder. Anything that is neither ad class is treated as a
     * data row and cast accordingly.
     */
    @Override
    public int getItemViewType(int position) {
        // A null element matches neither class, so it gets type 0 and the data-row bind throws
        // NullPointerException on its first field read.
        if(b.get(position) instanceof NativeAd){
            return 1;
        } else if(b.get(position) instanceof com.facebook.ads.NativeAd){
            return 2;
        } else{
            return 0;
        }
    }

    /**
     * Holder for data rows. The title style set here is applied again on every bind.
     */
    public class a extends RecyclerView.ViewHolder{

        /**
         * a_4 shows the row image, j the favorite star, and k is the divider.
         */
        public ImageView a_4, j;
        public TextView b, c, d, e, f, g, h, i;
        public View k;

        /**
         * All views are looked up once here and reused on every bind of this holder.
         */
        public a(View itemView) {
            super(itemView);
            b = itemView.findViewById(R.id.finalHeader);
            a_4 = itemView.findViewById(R.id.image);
            c = itemView.findViewById(R.id.title);

            d = itemView.findViewById(R.id.mainTitle);
            // This runs while the holder is built, so the adapter constructor must have set a_4
            // before RecyclerView creates holders, which it does.
            c.setTextColor(SearchAllActivity2Adapter.this.a_4.getResources().getColor(Integer.parseInt(((SearchAllActivity2)SearchAllActivity2Adapter.this.a_4).t.e())));
            c.setTextSize(((SearchAllActivity2)SearchAllActivity2Adapter.this.a_4).t.c());

            e = itemView.findViewById(R.id.finalDescription);
            f = itemView.findViewById(R.id.finalDemo);
            g = itemView.findViewById(R.id.finalExtra);
            h = itemView.findViewById(R.id.finalData);
            i = itemView.findViewById(R.id.finalStatus);
            j = itemView.findViewById(R.id.favorite);
            k = itemView.findViewById(R.id.divider);
            // Toggles item.m between "1" and "0" and stores the new flag through activity.databaseHelper.o.
            // Unfavoriting removes the entry from activity.C by item.a; favoriting inserts a full
            // copy of the row into the "favorite" table.
            j.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b listener = SearchAllActivity2Adapter.this.d;
                    // The star exists only in data-row holders, so the element at this position is
                    // cast to androidx.transition.a.
                    androidx.transition.a item = (androidx.transition.a) SearchAllActivity2Adapter.this.b.get(getAdapterPosition());
                    SearchAllActivity2 activity = (SearchAllActivity2) listener;
                    if (item.m.equals("1")) {
                        activity.databaseHelper.setFavorite("0", item.a);
                        // Removal from the favorite table goes by item.a, the same value stored as
                        // final_id on insert.
                        activity.favoritesHelper.delete(item.a);
                        // item.m is changed in memory after the database calls, so the next bind
                        // draws the icon from the item without reloading.
                        item.m = "0";
                    } else {
                        activity.databaseHelper.setFavorite("1", item.a);
                        item.m = "1";
                        androidx.appcompat.widget.FavoriteDbHelper favorites = activity.favoritesHelper;
                        // Column names mirror the item fields one to one. favorite is set to "1"
                        // because only newly favorited rows reach this branch.
                        ContentValues values = new ContentValues();
                        values.put("final_id", item.a);
                        values.put("final_manual_id", item.b);
                        values.put("main_id", item.c);
                        values.put("sub_id", item.d);
                        values.put("final_title", item.e);
                        values.put("final_header", item.f);
                        values.put("final_image", item.g);
                        values.put("final_description", item.h);
                        values.put("final_demo", item.i);
                        values.put("final_extra", item.j);
                        values.put("final_data", item.k);
                        values.put("final_status", item.l);
                        values.put("favorite", "1");
                        values.put("main_title", item.n);
                        // The insert stores the field values untrimmed, exactly as they sit on the
                        // item.
                        favorites.b.insert("favorite", null, values);
                    }
                    // Refreshes activity.E so the changed icon is redrawn.
                    activity.adapter.notifyDataSetChanged();
                }
            });
            // Each click counts toward activity.L. On the click where the count reaches
            // activity.databaseHelper.a(), one full-screen item may be shown instead of opening the row;
            // otherwise activity.H opens it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    c listener = SearchAllActivity2Adapter.this.c;
                    // The element is read by adapter position at click time, so moves in the list
                    // are reflected.
                    androidx.transition.a item = (androidx.transition.a) SearchAllActivity2Adapter.this.b.get(getAdapterPosition());
                    // position of the item among the non-ad rows, 0 when it is not found
                    int itemIndex = -1;
                    // Matching is by field a, so the first row with an equal a wins. For [row A,
                    // ad, row B], clicking row B gives 1 because the ad is skipped.
                    int n = 0;
                    // itemIndex starts at -1 and rises before each comparison, so a match on the
                    // first data row gives 0. Running off the end also gives 0, so an item that is
                    // not found opens like the first row.
                    while (true) {
                        if (n >= SearchAllActivity2Adapter.this.b.size()) {
                            itemIndex = 0;
                            break;
                        }
                        if (SearchAllActivity2Adapter.this.b.get(n) instanceof androidx.transition.a) {
                            itemIndex++;
                            if (((androidx.transition.a) SearchAllActivity2Adapter.this.b.get(n)).a.equals(item.a)) {
                                break;
                            }
                        }
                        n++;
                    }
                    // The row listener must be the SearchAllActivity2, whose click counter L and
                    // database helper drive the choice below.
                    SearchAllActivity2 activity = (SearchAllActivity2) listener;
                    // L resets to 0 once it equals B.a(), so with B.a() at 3 the 3rd, 6th and 9th
                    // clicks reach this branch. The checks run in order and at most one of them
                    // shows something; when one does, H is not called for that click.
                    if (++activity.L == activity.databaseHelper.a()) {
                        // The counter is reset before any ad check, so it restarts even when
                        // nothing can be shown.
                        activity.L = 0;
                        // Admob comes first and needs both b() and a loaded interstitial; w is
                        // shown with the activity.
                        if (activity.databaseHelper.b() && activity.isAdmobInterstitialLoaded()) {
                            activity.w.show(activity);
                        } else if (activity.databaseHelper.g() && activity.isFacebookInterstitialLoaded()) {
                            activity.x.show();
                        } else if (activity.databaseHelper.g() && !activity.isFacebookInterstitialLoaded() && IronSource.isInterstitialReady()) {
                            IronSource.showInterstitial();
                        } else if (activity.A()) {
                            // The install check runs only when B.f() is not "0".
                            if (!activity.databaseHelper.f().equals("0")) {
                                // The cursor is closed on the paths that open content, while the
                                // dialog path keeps it open and hands it to
                                // SearchAllMarketClickListener.
                                Cursor cursor = activity.databaseHelper.l();
                                // getCount() sets how many rows the loop visits; moveToFirst is
                                // called only when it is above 0.
                                int count = cursor.getCount();
                                if (count > 0) {
                                    cursor.moveToFirst();
                                    // Holds the cursor positions whose package is installed. With
                                    // count 4 and rows 0 and 2 installed it becomes [0, 2], and
                                    // pickRandomIndex later gets 3 and this list.
                                    ArrayList installedRows = new ArrayList();
                                    // Column 5 holds a package name. getPackageInfo throws
                                    // NameNotFoundException when that package is not installed, so
                                    // only installed rows add their position. Each pass advances
                                    // the cursor by one row.
                                    for (int row = 0; row < count; row++) {
                                        // getString reads the current row, which moveToFirst and
                                        // each pass's moveToNext keep in step with row.
                                        String packageName = cursor.getString(5);
                                        PackageManager packageManager = activity.getPackageManager();
                                        boolean installed = false;
                                        try {
                                            packageManager.getPackageInfo(packageName, 1);
                                            installed = true;
                                        } catch (PackageManager.NameNotFoundException e) {}
                                        if (installed) {
                                            installedRows.add(Integer.valueOf(row));
                                        }
                                        cursor.moveToNext();
                                    }
                                    // The dialog is built only when at least one listed package is
                                    // missing. When all are installed, or the cursor is empty, the
                                    // row opens normally.
                                    if (installedRows.size() != count) {
                                        // full screen promotion of an app that is not installed yet
                                        cursor.moveToPosition(activity.pickRandomIndex(count - 1, installedRows));
                                        // The cursor now sits on the row chosen by
                                        // pickRandomIndex, and the dialog below reads its columns.
                                        Dialog dialog = new Dialog(activity,
                                                android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                        // The full-screen theme without an action bar lets the
                                        // promotion cover the whole screen.
                                        dialog.setContentView(R.layout.dialog_interstitial_ads);
                                        ((ImageView) dialog.findViewById(R.id.CrossButton)).setOnClickListener(new SearchAllDismissClickListener(activity, dialog));
                                        ImageView appImage = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                                        // Column 4 holds the image as Base64 text, decoded with
                                        // the DEFAULT flag.
                                        byte[] imageBytes = Base64.decode(cursor.getString(4), 0);
                                        // Bytes that are not an image give a null bitmap, which
                                        // leaves the view empty.
                                        appImage.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                                        ((TextView) dialog.findViewById(R.id.Ads_AppName)).setText(cursor.getString(2));
                                        ((TextView) dialog.findViewById(R.id.Ads_App_Des)).setText(cursor.getString(6));
                                        ((RelativeLayout) dialog.findViewById(R.id.FullScreenAds))
                                                .setOnClickListener(new SearchAllMarketClickListener(activity, cursor, dialog));
                                        // This path ends with the dialog; openContentDisplay is
                                        // not called on this click.
                                        dialog.show();
                                    } else {
                                        cursor.close();
                                        activity.openContentDisplay(item, itemIndex);
                                        if (activity.databaseHelper.u().length() < 1) {
                                            activity.databaseHelper.z().length();
                                        }
                                    }
                                } else {
                                    // An empty cursor also opens the row, since count 0 never
                                    // reaches the install loop.
                                    cursor.close();
                                    activity.openContentDisplay(item, itemIndex);
                                    if (activity.databaseHelper.u().length() < 1) {
                                        activity.databaseHelper.z().length();
                                    }
                                }
                            } else {
                                // With f() equal to "0", the install check is skipped and the row
                                // opens.
                                activity.openContentDisplay(item, itemIndex);
                                if (activity.databaseHelper.u().length() < 1) {
                                    activity.databaseHelper.z().length();
                                }
                            }
                        } else {
                            // When A() is false nothing is shown, so a counted click still opens
                            // the row.
                            activity.openContentDisplay(item, itemIndex);
                        }
                    } else {
                        // Clicks below the threshold open the row directly with its zero-based
                        // data-row index.
                        activity.openContentDisplay(item, itemIndex);
                    }
                }
            });
        }

    }
}
