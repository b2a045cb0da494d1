package c.a;

import android.app.Application;

/** Stand-in for xUtils3's x.Ext (init): keeps the application for g.b(). */
public class h {
    public static void a(Application app) {
        g.app = app;
    }
}
