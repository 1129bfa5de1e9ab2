package androidx.lifecycle;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

public class h0 extends i {

    public final g0 owner;

    public h0(g0 processLifecycleOwner) {
        this.owner = processLifecycleOwner;
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        // Pre-created callbacks exist only from API 29, where these per-activity post callbacks
        // replace the report fragment path.
        activity.registerActivityLifecycleCallbacks(new h0$a(this));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < 29) {
            // Only read; the value is not used.
            int initMarker = i0.initMarker;
            // Below API 29 the report fragment must already be attached under this tag, or the
            // null result throws.
            i0 reportFragment = (i0) activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            reportFragment.listener = owner.initializationListener;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (--owner.resumedCounter == 0) {
            // The 700 ms delay lets a following resume cancel the pause, so quick activity
            // switches send no pause/resume pair.
            owner.handler.postDelayed(owner.delayedPauseRunnable, 700L);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stop is sent only once the delayed pause has gone out.
        if (--owner.startedCounter == 0 && owner.pauseSent) {
            owner.registry.f(q.a.ON_STOP);
            owner.stopSent = true;
        }
    }
}
