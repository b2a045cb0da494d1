/*
 * Displays a fixed list of membership levels: buildLevels creates four Level entries, levels 0 to
 * 3, each with a set condition and pricing text, and initData hands them to a LevelUpAdapter on
 * the list view found in initViews.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.ListView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.model.Level;

import java.util.ArrayList;
import java.util.List;

public class LevelUpActivity extends  BaseActivity {

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_levelup;
    }

    private ListView levelListView;
    
    @Override
    protected void initViews() {
    	levelListView = findView(R.id.listview);
    }

    @Override
    protected void initData() {
    	initToolbar();
    	setTitleText("会员特权");
    	List<Level> levels = buildLevels();
    	levelAdapter = new LevelUpAdapter(activity);
		levelAdapter.setData(levels);
		levelListView.setAdapter(levelAdapter);
    }
    
    /**
     * A new Level is created for every entry, so reusing the local variable does not make list
     * items share an object. List order is display order.
     */
    private List<Level> buildLevels() {
		List<Level> levels = new ArrayList<Level>();
		Level level = null;
		
		level = new Level();
		level.level = 0;
		level.condition = "新注册用户 或累计充值小于100元";
		level.policy = "VIP收费标准:\n0.05元/千字\n可获得同比例2倍会员积分";
		levels.add(level);
		
		level = new Level();
		level.level = 1;
		level.condition = "累计充值满100元 或一次性充值到账50元";
		level.policy = "VIP收费标准:\n0.04元/千字\n独享无限量VIP藏书架 可获得同比例2倍会员积分";
		levels.add(level);
		
		level = new Level();
		level.level = 2;
		level.condition = "累计消费满1800元 或一次性扣费5000书币";
		level.policy = "VIP收费标准:\n0.03元/千字\n独享无限量VIP藏书架 可获得同比例2倍会员积分";
		levels.add(level);
		
		level = new Level();
		level.level = 3;
		level.condition = "一次性充值365元";
		level.policy = "VIP收费标准:\n 包年会员\n每天只需1元钱成为包年会员,全站书籍任性读！";
		levels.add(level);
		return levels;
	}

    private LevelUpAdapter levelAdapter;

    /**
     * Static, so every instance shares one listener, created once when the class loads.
     */
    static  View.OnClickListener clickListener = new LevelClickListener();
}
