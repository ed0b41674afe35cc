package com.fensazo.barrage.feed;

import com.gtdev5.geetolsdk.core.callback.ResultCallback;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

class logoutUtils$3 extends ResultCallback<ResultBean> {
    final logoutUtils owner;

    logoutUtils$3(logoutUtils owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onRequestBefore() {
    }

    @Override
    public void onSuccess(Response response, ResultBean item) {
        if (item != null && item.isIssucc()) {
            owner.verifyCode = item.getCode();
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
    }

    @Override
    public void onFailure(Request request, Exception e) {
    }

}
