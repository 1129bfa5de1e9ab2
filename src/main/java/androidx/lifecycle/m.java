package androidx.lifecycle;

public interface m {
    /**
     * One method covers every event; implementations branch on event and onAny.
     */
    void a(u owner, q.a event,
            boolean onAny, b0 logger);
}
