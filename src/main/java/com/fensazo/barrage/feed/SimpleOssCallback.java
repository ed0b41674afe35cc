package com.fensazo.barrage.feed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;

/**
 * Relays success or failure of one OSS delete by picture name, always on the main thread.
 * Neither the request nor the result object is read.
 */
class SimpleOssCallback implements OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> {
    SimpleOssCallback(AliOssBatchPicUtils ossUtils, AliOssBatchPicUtils.OssCallBack callBack, String picName) {
        this.ossUtils=ossUtils;
        this.callBack=callBack;
        name=picName;
    }
    final AliOssBatchPicUtils ossUtils;
    final AliOssBatchPicUtils.OssCallBack callBack;
    final String name;

    /**
     * Failure also logs both OSS exceptions, after posting to the listener.
     */
    @Override
    public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
        //如果失败
        new Handler(Looper.getMainLooper()).post(() -> callBack.onFailure(name));

        // 请求异常
        ossUtils.logOssError(clientException, serviceException);
    }

    @Override
    public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
        //成功
        new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(name));

    }
}
