/*
 * Uploads pictures to Alibaba Cloud OSS in batches through one shared client, and writes
 * downloaded bitmaps to local files. getInstance hands out a single lazily created helper whose
 * constructor builds the OSS client from the key pair and endpoint that SdkUtils supplies.
 * uploadPics starts one asynchronous put per picture and counts the finished uploads under the
 * helper's lock. When every picture has finished, it posts one summary callback on the main
 * thread. The download callback classes in this package share the same counter and lists. They
 * route errors through logOssError and save their images with saveBitmap.
 */
package com.fensazo.barrage.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AliOssBatchPicUtils {
    /**
     * Created on the first getInstance call with double-checked locking, so all callers share one
     * helper and one OSS client.
     */
    private static AliOssBatchPicUtils instance;

    OSS ossClient;

    private Context context;
    /**
     * This field is static, so every instance reads the same bean. getInstance overwrites it on
     * each call, but the constructor reads it only while building the client.
     */
    private static AliOssBean aliOssBean;
    //储存任务
    List<OSSAsyncTask> mTasks = new ArrayList<>();
    //已经完成文件数量
    int finishCount = 0;
    //存储上传成功图片地址
    private List<PicInfo> successPaths = new ArrayList<>();
    //存储下载成功图片名称
    List<String> successSavePaths=new ArrayList<>();
    //上传失败的图片名称
    List<String> failFilesName = new ArrayList<>();
    public AliOssBatchPicUtils(Context context) {
        this.context = context;
        try {
            if (aliOssBean == null) {
                aliOssBean = SdkUtils.getAliOssBean();
            }
            OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(aliOssBean.getAccessKeyId(), aliOssBean.getAccessKeySecret());

            // 超时、并发与重试设置
            ClientConfiguration conf = new ClientConfiguration();
            // 15 * 1000 ms gives 15 seconds for both connecting and socket reads. Up to 8 requests
            // run at once, and a failed request is retried at most twice.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(8);
            conf.setMaxErrorRetry(2);

            ossClient = new OSSClient(context, aliOssBean.getEndpoint(), credentialProvider, conf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AliOssBatchPicUtils getInstance(Context context) {
        // The bean is refreshed on every call, but the client is built only when no instance
        // exists yet, so a later bean never reaches the existing client.
        aliOssBean = SdkUtils.getAliOssBean();
        if (instance == null) {
            synchronized (AliOssBatchPicUtils.class) {
                if (instance == null) {
                    instance = new AliOssBatchPicUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * 输出OSS异常日志
     */
    final void logOssError(ClientException clientException, ServiceException serviceException) {
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
    }

    /**
     * 保存图片到本地
     */
    public boolean saveBitmap(Bitmap image, String picName, String savePath) {
        // The format is JPEG unless the name contains png or PNG anywhere: "a.png" saves as PNG
        // and "b.jpg" as JPEG. Quality 100 applies to both.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if (picName.contains("png") || picName.contains("PNG")) {
            format = Bitmap.CompressFormat.PNG;
        }
        // The target is savePath + picName with no separator added, so savePath must end with one.
        // The stream is closed by try-with-resources, and an IOException returns false.
        try (FileOutputStream fos = new FileOutputStream(savePath + picName)) {
            return image.compress(format, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void uploadPics(String bucketName, List<PicInfo> filePaths, OssUploadBatchCallback callBack) {
        // This resets the shared counter and lists, so a new batch must not start while an earlier
        // one is still finishing, or their completions would be counted together.
        mTasks.clear();
        finishCount = 0;
        failFilesName.clear();
        successPaths.clear();
        for (PicInfo picInfo : filePaths) {
            String objectKey = picInfo.getName();
            // The picture's name becomes the object key, and its path is the local file that gets
            // sent.
            PutObjectRequest putRequest = new PutObjectRequest(bucketName, objectKey, picInfo.getPath());
            OSSAsyncTask<PutObjectResult> task =  ossClient.asyncPutObject(putRequest, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Uploads finish on several worker threads at once: one completion at a time.
                    synchronized (AliOssBatchPicUtils.this) {
                        finishCount++;
                        //上传成功
                        successPaths.add(picInfo);
                        // The batch ends when the count reaches filePaths.size(). For example,
                        // with three pictures where two succeed and one fails, the third
                        // completion posts two PicInfo entries and one name. An empty list starts
                        // no task, so the callback never runs.
                        if (finishCount == filePaths.size()) {
                            // The callback receives the helper's own lists, not copies, and the
                            // next uploadPics call clears them.
                            new Handler(Looper.getMainLooper()).post(() -> callBack.onOssUploadBatchCallBack(successPaths, failFilesName));
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    //如果上传失败
                    synchronized (AliOssBatchPicUtils.this) {
                        finishCount++;
                        failFilesName.add(picInfo.getName());
                        if (finishCount == filePaths.size()) {
                            new Handler(Looper.getMainLooper()).post(() -> callBack.onOssUploadBatchCallBack(successPaths, failFilesName));
                        }
                    }
                    // 请求异常
                    logOssError(clientException, serviceException);
                }
            });
            mTasks.add(task);
        }
    }
    /**
     * oss上传回调
     */
    public interface OssUploadBatchCallback {
        public void onOssUploadBatchCallBack(List<PicInfo> successPaths, List<String> failFiles);
    }

    /**
     * oss单张上传回调
     */
    public interface OssCallBack {
        public void onSuccess(String picName);

        public void onFailure(String picName);
    }

    /**
     * oss批量下载回调
     */
    public interface OssDownloadBatchCallback {
        /**
         * @param successPaths 存储成功图片名称
         * @param failFilesName 下载失败的图片名称
         */
        public void onOssDownloadBatchCallback(List<String> successPaths,List<String> failFilesName);
    }
    public interface ProgressCallBack {
        public void onProgressCallBack(double progress);
    }
}
