/*
 * Shows one mixed list of Google native ads, Facebook native ads and result items
 * (androidx.transition.a) in a RecyclerView, as rows or grid cells depending on a layout-type
 * string. getItemViewType maps each object's runtime class to 1, 2 or 0, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it with colours and text sizes read
 * from the host activity's t object. Result holders attach two click listeners. The row click
 * counts clicks on the host and, on the counted click, tries several interstitial sources in turn
 * before opening the item. The favourite icon flips a stored flag and a favourites row, then
 * refreshes the host's adapter. The items list is shared with the caller and read by position at
 * bind and click time.
 */
package androidx.lifecycle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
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

import androidx.appcompat.widget.FavoriteDbHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.IronSource;

import da.exam.results.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.sequences.MainActivity2;
import kotlin.sequences.MainActivity2DialogDismissListener;
import kotlin.sequences.MainActivity2MarketClickListener;

/**
 * Adapter for one result list that shows Google native ads, Facebook native ads and result rows
 * (androidx.transition.a) in the same list. The layout is chosen per row from the item's runtime
 * type. The context, host and favoriteListener must all be MainActivity2 instances, because they
 * are cast to it when binding and on clicks.
 */
public class MainActivity2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Besides the casts noted above, this context loads drawables, looks up drawable identifiers
     * by name and turns colour resource ids into colours for every bound view.
     */
    public Context context;
    public ArrayList<Object> items;
    public String layoutType;
    /**
     * Used only inside the favourite click listener, where it is cast to MainActivity2 for its
     * databaseHelper, sqlDatabaseHelper and adapter.
     */
    public b favoriteListener;
    /**
     * The interface declares nothing, so every member used through host comes from the
     * MainActivity2 cast in the row click listener.
     */
    public c host; // Host activity that shows ads and opens the clicked result
    // Callback for favorite toggles, implemented by the host activity
    public interface b {
    }

    /**
     * A marquee only runs on a single-line, horizontally scrolling view that is focused or
     * selected. setSelected(true) starts it without focus, and a repeat limit of -1 makes it
     * scroll indefinitely.
     */
    public final void applyMarquee(TextView textView) {  // only used for grid layout
        // Without horizontal scrolling the text would wrap onto further lines instead of
        // overflowing, and the marquee would have nothing to scroll.
        textView.setHorizontallyScrolling(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        // Single-line mode is required for MARQUEE ellipsizing to take effect; on multi-line text
        // the marquee does not run.
        textView.setSingleLine();
        textView.setSelected(true);
    }


    /**
     * The list is kept by reference, not copied, so any change the caller makes to it must be
     * followed by a notify call on this adapter.
     */
    public MainActivity2Adapter(Context context, String layoutType, ArrayList<Object> items, c host, b favoriteListener) {
        // Kept as the adapter-wide context, so inner holders and listeners reach the host activity
        // through it without going through the parent view.
        this.context = context;
        this.layoutType = layoutType;
        this.items = items;
        this.host = host; // callback host
        this.favoriteListener = favoriteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the exact value "LIST" selects the row layouts. Any other value gets the grid
        // layouts, but grid styling elsewhere applies only when the value is exactly "GRID". A
        // null layoutType throws here.
        switch (viewType) {
            // Type 1 is a Google NativeAd. Both of its layouts use NativeAdViewHolder, so the same
            // binding code serves list and grid.
            case 1:
                if (layoutType.equals("LIST")) {
                    // attachToRoot is false because RecyclerView attaches the view itself; the
                    // parent is still passed so the root gets the right layout params.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                    return new kotlin.text.NativeAdViewHolder(view);
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified_grid, parent, false);
                    return new kotlin.text.NativeAdViewHolder(view);
                }
            // Type 2 is a Facebook native ad. The holder only supplies an empty container, and the
            // ad's own layout is inflated into it at bind time.
            case 2:
                if (layoutType.equals("LIST")) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_ad_row, parent, false);
                    return new kotlin.text.NativeAdLayoutViewHolder(view);
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_native_ad_grid, parent, false);
                    return new kotlin.text.NativeAdLayoutViewHolder(view);
                }
            // Covers type 0 and any other value, so result items get a holder of class a in either
            // layout.
            default:
                if (layoutType.equals("LIST")) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_search2_row, parent, false);
                    return new a(view);
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_search2_grid, parent, false);
                    return new a(view);
                }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the ad objects, so adapter positions index straight into items with
        // no offset between ads and results.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Google's NativeAd is tested before Facebook's. Any other object is treated as
        // androidx.transition.a and cast when bound, so other types fail with ClassCastException.
        // These numbers must match the cases in onCreateViewHolder.
        if (items.get(position) instanceof NativeAd) {
            return 1;
        } else if (items.get(position) instanceof com.facebook.ads.NativeAd) {
            return 2;
        } else {
            return 0;
        }
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item rather than taken from the holder. The two agree
        // only while the list has not changed between creation and binding without a notify call.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                // Every colour below is Integer.parseInt of a string from t, passed to getColor as
                // a resource id. A non-numeric string throws NumberFormatException, and an unknown
                // id throws Resources.NotFoundException.
                kotlin.text.NativeAdViewHolder nativeAdViewHolder = (kotlin.text.NativeAdViewHolder) holder;
                NativeAd nativeAd = (NativeAd) items.get(position);
                // The asset views are read back from adView, so each one used below must have been
                // set on it when the holder was built; a view left unset would be null here.
                NativeAdView adView = nativeAdViewHolder.adView;

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView.getHeadlineView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                ((TextView) adView.getHeadlineView()).setTextSize(((MainActivity2) context).t.c());
                ((TextView) adView.getHeadlineView()).setTypeface(null, Typeface.BOLD);

                // The media view is left visible in both cases; media content is attached only
                // when the ad supplies it.
                MediaContent mediaContent = nativeAd.getMediaContent();
                if (mediaContent == null) {
                    adView.getMediaView().setVisibility(View.VISIBLE);
                } else {
                    adView.getMediaView().setVisibility(View.VISIBLE);
                    adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                }


                // Grid styling needs the exact value "GRID". It recolours the holder's layout from
                // t.a() and makes the headline scroll as a marquee.
                if (layoutType.equals("GRID")) {
                    nativeAdViewHolder.layout.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.a())));
                    applyMarquee(((TextView) adView.getHeadlineView()));
                }


                // The icon view is made visible whether or not the ad has an icon; only the
                // drawable depends on it.
                NativeAd.Image icon = nativeAd.getIcon();
                if (icon == null) {
                    adView.getIconView().setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                // Body, call to action, price, store, rating and advertiser are filled only in the
                // list layout. The grid cell shows just the headline, media and icon.
                if (layoutType.equals("LIST")) {
                    ((TextView) adView.getBodyView()).setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                    ((TextView) adView.getBodyView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                    ((TextView) adView.getBodyView()).setTextSize(((MainActivity2) context).t.c() - 4);
                    // Secondary text in this block is sized t.c() - 4. For example, if t.c()
                    // returns 18, the body, price, store and advertiser text are set to 14, while
                    // the headline stays at 18.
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
                        ((TextView) adView.getPriceView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                        ((TextView) adView.getPriceView()).setTextSize(((MainActivity2) context).t.c() - 4);
                    }

                    if (nativeAd.getStore() == null) {
                        adView.getStoreView().setVisibility(View.GONE);
                    } else {
                        adView.getStoreView().setVisibility(View.GONE);
                        ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                        ((TextView) adView.getStoreView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                        ((TextView) adView.getStoreView()).setTextSize(((MainActivity2) context).t.c() - 4);
                    }

                    // getStarRating returns a Double, so it is null-checked before floatValue() to
                    // avoid unboxing a null.
                    if (nativeAd.getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.GONE);
                    } else {
                        ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.GONE);
                    }

                    if (nativeAd.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.GONE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        // The advertiser line becomes visible only when the ad supplies an
                        // advertiser name, and its text size is t.c() - 4.
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getAdvertiserView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                        ((TextView) adView.getAdvertiserView()).setTextSize(((MainActivity2) context).t.c() - 4);
                    }
                }

                // This is called after the asset views are filled, so the ad is attached to a
                // fully populated view.
                adView.setNativeAd(nativeAd);
                // The list row's divider takes the same colour as the headline text, t.e().
                if (layoutType.equals("LIST")) {
                    nativeAdViewHolder.dividerView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                }
                break;
            // Google and Facebook ads take different binding paths. The Facebook holder's layout
            // is rebuilt on every bind because the ad must be registered against the views that
            // actually show it.
            case 2:
                kotlin.text.NativeAdLayoutViewHolder nativeAdLayoutViewHolder = (kotlin.text.NativeAdLayoutViewHolder) holder;
                com.facebook.ads.NativeAd facebookAd = (com.facebook.ads.NativeAd) items.get(position);
                // The ad may still be registered to a recycled container from an earlier bind, so
                // it is detached before being registered again below.
                facebookAd.unregisterView();

                NativeAdLayout adContainer = nativeAdLayoutViewHolder.adContainer;
                // The container is cleared so each bind inflates a fresh layout, rather than
                // stacking layouts inside a reused holder.
                adContainer.removeAllViews();

                // The inflater comes from the adapter's context rather than the parent's, so the
                // ad layout is themed by the host activity.
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                LinearLayout linearLayout = null;
                if (layoutType.equals("LIST")) {
                    // attachToRoot is false, so the layout is added to the container explicitly on
                    // the next step, which makes it the container's only child.
                    linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.fb_native_ad_row_layout, adContainer, false);
                } else {
                    linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.fb_native_ad_grid_layout, adContainer, false);
                }

                adContainer.addView(linearLayout);
                // The lookup runs on the container after the layout has been added, so it finds
                // the ad choices area inside the newly inflated layout.
                LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
                // The options view is built from this ad and this container, so it has to be
                // rebuilt on every bind rather than kept in the holder.
                AdOptionsView adOptionsView = new AdOptionsView(context, facebookAd, adContainer);
                adChoicesContainer.removeAllViews();
                // The options view is put at index 0 of the cleared container, so exactly one copy
                // appears, placed first.
                adChoicesContainer.addView(adOptionsView, 0);
                adChoicesContainer.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));


                // llView is used only by the grid branch below, as the cell background.
                LinearLayout llView = linearLayout.findViewById(R.id.llView);

                LinearLayout adUnit = linearLayout.findViewById(R.id.ad_unit);
                MediaView nativeAdIcon = linearLayout.findViewById(R.id.native_ad_icon);

                TextView nativeAdTitle = linearLayout.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = linearLayout.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = linearLayout.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = linearLayout.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = linearLayout.findViewById(R.id.native_ad_call_to_action);

                // A missing advertiser name hides the title. When it is present, the title gets
                // the full text size t.c() and a bold face, like the Google headline.
                if (facebookAd.getAdvertiserName() == null) {
                    nativeAdTitle.setVisibility(View.GONE);
                } else {
                    nativeAdTitle.setText(facebookAd.getAdvertiserName());
                    nativeAdTitle.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                    nativeAdTitle.setTextSize(((MainActivity2) context).t.c());
                    nativeAdTitle.setVisibility(View.VISIBLE);
                    nativeAdTitle.setTypeface(null, Typeface.BOLD);
                }

                if (facebookAd.getAdBodyText() == null) {
                    nativeAdBody.setVisibility(View.GONE);
                } else {
                    nativeAdBody.setText(facebookAd.getAdBodyText());
                    nativeAdBody.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                    nativeAdBody.setTextSize(((MainActivity2) context).t.c() - 4);
                    nativeAdBody.setVisibility(View.GONE);
                }

                if (facebookAd.getAdSocialContext() == null) {
                    nativeAdSocialContext.setVisibility(View.GONE);
                } else {
                    nativeAdSocialContext.setText(facebookAd.getAdSocialContext());
                    nativeAdSocialContext.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                    nativeAdSocialContext.setTextSize(((MainActivity2) context).t.c() - 4);
                    nativeAdSocialContext.setVisibility(View.GONE);
                }

                // The sponsored label stays visible either way. With no translation from the ad,
                // the label keeps the text from its layout.
                if (facebookAd.getSponsoredTranslation() == null) {
                    sponsoredLabel.setVisibility(View.VISIBLE);
                } else {
                    sponsoredLabel.setText(facebookAd.getSponsoredTranslation());
                    sponsoredLabel.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                    sponsoredLabel.setTextSize(((MainActivity2) context).t.c() - 4);
                    sponsoredLabel.setVisibility(View.VISIBLE);
                }


                // As with Google ads, only the exact value "GRID" applies grid styling. Here both
                // the title and the sponsored label scroll as marquees.
                if (layoutType.equals("GRID")) {
                    applyMarquee(nativeAdTitle);
                    applyMarquee(sponsoredLabel);
                    // The grid background colour comes from t.a(), the same source used for result
                    // cells and Google ad cells.
                    llView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.a())));
                } else {
                    // In the list layout the two dividers share the colour given by t.f().
                    linearLayout.findViewById(R.id.dividerStart).setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.f())));
                    // Both list dividers are coloured from t.f(), not from the t.e() text colour
                    // used for the Google ad divider.
                    linearLayout.findViewById(R.id.divider).setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.f())));
                }


                // Only the icon and the title react to clicks. The whole inflated layout is
                // registered as the ad view, with the icon as its media view.
                List<View> clickableViews = new ArrayList<>();
                // The icon appears both as the media view and as a clickable view, so taps on it
                // count as ad clicks.
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                // The ad is registered to the new layout only after unregisterView at the top of
                // this case, so it is tied to one container at a time.
                facebookAd.registerViewForInteraction(linearLayout, nativeAdIcon, clickableViews);

                break;
            default:
                // Result items are cast without a check. getItemViewType returns 0 for anything
                // that is not an ad, so a non-ad object of another class fails here.
                a itemViewHolder = (a) holder;
                // The image field names a drawable, trimmed of spaces. For example, " logo "
                // becomes "@drawable/logo". getIdentifier returns 0 when no such drawable exists,
                // which selects the launcher icon.
                String iconName = "@drawable/" + ((androidx.transition.a) items.get(position)).g.trim();
                int imageResource = context.getResources().getIdentifier(iconName, null, context.getPackageName());
                if (imageResource == 0) {
                    // The launcher icon is the fallback whenever the named drawable is missing
                    // from this package.
                    itemViewHolder.imageView.setImageDrawable(context.getDrawable(R.drawable.ic_launcher));
                } else {
                    itemViewHolder.imageView.setImageDrawable(context.getDrawable(imageResource));
                }
                if (layoutType.equals("LIST")) {
                    // Every text field is trimmed, so none may be null. A blank header hides the
                    // header view in the list layout. The grid layout never touches it.
                    if (((androidx.transition.a) items.get(position)).f.trim().equals("")) {
                        itemViewHolder.headerView.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.headerView.setVisibility(View.VISIBLE);
                        // Field text is rendered as HTML, so markup in the stored value is
                        // interpreted, not shown literally.
                        itemViewHolder.headerView.setText(Html.fromHtml(((androidx.transition.a) items.get(position)).f));
                        // In the list layout the header uses the full size t.c(), and its
                        // background comes from t.f(), the same colour as the Facebook list
                        // dividers.
                        itemViewHolder.headerView.setTextSize(((MainActivity2) context).t.c());
                        itemViewHolder.headerView.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                        itemViewHolder.headerView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.f())));
                    }
                }
                // The title is always shown, with no blank check, and is interpreted as HTML like
                // the other fields.
                itemViewHolder.titleView.setText(Html.fromHtml(((androidx.transition.a) items.get(position)).e));
                itemViewHolder.titleView.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                itemViewHolder.titleView.setTextSize(((MainActivity2) context).t.c());

                // The main title always gets empty text; only its colour and its t.c() - 4 size
                // are applied.
                itemViewHolder.mainTitleView.setText(Html.fromHtml(""));
                itemViewHolder.mainTitleView.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                itemViewHolder.mainTitleView.setTextSize(((MainActivity2) context).t.c() - 4);

                if (((androidx.transition.a) items.get(position)).h.trim().equals("")) {
                    itemViewHolder.descriptionView.setVisibility(View.GONE);
                } else {
                    itemViewHolder.descriptionView.setVisibility(View.GONE);
                    itemViewHolder.descriptionView.setText(Html.fromHtml(((androidx.transition.a) items.get(position)).h));
                    itemViewHolder.descriptionView.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                    itemViewHolder.descriptionView.setTextSize(((MainActivity2) context).t.c() - 4);
                }

                // The demo line is the only optional field made visible when non-blank. For
                // example, an i of " x " shows the fixed label followed by "x".
                if (((androidx.transition.a) items.get(position)).i.trim().equals("")) {
                    itemViewHolder.demoView.setVisibility(View.GONE);
                } else {
                    itemViewHolder.demoView.setVisibility(View.VISIBLE);
                    // The fixed label is prepended to the trimmed value.
                    itemViewHolder.demoView.setText(Html.fromHtml("\u0995\u09be\u09ac\u09cd\u09af\u0997\u09cd\u09b0\u09a8\u09cd\u09a5: " + ((androidx.transition.a) items.get(position)).i.trim()));
                    itemViewHolder.demoView.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                    itemViewHolder.demoView.setTextSize(((MainActivity2) context).t.c() - 4);
                }

                // Each optional field shows the same pattern: a blank value hides the view, and a
                // non-blank one sets its text, colour and size.
                if (((androidx.transition.a) items.get(position)).j.trim().equals("")) {
                    itemViewHolder.extraView.setVisibility(View.GONE);
                } else {
                    itemViewHolder.extraView.setVisibility(View.GONE);
                    itemViewHolder.extraView.setText(Html.fromHtml(((androidx.transition.a) items.get(position)).j));
                    itemViewHolder.extraView.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                    itemViewHolder.extraView.setTextSize(((MainActivity2) context).t.c() - 4);
                }

                if (((androidx.transition.a) items.get(position)).k.trim().equals("")) {
                    itemViewHolder.dataView.setVisibility(View.GONE);
                } else {
                    itemViewHolder.dataView.setVisibility(View.GONE);
                    itemViewHolder.dataView.setText(Html.fromHtml(((androidx.transition.a) items.get(position)).k));
                    itemViewHolder.dataView.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                    itemViewHolder.dataView.setTextSize(((MainActivity2) context).t.c() - 4);
                }

                if (((androidx.transition.a) items.get(position)).l.trim().equals("")) {
                    itemViewHolder.statusView.setVisibility(View.GONE);
                } else {
                    itemViewHolder.statusView.setVisibility(View.GONE);
                    itemViewHolder.statusView.setText(Html.fromHtml(((androidx.transition.a) items.get(position)).l));
                    itemViewHolder.statusView.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                    itemViewHolder.statusView.setTextSize(((MainActivity2) context).t.c() - 4);
                }

                // Only a value of "1" after trimming shows the filled icon. Any other value shows
                // the empty one.
                if (((androidx.transition.a) items.get(position)).m.trim().equals("1")) {
                    itemViewHolder.favoriteView.setImageDrawable(context.getDrawable(R.drawable.favorite_icon));
                } else {
                    itemViewHolder.favoriteView.setImageDrawable(context.getDrawable(R.drawable.unfavorite_icon));
                }

                // The grid layout leaves the divider uncoloured.
                if (layoutType.equals("LIST")) {
                    // The divider is coloured only in the list layout.
                    itemViewHolder.dividerView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
                }
                // With every holder type handled, each branch ends with break so a result bind
                // never falls into another case.
                break;
        }
    }

    /**
     * The interface is empty, so host is useful only through the MainActivity2 cast in the row
     * click listener.
     */
    public interface c {
        // Implemented by the host activity.
    }

    /**
     * Inner, non-static class, so it reads the enclosing adapter's context, layoutType, items,
     * host and favoriteListener directly.
     */
    public class a extends RecyclerView.ViewHolder {
        public TextView headerView;
        public ImageView imageView;
        public TextView titleView;
        public TextView mainTitleView;
        public TextView descriptionView;
        public TextView demoView;
        public TextView extraView;
        public TextView dataView;
        public TextView statusView;
        public ImageView favoriteView;
        public View dividerView;

        /**
         * Runs once per created holder, not per bind. The listeners set here are reused for every
         * item later bound to this holder, which is why they look up the item by position when
         * clicked.
         */
        public a(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.finalHeader);
            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            mainTitleView = itemView.findViewById(R.id.mainTitle);
            // The title gets its colour and size here, and again on every bind.
            titleView.setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.e())));
            titleView.setTextSize(((MainActivity2) context).t.c());
            descriptionView = itemView.findViewById(R.id.finalDescription);
            demoView = itemView.findViewById(R.id.finalDemo);
            extraView = itemView.findViewById(R.id.finalExtra);
            dataView = itemView.findViewById(R.id.finalData);
            statusView = itemView.findViewById(R.id.finalStatus);
            favoriteView = itemView.findViewById(R.id.favorite);
            dividerView = itemView.findViewById(R.id.divider);

            // Grid cells scroll long titles and descriptions instead of wrapping them.
            if (layoutType.equals("GRID")) {
                ((LinearLayout) itemView.findViewById(R.id.llView)).setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).t.a())));
                // Marquee setup is done once per holder here rather than on each bind, since the
                // grid layout choice cannot change for this adapter's holders.
                applyMarquee(titleView);
                applyMarquee(descriptionView);
            } else {
                dividerView = itemView.findViewById(R.id.divider);
            }

            // Decides between opening the item directly and showing an interstitial first, using
            // state held on the host activity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every few clicks an interstitial is shown before the result opens
                    c clickHost = host;
                    // The position is read at click time, not captured at bind time, so the item
                    // matches the row's current place in the list.
                    androidx.transition.a item = (androidx.transition.a) items.get(getAdapterPosition());
                    androidx.transition.a clicked = (androidx.transition.a) items.get(getAdapterPosition());
                    for (int index = 0; index < items.size() && (!(items.get(index) instanceof androidx.transition.a)
                            || !((androidx.transition.a) items.get(index)).a.equals(clicked.a)); index++) {}
                    // The counter W, the ad objects and databaseHelper all live on the host
                    // activity, so the click count is shared by every row and holder.
                    MainActivity2 activity = (MainActivity2) clickHost;
                    // The counter is incremented before the comparison, so the ad branch runs on
                    // the click that makes W equal F.a(), and W then restarts at 0. For example,
                    // if F.a() returns 3, clicks 1 and 2 open the result directly and click 3 goes
                    // through the ad checks.
                    if (++activity.W == activity.databaseHelper.a()) {
                        // Reset before any ad is chosen, so the count restarts even when no ad
                        // source is ready and the item opens directly.
                        activity.W = 0;
                        // Providers are tried in a fixed order: w, then x, then IronSource, then
                        // the in-house dialog. When one of the first three is shown, G(item) is
                        // not called from this listener.
                        if (activity.databaseHelper.b() && activity.isAdmobInterstitialLoaded()) {
                            // When this interstitial is shown, the item is not opened here. It has
                            // to be opened from outside this listener, or not at all.
                            activity.w.show(activity);
                        } else if (activity.databaseHelper.g() && activity.isFacebookInterstitialLoaded()) {
                            // Tried only when the first source is disabled or not loaded, and only
                            // if g() enables it.
                            activity.x.show();
                        } else if (activity.databaseHelper.g() && !activity.isFacebookInterstitialLoaded() && IronSource.isInterstitialReady()) {
                            // IronSource is tried under the same g() setting, and only when the
                            // Facebook interstitial is not loaded.
                            IronSource.showInterstitial();
                        } else if (activity.A()) {
                            // The in-house dialog path is entered only when A() returns true;
                            // otherwise the item opens at the final else.
                            AsyncTask task = activity.moreAppsTask;
                            // While k0 exists and has not finished, the in-house dialog is skipped
                            // and the result opens directly.
                            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                                activity.openInCustomTab(item);
                            } else if (!activity.databaseHelper.f().equals("0")) {
                                // Each cursor row describes one app to advertise. The code reads
                                // column 2 as the name, column 4 as a Base64 image, column 5 as a
                                // package check value and column 6 as a description.
                                Cursor cursor = activity.databaseHelper.l();
                                // The count is read once and drives both the walk below and the
                                // upper bound passed to randomIndex.
                                int count = cursor.getCount();
                                if (count > 0) {
                                    cursor.moveToFirst();
                                    ArrayList<Integer> skipped = new ArrayList<>();
                                    // This walks every row once, passing column 5 to R. The
                                    // indices of rows for which R returns true are collected in
                                    // skipped. The cursor ends past the last row, so it is
                                    // repositioned below before use.
                                    for (int index = 0; index < count; index++) {
                                        // A row for which isPackageInstalled returns true is
                                        // recorded by index and cannot be chosen for the dialog.
                                        if (activity.isPackageInstalled(cursor.getString(5))) {
                                            skipped.add(Integer.valueOf(index));
                                        }
                                        cursor.moveToNext();
                                    }
                                    // The dialog is built only if at least one row was not
                                    // skipped. If every row was skipped, the result opens
                                    // directly.
                                    if (skipped.size() != count) {
                                        // T receives the last row index and the skipped indices,
                                        // and the cursor is moved to the row it returns. For
                                        // example, with count 4 and skipped [1, 3], T is called
                                        // with 3 and [1, 3].
                                        cursor.moveToPosition(activity.randomIndex(count - 1, skipped));
                                        // A full-screen light theme without an action bar makes
                                        // the dialog cover the whole activity, like an
                                        // interstitial.
                                        Dialog dialog = new Dialog(activity,
                                                android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                        dialog.setContentView(R.layout.dialog_interstitial_ads);
                                        ((ImageView) dialog.findViewById(R.id.CrossButton)).setOnClickListener(new MainActivity2DialogDismissListener(activity, dialog));
                                        ImageView appImage = (ImageView) dialog.findViewById(R.id.NewApps_Image);
                                        // Column 4 holds Base64 text, and flag 0 is
                                        // Base64.DEFAULT. Malformed input makes decode throw
                                        // IllegalArgumentException. Bytes that are not an image
                                        // make decodeByteArray return null, which leaves the view
                                        // without a bitmap.
                                        byte[] imageBytes = Base64.decode(cursor.getString(4), 0);
                                        // The decoded bytes are handed to BitmapFactory whole,
                                        // from offset 0 to their full length.
                                        appImage.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                                        TextView appName = (TextView) dialog.findViewById(R.id.Ads_AppName);
                                        // Name and description come from columns 2 and 6 of the
                                        // row the cursor was moved to above.
                                        appName.setText(cursor.getString(2));
                                        TextView appDescription = (TextView) dialog.findViewById(R.id.Ads_App_Des);
                                        appDescription.setText(cursor.getString(6));
                                        ((RelativeLayout) dialog.findViewById(R.id.FullScreenAds))
                                                .setOnClickListener(new MainActivity2MarketClickListener(activity, cursor, dialog));
                                        // On this branch the cursor stays open and positioned on
                                        // the chosen row, because the market click listener reads
                                        // it later; the item is not opened from here.
                                        dialog.show();
                                    } else {
                                        // The cursor is closed before the item opens, since
                                        // nothing else uses it on this branch.
                                        cursor.close();
                                        activity.openInCustomTab(item);
                                        if (activity.databaseHelper.u().length() < 1) {
                                            activity.databaseHelper.z().length();
                                        }
                                    }
                                } else {
                                    // An empty cursor means there is nothing to advertise, so the
                                    // result opens directly.
                                    cursor.close();
                                    activity.openInCustomTab(item);
                                    if (activity.databaseHelper.u().length() < 1) {
                                        activity.databaseHelper.z().length();
                                    }
                                }
                            } else {
                                // Reached when f() is "0", so no dialog is built and the item
                                // opens at once.
                                activity.openInCustomTab(item);
                                if (activity.databaseHelper.u().length() < 1) {
                                    activity.databaseHelper.z().length();
                                }
                            }
                        } else {
                            // Reached when no interstitial source is ready and A() is false, so
                            // the counted click still opens the item.
                            activity.openInCustomTab(item);
                        }
                    } else {
                        // Every click that does not reach the count opens the item with no ad
                        // check.
                        activity.openInCustomTab(item);
                    }
                }
            });

            // Toggles the favourite state of the item now at this holder's position, keeping the
            // stored flag, the favourites table and the in-memory item in step.
            favoriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    androidx.transition.a item = (androidx.transition.a) items.get(getAdapterPosition());
                    // The cast uses favoriteListener, not host, so the two constructor arguments
                    // may be different objects.
                    MainActivity2 activity = (MainActivity2) favoriteListener;
                    // The stored flag and the in-memory m are changed together, so the next bind
                    // shows the new icon without reloading the item.
                    if (item.m.equals("1")) {
                        // Un-favouriting updates the flag through F and removes the row from G,
                        // both keyed by the item's a value.
                        activity.databaseHelper.setFavorite("0", item.a);
                        // Removal uses only item.a, so any favourites row stored under that key is
                        // deleted.
                        activity.sqlDatabaseHelper.delete(item.a);
                        item.m = "0";
                    } else {
                        // The flag is set to "1" before the row is inserted, and m is updated at
                        // once so the next bind shows the filled icon.
                        activity.databaseHelper.setFavorite("1", item.a);
                        item.m = "1";
                        FavoriteDbHelper favorites = activity.sqlDatabaseHelper;
                        // The new favourite row copies every field of the item under these column
                        // names, with "favorite" always set to "1".
                        ContentValues values = new ContentValues();
                        // Field a is stored as final_id, the same key later used to delete this
                        // row when the item is un-favourited.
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
                        // The favorite column is written as the literal "1" rather than read from
                        // m, although m was just set to "1" as well.
                        values.put("favorite", "1");
                        // Field n, which the bind code never displays, is still saved as
                        // main_title so the stored row keeps every field.
                        values.put("main_title", item.n);
                        // A single row is inserted into the favorite table with a null second
                        // argument. The insert's return value is not checked, so the refresh below
                        // runs even if it fails.
                        favorites.b.insert("favorite", null, values);
                    }
                    // The refresh runs after either branch, so both the add and the remove are
                    // reflected.
                    activity.adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
