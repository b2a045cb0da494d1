package com.bravedor.reader.app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.quwang.readToday.R;
import com.bravedor.reader.util.BookOpener;

/**
 * Base for screens with side menus (the reader). The SlidingMenu takes the content once it is set
 * and holds the menu from setBehindContentView; with isToolbarEnabled the layout's toolbar is set
 * up as soon as the content view is set.
 */
public abstract class SlidingMenuActivity extends BaseActivity {
    private SlidingMenu slidingMenu;

    protected Context context = this;
    protected TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews, run by BaseActivity.onCreate, already uses the menu.
        slidingMenu = new SlidingMenu(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        slidingMenu.attachToActivity(this);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (isToolbarEnabled()) {
            setupToolbar();
        }
    }

    protected abstract boolean isToolbarEnabled();

    /**
     * The toolbar shows the title in titleView only; a click on it acts as back.
     */
    protected void setupToolbar() {
        initToolbar();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleView = findView(R.id.title);
        titleView.setText(getTitle());
        titleView.setOnClickListener(new TitleClickListener(this));
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The toolbar's back arrow goes the same way as the Back key.
     */
    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (canExitOnBack()) {
            super.onBackPressed();
        } else {
            exitWithShelfPrompt();
        }
    }

    /**
     * false: Back goes through exitWithShelfPrompt.
     */
    protected abstract boolean canExitOnBack();

    /**
     * Subclasses may ask before leaving; this closes the screen.
     */
    public void exitWithShelfPrompt() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_reader, menu);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    protected void toggleMenu() {
        slidingMenu.toggle();
    }

    /**
     * Opens the login screen when nobody is logged in.
     */
    protected boolean checkLogin() {
        if (BookOpener.isLoggedIn()) {
            return true;
        }
        BookOpener.openLogin(this);
        return false;
    }
}
