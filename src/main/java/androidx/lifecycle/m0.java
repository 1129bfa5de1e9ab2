package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A LinkedHashMap keeps insertion order, so iterating d visits entries oldest first.
 */
public final class m0 extends t0 {

    // Entries keyed by name, in insertion order.
    public final Map<String, j0> d = new LinkedHashMap<>();

}
