package kotlin.sequences;

public interface w<T> extends w2<T> {
    w2<T> a(int n);
}
