/*
 * Declares four POST endpoints; each sends an EmptyRequest as the JSON body and returns a Single
 * that emits one parsed status-and-list wrapper or an error.
 */
package kotlin.model;

import androidx.transition.EmptyRequest;

import io.reactivex.Single;

import kotlin.model.adunit.AdUnitResponse;
import kotlin.model.moreapp.MoreAppResponse;
import kotlin.model.moreinfo.MoreInfoResponse;
import kotlin.model.updatemenu.UpdateMenuResponse;

import retrofit2.http.POST;

public interface ApiService {

    /**
     * Paths are relative, so they resolve against the base URL set in ApiClient.
     */
    @POST("android_apps/all_exam_results/get_ad_unit.php")
    Single<AdUnitResponse> getAdUnit(@retrofit2.http.Body EmptyRequest body);

    @POST("more_apps/get_moreapp.php")
    Single<MoreAppResponse> getMoreApps(@retrofit2.http.Body EmptyRequest body);

    @POST("more_apps/get_more_info.php")
    Single<MoreInfoResponse> getMoreInfo(@retrofit2.http.Body EmptyRequest body);

    @POST("android_apps/all_exam_results/get_update_menu.php")
    Single<UpdateMenuResponse> getUpdateMenu(@retrofit2.http.Body EmptyRequest body);
}
