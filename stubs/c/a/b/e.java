package c.a.b;

/** Stand-in for xUtils3's Callback.CommonCallback: a(T) success, a(error, isOnCallback), a(d) cancelled, a() finished. */
public interface e<T> {
    void a(T result);

    void a(Throwable ex, boolean isOnCallback);

    void a(d cex);

    void a();
}
