/*
 * Launch screen that chooses between first-run guide pages and a timed splash, then routes into
 * the main screen. A private preference records whether the app has run before. On later launches,
 * onResume posts a start runnable to run 2000 ms later and onPause removes it, so leaving the
 * screen stops the jump. routeLaunchIntent sends readerapp scheme links through
 * handleSchemeIntent, which turns the bid, cid and title query parameters into extras. Other
 * launches go to MainActivity3 with their own extras, and the screen then finishes.
 */
package com.bravedor.reader.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.quwang.readToday.R;
import com.bravedor.reader.uiupdate.MainActivity3;
import com.bravedor.reader.util.LogUtils;

/**
 * 用自定义方式实现欢迎界面
 */
public class WelcomeActivity extends Activity {
    private View rootView;
    private View iconView;
    /** 引导页背景图片 */
    int[] guideImages = {R.drawable.yingdaoye1, R.drawable.yingdaoye2, R.drawable.yingdaoye3, R.drawable.yingdaoye4,
            R.drawable.yingdaoye5};
    private ViewPager guidePager;
    private ImageView splashImage;
    /**判断程序是否第一次运行*/
    private boolean isFirstLaunch;
    /**
     * A single runnable instance is kept so onPause removes exactly what onResume posted.
     */
    private final Runnable startRunnable = new WelcomeStartRunnable(this);

    //启动转向判断
    final void routeLaunchIntent() {
        Intent launchIntent = getIntent();
        // Both branches finish this screen after handing off. With no intent, nothing is started
        // or finished.
        if (launchIntent != null) {
            String scheme = launchIntent.getScheme();
            // The scheme is compared case-sensitively against readerapp.
            if (scheme != null && "readerapp".equals(scheme)) {
                handleSchemeIntent(launchIntent);
            } else {
                Bundle extras = launchIntent.getExtras();
                Intent intent = new Intent(this, MainActivity3.class);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                // CLEAR_TOP clears activities above an existing MainActivity3 in the task instead
                // of stacking another one on top of them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        }
    }

    //处理scheme转向
    private void handleSchemeIntent(Intent launchIntent) {
        String schema = launchIntent.getScheme();

        Uri uri = launchIntent.getData();
        StringBuffer sb = new StringBuffer();

        // With no data URI nothing is started, but routeLaunchIntent still finishes this screen.
        if (uri != null) {
            sb.append("Host=" + uri.getHost()).append("DataString=" + launchIntent.getDataString())
                    .append("Path=" + uri.getPath()).append("Query=" + uri.getQuery())
                    .append("bid=" + uri.getQueryParameter("bid") + " title=" + uri.getQueryParameter("title"));
            Log.i("VVVV",sb.toString());
            String bid = uri.getQueryParameter("bid");
            String title = uri.getQueryParameter("title");
            String cid  = uri.getQueryParameter("cid");
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_TITLE",title);
            try {
                // Long.parseLong throws NumberFormatException for null as well as for non-numeric
                // text, so a missing bid or cid ends up in the catch. bid=7&cid=x gives book 7
                // with its title and no chapter; cid=3 with no bid gives neither.
                bundle.putLong("EXTRA_BOOK_ID",Long.parseLong(bid));
                bundle.putLong("EXTRA_CHAPTER_ID",Long.parseLong(cid));
            } catch (NumberFormatException e) {
                //章节号缺少或不是数字：不带章节打开；书号缺少或不是数字：只打开主界面
                if (!bundle.containsKey("EXTRA_BOOK_ID")) {
                    bundle.remove("EXTRA_TITLE");
                }
            }
            Intent intent = new Intent(this, MainActivity3.class);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        //过滤
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        rootView = findViewById(R.id.rootcontent);
        iconView = findViewById(R.id.ivicon);
        splashImage = (ImageView) findViewById(R.id.qidong_iv);
        guidePager = (ViewPager) findViewById(R.id.pager);

        //第一步：判断是不是第一次启动App
        SharedPreferences preferences = getSharedPreferences("First", Activity.MODE_PRIVATE);
        // Defaults to true when the preference has never been written, which is the first-run
        // case.
        isFirstLaunch = preferences.getBoolean("isFirst", true);
        if(isFirstLaunch) {
            splashImage.setVisibility(View.GONE);
            //显示ViewPager
            guidePager.setVisibility(View.VISIBLE);
            //第一次启动App，显示引导界面
            //第二步：将isFirst的值改为false
            SharedPreferences.Editor editor = preferences.edit();
            // The flag is cleared as soon as the guide appears, so a launch interrupted during the
            // guide shows the splash the next time.
            editor.putBoolean("isFirst", false);
            // commit writes synchronously, so the flag is stored before the guide adapter is set.
            editor.commit(); // 提交修改
            //第三步为ViewPager设置Adapter，使ViewPager加载引导界面图片
            guidePager.setAdapter(new WelcomePagerAdapter(this));
        } else {
            //第四步，不是第一次启动App，则正常显示启动屏
            splashImage.setVisibility(View.VISIBLE);
            guidePager.setVisibility(View.GONE);
        }

        // Tracking failures are logged and ignored, so they cannot stop the launch screen.
        try {
            //MTA自定义事件，打点
            com.tencent.stat.StatService.trackCustomEvent(this, "onCreate", "");
        } catch (Exception e) {
            LogUtils.error("MTA start fail");
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        //判断是不是第一次启动App,来控制是否启动启动页
        if(!isFirstLaunch){
            rootView.postDelayed(startRunnable, 2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //离开启动页时取消跳转，回来时 onResume 重新计时
        rootView.removeCallbacks(startRunnable);
    }

}
