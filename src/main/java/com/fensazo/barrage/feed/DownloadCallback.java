/*
 * Handles the completion of one OSS picture download. It decodes the object stream into a bitmap,
 * writes the bitmap with the helper's saveBitmap as path plus name, and reports that name to the
 * OssCallBack on the main thread.
 */
package com.fensazo.barrage.feed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

import java.io.IOException;
import java.io.InputStream;

class DownloadCallback implements OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
    DownloadCallback(AliOssBatchPicUtils ossUtils, String picName, String savePath, AliOssBatchPicUtils.OssCallBack callBack) {
        this.ossUtils=ossUtils;
        name=picName;
        path=savePath;
        this.callBack=callBack;
    }
    final AliOssBatchPicUtils ossUtils;
    final String name;
    final String path;
    final AliOssBatchPicUtils.OssCallBack callBack;

    @Override
    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // On a failed request the listener is posted to first; the OSS error details are then only
        // logged, on the thread that delivered the failure.
        new Handler(Looper.getMainLooper()).post(() -> callBack.onFailure(name));

        // 请求异常
        ossUtils.logOssError(clientException, serviceException);
    }

    @Override
    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
        Bitmap bitmap = null;
        // If closing the stream throws, the exception is printed and bitmap keeps whatever
        // decodeStream already returned.
        try (InputStream in = result.getObjectContent()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // callBack.onSuccess runs only when saveBitmap returns true, onFailure otherwise.
        if(ossUtils.saveBitmap(bitmap,name,path)){
            new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(name));
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onFailure(name));
        }
    }
}
