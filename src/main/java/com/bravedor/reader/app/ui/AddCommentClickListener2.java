/*
 * Routes clicks on the comment screen to AddCommentActivity. The face button toggles the face
 * panel. The send button submits only after validateInput returns true, and other view ids do
 * nothing.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.quwang.readToday.R;

/**
*  发表评论
 */
class AddCommentClickListener2 implements View.OnClickListener {
    final AddCommentActivity activity;

    AddCommentClickListener2(AddCommentActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.vface:
                activity.toggleFace();
                break;
            case R.id.vsend:{
                if (activity.validateInput()) {
                    activity.submitComment();
                }
                break;
            }
        }
    }
}
