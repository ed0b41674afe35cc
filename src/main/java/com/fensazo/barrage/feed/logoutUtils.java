/*
 * Runs account cancellation as a chain of three dialogs. The warning dialog's next button calls
 * requestVerifyCode. The verify dialog's send button calls onSendCodeClicked, and its next button
 * opens showLogoutDialog, which calls FeedApi.logout. A subclass builds the first two dialogs and
 * wires them with the listener factories here. sendCodeCallback stores the reply code in smsKey,
 * which verifyNextListener requires before moving on, and progressDialog is shared by every nested
 * callback of a logout. On success, local login data is cleared, the caller's Callback is told,
 * and the app registers again and then fetches update info.
 */
package com.fensazo.barrage.feed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gtdev5.geetolsdk.core.callback.ResultCallback;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper;
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.kenny.separatededittext.SeparatedEditText;
import com.scpmd.app.android.R;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Abstract because the subclass must supply the two dialog-building steps, requestVerifyCode and
 * onSendCodeClicked.
 */
public abstract class logoutUtils {
    /**
     * The send-code button text; TimeCount writes the countdown into it and checks for null first,
     * so an unset view is simply skipped.
     */
    TextView codeView;
    /**
     * Written only by a successful sendCodeCallback and never cleared here. A later successful
     * send overwrites it, and a failed send leaves the earlier key in place.
     */
    String smsKey;
    /**
     * At most one progress dialog is tracked. Every path that ends a request dismisses it and sets
     * it back to null.
     */
    private ProgressDialog progressDialog;

    /**
     * onSuccee fires after the server accepts the cancellation. onFailure fires only when the
     * logout request fails at the network or HTTP level.
     */
    public interface Callback {
        void onSuccee();

        void onFailure();
    }

