package c.a.b;

/** Stand-in for xUtils3's Callback.CancelledException. */
public class d extends RuntimeException {
}
