package com.fensazo.barrage.feed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.gtdev5.geetolsdk.core.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

/**
 * Encodes the selected images as Base64 and sends them with the reply text through
 * addServiceReply.
 */
class SuRebackActivity$3 implements Runnable {
    final SuRebackActivity this$0;

    SuRebackActivity$3(SuRebackActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        StringBuilder filename = new StringBuilder("");
        List<String> SelectPaths = this.this$0.imageAdapter.getImagePaths();
        try {

            for (String selectPath : SelectPaths) {
                // Adapter paths are parsed as Uris here, unlike submit, which treats them as file
                // paths.
                Uri after = Uri.parse(selectPath);
                Bitmap bitmap = BitmapUtils.loadScaledBitmap(this.this$0, after);
                String base64 = BitmapUtils.encodeToBase64(bitmap);
                // Encoded images are joined with a trailing comma, in selection order.
                filename.append(base64).append(",");
            }
        } catch (IOException e) {
            Log.e("ReplyTask", "图片解析错误");
        }

        HttpUtils.getInstance().addServiceReply(this.this$0.feedbackId, this.this$0.contentEdit.getText().toString(), filename.toString(), new BaseCallback<ResultBean>() {
            @Override
            public void onError(Response response, int i, Exception e) {
                this$0.progressBar.setVisibility(View.GONE);
                ToastUtils.show("反馈失败" + e.toString());
            }

            @Override
            public void onFailure(Request request, Exception e) {
                this$0.progressBar.setVisibility(View.GONE);
                ToastUtils.show("反馈失败" + e.toString());
            }

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the bar is not hidden, because the activity finishes.
                if (resultBean.isIssucc()) {
                    ToastUtils.show("回复成功！");
                    // -1 equals Activity.RESULT_OK.
                    this$0.setResult(-1);
                    this$0.finish();
                } else {
                    this$0.progressBar.setVisibility(View.GONE);
                    ToastUtils.show("反馈失败" + resultBean.getMsg());
                }

            }
        });
    }
}
