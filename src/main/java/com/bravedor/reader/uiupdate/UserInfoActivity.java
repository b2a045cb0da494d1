/*
 * Shows the user's profile rows: avatar, nickname, phone, birthday and gender. Each row's layout
 * shares one click listener. Edited values come back through onActivityResult, keyed by request
 * code.
 */
package com.bravedor.reader.uiupdate;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseActivity;

public class UserInfoActivity extends BaseActivity{
	private RelativeLayout avatarLayout,nicknameLayout,phoneLayout,birthdayLayout,genderLayout;
	private ImageView avatarImage;
	private TextView nicknameText,phoneText,birthdayText,genderText;
	/**
	 * One listener instance serves all five rows, built with this activity when the field is
	 * initialised.
	 */
	private View.OnClickListener itemClickListener = new UserInfoClickListener(this);
	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_info;
	}

	@Override
	protected void initViews() {
		// These layouts must be found before initData registers the listener on them, or the calls
		// hit null.
		avatarLayout = findView(R.id.touxiang);
		nicknameLayout = findView(R.id.nicheng);
		phoneLayout = findView(R.id.shoujihao);
		birthdayLayout = findView(R.id.shengri);
		genderLayout = findView(R.id.xingbie);
		avatarImage = findView(R.id.touxiang_iv);
		nicknameText = findView(R.id.nicheng_tv);
		phoneText = findView(R.id.shoujihao_tv);
		birthdayText = findView(R.id.shengri_tv);
		genderText = findView(R.id.xingbie_tv);

	}

	@Override
	protected void initData() {
		// 设置toobar
		initToolbar();
		setTitleText("个人信息");
		
		// Only the row layouts are clickable; the value TextViews are updated solely from results.
		avatarLayout.setOnClickListener(itemClickListener);
		nicknameLayout.setOnClickListener(itemClickListener);
		phoneLayout.setOnClickListener(itemClickListener);
		birthdayLayout.setOnClickListener(itemClickListener);
		genderLayout.setOnClickListener(itemClickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so any returned intent with data applies. A null intent, as
		// on a plain back press without data, changes nothing.
		if(data!=null) {
			String nickname = data.getStringExtra("nicheng");
			String phone = data.getStringExtra("shoujihao");
			String birthday = data.getStringExtra("shengri");
			String gender = data.getStringExtra("xingbie");
			
			// Codes 0–3 map to nickname, phone, birthday and gender. For example, requestCode 2
			// with "shengri" = "1990-01-01" updates only the birthday text. A missing extra or any
			// other code leaves the screen as it is.
			switch(requestCode) {
				case 0:
					if(nickname!=null) nicknameText.setText(nickname);
					break;
				case 1:
					if(phone!=null) phoneText.setText(phone);
					break;
				case 2:
					if(birthday!=null) birthdayText.setText(birthday);
					break;
				case 3:
					if(gender!=null) genderText.setText(gender);
					break;
			}
		}
	}
	
}
