package kotlin.sequences;

import java.util.Iterator;

public final class x2 implements w2 {
    public final Iterator a;

    public x2(Iterator iterator) {
        this.a = iterator;
    }

    @Override
    public Iterator iterator() {
        return a;
    }
}
