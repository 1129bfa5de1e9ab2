/*
 * Wraps the get_more_info reply as a status string and a list of MoreInfo; an absent or null
 * response key leaves the list null for callers to check.
 */
package kotlin.model.moreinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreInfoResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private List<MoreInfo> response = null;

    public List<MoreInfo> getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }
}
