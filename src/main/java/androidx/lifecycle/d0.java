package androidx.lifecycle;

public class d0<T> extends LiveData<T> {
    @Override
    public void g(T value) {
        LiveData.a("setValue");
        g++;
        this.e = value;
        c(null);
    }
}
