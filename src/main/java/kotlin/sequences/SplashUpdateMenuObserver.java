/*
 * Subscribes to an update-menu response for SplashActivity and takes no action on either success
 * or error; the response is not read.
 */
package kotlin.sequences;

import io.reactivex.observers.DisposableSingleObserver;

import kotlin.model.updatemenu.UpdateMenuResponse;

public class SplashUpdateMenuObserver extends DisposableSingleObserver<UpdateMenuResponse> {
    public SplashUpdateMenuObserver(SplashActivity activity) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(UpdateMenuResponse updateMenuResponse) {

    }
}
