package androidx.lifecycle;

/**
 * Declares no methods, so any class can implement it.
 */
public interface e0<T> {
}
