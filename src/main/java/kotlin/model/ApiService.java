package kotlin.model;

import androidx.transition.v;

import io.reactivex.h;

import kotlin.model.adunit.AdUnitResponse;
import kotlin.model.moreapp.MoreAppResponse;
import kotlin.model.moreinfo.MoreInfoResponse;
import kotlin.model.updatemenu.UpdateMenuResponse;

import retrofit2.http.o;

/**
 * Each path resolves against the base URL set in ApiClient. Each response is decoded by Gson into
 * the declared type.
 */
public interface ApiService {

    @o("android_apps/all_exam_results/get_ad_unit.php")
    h<AdUnitResponse> getAdUnit(@retrofit2.http.a v body);

    @o("more_apps/get_moreapp.php")
    h<MoreAppResponse> getMoreApps(@retrofit2.http.a v body);

    @o("more_apps/get_more_info.php")
    h<MoreInfoResponse> getMoreInfo(@retrofit2.http.a v body);

    @o("android_apps/all_exam_results/get_update_menu.php")
    h<UpdateMenuResponse> getUpdateMenu(@retrofit2.http.a v body);
}
