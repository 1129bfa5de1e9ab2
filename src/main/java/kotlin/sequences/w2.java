package kotlin.sequences;

import java.util.Iterator;

public interface w2<T> {
    Iterator<T> iterator();
}
