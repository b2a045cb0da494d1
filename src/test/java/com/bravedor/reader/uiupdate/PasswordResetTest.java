/*
 * Walks the forgotten-password flow against the backend in server: the code request and check on
 * ChangePassWordActivity, then the new password on ChangePassActivity. sendCode returns once the
 * activity's verifyModel holds the reply to the code request. The tests read the issued code from
 * the server's state rather than from a message.
 */
package com.bravedor.reader.uiupdate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.LoginActivity;
import com.quwang.readToday.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Resetting a forgotten password: the SMS code (ChangePassWordActivity), then the new password (ChangePassActivity). */
public class PasswordResetTest extends AppTestBase {

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** ChangePassWordActivity with the phone typed and the code's reply in. */
	private ChangePassWordActivity sendCode(String phone) throws Exception {
		ChangePassWordActivity a = start(ChangePassWordActivity.class, null);
		type(a, R.id.phone_et, phone);
		a.findViewById(R.id.yanzheng_btn).performClick();
		waitFor(() -> a.verifyModel != null);
		return a;
	}

	@Test
	public void resetByCodeSetsTheNewPasswordAndLogsIn() throws Exception {
		ChangePassWordActivity a = sendCode("13800000001");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The pattern accepts 50s to 59s, so the exact countdown tick reached after 2 s of looper
		// time does not matter.
		assertTrue(((Button) a.findViewById(R.id.yanzheng_btn)).getText().toString().matches("5\\ds"));
		type(a, R.id.yanzheng_et, server.state().lastSmsCode("13800000001"));
		a.findViewById(R.id.band_btn).performClick();
		// The code check is answered asynchronously, so the test waits until it has queued the
		// next screen before starting that screen.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Activity b = startNext(a);
		assertEquals(ChangePassActivity.class, b.getClass());
		type(b, R.id.etpassword, "reset123");
		type(b, R.id.etcpassword, "reset123");
		b.findViewById(R.id.vconfirm).performClick();
		waitFor(b::isFinishing);
		assertEquals("reset123", server.state().user(1001).pwd);
		// The reset also logs in: the saved uid becomes 1001, the owner of the phone number.
		assertEquals(1001L, App.getUid2());
		Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity3.class.getName(), main.getComponent().getClassName());
	}

	@Test
	public void aServiceAccountIsToldToLogInThatWay() throws Exception {
		// Binding this phone to user 1004 makes the code reply carry that account's type, and the
		// screen answers it with the dialog checked below.
		server.state().user(1004).telphone = "13900000004";
		sendCode("13900000004");
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("该账户为微信登录,前往登录界面登录吧！", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
