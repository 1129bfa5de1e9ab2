package androidx.lifecycle;

public interface s extends t {
    /**
     * Implementers receive the owner together with each event in one call.
     */
    void c(u owner, q.a event);
}
