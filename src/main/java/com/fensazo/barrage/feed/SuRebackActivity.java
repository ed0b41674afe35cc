/*
 * Collects a text reply with images for an existing feedback ticket, submits it and returns
 * RESULT_OK to the caller on success. The ticket id comes from the int extra "data", read in
 * initImageList. Images come from a Matisse picker: request 114 appends the picked files and 115
 * replaces the tapped one, both stored as file paths in ImageChoseAdapter. submit either posts
 * text alone, uploads the images to OSS and posts their URLs through postReply, or, with no OSS
 * config, Base64-encodes them on a worker thread and sends them with addServiceReply.
 * clickedPosition and selectedPics carry state between the picker, the adapter and the upload.
 */
package com.fensazo.barrage.feed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.core.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.util.FileNameUtils;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.barrage.utils.GlideImageEngine;
import com.fensazo.barrage.utils.UriUtils;
import com.scpmd.app.android.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述-反馈与聊天
 */

public class SuRebackActivity extends AppCompatActivity {

    private ImageView backButton;
    private TextView titleText;
    private ConstraintLayout topBar;
    private EditText titleEdit;
    EditText contentEdit;
    private RecyclerView imageList, typeList;

    private LinearLayout bottomLayout, typeLayout;
    private Button submitButton;

    ImageChoseAdapter imageAdapter;
    ProgressBar progressBar;

    /**
     * Set by OnItemClick just before the 115 picker opens, and read back in onActivityResult to
     * know which image to replace.
     */
    private int clickedPosition;

