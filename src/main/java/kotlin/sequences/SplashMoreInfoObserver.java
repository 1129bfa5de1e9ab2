/*
 * RxJava single observer that stores the first MoreInfo of a successful response through
 * SplashActivity's dbHelper; a status other than "true" and any error are ignored, so nothing is
 * written.
 */
package kotlin.sequences;

import io.reactivex.observers.DisposableSingleObserver;

import kotlin.model.moreinfo.MoreInfo;
import kotlin.model.moreinfo.MoreInfoResponse;

public class SplashMoreInfoObserver extends DisposableSingleObserver<MoreInfoResponse> {
    public final SplashActivity activity;

    public SplashMoreInfoObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(MoreInfoResponse moreInfoResponse) {
        if (moreInfoResponse.getStatus().equals("true")) {
            // Only index 0 is saved; an empty list with status "true" makes get(0) throw.
            MoreInfo moreInfo = moreInfoResponse.getResponse().get(0);
            activity.dbHelper.saveMoreInfo(moreInfo);
        }
    }
}
