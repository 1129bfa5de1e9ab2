/*
 * RecyclerView row for an AdMob native ad. The constructor finds the NativeAdView and registers
 * each of its asset views with it. This tells the SDK which view shows which part of the ad, so
 * the adapter only has to fill those views and attach the ad.
 */
package kotlin.text;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import da.exam.results.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public NativeAdView adView;
    public LinearLayout layout;
    public View dividerView;

    public NativeAdViewHolder(View view) {
        super(view);

        this.layout = (LinearLayout) view.findViewById(R.id.llView);
        this.dividerView = view.findViewById(R.id.divider);

        this.adView = ((NativeAdView) view.findViewById(R.id.ad_view));

        // Each asset view is searched under adView, not the whole row, so these ids must sit
        // inside the ad view. An id that is not found passes null to its setter.
        this.adView.setHeadlineView(this.adView.findViewById(R.id.ad_headline));
        this.adView.setBodyView(this.adView.findViewById(R.id.ad_body));
        this.adView.setCallToActionView(this.adView.findViewById(R.id.ad_call_to_action));
        this.adView.setIconView(this.adView.findViewById(R.id.ad_app_icon));
        this.adView.setPriceView(this.adView.findViewById(R.id.ad_price));
        this.adView.setStarRatingView(this.adView.findViewById(R.id.ad_stars));
        this.adView.setStoreView(this.adView.findViewById(R.id.ad_store));
        this.adView.setAdvertiserView(this.adView.findViewById(R.id.ad_advertiser));
        this.adView.setMediaView((MediaView) this.adView.findViewById(R.id.ad_media));
    }
}
