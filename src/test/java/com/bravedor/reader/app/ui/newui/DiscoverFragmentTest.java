package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.other.JiangLiResceiver;
import com.bravedor.reader.app.ui.base.ContainerActivity;
import com.bravedor.reader.db.User;
import com.bravedor.reader.uiupdate.BandPhoneActivity;
import com.bravedor.reader.uiupdate.MainActivity3;
import com.bravedor.reader.uiupdate.SignActivity;
import com.google.gson.Gson;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 发现's entries: 分类, 推荐, 排行, 签到 and the phone binding with its reward broadcast. */
public class DiscoverFragmentTest extends AppTestBase {

	private MainActivity3 main;

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private Class<?> opens(View entry) throws Exception {
		entry.performClick();
		return Class.forName(nextStarted().getComponent().getClassName());
	}

	/** The page alone, for a signed-in user (MainActivity3's 我的 page fails while signed in: step 6). */
	private View discoverAs(long uid) throws Exception {
		User user = new Gson().fromJson(new Gson().toJson(server.state().user(uid)), User.class);
		App.saveUser(user);
		CommonParams.setToken(server.state().user(uid).token);
		ContainerActivity host = start(ContainerActivity.class, null);
		MainActivity3.activityContext = host; // as MainActivity3.onCreate sets it for its pages
		DiscoverFragment page = DiscoverFragment.newInstance();
		host.getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commitNow();
		return page.getView().findViewById(R.id.anquan_tv);
	}

	@Test
	public void entriesOpenTheirScreens() throws Exception {
		main = start(MainActivity3.class, null);
		settle();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
		while (nextStarted() != null) ; // what the main screen opened by itself
		assertEquals(BookTypeActivity.class, opens(main.findViewById(R.id.layout1)));
		assertEquals(RecomendActivity1.class, opens(main.findViewById(R.id.layout2)));
		assertEquals(RankingMoreActivity1.class, opens(main.findViewById(R.id.layout3)));
		assertEquals(SignActivity.class, opens(main.findViewById(R.id.qiandao_tv)));
	}

	@Test
	public void aGuestIsToldToBindAnAccountFirst() throws Exception {
		discoverAs(1003).performClick();
		assertEquals("请先绑定账号", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void bindingOpensForAUserAndTheRewardHidesIt() throws Exception {
		View entry = discoverAs(1002);
		assertEquals(BandPhoneActivity.class, opens(entry));
		JiangLiResceiver.sendAction(entry.getContext(), "com.xiaoshu520.reader.JiangLi");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, entry.getVisibility());
	}

	@Test
	public void theEntryHidesOnceAPhoneIsBound() throws Exception {
		assertEquals(View.GONE, discoverAs(1001).getVisibility());
	}
}