    // Parts of the warning and verify-code dialogs, which a subclass builds in requestVerifyCode
    // and onSendCodeClicked.
    // 注销提示框"下一步": 进入验证码框
    final View.OnClickListener warningNextListener(Activity activity, Callback callback, AlertDialog dialog) {
        // requestVerifyCode runs before the warning dialog is dismissed, and the dismiss is
        // skipped while the activity is finishing.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestVerifyCode(activity, callback);

                if (!activity.isFinishing()) {
                    dialog.dismiss();

                }

            }
        };
    }

    // 发送验证码的回调: code 即注销时的 smskey
    final ResultCallback<ResultBean> sendCodeCallback() {
        // On success the reply code becomes smsKey and a toast confirms it. An unsuccessful reply
        // shows the server message, or nothing if the reply or its message is null or empty.
        // Network and HTTP errors toast a failure and leave smsKey as it was.
        return new ResultCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, ResultBean item) {
                if (item != null && item.isIssucc()) {
                    smsKey = item.getCode();
                    ToastUtils.showLongToast("验证码发送成功");
                } else {
                    if (item == null || SdkUtils.isNullOrEmpty(item.getMsg())) {
                        return;
                    }
                    ToastUtils.showLongToast(item.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showLongToast("验证码发送失败");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showLongToast("验证码发送失败");
            }

        };
    }

    // 验证码框"取消"
    final View.OnClickListener verifyCancelListener(AlertDialog dialog) {
        // Dismisses the verify dialog without checking whether the activity is finishing, unlike
        // the other close paths here.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        };
    }

    // 验证码框"发送验证码"(codeView)
    final View.OnClickListener sendCodeListener() {
        // Only delegates to onSendCodeClicked; sending the request and wiring sendCodeCallback are
        // left to the subclass.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSendCodeClicked();

            }
        };
    }

    // 验证码框"下一步": 进入注销确认框
    final View.OnClickListener verifyNextListener(SeparatedEditText codeEdit, Activity activity, Callback callback,
            AlertDialog dialog) {
        // There are two guards, in order: an empty code field, then a missing smsKey. For example,
        // if the user typed "123456" but no send succeeded, smsKey is still empty, so 验证码无效 is
        // shown and the dialog stays open. The phone number comes from the "phone_number"
        // preference, not from this dialog.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SdkUtils.isNullOrEmpty(codeEdit.getText().toString())) {
                    ToastUtils.showLongToast("请输入验证码");
                    return;
                }
                if (SdkUtils.isNullOrEmpty(smsKey)) {
                    ToastUtils.showLongToast("验证码无效");
                    return;
                } else {
                    showLogoutDialog(PrefsHelper.getInstance().getString("phone_number"), codeEdit.getText().toString(), smsKey, activity, callback);

                    if (!activity.isFinishing()) {
                        dialog.dismiss();

                    }

                }

            }
        };
    }

    /**
     * All arguments are captured when the dialog opens, so a later change to the smsKey field does
     * not reach this dialog's request. The smsKey parameter shadows the field of the same name.
     */
    final void showLogoutDialog(String tel, String smsCode, String smsKey, Activity activity, Callback callback) {

        View popupView = LayoutInflater.from(activity).inflate(R.layout.logout_3, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Theme_Transparent).create();
        // Not cancelable, so only the two buttons close the confirm dialog.
        dialog.setCancelable(false);
        dialog.setView(popupView, 0, 0, 0, 0);
        // The findViewById calls below need the dialog content to be installed, which show() does,
        // so this order must be kept.
        dialog.show();

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!activity.isFinishing()) {
                    dialog.dismiss();

                }
            }
        });
        dialog.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new logout request with the values captured when the dialog
                // opened.
                FeedApi.logout(tel, smsCode, smsKey, new ResultCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {
                        // Any progress dialog still showing is dismissed and replaced, so repeated
                        // requests do not stack dialogs.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setMessage("注销账号中...");
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean item) {
                        if (item != null && item.isIssucc()) {
                            // Marks the next registration as a first one. It is set back to false
                            // only when the later register call succeeds.
                            PrefsHelper.getInstance().putBoolean("geetol_first_register", true);
                            Toast.makeText(activity, "注销账号成功", Toast.LENGTH_LONG).show();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            // 注销账号清除信息
                            PrefsHelper.getInstance().putString("phone_number", "");
                            // The login flag and stored user info are cleared before
                            // callback.onSuccee, so the caller already sees a logged-out state.
                            PrefsHelper.getInstance().putBoolean("islogin", false);
                            SdkUtils.saveUserInfo("", "", "");
                            callback.onSuccee();
                            dialog.dismiss();
                            //注销成功后回调注册接口
                            HttpUtils.getInstance().register(new ResultCallback<ResultBean>() {
                                         @Override
                                         public void onRequestBefore() {
                                         }

                                         @Override
                                         public void onSuccess(Response response, ResultBean item) {
                                             if (item != null && item.isIssucc()) {
                                                 //不是第一次注册
                                                 PrefsHelper.getInstance().putBoolean("geetol_first_register", false);
                                                 //注册成功，请求更新信息
                                                 HttpUtils.getInstance().getUpdateInfo(new ResultCallback<UpdateBean>() {
                                                     @Override
                                                     public void onRequestBefore() {
                                                     }

                                                     @Override
                                                     public void onSuccess(Response response, UpdateBean item) {
                                                         // Uses getIssucc on UpdateBean, where the other
                                                         // replies use isIssucc on ResultBean.
                                                         if (item != null && item.getIssucc()) {
                                                             //dismissProgress
                                                             if (progressDialog != null && progressDialog.isShowing()) {
                                                                 progressDialog.dismiss();
                                                                 progressDialog = null;
                                                             }
                                                         }
                                                     }

                                                     @Override
                                                     public void onError(Response response, int errorCode, Exception e) {
                                                         //dismissProgress
                                                         if (progressDialog != null && progressDialog.isShowing()) {
                                                             progressDialog.dismiss();
                                                             progressDialog = null;
                                                         }
                                                     }

                                                     @Override
                                                     public void onFailure(Request request, Exception e) {
                                                         //dismissProgress
                                                         if (progressDialog != null && progressDialog.isShowing()) {
                                                             progressDialog.dismiss();
                                                             progressDialog = null;
                                                         }
                                                     }
                                                 });
                                             }
                                         }

                                         @Override
                                         public void onError(Response response, int errorCode, Exception e) {
                                             //dismissProgress
                                             if (progressDialog != null && progressDialog.isShowing()) {
                                                 progressDialog.dismiss();
                                                 progressDialog = null;
                                             }
                                         }

                                         @Override
                                         public void onFailure(Request request, Exception e) {
                                             //dismissProgress
                                             if (progressDialog != null && progressDialog.isShowing()) {
                                                 progressDialog.dismiss();
                                                 progressDialog = null;
                                             }
                                         }

                                     }
                            );


                        } else {
                            //dismissProgress
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            if (item != null) {
                                Toast.makeText(activity, item.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        //dismissProgress
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        // On a network or HTTP failure the confirm dialog stays open, so the user
                        // can tap next again after onFailure.
                        Toast.makeText(activity, "注销账号失败", Toast.LENGTH_LONG).show();
                        callback.onFailure();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        //dismissProgress
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        Toast.makeText(activity, "注销账号失败", Toast.LENGTH_LONG).show();
                        callback.onFailure();
                    }

                });
            }
        });
    }


    /**
     * Called when the verify dialog's send button is tapped.
     */
    public abstract void onSendCodeClicked();

    /**
     * Counts down on codeView. Each tick shows the whole seconds left, truncated: 59500 ms shows
     * "59s". When it finishes, the button reads 重新发送 and is enabled again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (codeView != null) {
                codeView.setText("重新发送");
                codeView.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (codeView != null) {
                codeView.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

    /**
     * Called from the warning dialog's next button, before that dialog is dismissed. It starts the
     * verify-code step and receives the caller's Callback to pass along.
     */
    public abstract void requestVerifyCode(Activity activity, Callback callback);
}
