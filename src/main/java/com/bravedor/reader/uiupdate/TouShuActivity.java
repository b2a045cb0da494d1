/*
 * Complaint and suggestion form. initViews finds the title and content fields, a counter and a
 * submit button. initData attaches a text watcher and an editor-action listener to the content
 * field and a click listener to the button. submit() sends the text through UserApi when online.
 */
package com.bravedor.reader.uiupdate;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quwang.readToday.R;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.response.StringResponse;

public class TouShuActivity extends BaseActivity{
    private Button submitButton;
    TextView countText;
    EditText titleEdit, contentEdit;
    int wordCount = 0;
    @Override
    protected boolean hasBackButton() {
        return true;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_toushu;
    }
    @Override
    protected void initViews() {
        titleEdit = findView(R.id.booktitle_et);
        contentEdit = findView(R.id.content_et);
        countText = findView(R.id.num_tv);
        submitButton = findView(R.id.jubao_btn);
    }
    @Override protected void initData() {
        initToolbar();
        setTitleText("投诉建议");

        contentEdit.addTextChangedListener(new TouShuTextWatcher(this));
        contentEdit.setOnEditorActionListener(new TouShuEditorActionListener(this));

        submitButton.setOnClickListener(new TouShuSubmitClickListener(this));
    }
    protected void submit() {
        // When offline, a toast is shown and nothing is sent.
        if (!checkNetwork()) {
            Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT).show();
            return;
        }

        UserApi userApi = UserApi.getInstance(activity);
        // Content is passed first and title second. TouShuSubmitCallback receives the result
        // parsed as a StringResponse.
        userApi.sendSystemMessage(contentEdit.getText().toString(), titleEdit.getText().toString()
                , new TouShuSubmitCallback(this, activity, StringResponse.class));
    }

}
