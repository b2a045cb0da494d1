/*
 * Discover tab screen. Four entries open the book type, recommend, ranking and sign screens, and a
 * security row sends users to phone binding. That row shows only while the current user has no
 * non-empty phone number. The user is taken from App and replaced by UserManager's stored copy
 * when one exists. The check runs when the view is built and again each time the tab becomes
 * visible. A reward receiver is created with each view and unregistered in onDestroy.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.other.JiangLiResceiver;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.db.User;

public class DiscoverFragment extends Fragment {
    User user;
    RelativeLayout securityLayout;
    private JiangLiResceiver rewardReceiver;
    private TextView infoText ;
    public static DiscoverFragment newInstance() {
            return new DiscoverFragment();
                }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.discover_fragment, container, false);
            view.findViewById(R.id.layout1).setOnClickListener(new OpenBookTypeListener(this));
            view.findViewById(R.id.layout2).setOnClickListener(new OpenRecommendListener(this));
            view.findViewById(R.id.layout3).setOnClickListener(new OpenRankingListener(this));
            view.findViewById(R.id.qiandao_tv).setOnClickListener(new OpenSignListener(this));
            securityLayout = (RelativeLayout) view.findViewById(R.id.anquan_tv);
            securityLayout.setOnClickListener(new BindPhoneClickListener(this));
            // Created with the host activity here and unregistered in onDestroy().
            rewardReceiver = new RewardReceiver(this ,getActivity());
            infoText = (TextView) view.findViewById(R.id.info_tv);
            user = App.getCurrentUser();
            // UserManager's record for the same uid takes precedence over App's copy, so a phone
            // number stored there is the one checked.
            if(user != null && UserManager.getUser(user.getUid()) != null){
                user = UserManager.getUser(user.getUid());
            }
            // A null or empty telphone both count as unbound; for example, "" keeps the row
            // visible.
            if(user != null && user.getTelphone() != null && !user.getTelphone().equals("")){
                securityLayout.setVisibility(View.GONE);
            }else{
                securityLayout.setVisibility(View.VISIBLE);
            }
            return view;
        }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Repeats the user refresh from onCreateView, so a phone bound while the tab was away
        // hides the row when it is shown again.
        if(isVisibleToUser){
            user = App.getCurrentUser();
            if(user != null && UserManager.getUser(user.getUid()) != null){
                user = UserManager.getUser(user.getUid());
            }
            // the layout may not exist yet when this is called before the view is created
            if((user != null && user.getTelphone() != null && !user.getTelphone().equals("")) || securityLayout == null){
                if(securityLayout != null)
                    securityLayout.setVisibility(View.GONE);
            }else{
                securityLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Null when the view was never created, since the receiver is only made in onCreateView.
        if (rewardReceiver != null)
            rewardReceiver.unregister(getActivity());
        super.onDestroy();
    }
}
