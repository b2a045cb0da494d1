/*
 * Screen for binding a phone number: the user enters a number, requests a verification code, then
 * submits the number and code. Helper click listeners, text watchers and a handler receive this
 * activity and drive requestVerifyCode, bindPhone and finishBind. bindPhone reads yanZheng's id
 * and finishBind reads signData, so both must be set before those calls. The bind button starts
 * disabled. When the isResult extra is true, finishBind hands the phone number back to the caller.
 */
package com.bravedor.reader.uiupdate;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quwang.readToday.R;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.model.SignData;
import com.bravedor.reader.model.YanZheng;
import com.bravedor.reader.response.SignResponse;
import com.bravedor.reader.response.YanZhengResponse;
import com.bravedor.reader.widget.RewardDialog;

/**
 * 绑定手机号
 * 
 */
public class BandPhoneActivity extends BaseActivity {
	EditText phoneEt, codeEt;
	Button codeBtn, bindBtn;
	YanZheng yanZheng;
	SignData signData;
	ImageView closeIv;
	boolean fromResult = false;
	boolean counting = false;

	int countdownSeconds = 60;
	Handler handler = new BandPhoneHandler(this);

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	private View.OnClickListener clickListener = new BandPhoneClickListener(this);

	public static boolean isValidPhone(String phone) {
		if (TextUtils.isEmpty(phone))
			return false;
		// Accepts exactly 11 digits whose first digit is 1 and second is 3, 4, 5, 7 or 8. For
		// example, 13812345678 passes and 16812345678 fails. Null or empty input returns false
		// before the regex runs.
		return phone.matches("[1][34578]\\d{9}");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bandphone;
	}

	@Override
	protected void initViews() {
		phoneEt = findView(R.id.phone_et);
		closeIv = findView(R.id.guanbi_iv);
		codeEt = findView(R.id.yanzheng_et);
		codeBtn = findView(R.id.yanzheng_btn);
		bindBtn = findView(R.id.band_btn);
		
	}

	@Override
	protected void initData() {
		initToolbar();
		setTitleText("绑定手机号");
		Intent intent = getIntent();
		if (intent != null) {
			fromResult = intent.getBooleanExtra("isResult", false);
		}
		// The close icon is hidden, although it still gets the shared click listener below.
		closeIv.setVisibility(View.GONE);
		bindBtn.setOnClickListener(clickListener);
		bindBtn.setClickable(false); // 设置绑定交互不可用
		bindBtn.setBackgroundResource(R.drawable.btn_disabled); // 设置绑定按钮为不能用样式
		codeBtn.setOnClickListener(clickListener);
		closeIv.setOnClickListener(clickListener);
		// The phone and code fields each get their own watcher, and both watchers receive this
		// activity.
		phoneEt.addTextChangedListener(new SearchTextWatcher2(this));
		codeEt.addTextChangedListener(new BandPhoneTextWatcher(this));
	}
	
	


	@Override
	protected void onDestroy() {
		// Drops the handler reference and resets both flags before the base class tears the screen
		// down.
		if (handler != null)
			handler = null;
		fromResult = false;
		counting = false;
		super.onDestroy();
	}

	protected void requestVerifyCode() {
		// The check that decides here is isValidPhone. An invalid number shows a toast and sends
		// nothing.
		if (phoneEt.getText().toString() != null
				&& isValidPhone(phoneEt.getText().toString())) {
			if (!checkNetwork()) {
				Toast.makeText(activity, "请检查网络连接", Toast.LENGTH_SHORT).show();
				return;
			}
			// Requests a code of type 1 for the number. The reply goes to VerifyCodeCallback2,
			// parsed as a YanZhengResponse.
			UserApi.getInstance(activity).sendCode(
					phoneEt.getText().toString(), 1,
					new VerifyCodeCallback2(this, activity, YanZhengResponse.class));
		} else {
			Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT)
					.show();
		}
	}

	protected void bindPhone() {
		if (phoneEt.getText().toString() != null
				&& isValidPhone(phoneEt.getText().toString())) {
			if (codeEt.getText().toString() != null
					&& !codeEt.getText().toString().equals("")) {
				// With no network this returns silently, whereas requestVerifyCode shows a toast.
				if (!checkNetwork()) {
					return;
				}
				// yanZheng must already hold the code-request result, because its id is sent along
				// with the number and the code.
				UserApi.getInstance(activity).bindPhone(yanZheng.getId(),
						phoneEt.getText().toString(),
						codeEt.getText().toString(),
						new BindPhoneCallback(this, activity, SignResponse.class));
			} else {
				Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * When opened for a result, this sets the phone as the result with result code 1; the screen
	 * closes with the reward steps below.
	 */
	protected void finishBind() {
		if (fromResult) {
			Intent intent = new Intent();
			intent.putExtra("shoujihao", phoneEt.getText().toString());
			setResult(1, intent);
		}
		Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show();
		RewardDialog rewardDialog = new RewardDialog(activity);
		// A zero reward closes the screen at once, while a nonzero one shows the dialog and leaves
		// the screen open. With signData null, neither happens.
		if (signData != null) {
			if (signData.getReceiveMoney() == 0) {
				finish();
			} else {
				rewardDialog.setRewardCount(signData.getReceiveMoney());
				rewardDialog.show();
			}
		}
	}
}
