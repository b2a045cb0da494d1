/*
 * Shows the prop records of one book as a list. initData reads the book id and a map from category
 * number to Prop out of the arguments, builds the adapter and starts the request.
 * PropRecordCallback then stores the returned list in propSums and calls refreshList. The row
 * holders read propMap for icons.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.model.Prop;
import com.bravedor.reader.model.PropSum;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.response.PropsResponse;

import java.util.HashMap;
import java.util.List;

public class PropRecordFragment extends BaseFragment {

	private ListView listView;
	private PropRecordAdapter adapter;
	private long bookId;
	private BookApi propService;
	List<PropSum> propSums;
	HashMap<Integer, Prop> propMap;
	private com.loopj.android.http.RequestHandle requestHandle;

	final void refreshList() {
		this.adapter.setData(this.propSums);
	}

	private void loadRecords() {
		PropRecordCallback callback = new PropRecordCallback(this, this.activity,
				PropsResponse.class);
		// The handle is kept so onDestroy can cancel the request.
		requestHandle = this.propService.getPropMore(this.bookId, callback);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pengchang_record;
	}

	@Override
	protected void initViews(View view) {
		this.listView = (ListView) this.findView(R.id.listview);
	}

	@Override
	protected void initData(Bundle bundle) {
		Bundle arguments = getArguments();
		// getArguments must not be null here. A missing book id keeps the field's current value,
		// which is 0 on first use.
		this.bookId = arguments.getLong("EXTRA_BOOK_ID", this.bookId);
		this.propMap = ((HashMap<Integer, Prop>) arguments.getSerializable("EXTRA_DATA"));
		this.propService = BookApi.getInstance(this.activity);
		this.adapter = new PropRecordAdapter(this, this.activity);
		this.listView.setAdapter(this.adapter);
		loadRecords();
	}
	@Override
	public void onDestroy() {
		ImageUrls.cancelTasks(requestHandle);
		super.onDestroy();
	}
}
