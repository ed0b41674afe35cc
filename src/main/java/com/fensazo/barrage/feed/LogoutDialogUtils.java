/*
 * Builds the dialogs with showDialog and wires their buttons to listeners inherited from
 * logoutUtils. requestVerifyCode stores the code dialog's send button in the shared codeView
 * field. onSendCodeClicked disables that field, so the code dialog must be shown before any send
 * click.
 */
package com.fensazo.barrage.feed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;

import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.scpmd.app.android.R;

/**
 * The cancel-account flow's first two dialogs: the warning (logout_1) and the verify code
 * (logout_2). Their buttons are logoutUtils' listeners, which go on to showLogoutDialog.
 */
public class LogoutDialogUtils extends logoutUtils {

    // 注销提示框: "下一步"进入验证码框, "取消"只关闭
    public void showWarningDialog(Activity activity, Callback callback) {
        AlertDialog dialog = showDialog(activity, R.layout.logout_1);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(verifyCancelListener(dialog));
        dialog.findViewById(R.id.tv_next).setOnClickListener(warningNextListener(activity, callback, dialog));
    }

    @Override
    public void requestVerifyCode(Activity activity, Callback callback) {
        AlertDialog dialog = showDialog(activity, R.layout.logout_2);
        // Each call replaces codeView with the newest dialog's button, so only that button is
        // disabled on the next send.
        codeView = dialog.findViewById(R.id.tv_send_code);
        codeView.setOnClickListener(sendCodeListener());
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(verifyCancelListener(dialog));
        dialog.findViewById(R.id.tv_next).setOnClickListener(
                verifyNextListener(dialog.findViewById(R.id.et_code), activity, callback, dialog));
    }

    // 给登录的账号发验证码, 按钮倒计时60秒
    @Override
    public void onSendCodeClicked() {
        FeedApi.sendCode(PrefsHelper.getInstance().getString("phone_number"), sendCodeCallback());
        // The button is disabled right after the request goes out, so another tap during the
        // countdown cannot send a second code.
        codeView.setEnabled(false);
        new TimeCount(60000, 1000).start();
    }

    // 同showLogoutDialog的弹框
    private AlertDialog showDialog(Activity activity, int layout) {
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Theme_Transparent).create();
        // Back presses and outside taps do not close the dialog, so closing is left to the button
        // listeners.
        dialog.setCancelable(false);
        // Zero spacing on all four sides lets the inflated layout fill the transparent-themed
        // dialog.
        dialog.setView(LayoutInflater.from(activity).inflate(layout, null), 0, 0, 0, 0);
        // show() runs before returning because the custom view is installed in the dialog window
        // only when the dialog is created. Without it, the callers' findViewById calls would find
        // nothing.
        dialog.show();
        return dialog;
    }
}
