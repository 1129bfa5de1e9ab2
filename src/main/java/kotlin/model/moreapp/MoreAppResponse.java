/*
 * Wraps the get_moreapp reply as a status string and a list of MoreApp; the list is null, not
 * empty, when the key is absent.
 */
package kotlin.model.moreapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreAppResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private List<MoreApp> response = null;

    public List<MoreApp> getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }
}
