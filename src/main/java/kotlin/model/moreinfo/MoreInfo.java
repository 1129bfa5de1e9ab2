/*
 * Carries the get_more_info record: a welcome message, developer details and a promoted app's
 * name, link, description and extra text, all mapped by Gson from snake_case keys.
 */
package kotlin.model.moreinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreInfo {

    /**
     * infoId is filled from info_id but has no getter; every field is a String that stays null
     * when its key is missing.
     */
    @SerializedName("info_id")
    @Expose
    private String infoId;
    @SerializedName("welcome_message")
    @Expose
    private String welcomeMessage;
    @SerializedName("developer_name")
    @Expose
    private String developerName;
    @SerializedName("developer_status")
    @Expose
    private String developerStatus;
    @SerializedName("info_demo")
    @Expose
    private String infoDemo;
    @SerializedName("info_extra")
    @Expose
    private String infoExtra;
    @SerializedName("ads_app_name")
    @Expose
    private String adsAppName;
    @SerializedName("ads_app_link")
    @Expose
    private String adsAppLink;
    @SerializedName("ads_app_extra")
    @Expose
    private String adsAppExtra;
    @SerializedName("ads_app_description")
    @Expose
    private String adsAppDescription;

    /**
     * Only getters exist, so after parsing, a MoreInfo is read-only to other classes.
     */
    public String getAdsAppDescription() {
        return adsAppDescription;
    }

    public String getAdsAppExtra() {
        return adsAppExtra;
    }

    public String getAdsAppLink() {
        return adsAppLink;
    }

    public String getAdsAppName() {
        return adsAppName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getDeveloperStatus() {
        return developerStatus;
    }

    public String getInfoDemo() {
        return infoDemo;
    }

    public String getInfoExtra() {
        return infoExtra;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }
    
}
