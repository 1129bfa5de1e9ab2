package androidx.lifecycle;

import android.os.Handler;

/**
 * Counts started and resumed activities to drive one process-wide lifecycle; both flags start
 * true, so the first start and resume dispatch.
 */
public class g0 implements u {

    public int startedCounter = 0;
    public int resumedCounter = 0;

    public boolean pauseSent = true;
    public boolean stopSent = true;

    public Handler handler;

    public final v registry = new v(this);

    public void activityResumed() {
        resumedCounter++;
        // Only the first resumed activity counts; a still-pending pause is cancelled instead of
        // sending another resume.
        if (resumedCounter == 1) {
            if (pauseSent) {
                registry.f(q.a.ON_RESUME);
                pauseSent = false;
            } else {
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    public void activityStarted() {
        startedCounter++;
        if (startedCounter == 1 && stopSent) {
            registry.f(q.a.ON_START);
            stopSent = false;
        }
    }

    @Override
    public q getLifecycle() {
        return registry;
    }

    public Runnable delayedPauseRunnable = new Runnable() {
        @Override
        public void run() {
            if (resumedCounter == 0) {
                pauseSent = true;
                registry.f(q.a.ON_PAUSE);
            }
            // Stop is sent only after pause, keeping pause before stop.
            if (startedCounter == 0 && pauseSent) {
                registry.f(q.a.ON_STOP);
                stopSent = true;
            }
        }
    };


    public static final g0 instance = new g0();

    public i0.a initializationListener = new i0.a() {
    };

}