    /**
     * Remains -1 if the starting intent has no "data" extra, and is sent unchanged in either reply
     * request.
     */
    int feedbackId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_su_reback);
        initView();
    }

    /**
     * 功能描述-选择图片
     *
     * @param requestCode 请求码
     * @param maxCount    最多可选数量
     */
    private void launchImagePicker(int requestCode, int maxCount) {

        // Only JPEG and PNG can be picked; countable numbers the picks in the order they were
        // chosen.
        SelectionCreator creator = Matisse.from(SuRebackActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
        creator.countable(true);
        // At most the room the image list has left.
        creator.maxSelectable(maxCount);
        // Thumbnail cell size comes from the d120 dimension; capture(false) turns off taking a
        // photo inside the picker, and forResult delivers the picks to onActivityResult under
        // requestCode.
        creator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.d120));
        creator.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        creator.thumbnailScale(0.85f);
        creator.theme(R.style.Matisse_Zhihu);
        creator.imageEngine(new GlideImageEngine());
        creator.capture(false);
        creator.captureStrategy(new CaptureStrategy(true, "com.fensazo.bookkeeping.fileprovider"));
        creator.forResult(requestCode);
    }

    /**
     * 功能描述-提交
     */
    private void submit() {
        // Text is required even when images are picked; an empty reply stops here before any
        // upload starts or the progress bar shows.
        String replyText = contentEdit.getText().toString();
        if (CommonUtils.isEmpty(replyText)) {
            ToastUtils.show("回复内容不能为空哦");
            return;
        }

        // Each failure path hides the progress bar again, while each success path finishes the
        // activity instead.
        progressBar.setVisibility(View.VISIBLE);
        //从适配器获取选择的图片列表
        List<String> SelectPaths = imageAdapter.getImagePaths();
        if (SelectPaths.size() > 0) {
            // Rebuilt on every submit, so tapping submit again after a failed upload doesn't send
            // the earlier batch a second time.
            selectedPics.clear();
            for (String selectPath : SelectPaths) {
                File file = new File(selectPath);
                String fileName = file.getName();

                // Each upload gets a generated name with ".jpg" appended whatever the source
                // format, paired with its local path; the same name later builds the OSS URL.
                PicInfo picInfo = new PicInfo(FileNameUtils.generateName(fileName) + ".jpg", selectPath);
                selectedPics.add(picInfo);
            }
            // Without an OSS config, the images go inline (Base64) through addServiceReply.
            AliOssBean ossBean = CommonUtils.getAliOssBean();
            if (ossBean != null) {
                AliOssBatchPicUtils.getInstance(SuRebackActivity.this).uploadPics(ossBean.getBucketName(), selectedPics, (success, failed) -> {
                    // Only pictures in success become URLs, each followed by a comma, so two
                    // uploads give "url1,url2," with a trailing comma; failed ones are left out of
                    // the reply.
                    if (success != null && success.size() > 0) {
                        StringBuilder imgUrls = new StringBuilder();
                        for (PicInfo pic : success) {
                            String url = FeedHelper.buildOssUrl(ossBean.getBucketName(), pic.getName());
                            imgUrls.append(url).append(",");
                        }

                        postReply(replyText, imgUrls.toString());
                    } else {
                        progressBar.setVisibility(View.GONE);
                        ToastUtils.show("图片上传失败");
                    }
                });
            } else {
                // Decoding and encoding bitmaps runs on a new thread, off the main thread; the
                // paths are read from the adapter again inside it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder images = new StringBuilder();
                        List<String> SelectPaths = imageAdapter.getImagePaths();
                        try {

                            for (String selectPath : SelectPaths) {
                                // Adapter entries are file paths (see onActivityResult).
                                Uri uri = Uri.fromFile(new File(selectPath));
                                // Each picture is loaded scaled, then Base64-encoded, and the
                                // strings are joined with a trailing comma, as in the OSS path.
                                Bitmap bitmap = BitmapUtils.loadScaledBitmap(SuRebackActivity.this, uri);
                                String base64 = BitmapUtils.encodeToBase64(bitmap);
                                images.append(base64).append(",");
                            }
                        } catch (IOException e) {
                            Log.e("ReplyTask", "图片解析错误");
                        }

                        // Reads the text field again at send time instead of reusing replyText
                        // from the start of submit.
                        HttpUtils.getInstance().addServiceReply(feedbackId, contentEdit.getText().toString(), images.toString(), new BaseCallback<ResultBean>() {
                            @Override
                            public void onError(Response response, int errorCode, Exception e) {
                                progressBar.setVisibility(View.GONE);
                                ToastUtils.show("反馈失败" + e.toString());
                            }

                            @Override
                            public void onFailure(Request request, Exception e) {
                                progressBar.setVisibility(View.GONE);
                                ToastUtils.show("反馈失败" + e.toString());
                            }

                            @Override
                            public void onRequestBefore() {
                            }

                            @Override
                            public void onSuccess(Response response, ResultBean resultBean) {
                                // On success RESULT_OK lets SuDetailsActivity reload the detail;
                                // otherwise the bar is hidden and the server's message is shown.
                                if (resultBean.isIssucc()) {
                                    ToastUtils.show("回复成功！");
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    ToastUtils.show("反馈失败" + resultBean.getMsg());
                                }

                            }
                        });
                    }
                }).start();
            }
        } else {
            postReply(replyText, "");
        }
    }

    /**
     * Sends the reply through FeedApi with imgUrls as one comma-joined string, empty when no image
     * was picked; both the text-only path and the OSS path end here. Toasts are posted through a
     * Handler on the main looper.
     */
    private void postReply(String replyText, String imgUrls) {
        FeedApi.replyFeed(feedbackId, replyText, imgUrls, new BaseCallback<ResultBean>() {
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                progressBar.setVisibility(View.GONE);
                new Handler(getMainLooper()).post(() -> {
                    ToastUtils.show("回复失败" + e.toString());
                });
            }

            @Override
            public void onFailure(Request request, Exception e) {
                new Handler(getMainLooper()).post(() -> {
                    progressBar.setVisibility(View.GONE);
                    ToastUtils.show("回复失败" + e.toString());
                });
            }

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                progressBar.setVisibility(View.GONE);
                // A failed result toasts the server's msg and keeps the screen open so the user
                // can retry.
                if (resultBean.isIssucc()) {
                    ToastUtils.show("回复成功！");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    new Handler(getMainLooper()).post(() -> {
                        ToastUtils.show("回复失败" + resultBean.getMsg());
                    });
                }
            }
        });
    }

    private void initImageList() {
        Intent intent = getIntent();
        // The id under "data" is the one SuDetailsActivity puts in when it opens this screen.
        feedbackId = intent.getIntExtra("data", -1);

        //创建 GridLayoutManager 实例并设置列数为 3 列
        GridLayoutManager imageLayoutManager = new GridLayoutManager(this, 3);

        imageList.setLayoutManager(imageLayoutManager);
        // 114 adds up to the remaining room, and 115 replaces the image at the tapped position.
        imageAdapter = new ImageChoseAdapter(this, 3, null, new ImageChoseAdapter.OnItemClickListener() {
            @Override
            public void OnAddItemClick(int size) {
                openImagePicker(114, size);
            }

            @Override
            public void OnItemClick(int position) {
                clickedPosition = position;
                openImagePicker(115, 3);
            }
        });
        imageList.setAdapter(imageAdapter);
    }

    private void initView() {
        backButton = findViewById(R.id.iv_dis);
        titleText = findViewById(R.id.tv_title);
        topBar = findViewById(R.id.cl_);
        titleEdit = findViewById(R.id.et_title);
        contentEdit = findViewById(R.id.et_content);
        imageList = findViewById(R.id.rc_imag);
        bottomLayout = findViewById(R.id.ll);
        typeList = findViewById(R.id.rc_type);
        typeLayout = findViewById(R.id.ll_);
        submitButton = findViewById(R.id.bt_bottom);
        progressBar = findViewById(R.id.progressBar);

        // Hides the title field, the type list and its container, leaving only the content field
        // and the image grid on screen.
        titleEdit.setVisibility(View.GONE);
        typeList.setVisibility(View.GONE);

        contentEdit.setHint("回复内容");
        typeLayout.setVisibility(View.GONE);

        initImageList();

        submitButton.setOnClickListener(v -> {
            submit();
        });

        submitButton.setText("回复");
        titleText.setText("回复");
        backButton.setOnClickListener(v -> finish());
    }

    //图库权限管理
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1113 is the code used to ask for storage permissions again. A refusal that can still be
        // asked repeats the request with the same code, so this handler runs again; a permanent
        // refusal opens the app settings instead.
        if (requestCode == 1113) {
            PermissionUtils.checkPermission(
                    this,
                    StoragePermissions.storagePermissionList,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            //已经拥有了所有传入的权限
                            ToastUtils.show("授权成功");
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            ToastUtils.show("授予此权限才能添加照片哦,点击确定继续授权。");
                            PermissionUtils.requestPermission(
                                    SuRebackActivity.this,
                                    StoragePermissions.storagePermissionList,
                                    1113);
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            ToastUtils.show("您已经拒绝授权，无法继续添加照片，点击确定进入设置开启授权");
                            PermissionUtils.openAppSettings(SuRebackActivity.this);
                        }
                    });
        }
    }

    /**
     * 调用图片选择
     */
    public void openImagePicker(int requestCode, int maxCount) {
        launchImagePicker(requestCode, maxCount);
    }

    /**
     * Rebuilt by submit from the adapter's paths and handed to the OSS batch upload.
     */
    private List<PicInfo> selectedPics = new ArrayList<>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or null data leaves the image list unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 114:
                    List<Uri> imgUris = Matisse.obtainResult(data);
                    if (imgUris != null && imgUris.size() > 0) {
                        List<String> paths = new ArrayList<>();
                        for (Uri uri : imgUris) {
                            // Each Uri becomes a file path because the adapter and submit work
                            // with paths, and submit builds File objects from them.
                            paths.add(UriUtils.getFilePathByUri(this, uri));
                        }
                        imageAdapter.addImages(paths);
                    }
                    break;
                case 115:
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (uris != null && uris.size() > 0) {
                        // Only the first returned Uri is used, and it replaces the image at
                        // clickedPosition.
                        String filePathFromUri = UriUtils.getFilePathByUri(this, uris.get(0));
                        imageAdapter.replaceItem(filePathFromUri, clickedPosition);
                    }
                    break;
            }
        }
    }
}
