/*
 * RxJava single observer that stores the first ad unit of a successful response through
 * MainActivity2's database helper; a status other than "true" and any error are ignored, leaving
 * stored values as they were.
 */
package kotlin.sequences;

import io.reactivex.observers.DisposableSingleObserver;

import kotlin.model.adunit.AdUnit;
import kotlin.model.adunit.AdUnitResponse;

public class MainActivity2AdUnitObserver extends DisposableSingleObserver<AdUnitResponse> {
    public final MainActivity2 activity;

    public MainActivity2AdUnitObserver(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(AdUnitResponse adUnitResponse) {
        if (adUnitResponse.getStatus().equals("true")) {
            // Only index 0 is saved; an empty list with status "true" makes get(0) throw.
            AdUnit adUnit = adUnitResponse.getResponse().get(0);
            activity.databaseHelper.saveAdUnit(adUnit);
        }
    }
}
