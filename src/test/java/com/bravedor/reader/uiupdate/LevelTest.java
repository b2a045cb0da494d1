/*
 * Tests the membership tier screens. LevelUpActivity lists four tiers, each with a recharge
 * button. LevelUpActivity3 shows the user's own tier badge and a recharge entry. Each path is
 * checked by the next Intent the application started.
 */
package com.bravedor.reader.uiupdate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.bravedor.reader.app.ui.ChargeTest.login;
import static com.bravedor.reader.app.ui.RecordsTest.shown;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.ui.ChargeActivity;
import com.bravedor.reader.app.ui.LevelUpActivity;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 会员特权: the tiers, the user's own, and the way to recharge. */
public class LevelTest extends AppTestBase {

	private static Intent next() {
		// Pops the next started Intent, so each call sees a newer start.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void tiersOpenRecharge() throws Exception {
		login(1001);
		Activity a = start(LevelUpActivity.class, null);
		assertTrue(shown(a).contains("一次性充值365元"));
		ListView list = (ListView) a.findViewById(R.id.listview);
		assertEquals(4, list.getAdapter().getCount());
		// The fourth row's button passes its index as the level extra, so the value is 3.
		list.getChildAt(3).findViewById(R.id.vcharge).performClick();
		Intent i = next();
		assertEquals(ChargeActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(3, i.getIntExtra("level", 0));
		list.getChildAt(0).findViewById(R.id.vcharge).performClick();
		assertEquals(ChargeActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void ownTierAndRecharge() throws Exception {
		// Before login the badge reads 游. After logging in as 1001 it reads 初.
		assertEquals("游", ((TextView) start(LevelUpActivity3.class, null).findViewById(R.id.shengfen_iv)).getText().toString());
		login(1001);
		Activity a = start(LevelUpActivity3.class, null);
		assertEquals("初", ((TextView) a.findViewById(R.id.shengfen_iv)).getText().toString());
		a.findViewById(R.id.chongzhi).performClick();
		assertEquals(ChargeActivity.class.getName(), next().getComponent().getClassName());
	}
}
