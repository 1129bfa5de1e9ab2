package androidx.lifecycle;

import android.os.Handler;

public class r0 {

    public static class a implements Runnable {
        public a(v lifecycleRegistry, q.a event) {
            this.c = false;
            this.a = lifecycleRegistry;
            this.b = event;
        }

        @Override
        public void run() {
            // Flag c makes each event dispatch once, whether a() runs it early or the Handler runs
            // it later.
            if (!this.c) {
                this.a.f(this.b);
                this.c = true;
            }
        }

        public boolean c;
        public final v a;
        public final q.a b;
    }

    public final v a;
    public final Handler b;
    public a c;

    public r0(u owner) {
        this.a = new v(owner);
        this.b = new Handler();
    }

    public final void a(q.a event) {
        // A still-pending event is dispatched first, so events stay in order.
        if (this.c != null) {
            this.c.run();
        }

        this.c = new a(this.a, event);
        this.b.postAtFrontOfQueue(this.c);
    }
}
