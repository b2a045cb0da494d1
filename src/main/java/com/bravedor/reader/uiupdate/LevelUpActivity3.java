/*
 * Shows the membership-level screen: buildLevels fills a fixed list of five Level entries, and
 * fillLevelItem copies each into the child row of levelContainer at the same index, coloring its
 * text and setting a badge. The current user's own level then gets a badge in the same style, and
 * the recharge button gets a ChargeClickListener. buildLevels must run before any fillLevelItem
 * call, since the rows read the levels field.
 */
package com.bravedor.reader.uiupdate;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.db.User;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.model.Level;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员说明
 */

public class LevelUpActivity3 extends BaseActivity {

    private User user;
    List<Level> levels;
    private LinearLayout levelContainer;

    private TextView levelTv;

    private Button rechargeBtn;


    /**
     * Needs levelContainer to have a child at levIndex and levels to hold that index.
     */
    private void fillLevelItem(int levIndex) {

        View itemView = levelContainer.getChildAt(levIndex);
        Log.i("VVVV", "vChildView" + itemView);
        Level level = levels.get(levIndex);
        SpannableString condition = new SpannableString(level.condition);// 升级条件
        SpannableString privilege = new SpannableString(level.policy);// 特权
        ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources()
                .getColor(R.color.text_color_gray));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources()
                .getColor(R.color.text_color_red));
        // The gray span covers the label: index 0's condition is exactly 11 characters, so the
        // whole line goes gray; the others gray only "升级条件：", the first 5.
        if (levIndex == 0) {
            condition.setSpan(graySpan, 0, 11,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            condition.setSpan(graySpan, 0, 5,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Index 0's notice is red in full; for the others, 8 characters cover the "特权及优惠政策："
        // prefix.
        if (levIndex == 0) {
            privilege.setSpan(redSpan, 0,
                    level.policy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            privilege.setSpan(graySpan, 0, 8,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        TextView badgeText = (TextView) itemView.findViewById(R.id.huiyuandengji_tv);
        TextView conditionText = (TextView) itemView.findViewById(R.id.tiaojian_tv);
        TextView privilegeText = (TextView) itemView.findViewById(R.id.tequan_tv);
        conditionText.setText(condition);
        privilegeText.setText(privilege);

        // Badge text and shape follow level.level 0–4; any other value leaves the badge as laid
        // out.
        switch (level.level) {
            case 0:
                badgeText.setText("游");
                badgeText.setBackgroundResource(R.drawable.huiyuan_shape);
                break;
            case 1:
                badgeText.setText("普");
                badgeText.setBackgroundResource(R.drawable.huiyuan_shape1);
                break;
            case 2:
                badgeText.setText("初");
                badgeText.setBackgroundResource(R.drawable.huiyuan_shape2);
                break;
            case 3:
                badgeText.setText("高");
                badgeText.setBackgroundResource(R.drawable.huiyuan_shape3);
                break;
            case 4:
                badgeText.setText("年");
                badgeText.setBackgroundResource(R.drawable.huiyuan_shape4);
                break;
            default:
                break;
        }

    }

    /**
     * Entries are added in order 0–4, so the list index equals level.level, which the index-0
     * spans in fillLevelItem depend on; the list is both stored in levels and returned.
     */
    private List<Level> buildLevels() {
        levels = new ArrayList<Level>();
        Level level = null;

        // 游客
        level = new Level();
        level.level = 0;
        level.condition = "新安装用户系统自动注册";
        level.policy = "特别提醒：请务必绑定正式账号，以避免充值后造成书币丢失";
        levels.add(level);


        // 普通
        level = new Level();
        level.level = 1;
        level.condition = "升级条件：新注册用户 或累计充值小于100元";
        level.policy = "特权及优惠政策：VIP收费标准:0.05元/千字 可获得同比例2倍会员积分";
        levels.add(level);

        // 初级
        level = new Level();
        level.level = 2;
        level.condition = "升级条件：累计充值满100元 或一次性充值到账50元";
        level.policy = "特权及优惠政策：VIP收费标准:0.04元/千字  独享无限量VIP藏书架 可获得同比例2倍会员积分";
        levels.add(level);

        // 高级
        level = new Level();
        level.level = 3;
        level.condition = "升级条件：累计消费满1800元 或一次性扣费5000书币";
        level.policy = "特权及优惠政策：VIP收费标准:\n0.03元/千字  独享无限量VIP藏书架 可获得同比例2倍会员积分";
        levels.add(level);


        // 年会员
        level = new Level();
        level.level = 4;
        level.condition = "升级条件：一次性充值365元";
        level.policy = "特权及优惠政策：VIP收费标准:  包年会员   每天只需1元钱成为包年会员,全站书籍任性读！";
        levels.add(level);

        return levels;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_levelup3;
    }

    @Override
    protected void initViews() {
        levelContainer = findView(R.id.shuoming_rl);
        levelTv = findView(R.id.shengfen_iv);
        rechargeBtn = findView(R.id.chongzhi);
    }

    @Override
    protected void initData() {

        initToolbar();
        setTitleText("会员特权");

        buildLevels();
        // Five matches the number of entries buildLevels creates.
        for (int i = 0; i < 5; i++)
            fillLevelItem(i);

        this.user = App.getCurrentUser();
        if (user != null) {
            UserManager.getUser(user.getUid());
        }
        // No stored account (uid 0, no nickname), or a guest detected by the nickname, shows 游.
        // getUservip values are one below Level.level: 0 → 普, 1 → 初, 2 → 高, and anything else → 年.
        if(user.getUid() == 0 || user.getNickname().contains("游客账号")){
            levelTv.setText("游");
            levelTv.setBackgroundResource(R.drawable.huiyuan_shape);
        }else if(user.getUservip()==0){
            levelTv.setText("普");
            levelTv.setBackgroundResource(R.drawable.huiyuan_shape1);
        }else if(user.getUservip()==1){
            levelTv.setText("初");
            levelTv.setBackgroundResource(R.drawable.huiyuan_shape2);
        }else if(user.getUservip()==2){
            levelTv.setText("高");
            levelTv.setBackgroundResource(R.drawable.huiyuan_shape3);
        }else{
            levelTv.setText("年");
            levelTv.setBackgroundResource(R.drawable.huiyuan_shape4);
        }



        rechargeBtn.setOnClickListener(new ChargeClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The levels list is emptied after the base teardown.
        levels.clear();
    }
}
