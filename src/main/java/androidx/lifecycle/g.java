package androidx.lifecycle;

/**
 * Every method ignores its arguments and returns without doing anything.
 */
public final class g {

    public static void dispatchCreate(h observer, u owner) {
    }

    public static void dispatchStart(h observer, u owner) {
    }

    public static void dispatchResume(h observer, u owner) {
    }

    public static void dispatchPause(h observer, u owner) {
    }

    public static void dispatchStop(h observer, u owner) {
    }
}
