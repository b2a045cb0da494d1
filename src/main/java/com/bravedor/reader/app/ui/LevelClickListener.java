/*
 * Handles a VIP level's charge button, whose tag holds the level number. Level 3 opens
 * ChargeActivity with the level as an extra; any other level opens the standard charge screen.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;
import android.view.View;

import com.bravedor.reader.util.BookOpener;

class LevelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        int level = (int) v.getTag();
        if (level == 3) {
            Intent intent = new Intent(v.getContext(), ChargeActivity.class);
            intent.putExtra("level", level);
            v.getContext().startActivity(intent);
        } else
            BookOpener.openCharge(v.getContext());
    }
}
