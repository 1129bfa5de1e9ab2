/*
 * Handles the more-apps response for MainActivity. On a "true" status it replaces moreAppsItems
 * with the response list, then runs a new SaveMoreAppsTask on the thread-pool executor.
 */
package kotlin.sequences;

import android.os.AsyncTask;

import kotlin.model.moreapp.MoreAppResponse;

public class MainMoreAppObserver extends io.reactivex.observers.DisposableSingleObserver<MoreAppResponse> {
    public final MainActivity activity;
    public MainMoreAppObserver(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(MoreAppResponse moreAppResponse) {
        if(moreAppResponse.getStatus().equals("true")) {
            activity.moreAppsItems.clear();
            activity.moreAppsItems.addAll(moreAppResponse.getResponse());
            // A new task is built on every success because an AsyncTask instance can run only
            // once. The activity.new form is needed because SaveMoreAppsTask is an inner class.
            activity.moreAppsTask = activity.new SaveMoreAppsTask();
            activity.moreAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }
    @Override
    public void onError(Throwable e) {

    }
}
