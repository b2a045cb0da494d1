/*
 * Hosts two tabs, the guide page and the book library, by swapping child fragments in one
 * container, plus a filter dialog for the library. It sets the static cache and network client in
 * onCreate, and the library and the callbacks read them from there. Classify data comes from the
 * cache, or on a miss from a request whose ClassifyCallback fills classifyData. The filter dialog
 * opens only once that data is present. Confirmed filters reach the library through applyFilter,
 * and the icon's action follows currentTab, which ChoiceTabListener sets.
 */
package com.bravedor.reader.uiupdate;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.app.ui.newui.BookGuideFragment;
import com.bravedor.reader.dialog.FilterDialogBase;
import com.bravedor.reader.model.Classify;
import com.bravedor.reader.model.ClassifyData;
import com.bravedor.reader.response.ClassifyResponse;
import com.bravedor.reader.data.cache.CacheManager;
import com.bravedor.reader.widget.FilterCallback;
import com.bravedor.reader.widget.FilterDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChoiceFragment extends Fragment implements FilterCallback {
	/**
	 * Read statically by the library, its callbacks and ClassifyCallback, and replaced on each
	 * onCreate.
	 */
	public static CacheManager cache;
	public static BookApi netClient;
	ImageView filterIcon;
	private TabLayout tabLayout;
	BookLibraryFragment bookLibrary;
	FragmentManager fragmentManager;
	FragmentActivity activity;
	public FilterDialogBase filterDialogBase;
	public FilterDialog filterDialog;
	private String[] tabTitles = { "\u7cbe\u9009",
			"\u4e66\u5e93" };
	private List<Fragment> pages = new ArrayList<Fragment>();
	BookGuideFragment guideFragment;
	private Fragment currentFragment;
	/**
	 * Index of the selected tab, 0 or 1. ChoiceClickListener reads it to choose between search and
	 * filter.
	 */
	int currentTab = 0;
	ClassifyData classifyData;
	private View rootView;

	public static ChoiceFragment newInstance() {
		return new ChoiceFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		fragmentManager = getChildFragmentManager();
		cache = CacheManager
				.getInstance(activity);
		netClient = BookApi.getInstance(activity);
		loadClassify();
		Log.i("VVVV", "onCreate");

	}

	/**
	 * pages is filled here and cleared in onDestroy. Switching tabs uses the two fragment fields
	 * directly.
	 */
	private void createFragments() {
		bookLibrary = BookLibraryFragment.newInstance();
		guideFragment = BookGuideFragment.newInstance();
		pages.add(guideFragment);
		pages.add(bookLibrary);

	}

	final void showFilterDialog() {
		Log.i("VVVV", "context" + activity);
		// The dialog is built once and reused, and onDestroyView drops it so the next view builds
		// a new one.
		if (filterDialog == null) {
			Log.i("VVVV", "showFilterDialog");
			Log.i("VVVV", "context" + activity);
			filterDialog = new FilterDialog(activity);
			filterDialogBase = filterDialog;
			filterDialog.setCallback(this);
		}
		// Without classify data the tap does nothing. Data is pushed into the dialog only while it
		// is still empty, so a filled dialog keeps what it has.
		if (classifyData != null) {
			if (filterDialog.isDataEmpty()) {
				Log.i("VVVV", "setData");
				filterDialog.setData(classifyData);
			}
			filterDialog.show();
		}
	}

	private void loadClassify() {
		// A cached classify response is used first, and only a cache miss triggers a network
		// request.
		ClassifyResponse classify = cache
				.get("CLASSIFY",
						ClassifyResponse.class);
		if (classify == null) {
			requestClassify();
		} else {
			classifyData = classify.getData();
		}
	}

	private void requestClassify() {
		netClient.getListSettings(new ClassifyCallback(this, activity,
				ClassifyResponse.class));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("VVVV", "onCreateView");
		// After a state restore, the child manager may already hold the fragments under the
		// class-name tags that switchFragment gives them when adding.
		if (savedInstanceState != null) {
			bookLibrary = (BookLibraryFragment) fragmentManager
					.findFragmentByTag(BookLibraryFragment.class.getName());
			// 书库 is added only once its tab is first opened
			if (bookLibrary == null)
				bookLibrary = BookLibraryFragment.newInstance();
			guideFragment = (BookGuideFragment) fragmentManager
					.findFragmentByTag(BookGuideFragment.class.getName());
			Log.i("VVVV", "guideFragment" + guideFragment);
			Log.i("VVVV", "choiceBookLibraryFrgment" + bookLibrary);
		} else {
			createFragments();
		}
		rootView = inflater.inflate(R.layout.fragment_choice, null, false);
		tabLayout = (TabLayout) rootView.findViewById(R.id.choice_tab);
		filterIcon = (ImageView) rootView.findViewById(R.id.choice_img);
		filterIcon.setOnClickListener(new ChoiceClickListener(this));
		// Unselected tab text is white at alpha 180, and the selected tab is fully opaque white.
		tabLayout.setTabTextColors(Color.argb(180, 255, 255, 255),
				Color.argb(255, 255, 255, 255));
		tabLayout.setOnTabSelectedListener(new ChoiceTabListener(this));
		// The listener is set before the tabs are added, so selecting the first tab on add reaches
		// it and shows the guide page.
		tabLayout.addTab(tabLayout.newTab().setText("\u7cbe\u9009"));
		tabLayout.addTab(tabLayout
				.newTab().setText(
						"\u4e66\u5e93"));
		return rootView;
	}

	// Hides both child fragments, then adds or shows the target one
	void switchFragment(FragmentManager manager,
			Fragment targetFragment) {
		FragmentTransaction transaction = manager.beginTransaction();
		if (targetFragment != null) {
			if (guideFragment != null && guideFragment.isAdded()) {
				transaction.hide(guideFragment);
			}
			if (bookLibrary != null && bookLibrary.isAdded()) {
				transaction.hide(bookLibrary);
			}
			Log.i("VVVV", "f" + targetFragment);
			Log.i("VVVV", "f.isAdded()" + targetFragment.isAdded());
			// A target not yet added is added with its class name as its tag, matching the lookup
			// in onCreateView.
			if (!targetFragment.isAdded()) {
				transaction
						.add(R.id.choice_vp,
								targetFragment, targetFragment
										.getClass().getName())
						.show(targetFragment);
			} else {
				transaction.show(targetFragment);
			}
			currentFragment = targetFragment;
			// Committing with state loss allowed lets a tab switch after state save go through
			// without throwing.
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void onFilterConfirmed(int cateId, int rankId, int updateId,
			int lenId, int statusId, int otherId, Map<String, Classify> data) {
		// bookLibrary is set in onCreateView on both the restore path and the fresh path.
		bookLibrary.applyFilter(cateId, rankId, updateId, lenId, statusId,
				otherId, data);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (filterDialog != null) {
			filterDialog = null;
		}
		Log.i("VVVV", "onDestroyView");
	}

	@Override
	public void onDestroy() {
		pages.clear();
		super.onDestroy();
	}

}
