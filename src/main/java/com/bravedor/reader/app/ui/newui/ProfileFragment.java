/*
 * Profile tab that shows either a login layout or a user layout, chosen by whether App.getUid2()
 * is above zero. The user layout hosts a child UserFragment3 in R.id.userfrag, which is refreshed
 * when shown. updateLoginState is the entry point: it is called once from onCreateView and is
 * public for callers after login changes. Its null checks let it run before the view exists. The
 * host activity is captured in onCreate for the settings click listener.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quwang.readToday.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.uiupdate.UserFragment3;

public class ProfileFragment extends Fragment {
    LinearLayout loginLayout;
    LinearLayout userLayout;
    UserFragment3 userFragment;
    FragmentManager fragmentManager;
    private ImageView profileImage;
    FragmentActivity activity;
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    private void showLoginView() {
        if (loginLayout != null) {
            loginLayout.setVisibility(View.VISIBLE);
        }
        if (userLayout != null) {
            userLayout.setVisibility(View.GONE);
        }
    }

    /**
     * userFragment, once resumed (until then its own onResume draws it), is refreshed before the
     * user layout becomes visible, and notifyBookcase is passed through unchanged.
     */
    private void showUserView(boolean notifyBookcase) {
        if (loginLayout != null) {
            loginLayout.setVisibility(View.GONE);
        }
        if (userLayout != null) {
            // When userLayout exists, onCreateView has also set userFragment before any call here,
            // so it needs no null check.
            if (userFragment.isResumed()) userFragment.updateUserInfo(Boolean.valueOf(notifyBookcase));
            userLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity();
        fragmentManager = getChildFragmentManager();
        View view = inflater.inflate(R.layout.profile, container, false);
        loginLayout = (LinearLayout) view.findViewById(R.id.login);
        userLayout = (LinearLayout) view.findViewById(R.id.user);
        profileImage = (ImageView) view.findViewById(R.id.profile_iv);
        profileImage.setOnClickListener(new ProfileClickListener(this));
        // Looking the child up first reuses the one the child manager restores after recreation,
        // so a second copy is not added to the same container.
        userFragment = (UserFragment3) fragmentManager.findFragmentById(R.id.userfrag);
        if (userFragment == null) {
            userFragment = UserFragment3.newInstance();
            // commit() runs later, so the new child is not yet resumed when updateLoginState runs
            // below.
            fragmentManager.beginTransaction().add(R.id.userfrag, userFragment).commit();
        }
        Log.v("VVVV","manager" + fragmentManager);
        Log.v("VVVV","manager" + userFragment);
        updateLoginState(false);
        return view;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }
    public void updateLoginState(boolean notifyBookcase) {
        // Any uid of zero or below, including 0, counts as logged out.
        if (App.getUid2() <= 0) {
            showLoginView();
        } else {
            showUserView(notifyBookcase);
        }
    }
}
