package androidx.lifecycle;

public final class n {

    /**
     * Returns the same default value for every owner.
     *
     * @param owner The owner, not used.
     * @return The shared default value.
     */
    public static androidx.lifecycle.viewmodel.a a(final o owner) {
        // Returns the same shared instance for every owner. owner is never read, so null is
        // accepted.
        return androidx.lifecycle.viewmodel.a.a_2.b;
    }
}
