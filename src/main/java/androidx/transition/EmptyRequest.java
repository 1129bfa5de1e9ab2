package androidx.transition;

/**
 * Request body of every ApiService call. It has no fields, so Gson sends it as {}.
 */
public class EmptyRequest {
}
