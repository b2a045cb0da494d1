/*
 * Maps tab selection to ChoiceFragment state. Position 0 records tab 0, sets the srh drawable and
 * switches to the guide fragment. Position 1 records tab 1, sets the filter drawable and switches
 * to the library. Unselect and reselect do nothing.
 */
package com.bravedor.reader.uiupdate;

import android.support.design.widget.TabLayout;

import com.quwang.readToday.R;

class ChoiceTabListener implements TabLayout.OnTabSelectedListener {

    final ChoiceFragment choice;

    ChoiceTabListener(ChoiceFragment choice) {
        this.choice = choice;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                choice.currentTab = 0;
                choice.filterIcon
                        .setImageResource(R.drawable.srh);
                choice.switchFragment(choice.fragmentManager,
                        choice.guideFragment);
                break;
            case 1:
                choice.currentTab = 1;
                choice.filterIcon
                        .setImageResource(R.drawable.ic_action_filter);
                choice.switchFragment(choice.fragmentManager,
                        choice.bookLibrary);
                break;

        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
