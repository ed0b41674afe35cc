package com.fensazo.barrage.feed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * Single-picture upload callback. The field named path holds the picture name passed in, and that
 * name is what the listener receives.
 */
class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    UploadCallback(AliOssBatchPicUtils aliOssPicUtils, AliOssBatchPicUtils.OssCallBack callBack, String picName) {
        this.outer$AliOssPicUtils=aliOssPicUtils;this.callBack=callBack;path=picName;
    }
 final AliOssBatchPicUtils outer$AliOssPicUtils; final AliOssBatchPicUtils.OssCallBack callBack; final String path;
    /**
     * Posts to the main looper so the listener runs on the UI thread. The result object is not
     * read.
     */
    @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    //上传成功
                    new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(path));

                }

    /**
     * The listener is notified first, then the OSS exceptions are logged.
     */
    @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    //如果上传失败
                    new Handler(Looper.getMainLooper()).post(() -> callBack.onFailure(path));
                    // 请求异常
            outer$AliOssPicUtils.logOssError(clientException, serviceException);
                }
            }
