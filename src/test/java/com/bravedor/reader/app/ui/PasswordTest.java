/*
 * Checks ChangePasswordActivity and the two steps of FindPasswordActivity against passwords stored
 * in the server State. changePassword opens a new screen, fills the old, new and repeated
 * password, clicks vconfirm and returns the activity. A test can then read field errors or wait
 * for the screen to finish. Accounts.signIn first sets up the session for State's user 1001.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.bravedor.reader.Accounts;
import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.other.App;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the password (ChangePasswordActivity) and FindPasswordActivity's two steps. */
public class PasswordTest extends AppTestBase {

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String error(Activity a, int id) {
		CharSequence e = ((EditText) a.findViewById(id)).getError();
		// Returns null when the field carries no error.
		return e == null ? null : e.toString();
	}

	private ChangePasswordActivity changePassword(String old, String pwd, String repeat) {
		ChangePasswordActivity a = start(ChangePasswordActivity.class, null);
		type(a, R.id.etoldpassword, old);
		type(a, R.id.etpassword, pwd);
		type(a, R.id.etcpassword, repeat);
		a.findViewById(R.id.vconfirm).performClick();
		return a;
	}

	@Test
	public void changePasswordSendsOldNewAndRepeated() throws Exception {
		Accounts.signIn(server.state().user(1001));
		ChangePasswordActivity a = changePassword("pass123", "newpass1", "newpass1");
		waitFor(a::isFinishing);
		assertEquals("newpass1", server.state().user(1001).pwd);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changePasswordChecksItsInputAndTheOldPassword() throws Exception {
		Accounts.signIn(server.state().user(1001));
		// Equal old and new passwords are refused on etpassword, and a mismatched repeat on
		// etcpassword, both without a wait. A wrong old password reaches the server, and it keeps
		// pass123.
		assertEquals("新密码不能与旧密码相同", error(changePassword("pass123", "pass123", "pass123"), R.id.etpassword));
		assertEquals("两次输入的密码不一致", error(changePassword("pass123", "newpass1", "newpass2"), R.id.etcpassword));
		ChangePasswordActivity a = changePassword("wrong12", "newpass1", "newpass1");
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		assertEquals("pass123", server.state().user(1001).pwd);
		// signed in elsewhere since: the screen sends the user to log in again
		server.state().user(1001).token = "elsewhere";
		changePassword("pass123", "newpass1", "newpass1");
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can assert
		// on it afterwards.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void findPasswordStepsSendTheCodeAndSetTheNewPassword() throws Exception {
		FindPasswordActivity a = start(FindPasswordActivity.class, null);
		type(a, R.id.etaccount, "13800000001");
		// vnext leads to the second step, where tvsend requests a code. A nonzero codeId marks the
		// reply. The code typed is State's last SMS code for the same number, and finishing signs
		// in user 1001 with the new password.
		a.findViewById(R.id.vnext).performClick();
		settle();
		a.findViewById(R.id.tvsend).performClick();
		waitFor(() -> a.codeId != 0);
		type(a, R.id.etcode, server.state().lastSmsCode("13800000001"));
		type(a, R.id.etpassword, "found123");
		type(a, R.id.etcpassword, "found123");
		a.findViewById(R.id.vconfirm).performClick();
		waitFor(a::isFinishing);
		assertEquals("found123", server.state().user(1001).pwd);
		assertEquals(1001L, App.getUid2());
	}
}
