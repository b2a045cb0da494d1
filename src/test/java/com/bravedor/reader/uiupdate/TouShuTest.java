/*
 * Exercises the feedback form of TouShuActivity: the character counter, the checks made before
 * sending, and what the server records or refuses.
 */
package com.bravedor.reader.uiupdate;

import static org.junit.Assert.*;
import static com.bravedor.reader.app.ui.ChargeTest.login;

import android.widget.TextView;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.api.CommonParams;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** 投诉建议: book title and up to 100 characters, sent as a message to the site. */
public class TouShuTest extends AppTestBase {

	private static String text(TouShuActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void feedbackSent() throws Exception {
		login(1001);
		TouShuActivity a = start(TouShuActivity.class, null);
		a.titleEdit.setText("星辰剑主");
		a.contentEdit.setText("第三章有错字");
		// The counter follows the content's length, so six characters give "6".
		assertEquals("6", text(a, R.id.num_tv));
		a.findViewById(R.id.jubao_btn).performClick();
		settle();
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		State.Feedback f = server.state().feedbacks.get(server.state().feedbacks.size() - 1);
		assertEquals("星辰剑主", f.title);
		assertEquals("第三章有错字", f.content);
	}

	@Test
	public void formRules() throws Exception {
		login(1001);
		TouShuActivity a = start(TouShuActivity.class, null);
		a.contentEdit.setText("错");
		a.findViewById(R.id.jubao_btn).performClick();
		// The title is checked before the content.
		assertEquals("请输入书名", ShadowToast.getTextOfLatestToast());
		a.titleEdit.setText("星辰剑主");
		a.contentEdit.setText("");
		a.findViewById(R.id.jubao_btn).performClick();
		assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
		// 101 characters are typed and 100 kept: the field caps the length and the counter shows
		// the cap.
		a.contentEdit.setText(new String(new char[101]).replace('\0', '字'));
		assertEquals(100, a.contentEdit.length());
		assertEquals("100", text(a, R.id.num_tv));
		// a refused message (the session ended) does not claim success
		CommonParams.setToken("tok-stale");
		// Counted before the click, so the check below shows that the refused message added
		// nothing.
		int sent = server.state().feedbacks.size();
		a.findViewById(R.id.jubao_btn).performClick();
		settle();
		// member/sendSys needs a user, so the server answers the stale token with code 2001 and
		// this text.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, server.state().feedbacks.size());
	}
}
