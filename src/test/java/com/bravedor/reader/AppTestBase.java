package com.bravedor.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.download.BookDownloadService;

/**
 * Starts the backend stand-in for each test and points the app's hosts at it; helpers to run
 * the main looper while requests are in flight and to read what a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** Singletons that keep the first Application of the shared sandbox: a new process has none. */
	private static final String[] SINGLETONS = {"util.BookDao", "db.DBHelper", "dao.BookCaseDao",
			"data.user.UserManager", "data.cache.CacheManager", "data.storage.BookStorage",
			"repository.ChapterRepository", "util.CrashReporter", "api.BookApi", "api.UserApi", "api.PayApi"};

	protected BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = BackendServer.start(0);
		System.setProperty("reader.server", server.url());
		// CommonParams keeps the first Application and device id of the shared sandbox.
		for (String f : new String[] {"app", "cachedDeviceId"}) {
			Field field = CommonParams.class.getDeclaredField(f);
			field.setAccessible(true);
			field.set(null, f.equals("app") ? RuntimeEnvironment.getApplication() : null);
		}
		// The system hands a bound service's binder to its clients; Robolectric needs to be told it.
		Intent bind = new Intent(RuntimeEnvironment.getApplication(), BookDownloadService.class);
		BookDownloadService service = Robolectric.buildService(BookDownloadService.class, bind).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				bind, bind.getComponent(), service.onBind(bind));
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
		System.clearProperty("reader.server");
		Field users = UserManager.class.getDeclaredField("users");
		users.setAccessible(true);
		((Map<?, ?>) users.get(null)).clear();
		for (String name : SINGLETONS) {
			Class<?> c = Class.forName("com.bravedor.reader." + name);
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
					f.setAccessible(true);
					Object o = f.get(null);
					if (Modifier.isFinal(f.getModifiers()) || name.startsWith("api.")) {
						Field ctx = c.getDeclaredField("context");
						ctx.setAccessible(true);
						ctx.set(o, null);
					} else {
						f.set(null, null);
					}
				}
			}
		}
	}

	/** Runs the main looper until the condition holds (loopj answers on its own threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}

	/** Lets requests in flight finish, running the looper meanwhile. */
	protected static void settle() throws Exception {
		for (int i = 0; i < 25; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
		return c.setup().get();
	}

	/** The activity the given one started last, built and set up. */
	protected static Activity startNext(Activity from) throws Exception {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null) throw new AssertionError("no activity started from " + from);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		return start(cls, next);
	}

	/** Measures and lays out the view 480 px wide and the given height, as a window does. */
	protected static void measureAndLayout(View v, int height) {
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, height);
	}

	/** The texts of the visible TextViews under the view, in layout order. */
	protected static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
		}
	}
}
