package androidx.lifecycle;

/**
 * Six callbacks, each given the owner; implementations must supply all six.
 */
public interface l extends t {

    void a(u owner);

    void b(u owner);

    void d(u owner);

    void e(u owner);

    void f(u owner);

    void g(u owner);
}
