/*
 * Application entry that sets up libraries at startup and holds process-wide statics: the
 * instance, the user store, screen density and reader settings. Account access goes through the
 * user store, and saveUser broadcasts whether the signed-in account changed.
 */
package com.bravedor.reader.app.other;

import android.app.Application;

import org.xutils.x;

import cn.jpush.android.api.JPushInterface;

import com.bravedor.reader.db.User;
import com.bravedor.reader.util.Analytics;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.util.CrashReporter;
import com.bravedor.reader.util.ImageLoader;
import com.bravedor.reader.util.ThirdPartySdk;
import com.bravedor.reader.view.ReaderSettings;
import com.bravedor.reader.wxapi.WXEntryActivity;

public class App extends Application {
	public static App instance;
	private static BookDao userStore;
	public static float density;
	public static ReaderSettings appHelper;
	
	public static App getInstance(){
		return instance;
	}
	

	/**
	 * A uid different from the stored one counts as an account change; null skips saving and
	 * always reports a change.
	 */
	public static void saveUser(User user) {
		if (user != null) {
			boolean changed;
			if (getUid2() != user.getUid()) {
				changed = true;
			} else {
				changed = false;
			}
			userStore.saveUser(user);
			AccountReceiver.notifyAccountChanged(instance, changed);
		} else {
			AccountReceiver.notifyAccountChanged(instance, true);
		}
	}


	public static User getCurrentUser() {
		return userStore.getUser();
	}

	/**
	 * Needs onCreate to have run, since userStore is only set there.
	 */
	public static long getUid2() {
		return getCurrentUser().getUid();
	}

	private void initAnalytics() {
		Analytics analytics = new Analytics(this);
		analytics.start();
	}

	private void initCrashReport() {
		CrashReporter reporter = CrashReporter.getInstance(this);
		reporter.init();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// An exception from any step ends setup at that point, leaving later fields such as
		// userStore unset.
		try {
			// Set first so static callers such as saveUser have a context.
			instance = this;
			WXEntryActivity.register(this);
			x.Ext.init(this);
			initCrashReport();

			density = getResources().getDisplayMetrics().density;
			appHelper = new ReaderSettings(this);
			userStore = BookDao.getInstance(this);
			ImageLoader.init(this);
			initAnalytics();
			
			JPushInterface.setDebugMode(false);
			JPushInterface.init(this);     		// 初始化 JPush
			ThirdPartySdk.getInstance().init(this);
		} catch (Exception e) {
		}

	}
	

}
