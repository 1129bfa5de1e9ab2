/*
 * Receives the more-apps response for MainActivity2. On a "true" status it replaces
 * activity.moreApps with the response list and starts activity.moreAppsTask on the thread-pool
 * executor.
 */
package kotlin.sequences;

import android.os.AsyncTask;

import kotlin.model.moreapp.MoreAppResponse;

public class MainActivity2MoreAppObserver extends io.reactivex.observers.DisposableSingleObserver<MoreAppResponse> {
    public final MainActivity2 activity;
    public MainActivity2MoreAppObserver(MainActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(MoreAppResponse moreAppResponse) {
        if(moreAppResponse.getStatus().equals("true")){
            activity.moreApps.clear();
            activity.moreApps.addAll(moreAppResponse.getResponse());
            // An AsyncTask instance executes only once, so moreAppsTask must not have been started
            // before. It gets a single empty-string argument.
            activity.moreAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{""});
        }
    }
    @Override
    public void onError(Throwable e) {

    }
}
