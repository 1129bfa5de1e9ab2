package kotlin.sequences;

import io.reactivex.observers.a;

import kotlin.model.updatemenu.UpdateMenuResponse;

/**
 * Both the result and any error are ignored; the activity argument is not kept.
 */
public class SplashUpdateMenuObserver extends a<UpdateMenuResponse> {
    public SplashUpdateMenuObserver(SplashActivity activity) {

    }

    @Override
    public void c(Throwable e) {

    }

    @Override
    public void onSuccess(UpdateMenuResponse updateMenuResponse) {

    }
}
