package com.fensazo.barrage.feed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.kenny.separatededittext.SeparatedEditText;

class logoutUtils$6 implements View.OnClickListener {
    final logoutUtils owner;
    final SeparatedEditText edit_underline;
    final Activity activity;
    final logoutUtils.Callback callback;
    final AlertDialog vipDialog_guadan;

    logoutUtils$6(logoutUtils owner, SeparatedEditText edit_underline, Activity activity, logoutUtils.Callback callback,
            AlertDialog vipDialog_guadan) {
        this.owner = owner;
        this.edit_underline = edit_underline;
        this.activity = activity;
        this.callback = callback;
        this.vipDialog_guadan = vipDialog_guadan;
    }

    @Override
    public void onClick(View view) {
        if (SdkUtils.isNullOrEmpty(edit_underline.getText().toString())) {
            ToastUtils.showLongToast("请输入验证码");
            return;
        }
        if (SdkUtils.isNullOrEmpty(owner.verifyCode)) {
            ToastUtils.showLongToast("验证码无效");
            return;
        } else {
            owner.showLogoutDialog(PrefsHelper.getInstance().getString("phone_number"), edit_underline.getText().toString(), owner.verifyCode, activity, callback);

            if (!activity.isFinishing()) {
                vipDialog_guadan.dismiss();

            }

        }

    }
}
