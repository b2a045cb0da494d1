/*
 * When the vnext button is clicked, moves password recovery to step 2 through the fragment's
 * findPasswordActivity. Other view ids are ignored.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.quwang.readToday.R;

/**
* 下一步
*/
class Step1NextClickListener implements View.OnClickListener {
    final FindPasswordStep1Fragment fragment;

    Step1NextClickListener(FindPasswordStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.vnext:
                fragment.findPasswordActivity.goToStep2();
                break;
        }
    }
}
