/*
 * Binds one VIP level row: the icon, the condition and policy text, and a charge button that
 * shares LevelUpActivity's click listener.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Level;
import com.bravedor.reader.view.BaseViewHolder;

class LevelViewHolder extends BaseViewHolder<Level> {
    private ImageView levelIcon;
    private TextView conditionView;
    private TextView policyView;
    private View chargeButton;

    public LevelViewHolder(View convertView) {
        super(convertView);
        levelIcon = findView(R.id.ivlevel);
        conditionView = findView(R.id.tvcondition);
        policyView = findView(R.id.tvpolicy);
        chargeButton = findView(R.id.vcharge);
    }

    @Override
    public void bind(Level data) {
        // Levels 1 to 3 get their own icon. Any other value, such as 0 or 4, keeps vip_0.
        int resId = R.drawable.vip_0;
        switch (data.level) {
            case 1:
                resId = R.drawable.vip_1;
                break;
            case 2:
                resId = R.drawable.vip_2;
                break;
            case 3:
                resId = R.drawable.vip_3;
                break;
        }
        levelIcon.setImageResource(resId);
        conditionView.setText(data.condition);
        policyView.setText(data.policy);
        chargeButton.setOnClickListener(LevelUpActivity.clickListener);
        // Storing the level on the button lets one shared listener serve every row.
        chargeButton.setTag(data.level);
    }
}
