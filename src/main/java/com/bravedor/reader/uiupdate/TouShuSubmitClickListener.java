/*
 * Validates TouShuActivity's form when submit is clicked. The title is checked first, then the
 * content, and a toast names the first empty field; submit is called only when both are non-empty.
 */
package com.bravedor.reader.uiupdate;

import android.view.View;
import android.widget.Toast;

class TouShuSubmitClickListener implements View.OnClickListener {
    final TouShuActivity activity;

    TouShuSubmitClickListener(TouShuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.titleEdit.getText().toString() == null || activity.titleEdit.getText().toString().equals(""))
            Toast.makeText(activity.activity, "请输入书名", Toast.LENGTH_SHORT).show();
        else
        if (activity.contentEdit.getText().toString() == null || activity.contentEdit.getText().toString().equals(""))
            Toast.makeText(activity.activity, "请输入举报内容", Toast.LENGTH_SHORT).show();
        else
            activity.submit();
    }
}
