package com.fensazo.barrage.feed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class logoutUtils$2 implements View.OnClickListener {
    final logoutUtils owner;
    final Activity activity;
    final logoutUtils.Callback callback;
    final AlertDialog dialog;

    logoutUtils$2(logoutUtils owner, Activity activity, logoutUtils.Callback callback, AlertDialog dialog) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.requestVerifyCode(activity, callback);

        if (!activity.isFinishing()) {
            dialog.dismiss();

        }

    }
}
