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
 * failFilesName on the outer helper with the other pictures, so those must be cleared before the
 * batch starts. names is used only for its size.
 */
class DownloadBatchCallback implements OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
    final AliOssBatchPicUtils outer$AliOssPicUtils; final String name; final String savePath; final List names; final AliOssBatchPicUtils.OssDownloadBatchCallback callback;

                DownloadBatchCallback(AliOssBatchPicUtils aliOssPicUtils, String picName, String savePath, List filePaths, AliOssBatchPicUtils.OssDownloadBatchCallback callBack) {
        super();
        this.outer$AliOssPicUtils=aliOssPicUtils;
        this.name=picName;
        this.savePath=savePath;
        this.names=filePaths;
        this.callback=callBack;
    }

    @Override
                public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    //如果下载失败
                    synchronized (outer$AliOssPicUtils) {
                        outer$AliOssPicUtils.finishCount++;
                        outer$AliOssPicUtils.failFilesName.add(name);
                        // Whichever callback brings finishCount up to the batch size delivers both
                        // lists once, on the main thread. With 4 names, the fourth counted completion
                        // reports.
                        if(outer$AliOssPicUtils.finishCount==names.size()){
                            new Handler(Looper.getMainLooper()).post(() ->callback.onOssDownloadBatchCallback(outer$AliOssPicUtils.successSavePaths,outer$AliOssPicUtils.failFilesName));
                        }
                    }
                    // 请求异常
            outer$AliOssPicUtils.logOssError(clientException, serviceException);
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
                    boolean saved = outer$AliOssPicUtils.saveBitmap(bitmap,name, savePath);
                    synchronized (outer$AliOssPicUtils) {
                        outer$AliOssPicUtils.finishCount++;
                        if (saved) {
                            //下载成功
                            outer$AliOssPicUtils.successSavePaths.add(name);
                        } else {
                            outer$AliOssPicUtils.failFilesName.add(name);
                        }
                        if(outer$AliOssPicUtils.finishCount==names.size()){
                            new Handler(Looper.getMainLooper()).post(() ->callback.onOssDownloadBatchCallback(outer$AliOssPicUtils.successSavePaths, outer$AliOssPicUtils.failFilesName));
                        }
                    }

                }
            }
