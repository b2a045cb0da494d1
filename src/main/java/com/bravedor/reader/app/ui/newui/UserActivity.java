/*
 * Hosts one fragment container and starts with UserCenterFragment. Each onCreate stores its
 * fragment manager in a static field, so static replaceFragment callers always use the latest
 * created instance.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quwang.readToday.R;

public class UserActivity extends FragmentActivity {
    public static FragmentManager fragmentManager;
    private static void commitFragment(Fragment fragment, boolean isHideBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.simple_fragment, fragment);
        if (!isHideBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }

    public static void replaceFragment(Fragment fragment) {
        // Passing true keeps swaps made through this method off the back stack, so Back does not
        // return to the previous fragment.
        commitFragment(fragment, true);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_guide1);
        fragmentManager = getSupportFragmentManager();

        replaceFragment(new UserCenterFragment());
    }


}
