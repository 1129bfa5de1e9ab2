package androidx.lifecycle;

/**
 * Adds no members to l; serves as a distinct subtype.
 */
public interface h extends l {
}
