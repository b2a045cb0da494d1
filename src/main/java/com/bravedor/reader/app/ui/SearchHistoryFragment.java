/*
 * Shows search history entries as tappable items in a FloatLayout. The list comes from
 * ChoiceSearchFragment.instance in initData, or is pushed through renderHistories(List).
 * renderHistories() rebuilds every item from the stored list. Each item's TextView carries its
 * SearchHistory as tag and uses the presenter's historyClickListener when historyPresenter is set.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.db.SearchHistory;
import com.bravedor.reader.uiupdate.ChoiceSearchFragment;
import com.bravedor.reader.uiupdate.SearchHistoryListener;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.widget.FloatLayout;

import java.util.List;

public class SearchHistoryFragment extends BaseFragment implements SearchHistoryListener {
    private FloatLayout historyLayout;

    public ChoiceSearchFragment historyPresenter;

    private List<SearchHistory> histories;

    public static SearchHistoryFragment newInstance() {
        return new SearchHistoryFragment();
    }

    private void renderHistories() {
        Log.i("VVVV", "addItems");
        // Old views are removed first so that repeated calls do not duplicate items. When
        // CommonUtils.isEmpty reports the list empty, the layout stays cleared.
        historyLayout.removeAllViews();
        if (!CommonUtils.isEmpty(histories)) {
            View itemView;
            int size = histories.size();
            for (int i = 0; i < size; i++) {
                SearchHistory history = histories.get(i);
                // The item is inflated with a null parent, so its root's layout_* attributes are
                // not turned into layout params here.
                itemView = layoutInflater.inflate(R.layout.item_search_history, null);
                TextView textView = (TextView) itemView.findViewById(R.id.tvtitle);
                textView.setText(history.getName());
                textView.setTag(history);
                // Without a presenter, items are still shown but get no click listener.
                if (historyPresenter != null) {
                    textView.setOnClickListener(historyPresenter.historyClickListener);
                }
                historyLayout.addView(itemView);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchhistory;
    }

    @Override
    protected void initViews(View view) {
        historyLayout = findView(R.id.vfloatlayout);
    }

    @Override
    public void renderHistories(List<SearchHistory> histories) {
        this.histories = histories;
        // historyLayout is null before initViews, so an early call only stores the list. initData
        // then replaces it with ChoiceSearchFragment.instance.getHistories() before rendering.
        if (historyLayout != null) {
            renderHistories();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This needs ChoiceSearchFragment.instance to be set, or it throws NullPointerException.
        histories = ChoiceSearchFragment.instance.getHistories();
        renderHistories();
    }

}
