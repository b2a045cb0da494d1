/*
 * Tests the entries on the 发现 tab. discoverAs signs a user in, starts MainActivity3, switches to
 * the third tab, and clears the recorded started intents, so each check sees only what its own
 * click launched. opens clicks an entry and returns the class of the activity it started. For the
 * phone-binding entry, guest 1003 gets a toast and no new screen, user 1002 reaches
 * BandPhoneActivity and the reward broadcast then hides the entry, and for user 1001 the entry is
 * already hidden.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bravedor.reader.Accounts;
import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.other.JiangLiResceiver;
import com.bravedor.reader.uiupdate.BandPhoneActivity;
import com.bravedor.reader.uiupdate.MainActivity3;
import com.bravedor.reader.uiupdate.SignActivity;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 发现's entries: 分类, 推荐, 排行, 签到 and the phone binding with its reward broadcast. */
public class DiscoverFragmentTest extends AppTestBase {

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private Class<?> opens(View entry) throws Exception {
		entry.performClick();
		// The started intent names its target by class name, so the class is loaded to compare it
		// with the expected one.
		return Class.forName(nextStarted().getComponent().getClassName());
	}

	/** 发现 as the user reaches it: the main screen started signed in, then its third tab. */
	private MainActivity3 discoverAs(long uid) throws Exception {
		Accounts.signIn(server.state().user(uid));
		MainActivity3 main = start(MainActivity3.class, null);
		settle();
		main.findViewById(R.id.tab_rb_3).performClick();
		// This drops whatever the main screen launched while starting, so nextStarted returns only
		// intents from later clicks.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return main;
	}

	@Test
	public void entriesOpenTheirScreens() throws Exception {
		MainActivity3 main = discoverAs(1001);
		assertEquals(BookTypeActivity.class, opens(main.findViewById(R.id.layout1)));
		assertEquals(RecomendActivity1.class, opens(main.findViewById(R.id.layout2)));
		assertEquals(RankingMoreActivity1.class, opens(main.findViewById(R.id.layout3)));
		assertEquals(SignActivity.class, opens(main.findViewById(R.id.qiandao_tv)));
	}

	@Test
	public void aGuestIsToldToBindAnAccountFirst() throws Exception {
		discoverAs(1003).findViewById(R.id.anquan_tv).performClick();
		assertEquals("请先绑定账号", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void bindingOpensForAUserAndTheRewardHidesIt() throws Exception {
		View entry = discoverAs(1002).findViewById(R.id.anquan_tv);
		assertEquals(BandPhoneActivity.class, opens(entry));
		// Sending the reward action through JiangLiResceiver and idling the main looper delivers
		// it, and the entry then turns GONE.
		JiangLiResceiver.sendAction(entry.getContext(), "com.xiaoshu520.reader.JiangLi");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, entry.getVisibility());
	}

	@Test
	public void theEntryHidesOnceAPhoneIsBound() throws Exception {
		assertEquals(View.GONE, discoverAs(1001).findViewById(R.id.anquan_tv).getVisibility());
	}
}
