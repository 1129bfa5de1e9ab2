/*
 * Describes one promoted app entry from get_moreapp, filled by Gson from snake_case keys and also
 * editable through setters, so entries can be built or adjusted in code.
 */
package kotlin.model.moreapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreApp {

    /**
     * All values are Strings, including the link and the image, and none is checked; a key missing
     * from the JSON leaves the field null until a setter writes it.
     */
    @SerializedName("app_id")
    @Expose
    private String appId;
    @SerializedName("app_title")
    @Expose
    private String appTitle;
    @SerializedName("app_description")
    @Expose
    private String appDescription;
    @SerializedName("app_image")
    @Expose
    private String appImage;
    @SerializedName("app_id_manual")
    @Expose
    private String appIdManual;
    @SerializedName("app_link")
    @Expose
    private String appLink;
    @SerializedName("app_extra")
    @Expose
    private String appExtra;
    @SerializedName("app_demo")
    @Expose
    private String appDemo;

    /**
     * Getters return the stored Strings, which are immutable, so callers cannot alter the entry
     * through them.
     */
    public String getAppDemo() {
        return appDemo;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppExtra() {
        return appExtra;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppIdManual() {
        return appIdManual;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getAppTitle() {
        return appTitle;
    }

    /**
     * Setters overwrite fields directly with no validation, so null or empty values pass through
     * to whatever reads the getters.
     */
    public void setAppDemo(String appDemo) {
        this.appDemo = appDemo;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppExtra(String appExtra) {
        this.appExtra = appExtra;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppIdManual(String appIdManual) {
        this.appIdManual = appIdManual;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }
}
