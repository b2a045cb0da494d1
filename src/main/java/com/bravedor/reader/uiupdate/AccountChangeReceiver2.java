/*
 * Rebuilds the main screen's pages when the account changes. When App.getUid2() is zero or below,
 * the user button is shown and the profile page is dropped. Otherwise the button is hidden, the
 * profile page is added and given the login flag. Each branch notifies the pager adapter after
 * editing the fragment list, so the page count follows the list.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bravedor.reader.app.other.AccountReceiver;
import com.bravedor.reader.app.other.App;

class AccountChangeReceiver2 extends AccountReceiver {
	final MainActivity3 activity;

	AccountChangeReceiver2(MainActivity3 activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onAccountChanged(boolean loginOrLogout) {
		super.onAccountChanged(loginOrLogout);
		try {
			if (App.getUid2() <= 0) {
				activity.userButton.setVisibility(View.VISIBLE);
				// The size checks keep the profile fragment in the list at most once: it is
				// removed only from a four-page list and added only to a three-page one.
				if (activity.fragments.size() == 4) {
					activity.fragments.remove(activity.profileFragment);
				}
				activity.pagerAdapter.notifyDataSetChanged();
			} else {
				if (activity.fragments.size() == 3) {
					activity.fragments.add(activity.profileFragment);
				}
				activity.userButton.setVisibility(View.GONE);
				activity.pagerAdapter.notifyDataSetChanged();
				activity.profileFragment.updateLoginState(loginOrLogout);
				Log.i("VVVV", "=====p4.updata(changed);=====");

			}
		} catch (Exception e) {

		}
	}
}
