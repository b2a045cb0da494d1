/*
 * Exercises SettingActivity1's rows: the about screen, cache clearing, the web page and the exit
 * button. Cache clearing is asynchronous. The tests poll with waitFor until the count view
 * reappears, then read the size shown. Where 退出 leads depends on the stored account state:
 * BandActivity for the guest with otype "99", LoginActivity after a login with an account.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bravedor.reader.Accounts;
import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.ui.AboutActivity;
import com.bravedor.reader.app.ui.LoginActivity;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** 设置: about, clearing the cache, the web page and 退出. */
public class SettingActivity1Test extends AppTestBase {

	/**
	 * Consumes and returns the next started-activity intent, or null when nothing was started.
	 */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void aboutShowsTheVersion() throws Exception {
		SettingActivity1 s = start(SettingActivity1.class, null);
		s.findViewById(R.id.setting_textview3).performClick();
		AboutActivity a = (AboutActivity) startNext(s);
		// The about screen shows the version string read from the app, here "1.6".
		assertEquals("版本号：1.6", ((TextView) a.findViewById(R.id.tvversion)).getText().toString());
	}

	@Test
	public void clearingTheCacheShowsItsNewSizeAndKeepsTheAccountType() throws Exception {
		Accounts.signIn(server.state().user(1003));
		FileCache cache = FileCache.getInstance(RuntimeEnvironment.getApplication());
		// The otype entry is stored in FileCache before the cache is cleared. The final exit click
		// still opens BandActivity, so clearing the cache has not lost the account type.
		cache.put("otype", "99");
		// A 2048-byte file in the cache directory makes sure the size shown before clearing is not
		// "0B".
		try (FileOutputStream o = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp"))) {
			o.write(new byte[2048]);
		}
		SettingActivity1 s = start(SettingActivity1.class, null);
		TextView count = s.findViewById(R.id.count);
		assertNotEquals("0B", count.getText().toString());
		s.findViewById(R.id.setting_textview4).performClick();
		// The progress view is visible immediately after the click, and the count view becomes
		// visible again only when the clear has finished.
		assertEquals(View.VISIBLE, s.findViewById(R.id.progress).getVisibility());
		waitFor(() -> count.getVisibility() == View.VISIBLE);
		assertEquals("0B", count.getText().toString());
		// a file written while the clear waits: its size shows
		File tmp = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
		assertTrue(tmp.createNewFile());
		s.findViewById(R.id.setting_textview4).performClick();
		// Waits until the clear has deleted the empty file, then writes one byte. The count must
		// show "1B", so the size is measured after that write and not before the delete.
		waitFor(() -> !tmp.exists());
		try (FileOutputStream o = new FileOutputStream(tmp)) {
			o.write(1);
		}
		waitFor(() -> count.getVisibility() == View.VISIBLE);
		assertEquals("1B", count.getText().toString());
		// FileCache still stores and returns values after its directory has been cleared.
		cache.put("page", "1");
		assertEquals("1", cache.getAsString("page"));
		s.findViewById(R.id.setting_exit1).performClick();
		assertEquals(BandActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void theWebPageOpensFromTheServer() throws Exception {
		SettingActivity1 s = start(SettingActivity1.class, null);
		s.findViewById(R.id.setting_textview2).performClick();
		WeiXinActivity w = (WeiXinActivity) startNext(s);
		assertEquals("天天看书", ((TextView) w.findViewById(R.id.title)).getText().toString());
		// The web view loads exactly server.url(), with no path added.
		assertEquals(server.url(), shadowOf((WebView) w.findViewById(R.id.wxwebView)).getLastLoadedUrl());
	}

	@Test
	public void exitSendsAGuestToBindingAndOthersToLogin() throws Exception {
		Accounts.signIn(server.state().user(1003));
		FileCache.getInstance(RuntimeEnvironment.getApplication()).put("otype", "99");
		SettingActivity1 s = start(SettingActivity1.class, null);
		s.findViewById(R.id.setting_exit1).performClick();
		assertEquals(BandActivity.class.getName(), next().getComponent().getClassName());
		// The exit click also finishes the settings screen.
		assertTrue(s.isFinishing());
		// the guest logs in with an account: 退出 now leads to login
		LoginActivity login = start(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.etaccount)).setText("reader01");
		((EditText) login.findViewById(R.id.etpassword)).setText("pass123");
		// Logs in through the real LoginActivity against the fake server. waitFor holds until the
		// login screen finishes, which marks the new account as stored before settings reopen.
		login.findViewById(R.id.btnlogin).performClick();
		waitFor(login::isFinishing);
		s = start(SettingActivity1.class, null);
		s.findViewById(R.id.setting_exit1).performClick();
		// The same exit click now opens LoginActivity, so the destination depends on the account
		// stored after login.
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
	}
}
