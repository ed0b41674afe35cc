package com.fensazo.barrage.feed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.o000oOoO;
import com.alibaba.sdk.android.oss.model.o0OoOo0;

/**
 * Relays success or failure of one o000oOoO request by picture name, always on the main thread.
 * Neither the request nor the result object is read.
 */
class SimpleOssCallback implements OSSCompletedCallback<o000oOoO, o0OoOo0> {
    SimpleOssCallback(AliOssBatchPicUtils aliOssPicUtils, AliOssBatchPicUtils.OssCallBack callBack, String picName) {
        this.outer$AliOssPicUtils=aliOssPicUtils;this.callBack=callBack;name=picName;
    }
 final AliOssBatchPicUtils outer$AliOssPicUtils; final AliOssBatchPicUtils.OssCallBack callBack; final String name;
    /**
     * Failure also logs both OSS exceptions, after posting to the listener.
     */
    @Override
public void onFailure(o000oOoO request, ClientException clientException, ServiceException serviceException) {
                    //如果失败
                    new Handler(Looper.getMainLooper()).post(() -> callBack.onFailure(name));

                    // 请求异常
            outer$AliOssPicUtils.logOssError(clientException, serviceException);
                }

    @Override
                public void onSuccess(o000oOoO request, o0OoOo0 result) {
                    //成功
                    new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(name));

                }
            }
