package com.bravedor.reader.app.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.db.User;
import com.bravedor.reader.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class AppTest extends AppTestBase {

	/** App.onCreate: user store, image loader, WeChat registration and crash reporting are ready for every screen. */
	@Test
	public void startSetsUpTheServicesScreensUse() throws Exception {
		assertEquals(0L, (long) App.getUid2());
		App.saveUser(new User(1001L));
		assertEquals(1001L, (long) App.getUid2());
		assertTrue(ImageLoader.getInstance().isInited());
		assertNotNull(WXEntryActivity.wxApi);
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crash.start();
		crash.join();
		File[] logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash").listFiles();
		assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("IllegalStateException: boom"));
	}
}
