package androidx.lifecycle;

/**
 * Adds nothing to t0; serves only as a distinct type.
 */
public class e extends t0 {
}
