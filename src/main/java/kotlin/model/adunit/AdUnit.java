/*
 * Holds one ad configuration entry that Gson fills from a snake_case JSON object, exposing its ad
 * unit ids, status flags and click count through read-only getters.
 */
package kotlin.model.adunit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdUnit {

    @SerializedName("ad_id")
    @Expose
    private String adId;
    @SerializedName("admob_app_id")
    @Expose
    private String admobAppId;
    @SerializedName("admob_native")
    @Expose
    private String admobNative;
    @SerializedName("admob_interstitial")
    @Expose
    private String admobInterstitial;
    @SerializedName("admob_banner")
    @Expose
    private String admobBanner;
    @SerializedName("admob_reward")
    @Expose
    private String admobReward;
    @SerializedName("admob_status")
    @Expose
    private String admobStatus;
    @SerializedName("fb_native")
    @Expose
    private String fbNative;
    @SerializedName("fb_interstitial")
    @Expose
    private String fbInterstitial;
    @SerializedName("fb_banner")
    @Expose
    private String fbBanner;
    @SerializedName("fb_reward")
    @Expose
    private String fbReward;
    @SerializedName("fb_status")
    @Expose
    private String fbStatus;
    @SerializedName("ads_click_count")
    @Expose
    private String adsClickCount;

    /**
     * There are no setters and adId has no getter, so values arrive only through Gson's reflective
     * field writes.
     */
    public String getAdmobAppId() {
        return admobAppId;
    }

    public String getAdmobBanner() {
        return admobBanner;
    }

    public String getAdmobInterstitial() {
        return admobInterstitial;
    }

    public String getAdmobNative() {
        return admobNative;
    }

    public String getAdmobReward() {
        return admobReward;
    }

    public String getAdmobStatus() {
        return admobStatus;
    }

    public String getAdsClickCount() {
        return adsClickCount;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public String getFbInterstitial() {
        return fbInterstitial;
    }

    public String getFbNative() {
        return fbNative;
    }

    public String getFbReward() {
        return fbReward;
    }

    public String getFbStatus() {
        return fbStatus;
    }
}
