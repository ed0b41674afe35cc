/*
 * Relays the outcome of one OSS put to the OssCallBack on the main thread. Neither the request nor
 * the result is read, and a failure's exception details are also logged through the helper.
 */
package com.fensazo.barrage.feed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * Single-picture upload callback. The listener receives the picture name passed in.
 */
class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    UploadCallback(AliOssBatchPicUtils ossUtils, AliOssBatchPicUtils.OssCallBack callBack, String picName) {
        this.ossUtils=ossUtils;
        this.callBack=callBack;
        name=picName;
    }
    final AliOssBatchPicUtils ossUtils;
    final AliOssBatchPicUtils.OssCallBack callBack;
    final String name;

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        //上传成功
        new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(name));

    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        //如果上传失败
        new Handler(Looper.getMainLooper()).post(() -> callBack.onFailure(name));
        // 请求异常
        ossUtils.logOssError(clientException, serviceException);
    }
}
