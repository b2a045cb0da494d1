package com.bravedor.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import com.bravedor.reader.app.ui.WelcomeActivity;
import com.bravedor.reader.uiupdate.MainActivity3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Also the start command (README): boots the app from its launcher against the backend stand-in,
 * walks the splash to the main screen, prints that screen and saves target/start.png.
 * Run alone with: mvn -q test -Dtest=AppStartTest
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

	@Test
	public void launcherReachesMainScreenWithBooks() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("First", Context.MODE_PRIVATE)
				.edit().putBoolean("isFirst", false).commit();
		Activity welcome = start(WelcomeActivity.class, null);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		Activity main = startNext(welcome);
		settle();
		View v = main.getWindow().getDecorView();
		measureAndLayout(v, 800);
		System.out.println("activity: " + main.getClass().getName());
		System.out.println("texts: " + texts(v));
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("target/start.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("screenshot: target/start.png");
		assertEquals(MainActivity3.class, main.getClass());
		// 精选 shows the reading guide and the shelf its recommendations, both from the server
		assertTrue(texts(v).contains("今日推荐"));
		assertTrue(texts(v).contains("推荐阅读"));
		// logged out, the shelf is empty: its prompt shows and no login screen opens by itself
		assertTrue(texts(v).contains("书架空空如也，去看看推荐吧"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// an uncaught exception from now on lands where the app writes crashes
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crash.start();
		crash.join();
		File[] logs = new File(main.getFilesDir(), "crash").listFiles();
		assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("IllegalStateException: boom"));
	}

	/** A readerapp link without a chapter id, the splash paused and resumed within its 2 s: the main screen opens once, at the book. */
	@Test
	public void schemeLinkWithoutChapterOpensMainScreenOnce() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("First", Context.MODE_PRIVATE)
				.edit().putBoolean("isFirst", false).commit();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("readerapp://open?bid=3&title=云中仙途"));
		ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class, link).setup();
		c.pause().resume();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity3.class.getName(), main.getComponent().getClassName());
		assertEquals(3, main.getLongExtra("EXTRA_BOOK_ID", 0));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
