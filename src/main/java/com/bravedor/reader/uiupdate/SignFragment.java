/*
 * Shows the daily sign-in screen: a calendar of sign entries, today's diamond reward, the
 * consecutive-day count and a sign button. initData wires the button and loads the list.
 * SignInCallback stores the list, calls showSignList to set each day's type and find today, and
 * then passes the list and today's add time to SignView. A click sends the sign-in request through
 * SignCallback, which plays the animation built here and reloads the list. initData uses the views
 * found in initViews, so initViews must run first.
 */
package com.bravedor.reader.uiupdate;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quwang.readToday.R;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.SignEntity;
import com.bravedor.reader.response.SignInResponse;
import com.bravedor.reader.response.SignResponse;
import com.bravedor.reader.view.SignView;

import java.util.List;

public class SignFragment extends BaseFragment {

	ScrollView scrollView;
	TextView diamondsTv; // 赠币数
	Button signBtn;
	SignView signView;
	TextView signSuccessTv;
	private TextView signDaysTv; // 已连续签到x天  
	List<SignEntity> signList;
	/**
	 * Index of today's entry in the list most recently shown, or -1 when no entry is marked as
	 * today; it is reset on each showSignList call.
	 */
	private int todayIndex = 0;
	/**
	 * Add time of today's entry, handed to SignView with the list; it keeps its previous value if
	 * a new list has no entry for today.
	 */
	String todayAddTime;
	AnimationSet successAnimation;

	public static SignFragment getInstance() {
		return new SignFragment();
	}

	private void refreshSignInfo() {
		loadSignInfo(true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_sign;
	}

	@Override
	protected void onRetry() {
		super.onRetry();
		loadSignInfo(true);
	}

	public void buildSuccessAnimation() {
		int left = signSuccessTv.getLeft();
		int top = signSuccessTv.getTop();
		// The translate moves the label 100 pixels up over 1 second (from top to top - 100 on the
		// y axis), while the fade below runs for 2 seconds.
		TranslateAnimation translateAnim = new TranslateAnimation(left, left, top, top - 100);
		translateAnim.setDuration(1000);

		AlphaAnimation alphaAnim = new AlphaAnimation(1.0F, 0);
		alphaAnim.setDuration(2000);
		// Fill-after keeps the label fully transparent once the fade ends.
		alphaAnim.setFillAfter(true);

		// false means the two animations do not share one interpolator.
		successAnimation = new AnimationSet(false);
		successAnimation.addAnimation(translateAnim);
		successAnimation.addAnimation(alphaAnim);
	}

	public void signIn() {
		if (!checkNetwork()) {
			Toast.makeText(activity, "无网络连接", Toast.LENGTH_SHORT).show();
		} else {
			UserApi.getInstance(activity).signIn(new SignCallback(this, activity, SignResponse.class));
		}
	}

	@Override
	protected void initViews(View view) {
		scrollView = findView(R.id.scroll);
		diamondsTv = findView(R.id.number_tv);
		signBtn = findView(R.id.sign_btn);
		signDaysTv = findView(R.id.sign_tv);
		signView = findView(R.id.signview);
		signSuccessTv = findView(R.id.sign_success);
	}

	protected void showSignList(List<SignEntity> list) {
		// Starts at -1 so the loop below can tell special days up to today from those after it.
		todayIndex = -1;
		for (int i = 0; i < list.size(); i++) {
			boolean signed = false; // signed=true代表已签到
			// A non-zero id marks a signed day (type 0); id 0 marks an unsigned day (type 1).
			if (list.get(i).getId() != 0) { // 不等于0代表已签到
				list.get(i).setDayType(0);
				signed = true;
			} else {
				list.get(i).setDayType(1);
			}
			// For special days, signed ones stay type 0. Unsigned ones up to and including today
			// get type 1, because todayIndex is only set below, and unsigned ones after today get
			// type 5. For example, [signed, today unsigned special, later special] gives types 0,
			// 1, 5.
			if (list.get(i).isIsSpecial()) {
				if (signed) {
					list.get(i).setDayType(0);
				} else if (todayIndex < 0) {
					list.get(i).setDayType(1);
				} else {
					list.get(i).setDayType(5);
				}
			}

			if (list.get(i).isIsToday()) {
				todayIndex = i;
				todayAddTime = list.get(i).getAddtime();
				diamondsTv.setText("赠币 " + list.get(i).getDiamonds());
				// If today is signed, its own sort value is the streak. Otherwise the streak is
				// the previous entry's sort value, or 0 when today is the first entry.
				if (signed) {
					signDaysTv.setText("已连续签到" + list.get(i).getSort() + "天");
					signBtn.setBackgroundResource(R.drawable.signover);
					signBtn.setText("已签到");
					signBtn.setClickable(false);
				} else {
					signBtn.setBackgroundResource(R.drawable.sign);
					signBtn.setClickable(true);
					if (i == 0) { // 第一条数据是今天的时候，要特殊处理
						signDaysTv.setText("已连续签到0天");
					} else {
						signDaysTv.setText("已连续签到" + list.get(i - 1).getSort() + "天");
					}
				}
			}

		}
	}

	/**
	 * With showProgress true, the list is hidden behind the loading view while the request runs;
	 * without a network the list is hidden and the network error is shown instead.
	 */
	public void loadSignInfo(boolean showProgress) {
		if (!checkNetwork()) {
			scrollView.setVisibility(View.GONE);
			statusView.showNetworkError();
		} else {
			UserApi.getInstance(activity).userSign(new SignInCallback(this, activity, SignInResponse.class, showProgress));
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		signBtn.setOnClickListener(new SignButtonClickListener(this));
		refreshSignInfo();
		buildSuccessAnimation();
	}
}
