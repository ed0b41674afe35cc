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
import java.util.List;

/**
 * One instance per picture in a batch download. It shares finishCount, successSavePaths and
 * failFilesName on the helper with the other pictures, so those must be cleared before the
 * batch starts. names is used only for its size.
 */
class DownloadBatchCallback implements OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
    final AliOssBatchPicUtils ossUtils;
    final String name;
    final String savePath;
    final List<?> names;
    final AliOssBatchPicUtils.OssDownloadBatchCallback callback;

    DownloadBatchCallback(AliOssBatchPicUtils ossUtils, String picName, String savePath, List<?> filePaths, AliOssBatchPicUtils.OssDownloadBatchCallback callBack) {
        super();
        this.ossUtils=ossUtils;
        this.name=picName;
        this.savePath=savePath;
        this.names=filePaths;
        this.callback=callBack;
    }

    @Override
    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
        //如果下载失败
        synchronized (ossUtils) {
            ossUtils.finishCount++;
            ossUtils.failFilesName.add(name);
            // Whichever callback brings finishCount up to the batch size delivers both
            // lists once, on the main thread. With 4 names, the fourth counted completion
            // reports.
            if(ossUtils.finishCount==names.size()){
                new Handler(Looper.getMainLooper()).post(() ->callback.onOssDownloadBatchCallback(ossUtils.successSavePaths,ossUtils.failFilesName));
            }
        }
        // 请求异常
        ossUtils.logOssError(clientException, serviceException);
    }

    @Override
    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
        Bitmap bitmap = null;
        try (InputStream in = result.getObjectContent()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Counted as a success and listed only after the bitmap is written to savePath
        // + name; a picture that cannot be saved counts as failed.
        boolean saved = ossUtils.saveBitmap(bitmap,name, savePath);
        synchronized (ossUtils) {
            ossUtils.finishCount++;
            if (saved) {
                //下载成功
                ossUtils.successSavePaths.add(name);
            } else {
                ossUtils.failFilesName.add(name);
            }
            if(ossUtils.finishCount==names.size()){
                new Handler(Looper.getMainLooper()).post(() ->callback.onOssDownloadBatchCallback(ossUtils.successSavePaths, ossUtils.failFilesName));
            }
        }

    }
}
