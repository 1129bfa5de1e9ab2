package androidx.lifecycle;

import android.app.Activity;

public class h0$a extends i {

    public final h0 callbacks;

    public h0$a(h0 processActivityCallbacks) {
        this.callbacks = processActivityCallbacks;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        // Post callbacks run after the activity's own onResume and onStart.
        callbacks.owner.activityResumed();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        callbacks.owner.activityStarted();
    }
}
