/*
 * Top-anchored dialog, pushed down by the action bar height, listing library filter options in six
 * radio groups built from a ClassifyData. setData fills each group with radio buttons tagged with
 * their Classify. Confirm reads the checked button of each group, turns it into an id and a map
 * entry, and passes both to the FilterCallback; reset clears every group and reports all zeros.
 * setCallback must be called before either button is pressed, since both paths call the callback,
 * and FilterDialogClickListener dismisses the dialog after each one.
 */
package com.bravedor.reader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.quwang.readToday.R;
import com.bravedor.reader.dialog.FilterDialogBase;
import com.bravedor.reader.model.Classify;
import com.bravedor.reader.model.ClassifyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterDialog extends Dialog implements FilterDialogBase {

    private View resetButton;
    private View confirmButton;

    private ClassifyData data;

    /**
     * Copied from the placeholder first child of the category group; its being non-null also tells
     * resetFilter that data has been bound.
     */
    private ViewGroup.LayoutParams itemParams;
    private View.OnClickListener clickListener = new FilterDialogClickListener(this);

    private Activity activity;
    private LayoutInflater inflater;

    private FilterCallback callback;

    /**
     * Reused across confirmations: each confirm overwrites all six keys, possibly with null
     * values, and reset empties it.
     */
    Map<String, Classify> params = new HashMap<String, Classify>();
    List<String> labels = new ArrayList<String>();

    private FloatGroup categoryGroup;
    private FloatGroup lengthGroup;
    private FloatGroup rankGroup;
    private FloatGroup statusGroup;
    private FloatGroup updateGroup;
    private FloatGroup otherGroup;

    public FilterDialog(Activity activity) {
        super(activity, R.style.DialogNoTitle_NullBackground);
        this.activity = activity;
        initView();
    }

    /**
     * A group with nothing checked gives a null view and so id 0; otherwise the tag must be a
     * Classify.
     */
    private int getClassifyId(View view) {
        return view == null ? 0 : ((Classify) view.getTag()).id;
    }

    private void addFilterItems(FloatGroup group, List<Classify> list) {
        for (Classify item : list) {
            // 添加子控件
            RadioButton view = (RadioButton) inflater.inflate(R.layout.item_library_filter, null);
            view.setTag(item);
            view.setText(item.title);
            group.addView(view, itemParams);
        }
    }

    private Classify getClassify(View view) {
        return view == null ? null : (Classify) view.getTag();
    }

    private void initView() {
        setTitle(null);
        inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.dialog_library_filter, null);
        categoryGroup = (FloatGroup) layout.findViewById(R.id.rgcategory);
        rankGroup = (FloatGroup) layout.findViewById(R.id.rgrnak);
        lengthGroup = (FloatGroup) layout.findViewById(R.id.rglen);
        statusGroup = (FloatGroup) layout.findViewById(R.id.rgstatus);
        updateGroup = (FloatGroup) layout.findViewById(R.id.rgupdate);
        otherGroup = (FloatGroup) layout.findViewById(R.id.rgother);

        resetButton = layout.findViewById(R.id.vreset);
        confirmButton = layout.findViewById(R.id.vconfirm);

        resetButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        setContentView(layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.windowAnimations = R.style.DialogAnimation_ScaleDown;
        params.dimAmount = 0.2f;
        // Moves the window down by the action bar height so the dialog opens just below it.
        params.y = getContext().getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void bindData() {
        // Only the first call takes the params from the placeholder and removes it from the
        // category group; later calls skip this and only append items.
        RadioButton child = (RadioButton) categoryGroup.getChildAt(0);
        if (itemParams == null) {
            itemParams = child.getLayoutParams();
            categoryGroup.removeAllViews();// 去除初始化的时候的第一条数据
        }

        addFilterItems(categoryGroup, data.category);
        addFilterItems(lengthGroup, data.len);
        addFilterItems(otherGroup, data.other);
        addFilterItems(rankGroup, data.rank);
        addFilterItems(statusGroup, data.status);
        addFilterItems(updateGroup, data.update);

    }

    final void resetFilters() {
        categoryGroup.clearCheck();
        rankGroup.clearCheck();
        lengthGroup.clearCheck();
        statusGroup.clearCheck();
        updateGroup.clearCheck();
        otherGroup.clearCheck();
        params.clear();
        // Sends all zeros and a null map, so the callback must accept null labels.
        callback.onFilterConfirmed(0, 0, 0, 0, 0, 0,null);
    }

    final void confirmFilters() {
        int categoryId = 0, rankId = 0, updateId = 0, lengthId = 0, statusId = 0, otherId = 0;
        //获取选中的 rb
        View categoryRb = categoryGroup.findViewById(categoryGroup.getCheckedRadioButtonId());
        View rankRb = rankGroup.findViewById(rankGroup.getCheckedRadioButtonId());
        View lengthRb = lengthGroup.findViewById(lengthGroup.getCheckedRadioButtonId());
        View statusRb = statusGroup.findViewById(statusGroup.getCheckedRadioButtonId());
        View updateRb = updateGroup.findViewById(updateGroup.getCheckedRadioButtonId());
        View otherRb = otherGroup.findViewById(otherGroup.getCheckedRadioButtonId());

        categoryId = getClassifyId(categoryRb);
        rankId = getClassifyId(rankRb);
        updateId = getClassifyId(updateRb);
        lengthId = getClassifyId(lengthRb);
        statusId = getClassifyId(statusRb);
        otherId = getClassifyId(otherRb);
        params.put("cate", getClassify(categoryRb));
        params.put("rank" , getClassify(rankRb));
        params.put("update" , getClassify(updateRb));
        params.put("len" , getClassify(lengthRb));
        params.put("status" , getClassify(statusRb));
        params.put("other" , getClassify(otherRb));
        callback.onFilterConfirmed(categoryId, rankId, updateId, lengthId, statusId, otherId, params);
    }

    @Override
    public void resetFilter(int group) {
        Log.i("VVVV", "i-"+group);
        if (itemParams != null) {
            switch (group) {
                case 0:
                    categoryGroup.clearCheck();
                    break;
                case 1:
                    rankGroup.clearCheck();
                    break;
                case 2:
                    updateGroup.clearCheck();
                    break;
                case 3:
                    lengthGroup.clearCheck();
                    break;
                case 4:
                    statusGroup.clearCheck();
                    break;
                case 5:
                    otherGroup.clearCheck();
                default:
            }
        }
    }
    public void setData(ClassifyData data) {
        this.data = data;
        bindData();
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    /**
     * Stays true until setData has been called.
     */
    public boolean isDataEmpty() {
        return data == null;
    }

    @Override
    public void show() {
        super.show();
    }

}
