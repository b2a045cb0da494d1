/*
 * Handles taps on ChoiceFragment's filter icon, and the action depends on the selected tab. On tab
 * 0 it opens SearchActivity3, and on tab 1 it shows the filter dialog. Any other currentTab value
 * does nothing.
 */
package com.bravedor.reader.uiupdate;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bravedor.reader.app.ui.newui.SearchActivity3;

class ChoiceClickListener implements View.OnClickListener {
    final ChoiceFragment choice;

    ChoiceClickListener(ChoiceFragment choice) {
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        switch (choice.currentTab) {
            case 0:
                Intent intent = new Intent(choice.activity,
                        SearchActivity3.class);
                choice.activity.startActivity(intent);
                break;

            case 1:
                Log.i("VVVV", "showFilterDialog()");
                choice.showFilterDialog();

                break;
        }

    }
}
