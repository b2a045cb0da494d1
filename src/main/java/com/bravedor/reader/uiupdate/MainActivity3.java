/*
 * Builds the app's main tabbed screen. onCreate measures the screen, inflates the layout, sets up
 * a FragmentTabHost with four tags and a ViewPager fed from the fragments list, then may open
 * ReaderActivity from intent extras or on a first run, and finally picks a tab from the "item"
 * extra. The static tabHost and activityContext point other code at the live instance, and
 * onDestroy clears them only while they still refer to it. Network checks, a user refresh and a
 * two-press back exit complete the screen.
 */
package com.bravedor.reader.uiupdate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.quwang.readToday.R;
import com.bravedor.reader.app.other.AccountReceiver;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.app.ui.newui.FileCache;
import com.bravedor.reader.app.ui.newui.DiscoverFragment;
import com.bravedor.reader.app.ui.newui.ProfileFragment;
import com.bravedor.reader.app.ui.newui.PlaceholderFragment1;
import com.bravedor.reader.app.ui.newui.PlaceholderFragment2;
import com.bravedor.reader.app.ui.newui.PlaceholderFragment3;
import com.bravedor.reader.app.ui.newui.PlaceholderFragment3Alt;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.StatusBarUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity3 extends FragmentActivity {
    private ImageView redLineImage;
    /**
     * When non-zero, onCreate takes the first-run branch, which opens this book with defaultTitle
     * on the very first start.
     */
    private long bookId = 0;
    private String defaultTitle = "婚后撩人：总裁迷爱契约妻";
    int screenWidth;
    public static FragmentTabHost tabHost;
    private RadioGroup tabGroup;
    RadioButton tabButton1;
    RadioButton tabButton2;
    RadioButton tabButton3;
    RadioButton tabButton4;
    Button userButton;
    float startX;
    float previousStartX;
    ViewPager viewPager;
    BookShelfFragment bookShelfFragment;
    ChoiceFragment choiceFragment;
    DiscoverFragment thirdPageFragment;
    ProfileFragment profileFragment;
    private JsonResponseHandler<UserResponse> userCallback;
    /**
     * Pager pages in order: choice, bookshelf, discover, and profile only when App.getUid2() is
     * positive, so the list holds three or four entries.
     */
    ArrayList<Fragment> fragments = new ArrayList();
    MainPagerAdapter pagerAdapter;
    String deviceId;
    private com.loopj.android.http.RequestHandle userRequest;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mLastBackPressTime;
    public static Context activityContext;
    AccountReceiver accountReceiver;
    private MainExitReceiver exitReceiver;

    /**
     * Passes book id, chapter id and title under the same extra keys that onCreate reads.
     * CLEAR_TOP closes any activities above an existing ReaderActivity in the task, so that
     * instance is reused instead of a second one being stacked.
     */
    private void startReader(long bookId, long chapterId, String title) {
        final Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_BOOK_ID", bookId);
        bundle.putString("EXTRA_TITLE", title);
        bundle.putLong("EXTRA_CHAPTER_ID", chapterId);
        Intent intent = new Intent(this, ReaderActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Fits a tab's top icon into a 20x20 dp box shifted down 5 dp; at density 2 the rect is
     * (0,10,40,50). The button must have a top drawable, because a missing one leaves drawables[1]
     * null and setBounds throws.
     */
    private void setTabIconBounds(RadioButton radioButton) {
        Rect bounds = new Rect();
        bounds.set(0, dpToPx(5), dpToPx(20), dpToPx(25));

        Drawable[] drawables = radioButton.getCompoundDrawables();
        Drawable topDrawable = drawables[1];
        topDrawable.setBounds(bounds);
        // Setting the drawables again applies the new bounds. The left, right and bottom drawables
        // are cleared.
        radioButton.setCompoundDrawables(null, topDrawable, null, null);
    }

    private void initAccountReceiver() {
        accountReceiver = new AccountChangeReceiver2(this, this);
    }
    /**
     * When online, requests a tourist account and lets UserInfoCallback handle the UserResponse.
     * When offline, isNetworkAvailable has already shown the toast and nothing is sent. The new
     * handle replaces any earlier one in userRequest.
     */
    final void loadUser() {
        if (!isNetworkAvailable()) {
            return;
        }
        MainActivityHandler mainActivityHandler = new MainActivityHandler(this);
        userCallback = new UserInfoCallback(this, this, UserResponse.class);
        userRequest = UserApi.getInstance(this).tourist(userCallback);
    }
    /**
     * Rounds half up. 5 dp at density 1.5 gives 7.5 + 0.5 = 8.0, which becomes 8; 20 dp gives
     * 30.5, which truncates to 30.
     */
    public int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    /**
     * The toast appears only when isPrompt is true and the device is offline.
     */
    protected boolean checkNetwork(boolean isPrompt) {
        boolean result = CommonUtils.isNetworkAvailable(this);
        if (isPrompt && !result) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT)
                    .show();
        }
        return result;
    }
    /**
     * Fetches fresh user info only when the device is online and the current uid is non-zero.
     */
    public void refreshUser() {
        if (!isNetworkAvailable()) {
            return;
        }
        if (App.getCurrentUser().getUid() == 0) {
            return;
        }
        userRequest = UserApi.getInstance(this).getUserInfo(new UserLoginCallback(this, this, UserResponse.class));
    }
    public boolean isNetworkAvailable() {
        return checkNetwork(true);
    }
    @Override
    public void onBackPressed() {
        long currentBackPressTime = System.currentTimeMillis();
        long backPressTimeSpan = currentBackPressTime - mLastBackPressTime;

        // Exits only when the gap since the last hint is from 200 to 2000 ms inclusive. Example:
        // after a hint at t=0, a press at 500 ms exits. A press at 100 ms counts as a repeat tap,
        // shows the hint again and restarts the window, and so does a press at 2500 ms.
        if (backPressTimeSpan > 2000 || backPressTimeSpan < 200) {
            Toast.makeText(this, R.string.double_press_back_exit_hint,
                    Toast.LENGTH_SHORT).show();

            mLastBackPressTime = currentBackPressTime;
        } else {
            super.onBackPressed();
        }
    }
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("VVVV", "main onCreate");
        StatusBarUtils.setupStatusBar(this.getWindow(), this, false, 0);
        // Created before the guarded setup block, so onDestroy has a receiver to unregister even
        // when setup throws.
        exitReceiver = new MainExitReceiver(this);
        CommonParams common = new CommonParams();
        try {
            switch(0) {
                case 1:
                    String date = null,second = null;
                    try {
                        JSONObject json = new JSONObject();
                        date = json.getString("date");
                        second = json.getString("second");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Tracker.track(date,second);
                    break;

            }
            // The width in pixels is read before sizing. The red line and the user button each
            // take a quarter of it, for example 270 px on a 1080 px screen.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            setContentView(R.layout.activity_main3);

            activityContext = this;

            // Refreshes the user only on a fresh start (not when restoring saved state) and only
            // when an account is stored.
            if (savedInstanceState == null && BookDao.getInstance(this).hasAccount()) {
                refreshUser();
            }

            BookOpener.checkUpdate(this, false);
            tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
            tabGroup = (RadioGroup) findViewById(R.id.tab_rg_menu);
            tabButton1 = (RadioButton) findViewById(R.id.tab_rb_1);
            tabButton2 = (RadioButton) findViewById(R.id.tab_rb_2);
            tabButton3 = (RadioButton) findViewById(R.id.tab_rb_3);
            tabButton4 = (RadioButton) findViewById(R.id.tab_rb_4);
            userButton = (Button) findViewById(R.id.bt_4);
            viewPager = (ViewPager) findViewById(R.id.pager);
            // A limit of 7 is more than the three or four pages, so no page is destroyed when the
            // user swipes away from it.
            viewPager.setOffscreenPageLimit(7);
            redLineImage = (ImageView) findViewById(R.id.tab_menu_red_line);

            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                    screenWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
            redLineImage.setLayoutParams(params);
            redLineImage.setImageResource(R.drawable.ic_launcher);

            // setup must run before addTab, and binds the tabs to the tabcontent container.
            tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);


            // The "item" extra is matched against these tags at the end of onCreate, so renaming a
            // tag breaks that mapping.
            TabHost.TabSpec tab1 = tabHost.newTabSpec("first").setIndicator("0");
            TabHost.TabSpec tab2 = tabHost.newTabSpec("second").setIndicator("1");
            TabHost.TabSpec tab3 = tabHost.newTabSpec("third").setIndicator("2");
            TabHost.TabSpec tab4 = tabHost.newTabSpec("four").setIndicator("3");
            tabHost.addTab(tab1, PlaceholderFragment1.class, null);
            tabHost.addTab(tab2, PlaceholderFragment2.class, null);
            tabHost.addTab(tab3, PlaceholderFragment3.class, null);
            tabHost.addTab(tab4, PlaceholderFragment3Alt.class, null);
            setTabIconBounds(tabButton1);
            setTabIconBounds(tabButton2);
            setTabIconBounds(tabButton3);
            setTabIconBounds(tabButton4);
            userButton.getLayoutParams().width = screenWidth / 4;
            userButton.setOnClickListener(new UserClickListener(this));
            tabGroup.setOnCheckedChangeListener(new TabRadioListener(this));

            tabHost.setOnTabChangedListener(new TabChangeListener(this));
            tabHost.setCurrentTab(0);
            choiceFragment = ChoiceFragment.newInstance();
            bookShelfFragment = BookShelfFragment.newInstance();
            // The bookshelf gets isRecoder=false in its arguments before it is attached.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRecoder", false);
            bookShelfFragment.setArguments(bundle);
            thirdPageFragment = DiscoverFragment.newInstance();
            profileFragment = ProfileFragment.newInstance();
            fragments.add(choiceFragment);
            fragments.add(bookShelfFragment);
            fragments.add(thirdPageFragment);
            // With a positive uid the profile page joins the pager and the user button is hidden.
            // Otherwise the pager has three pages and the button is shown.
            if (App.getUid2() > 0) {
                fragments.add(profileFragment);
                userButton.setVisibility(View.GONE);
            } else {
                userButton.setVisibility(View.VISIBLE);
            }
            pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

            // Guarded separately, so a failure here does not skip the reader launch below. The
            // error is dropped.
            try {
                initAccountReceiver();
            } catch (Exception e) {
            }
            try {
                if (bookId == 0) {
                    Bundle extras = getIntent().getExtras();
                    // Opens the reader only for a non-null, non-empty title. A missing chapter id
                    // becomes -1 and a missing book id becomes 0.
                    if (extras != null && extras.getString("EXTRA_TITLE") != null
                            && !"".equals(extras.getString("EXTRA_TITLE"))) {
                        startReader(extras.getLong("EXTRA_BOOK_ID"),
                                extras.getLong("EXTRA_CHAPTER_ID", -1),
                                extras.getString("EXTRA_TITLE"));
                    }
                } else {
                    // "isfirst" is written as "false" straight after it is read, so only the very
                    // first start opens bookId with defaultTitle. Later starts fall back to the
                    // intent extras.
                    FileCache fileCache = FileCache.getInstance(this);
                    String isFirst = fileCache.getAsString("isfirst");
                    // true when the app is started for the first time
                    boolean firstStartApp = true;
                    if (isFirst != null && "false".equals(isFirst)) {
                        firstStartApp = false;
                    }
                    fileCache.put("isfirst", "false");

                    if (!firstStartApp) {
                        Bundle extras = getIntent().getExtras();
                        if (extras != null && extras.getString("EXTRA_TITLE") != null
                                && !"".equals(extras.getString("EXTRA_TITLE"))) {
                            startReader(extras.getLong("EXTRA_BOOK_ID"),
                                    extras.getLong("EXTRA_CHAPTER_ID", -1),
                                    extras.getString("EXTRA_TITLE"));
                        }
                    } else {
                        startReader(bookId, -1, defaultTitle);
                    }
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        // Posted outside the guarded block, so DeviceIdPoller runs 300 ms later on the main thread
        // even when setup failed. It also receives the handler it was posted to.
        Handler handler = new Handler();
        handler.postDelayed(new DeviceIdPoller(this, handler), 300);

        try {
            Intent intent = getIntent();
            // Maps "1" to "4" onto the four tab tags; any other value keeps tab 0. The blank check
            // trims the value but the matching does not, so " 1" selects nothing.
            String item = intent.getStringExtra("item");
            Log.i("VVVV", "onStart" + item);
            if (item != null && !"".equals(item.trim())) {
                if ("1".equals(item)){
                    tabHost.setCurrentTabByTag("first");
                }else if ("2".equals(item)){
                    tabHost.setCurrentTabByTag("second");
                }else if ("3".equals(item)){
                    tabHost.setCurrentTabByTag("third");
                }else if ("4".equals(item)){
                    tabHost.setCurrentTabByTag("four");
                }
            }
        } catch (Exception e1) {

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitReceiver.unregister(this);
        // A newer main screen may already have set these.
        if (activityContext == this) {
            activityContext = null;
            tabHost = null;
        }
        Log.i("VVVV", "main onDestroy");

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("VVVV", "onSaveInstanceState");
    }
    @Override
    protected void onStart() {
        super.onStart();
    }


}
