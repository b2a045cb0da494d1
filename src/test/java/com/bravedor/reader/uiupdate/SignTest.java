package com.bravedor.reader.uiupdate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.bravedor.reader.app.ui.ChargeTest.login;
import static com.bravedor.reader.app.ui.ChargeTest.runRefresh;
import static com.bravedor.reader.app.ui.RecordsTest.shown;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.widget.RuleDialog;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

import backend.State;

/** 签到: the month's calendar, signing in once a day, the rules. */
public class SignTest extends AppTestBase {

	/** Lays out and draws the screen as the system does once it shows. */
	private static void draw(Activity a) {
		View v = a.getWindow().getDecorView();
		measureAndLayout(v, 800);
		v.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void signInOncePerDay() throws Exception {
		// mid-month, so that this month's calendar holds the seeded streak (signed 1 and 2 days ago)
		LocalDate today = LocalDate.of(2024, 6, 15);
		server.state().clock = Clock.fixed(today.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
		for (State.Sign g : server.state().signs) g.date = today.minusDays(g.daysAgo).toString();
		login(1001);
		ActivityController<SignActivity> c = Robolectric.buildActivity(SignActivity.class).setup();
		settle();
		draw(c.get());
		assertTrue(shown(c.get()).containsAll(Arrays.asList("赠币 50", "已连续签到2天")));
		SignFragment f = (SignFragment) c.get().getSupportFragmentManager().findFragmentByTag("Sign");
		f.signBtn.performClick();
		settle();
		runRefresh();
		// day 3 of the streak gives 10 赠币; the calendar is reloaded
		assertEquals(60, server.state().user(1001).Diamonds);
		assertEquals(60L, (long) App.getCurrentUser().getDiamonds());
		assertTrue(shown(c.get()).containsAll(Arrays.asList("赠币 60", "已连续签到3天", "已签到")));
		draw(c.get());
		c.pause().stop().destroy();

		c = Robolectric.buildActivity(SignActivity.class).setup();
		settle();
		SignFragment again = (SignFragment) c.get().getSupportFragmentManager().findFragmentByTag("Sign");
		assertNotSame(f, again); // the screen opened again has its own fragment
		assertFalse(again.signBtn.isClickable());
		again.signBtn.performClick();
		settle();
		assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, again.signSuccessTv.getVisibility()); // no reward text after a refused sign-in
		assertEquals(60, server.state().user(1001).Diamonds);

		c.get().findViewById(R.id.share_iv).performClick();
		RuleDialog d = (RuleDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(server.url() + "/page/sign.html", shadowOf((WebView) d.findViewById(R.id.content_web)).getLastLoadedUrl());
		c.pause().stop().destroy();

		// on the 1st today is the calendar's first entry; the 7th ends the new cycle and shows its reward
		server.state().clock = Clock.fixed(today.plusDays(16).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
		c = Robolectric.buildActivity(SignActivity.class).setup();
		settle();
		f = (SignFragment) c.get().getSupportFragmentManager().findFragmentByTag("Sign");
		assertEquals(5, f.signList.get(6).getDayType());
		c.pause().stop().destroy();
	}
}
