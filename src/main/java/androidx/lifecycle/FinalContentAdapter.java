/*
 * Drives a RecyclerView whose list mixes content rows with Google and Facebook native ads. It
 * picks a view type from each element's class, then creates and binds a matching holder. Content
 * rows take their image, optional text lines and favorite icon from the element's fields, with
 * sizes and color ids read through the FinalContentActivity context. A row click counts toward an
 * ad interval, then shows an interstitial, shows an in-app dialog built from a database cursor, or
 * opens the item. The favorite icon flips the element's m flag and stores the change through the
 * activity.
 */
package androidx.lifecycle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import java.util.List;

import kotlin.sequences.FinalContentActivity;

/**
 * Adapter for managing content items and ads in a RecyclerView.
 */
public class FinalContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be a FinalContentActivity, because binding casts it to read text sizes and color ids.
     * Any other Context throws ClassCastException on the first bind.
     */
    public Context a_4;
    /**
     * Holds mixed entries: androidx.transition.e content rows, Google NativeAd and Facebook
     * NativeAd. Each element's runtime class picks its view type.
     */
    public ArrayList<Object> b;
    /**
     * Both listeners are cast to FinalContentActivity inside the click handlers, so any other
     * implementation fails only when clicked.
     */
    public c c;
    public b d;

    /**
     * Constructor for the adapter.
     *
     * @param context          The context, a FinalContentActivity.
     * @param items            The list of items to display.
     * @param actionListener   Listener for item click actions.
     * @param favoriteListener Listener for favorite actions.
     */
    public FinalContentAdapter(final Context context, final ArrayList<Object> items, final c actionListener, final b favoriteListener) {
        this.a_4 = context;
        // The list is kept by reference, so changes the caller makes show after the next notify
        // call, and getItemCount reads its size live.
        this.b = items;
        this.c = actionListener;
        this.d = favoriteListener;
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // Ad elements count as items, so the size includes them.
        return b.size();
    }

    /**
     * Returns the view type of the item at position for the purposes of view recycling.
     *
     * @param position The adapter position.
     * @return The view type id.
     */
    @Override
    public int getItemViewType(final int position) {
        // Checked in this order. Anything that is not one of the two ad classes falls to type 0
        // and is later cast to androidx.transition.e.
        if (b.get(position) instanceof NativeAd) {
            return 1;
        } else if (b.get(position) instanceof com.facebook.ads.NativeAd) {
            return 2;
        }
        return 0;
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     *
     * @param holder   The RecyclerView.ViewHolder which should be updated to represent the contents of the item at the given position.
     * @param position The position of the item within the adapter's data set.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The default branch handles type 0. onCreateViewHolder uses the same 0/1/2 mapping, so
        // each holder cast below matches the holder that was created.
        switch (getItemViewType(position)) {
            // Although default is written first, like any Java switch it only catches values that
            // no case label matches, here 0.
            default:
                FinalContentAdapter.a contentViewHolder = (FinalContentAdapter.a) holder;

                // start img
                String uri = "@drawable/" + ((androidx.transition.e) b.get(position)).g.trim();
                int imageResource = a_4.getResources().getIdentifier(uri, null, a_4.getPackageName());
                // getIdentifier returns 0 when no resource has that name, so the launcher icon is
                // shown instead.
                if (imageResource == 0) {
                    // A drawable is set in both branches, so a recycled row never keeps the image
                    // of the item it showed before.
                    contentViewHolder.a_4.setImageDrawable(a_4.getDrawable(R.drawable.ic_launcher));
                } else {
                    contentViewHolder.a_4.setImageDrawable(a_4.getDrawable(imageResource));
                }
                // end img

                // start header
                if (((androidx.transition.e) b.get(position)).f.trim().equals("")) {
                    contentViewHolder.b.setVisibility(View.GONE);
                } else {
                    // Visibility is set in both branches because a recycled holder may have hidden
                    // the header for an earlier item.
                    contentViewHolder.b.setVisibility(View.VISIBLE);
                    // The untrimmed value is parsed as HTML, so tags in it are rendered rather
                    // than shown.
                    contentViewHolder.b.setText(Html.fromHtml(((androidx.transition.e) b.get(position)).f));
                    // The header text is white on the t.f() background, unlike the other lines,
                    // which use the t.e() color id.
                    contentViewHolder.b.setTextColor(a_4.getResources().getColor(R.color.white));
                    // Text size comes from the activity's settings
                    contentViewHolder.b.setTextSize(((FinalContentActivity) a_4).t.c());
                    // The string from t.f() goes through Integer.parseInt and is used as a color
                    // resource id. A non-numeric value throws NumberFormatException during
                    // binding.
                    contentViewHolder.b.setBackgroundColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.f())));
                }
                // end header

                // start title
                contentViewHolder.c.setText(Html.fromHtml(((androidx.transition.e) b.get(position)).e));
                // Text size comes from the activity's settings
                contentViewHolder.c.setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                // The title uses t.c() as it is. The secondary lines below use t.c() - 4, so a
                // t.c() of 16 gives 12 for them.
                contentViewHolder.c.setTextSize(((FinalContentActivity) a_4).t.c());
                // end title

                // start description
                if (((androidx.transition.e) b.get(position)).h.trim().equals("")) {
                    contentViewHolder.d.setVisibility(View.GONE);
                } else {
                    contentViewHolder.d.setVisibility(View.GONE);
                    contentViewHolder.d.setText(Html.fromHtml(((androidx.transition.e) b.get(position)).h));
                    // Text size from the activity's settings, 4 smaller than the title
                    contentViewHolder.d.setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                    contentViewHolder.d.setTextSize(((FinalContentActivity) a_4).t.c() - 4);
                }
                // end description

                // start demo
                if (((androidx.transition.e) b.get(position)).i.trim().equals("")) {
                    contentViewHolder.e.setVisibility(View.GONE);
                } else {
                    contentViewHolder.e.setVisibility(View.VISIBLE);
                    // Joins the trimmed i with the untrimmed h, and the combined string is parsed
                    // as HTML.
                    contentViewHolder.e.setText(Html.fromHtml("Thana : " + ((androidx.transition.e) b.get(position)).i.trim() + ", " + ((androidx.transition.e) b.get(position)).h));
                    // Text size from the activity's settings, 4 smaller than the title
                    contentViewHolder.e.setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                    contentViewHolder.e.setTextSize(((FinalContentActivity) a_4).t.c() - 4);
                }
                // end demo

                // start extra
                if (((androidx.transition.e) b.get(position)).j.trim().equals("")) {
                    contentViewHolder.f.setVisibility(View.GONE);
                } else {
                    contentViewHolder.f.setVisibility(View.VISIBLE);
                    // The <b> opened here has no closing tag, so the bold runs from the tag to the
                    // end of the value.
                    contentViewHolder.f.setText(Html.fromHtml("EIIN : <b>" + ((androidx.transition.e) b.get(position)).j));
                    // Text size from the activity's settings, 4 smaller than the title
                    contentViewHolder.f.setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                    contentViewHolder.f.setTextSize(((FinalContentActivity) a_4).t.c() - 4);
                }
                // end extra

                // start data
                if (((androidx.transition.e) b.get(position)).k.trim().equals("")) {
                    contentViewHolder.g.setVisibility(View.GONE);
                } else {
                    contentViewHolder.g.setVisibility(View.VISIBLE);
                    contentViewHolder.g.setText(Html.fromHtml("Code : " + ((androidx.transition.e) b.get(position)).k));

                    // Text size from the activity's settings, 4 smaller than the title
                    contentViewHolder.g.setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                    contentViewHolder.g.setTextSize(((FinalContentActivity) a_4).t.c() - 4);
                }
                // end data

                // start status
                if (((androidx.transition.e) b.get(position)).l.trim().equals("")) {
                    contentViewHolder.h.setVisibility(View.GONE);
                } else {
                    contentViewHolder.h.setVisibility(View.VISIBLE);
                    contentViewHolder.h.setText(Html.fromHtml("Price : " + ((androidx.transition.e) b.get(position)).l));
                    // Text size from the activity's settings, 4 smaller than the title
                    contentViewHolder.h.setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                    contentViewHolder.h.setTextSize(((FinalContentActivity) a_4).t.c() - 4);
                }
                // end status

                if (((androidx.transition.e) b.get(position)).m.trim().equals("1")) {
                    // Both branches set a drawable, so a recycled row never keeps the previous
                    // item's icon.
                    Drawable favoriteIcon = a_4.getDrawable(R.drawable.favorite_icon);
                    contentViewHolder.i.setImageDrawable(favoriteIcon);
                } else {
                    Drawable unfavoriteIcon = a_4.getDrawable(R.drawable.unfavorite_icon);
                    contentViewHolder.i.setImageDrawable(unfavoriteIcon);
                }

                // The divider uses the same parsed color id as the text, so it follows the same
                // numeric-string rule.
                contentViewHolder.j.setBackgroundColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));

                break;
            case 1:
                // This cast holds only because onCreateViewHolder creates a NativeAdViewHolder for
                // type 1.
                kotlin.text.NativeAdViewHolder nativeAdViewHolder = (kotlin.text.NativeAdViewHolder) holder;
                NativeAd nativeAd = (NativeAd) b.get(position);

                // Every asset view below comes from this NativeAdView's getters. Each one must
                // return a view of the type it is cast to, or binding throws ClassCastException.
                NativeAdView adView = nativeAdViewHolder.adView;

                // start native ad
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView.getHeadlineView()).setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                ((TextView) adView.getHeadlineView()).setTextSize(((FinalContentActivity) a_4).t.c());
                ((TextView) adView.getHeadlineView()).setTypeface(null, Typeface.BOLD);

                // The media view stays visible either way. Content is attached only when the ad
                // supplies it.
                if (nativeAd.getMediaContent() == null) {
                    adView.getMediaView().setVisibility(View.VISIBLE);
                } else {
                    adView.getMediaView().setVisibility(View.VISIBLE);
                    adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                }

                NativeAd.Image icon = nativeAd.getIcon();
                // A missing icon leaves the view visible, still holding whatever drawable a
                // recycled holder last set.
                if (icon == null) {
                    adView.getIconView().setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                ((TextView) adView.getBodyView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                ((TextView) adView.getBodyView()).setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                ((TextView) adView.getBodyView()).setTextSize(((FinalContentActivity) a_4).t.c() - 4);

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    adView.getCallToActionView().setVisibility(View.GONE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.GONE);
                } else {
                    adView.getPriceView().setVisibility(View.GONE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                    ((TextView) adView.getPriceView()).setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                    ((TextView) adView.getPriceView()).setTextSize(((FinalContentActivity) a_4).t.c() - 4);
                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.GONE);
                } else {
                    adView.getStoreView().setVisibility(View.GONE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                    ((TextView) adView.getStoreView()).setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                    ((TextView) adView.getStoreView()).setTextSize(((FinalContentActivity) a_4).t.c() - 4);
                }

                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.GONE);
                }

                // The advertiser line is the only optional ad asset here that becomes VISIBLE when
                // present.
                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getAdvertiserView()).setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                    ((TextView) adView.getAdvertiserView()).setTextSize(((FinalContentActivity) a_4).t.c() - 4);
                }

                // The ad is attached after every asset view has been filled, so the view it is
                // attached to already shows the current ad's assets.
                adView.setNativeAd(nativeAd);
                // The divider takes the same t.e() color id as the ad text, matching the content
                // rows' divider.
                nativeAdViewHolder.dividerView.setBackgroundColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                // end native ad
                break;
            case 2:
                // The cast holds because onCreateViewHolder creates a NativeAdLayoutViewHolder for
                // type 2.
                final kotlin.text.NativeAdLayoutViewHolder nativeAdLayoutViewHolder = (kotlin.text.NativeAdLayoutViewHolder) holder;
                // The ad object itself is reused across binds. Only the views it is registered
                // with change.
                final com.facebook.ads.NativeAd ad = (com.facebook.ads.NativeAd) b.get(position);
                // The same ad object may still be registered with views from an earlier bind. It
                // is unregistered before being registered again at the end of this case.
                ad.unregisterView();

                NativeAdLayout adContainer = nativeAdLayoutViewHolder.adContainer;
                // A recycled container still holds the row inflated by its previous bind. Clearing
                // it stops rows from stacking up.
                adContainer.removeAllViews();

                // attachToRoot is false because the row is added to the container explicitly on
                // the next line.
                LinearLayout adView2 = (LinearLayout) LayoutInflater.from(a_4).inflate(R.layout.fb_native_ad_row_layout, adContainer, false);
                adContainer.addView(adView2);

                // Searching adContainer finds this bind's row, because the container was emptied
                // before the row was added.
                LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
                // A new AdOptionsView is created on every bind. The choices container is cleared
                // first so exactly one remains, at index 0.
                AdOptionsView adOptionsView = new AdOptionsView(a_4, ad, adContainer);

                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                // The choices strip is painted with the t.e() text color id, while the dividers
                // below use t.f().
                adChoicesContainer.setBackgroundColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));

                LinearLayout adUnit = adView2.findViewById(R.id.ad_unit);
                // Every view is looked up inside adView2, the row inflated on this bind, so none
                // of them belongs to an earlier bind.
                View dividerStart = adView2.findViewById(R.id.dividerStart);
                View divider = adView2.findViewById(R.id.divider);

                MediaView nativeAdIcon = adView2.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView2.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView2.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView2.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView2.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView2.findViewById(R.id.native_ad_call_to_action);

                // A null advertiser name hides the title. It is still added to the clickable list
                // below.
                if (ad.getAdvertiserName() == null) {
                    nativeAdTitle.setVisibility(View.GONE);
                } else {
                    nativeAdTitle.setText(ad.getAdvertiserName());
                    nativeAdTitle.setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                    // The title gets the full t.c() size and bold, like the Google headline.
                    nativeAdTitle.setTextSize(((FinalContentActivity) a_4).t.c());
                    nativeAdTitle.setVisibility(View.VISIBLE);
                    nativeAdTitle.setTypeface(null, Typeface.BOLD);
                }

                // Body and social context follow the title's rule: hidden when null, otherwise
                // filled, colored from t.e(), sized t.c() - 4 and shown.
                if (ad.getAdBodyText() == null) {
                    nativeAdBody.setVisibility(View.GONE);
                } else {
                    nativeAdBody.setText(ad.getAdBodyText());
                    nativeAdBody.setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                    // Body text is 4 below the title size, for example 18 gives 14, matching the
                    // secondary lines of content rows.
                    nativeAdBody.setTextSize(((FinalContentActivity) a_4).t.c() - 4);
                    nativeAdBody.setVisibility(View.VISIBLE);
                }

                if (ad.getAdSocialContext() == null) {
                    nativeAdSocialContext.setVisibility(View.GONE);
                } else {
                    nativeAdSocialContext.setText(ad.getAdSocialContext());
                    nativeAdSocialContext.setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                    nativeAdSocialContext.setTextSize(((FinalContentActivity) a_4).t.c() - 4);
                    nativeAdSocialContext.setVisibility(View.VISIBLE);
                }

                // The sponsored label is always visible. The ad's translation replaces its layout
                // text only when one is provided.
                if (ad.getSponsoredTranslation() == null) sponsoredLabel.setVisibility(View.VISIBLE);
                else {
                    sponsoredLabel.setText(ad.getSponsoredTranslation());
                    sponsoredLabel.setTextColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.e())));
                    sponsoredLabel.setTextSize(((FinalContentActivity) a_4).t.c() - 4);
                    sponsoredLabel.setVisibility(View.VISIBLE);
                }

                // The dividers use the t.f() color id, the one the content header background uses,
                // not the t.e() text color.
                dividerStart.setBackgroundColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.f())));
                divider.setBackgroundColor(a_4.getResources().getColor(Integer.parseInt(((FinalContentActivity) a_4).t.f())));

                // The clickable list is rebuilt on every bind, so it only ever holds this bind's
                // views.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                // Only the icon and title react to clicks. The whole row is registered as the ad
                // view, with the icon as media.
                ad.registerViewForInteraction(adView2, nativeAdIcon, clickableViews);
                break;
        }
    }

    /**
     * Called when RecyclerView needs a new view holder of the given type to represent an item.
     *
     * @param parent   The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // These ids must stay in step with getItemViewType: 0 or anything else gives a content
        // row, 1 a Google native ad, 2 a Facebook native ad.
        switch (viewType) {
            default:
                // Each layout is inflated with parent but not attached, because RecyclerView
                // attaches item views itself.
                View contentViewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.final_content_row, parent, false);
                // a is an inner class, so each holder keeps a reference to this adapter, which its
                // click handlers use.
                return new FinalContentAdapter.a(contentViewHolder);
            case 1:
                View nativeAdViewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                return new kotlin.text.NativeAdViewHolder(nativeAdViewHolder);
            case 2:
                View nativeAdLayoutViewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_ad_row, parent, false);
                return new kotlin.text.NativeAdLayoutViewHolder(nativeAdLayoutViewHolder);
        }
    }

    /**
     * ViewHolder for displaying content items.
     */
    public class a extends RecyclerView.ViewHolder {
        /**
         * Inside this class, b and c are these text views and hide the adapter's list and listener
         * fields. That is why the click handlers reach the adapter through
         * FinalContentAdapter.this.
         */
        public TextView c, b, d, e, f, g, h;
        /**
         * a_4 here is the row's image view and hides the adapter's a_4 context inside this class.
         */
        public ImageView a_4, i;
        public View j;

        /**
         * Constructor for the ViewHolder.
         *
         * @param view The content item view.
         */
        public a(final View view) {
            super(view);
            b = view.findViewById(R.id.finalHeader);
            a_4 = view.findViewById(R.id.image);
            c = view.findViewById(R.id.title);
            d = view.findViewById(R.id.finalDescription);
            e = view.findViewById(R.id.finalDemo);
            f = view.findViewById(R.id.finalExtra);
            g = view.findViewById(R.id.finalData);
            h = view.findViewById(R.id.finalStatus);
            j = view.findViewById(R.id.divider);
            i = view.findViewById(R.id.favorite);

            // The item is looked up at click time through getAdapterPosition, not the bind-time
            // position, so it follows later list changes.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    FinalContentAdapter adapter = FinalContentAdapter.this;
                    FinalContentAdapter.c actionListener = adapter.c;
                    // c, d and a of the clicked item, together with its content-only index, are
                    // what H receives on every path that opens the item.
                    String primaryKeyValue = ((androidx.transition.e) adapter.b.get(getAdapterPosition())).c;
                    String firstColumnValue = ((androidx.transition.e) adapter.b.get(getAdapterPosition())).d;
                    String secondColumnValue = ((androidx.transition.e) adapter.b.get(getAdapterPosition())).a;
                    // clickedItem is used only to compare a values in the search loop below.
                    androidx.transition.e clickedItem = (androidx.transition.e) adapter.b.get(getAdapterPosition());

                    // Position of the clicked item among the content items only, ads not counted
                    int contentPosition = -1;
                    // Example: in [e, ad, e, e], clicking the last item counts 0, 1, 2, giving
                    // contentPosition 2.
                    int index = 0;
                    // contentPosition starts at -1 and is raised before each test, so the first
                    // content element gives 0. Ad elements fail the instanceof test and leave it
                    // unchanged.
                    while (true) {
                        if (index >= adapter.b.size()) {
                            // Reached only when no content item matches, so the index falls back
                            // to 0.
                            contentPosition = 0;
                            break;
                        }
                        if (adapter.b.get(index) instanceof androidx.transition.e) {
                            contentPosition++;
                            // Items are matched by value of a, not by identity, so with duplicate
                            // values the first occurrence wins.
                            if (((androidx.transition.e) adapter.b.get(index)).a.equals(clickedItem.a)) {
                                break;
                            }
                        }
                        index++;
                    }

                    // After this cast, the counter P, the database and the ad objects are all read
                    // from the action listener, not from the context a_4.
                    FinalContentActivity activity = (FinalContentActivity) actionListener;
                    // Once the click counter reaches its limit an ad is shown instead of opening the item
                    if (++activity.P == activity.database.a()) {
                        // Example: with database.a() returning 3 and P at 0, the first two clicks
                        // open the item, and the third resets P and enters the ad branch. On the
                        // three interstitial branches this click does not open the item.
                        activity.P = 0;
                        // Ad sources are tried in order and the first that qualifies wins.
                        // IronSource is tried only when B.g() holds, isFacebookInterstitialLoaded() is false and its
                        // interstitial is ready.
                        if (activity.database.b() && activity.isAdmobInterstitialLoaded()) {
                            activity.w.show(activity);
                        } else if (activity.database.g() && activity.isFacebookInterstitialLoaded()) {
                            activity.x.show();
                        } else if (activity.database.g() && !activity.isFacebookInterstitialLoaded() && IronSource.isInterstitialReady()) {
                            IronSource.showInterstitial();
                        } else if (activity.A()) {
                            // When B.f() returns "0", the cursor-based dialog is skipped and the
                            // item opens directly.
                            if (!activity.database.f().equals("0")) {
                                // The cursor is closed on every path that opens the item. It stays
                                // open when the dialog is built, where it is passed to
                                // FinalContentMarketClickListener.
                                Cursor cursor = activity.database.l();
                                // getCount is read once and bounds the loop, which walks the rows
                                // from the first.
                                int count = cursor.getCount();
                                // An empty cursor opens the item directly.
                                if (count > 0) {
                                    cursor.moveToFirst();
                                    // Example: count 3 with rows 0 and 2 installed gives [0, 2].
                                    // Since 2 differs from 3, the dialog is built and
                                    // pickRandomIndex receives 2 and [0, 2].
                                    ArrayList installedPositions = new ArrayList();
                                    // Walks every row with moveToNext. Column 5 of each row is
                                    // checked as a package name, and rows whose package is
                                    // installed are recorded by row index.
                                    for (int row = 0; row < count; row++) {
                                        // Column 5 is read from the cursor's current row, so the
                                        // moveToNext at the end of each pass is what advances to
                                        // the next row.
                                        String packageName = cursor.getString(5);
                                        PackageManager packageManager = activity.getPackageManager();
                                        boolean installed = false;
                                        try {
                                            // getPackageInfo throws NameNotFoundException for an
                                            // absent package. That exception is the only
                                            // not-installed signal here.
                                            packageManager.getPackageInfo(packageName, 1);
                                            installed = true;
                                        } catch (PackageManager.NameNotFoundException ex) {
                                            // Not installed
                                        }
                                        if (installed) {
                                            installedPositions.add(Integer.valueOf(row));
                                        }
                                        cursor.moveToNext();
                                    }
                                    // The dialog appears only if at least one row's package is
                                    // missing. On this path H is not called, so the item does not
                                    // open.
                                    if (installedPositions.size() != count) {
                                        // The cursor is moved to the row index returned by L
                                        // before the dialog reads columns 4, 2 and 6 from it.
                                        cursor.moveToPosition(activity.pickRandomIndex(count - 1, installedPositions));
                                        // A fullscreen dialog, built from dialog_interstitial_ads,
                                        // whose cross button is wired to e0.
                                        Dialog dialog = new Dialog(activity,
                                                android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                        // The content view is set before any findViewById on the
                                        // dialog, which would otherwise find nothing.
                                        dialog.setContentView(R.layout.dialog_interstitial_ads);
                                        ((ImageView) dialog.findViewById(R.id.CrossButton))
                                                .setOnClickListener(new kotlin.sequences.FinalContentDismissListener(activity, dialog));
                                        ImageView appImage = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                                        // Column 4 is Base64 text, decoded with flag 0 (DEFAULT)
                                        // into image bytes.
                                        byte[] imageBytes = Base64.decode(cursor.getString(4), 0);
                                        // decodeByteArray returns null when the bytes are not an
                                        // image, leaving the view without a bitmap. Malformed
                                        // Base64 throws IllegalArgumentException in decode.
                                        appImage.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                                        ((TextView) dialog.findViewById(R.id.Ads_AppName)).setText(cursor.getString(2));
                                        ((TextView) dialog.findViewById(R.id.Ads_App_Des)).setText(cursor.getString(6));
                                        ((RelativeLayout) dialog.findViewById(R.id.FullScreenAds))
                                                .setOnClickListener(new kotlin.sequences.FinalContentMarketClickListener(activity, cursor, dialog));
                                        // This click does not open the item.
                                        dialog.show();
                                    } else {
                                        // Every listed package is installed, so the item opens
                                        // instead of the dialog.
                                        cursor.close();
                                        activity.openContentDisplay(primaryKeyValue, firstColumnValue, secondColumnValue, contentPosition);
                                        if (activity.database.u().length() < 1) {
                                            activity.database.z().length();
                                        }
                                    }
                                } else {
                                    // A count of 0 means there are no rows to check, so the item
                                    // opens as if every package were installed.
                                    cursor.close();
                                    activity.openContentDisplay(primaryKeyValue, firstColumnValue, secondColumnValue, contentPosition);
                                    if (activity.database.u().length() < 1) {
                                        activity.database.z().length();
                                    }
                                }
                            } else {
                                // When f() returns "0" the dialog check is turned off, and no
                                // cursor is opened.
                                activity.openContentDisplay(primaryKeyValue, firstColumnValue, secondColumnValue, contentPosition);
                                if (activity.database.u().length() < 1) {
                                    activity.database.z().length();
                                }
                            }
                        } else {
                            // A() is false here, so the item opens without any dialog.
                            activity.openContentDisplay(primaryKeyValue, firstColumnValue, secondColumnValue, contentPosition);
                        }
                    } else {
                        // Below the interval, the click simply opens the item with the values read
                        // above.
                        activity.openContentDisplay(primaryKeyValue, firstColumnValue, secondColumnValue, contentPosition);
                    }
                }
            });

            // Like the row click, the item is read at click time. Only this icon toggles the
            // favorite; the row click handles opening.
            i.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    FinalContentAdapter adapter = FinalContentAdapter.this;
                    FinalContentAdapter.b favoriteListener = adapter.d;
                    // As in the row handler, the element is fetched at click time. m is tested for
                    // exactly "1", and any other value is treated as not favorite and switched on.
                    androidx.transition.e contentItem = (androidx.transition.e) adapter.b.get(getAdapterPosition());
                    FinalContentActivity activity = (FinalContentActivity) favoriteListener;
                    // Toggle the favorite flag of the item
                    if (contentItem.m.equals("1")) {
                        // The stored flag is written through B.o first, then the in-memory m, so
                        // the next bind shows the new icon.
                        activity.database.setFavorite("0", contentItem.a);
                        // settings.delete receives only the a value, while settings.add below
                        // receives the whole element and the activity's mainTitle.
                        activity.settings.delete(contentItem.a);
                        contentItem.m = "0";
                    } else {
                        activity.database.setFavorite("1", contentItem.a);
                        // m is set to "1" before C.c receives the item, so C.c sees the updated
                        // flag. In the other branch C.a gets only the a value.
                        contentItem.m = "1";
                        activity.settings.add(contentItem, activity.mainTitle);
                    }
                    // Refreshes through the activity's adapter field rather than this instance,
                    // redrawing every row so the icon reflects the new m.
                    activity.adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Receives clicks on the favorite icon.
     */
    public interface b {
    }

    /**
     * Receives clicks on content items.
     */
    public interface c {
    }
}
