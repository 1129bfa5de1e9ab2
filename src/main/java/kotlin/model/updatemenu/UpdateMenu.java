/*
 * Holds one get_update_menu record with app and database version names, a database link and the
 * mandatory-update flags, all as Gson-mapped Strings.
 */
package kotlin.model.updatemenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateMenu {

    /**
     * versionId, appName and databasePassword are parsed but have no getter; mandatory_update and
     * app_status_mandatory arrive as strings, so callers compare text rather than booleans.
     */
    @SerializedName("version_id")
    @Expose
    private String versionId;
    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("database_link")
    @Expose
    private String databaseLink;
    @SerializedName("app_package_name")
    @Expose
    private String appPackageName;
    @SerializedName("mandatory_update")
    @Expose
    private String mandatoryUpdate;
    @SerializedName("app_version_name")
    @Expose
    private String appVersionName;
    @SerializedName("app_status_mandatory")
    @Expose
    private String appStatusMandatory;
    @SerializedName("database_password")
    @Expose
    private String databasePassword;
    @SerializedName("db_version_name")
    @Expose
    private String dbVersionName;

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppStatusMandatory() {
        return appStatusMandatory;
    }

    public String getDatabaseLink() {
        return databaseLink;
    }

    public String getDbVersionName() {
        return dbVersionName;
    }

    public String getMandatoryUpdate() {
        return mandatoryUpdate;
    }
}
