/*
 * Handles the server reply to BandPhoneActivity's phone binding request. On a successful reply
 * with data it stores the returned sign data on the activity and writes the typed phone number,
 * VIP money and diamonds into the current user. It saves that user through both App and
 * UserManager and then calls finishBind; errors are ignored.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;
import android.util.Log;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.data.user.UserManager;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.SignResponse;

class BindPhoneCallback extends JsonResponseHandler<SignResponse> {
    final BandPhoneActivity activity;

    BindPhoneCallback(BandPhoneActivity activity, Context context, Class responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onResult(SignResponse response) {
        if (response.Success && response.getData() != null) {
            Log.i("VVVV", "123456");
            activity.signData = response.getData();
            User user = App.getCurrentUser();
            // Prefers the UserManager record looked up by the current user's uid, so the update
            // goes onto that record; otherwise the App's current user is changed.
            if (user != null && UserManager.getUser(user.getUid().longValue()) != null)
                user = UserManager.getUser(user.getUid().longValue());
            user.setTelphone(activity.phoneEt.getText().toString());
            user.setVipMoney(activity.signData.getVipMoney());
            user.setDiamonds(activity.signData.getDiamonds());
            App.saveUser(user);
            UserManager.saveUser(user);
            activity.finishBind();
        }
    }

    @Override
    public void onError(SignResponse response) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
