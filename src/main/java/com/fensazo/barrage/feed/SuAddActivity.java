/*
 * New-feedback screen. The user taps one type in a grid, adds images, and fills in a title and
 * content. submit validates the fields, uploads any images to the OSS bucket in one batch, then
 * posts the feedback with the uploaded image URLs. Picked images come back in onActivityResult as
 * Uris and become file paths before they reach the image adapter. The progress bar stays visible
 * from a passed validation until the upload or post ends; on success the screen returns RESULT_OK.
 */
package com.fensazo.barrage.feed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fensazo.barrage.utils.GlideImageEngine;
import com.fensazo.barrage.utils.UriUtils;
import com.gtdev5.geetolsdk.core.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.util.CommonUtils;
import com.gtdev5.geetolsdk.mylibrary.util.FileNameUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.scpmd.app.android.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述-新建反馈: 标题、类型、内容、图片(上传OSS)
 */
public class SuAddActivity extends AppCompatActivity {
    //反馈类型, 与列表配色的服务端文字一致
    private static final String[] TYPES = {"程序BUG", "内容建议", "网络问题", "功能建议", "其他"};

    private EditText titleEdit;
    private EditText contentEdit;
    private ProgressBar progressBar;
    private ImageChoseAdapter imageAdapter;
    /**
     * Stays null until a type is tapped. submit refuses to send while it is null, and the type
     * grid reads it to mark the selected cell.
     */
    private String type;
    /**
     * Index of the image tapped for replacement. It is kept across the picker round trip so
     * onActivityResult knows which item to replace.
     */
    private int clickedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_su_reback);
        titleEdit = findViewById(R.id.et_title);
        contentEdit = findViewById(R.id.et_content);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.iv_dis).setOnClickListener(v -> finish());
        findViewById(R.id.bt_bottom).setOnClickListener(v -> submit());

        RecyclerView typeList = findViewById(R.id.rc_type);
        typeList.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid is filled with a copy of TYPES in the same order, so a grid position maps
        // straight back to TYPES[position].
        BaseQuickAdapter<String, BaseViewHolder> typeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.su_item_type, new ArrayList<>(Arrays.asList(TYPES))) {
            @Override
            protected void convert(BaseViewHolder help, String item) {
                help.setText(R.id.tv_type, item);
                // Selection comes from comparing with the stored text, not from per-row state, so
                // at most one cell is highlighted and none before the first tap.
                help.getView(R.id.tv_type).setSelected(item.equals(type));
            }
        };
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            type = TYPES[position];
            // Rebinds every cell so the old selection loses its highlight and the new one gains
            // it.
            adapter.notifyDataSetChanged();
        });
        typeList.setAdapter(typeAdapter);

        // 114 adds up to the remaining room, 115 replaces the tapped image (as in SuRebackActivity).
        RecyclerView imageList = findViewById(R.id.rc_imag);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageChoseAdapter(this, 3, null, new ImageChoseAdapter.OnItemClickListener() {
            @Override
            public void OnAddItemClick(int size) {
                openImagePicker(114, size);
            }

            @Override
            public void OnItemClick(int position) {
                // Stored before the picker opens, because the result arrives later in
                // onActivityResult.
                clickedPosition = position;
                // A replacement fills a single slot, so the picker allows only one pick.
                openImagePicker(115, 1);
            }
        });
        imageList.setAdapter(imageAdapter);
    }

    /**
     * Opens the Matisse picker for JPEG and PNG only, with numbered selection and camera capture
     * off. maxCount caps the number of picks, and requestCode tells onActivityResult whether to
     * add or replace.
     */
    private void openImagePicker(int requestCode, int maxCount) {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(maxCount)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.d120))
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new GlideImageEngine())
                .capture(false)
                .forResult(requestCode);
    }

    /**
     * Title, content and type are checked in that order. The first failed check shows its toast
     * and stops, so nothing is sent and the progress bar stays hidden.
     */
    private void submit() {
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        if (CommonUtils.isEmpty(title)) {
            ToastUtils.show("标题不能为空哦");
            return;
        }
        if (CommonUtils.isEmpty(content)) {
            ToastUtils.show("反馈内容不能为空哦");
            return;
        }
        if (type == null) {
            ToastUtils.show("请选择反馈类型");
            return;
        }
        // From here every path must hide the bar again: either postFeed's callbacks or the
        // upload-failure branches below do it.
        progressBar.setVisibility(View.VISIBLE);
        List<String> selectPaths = imageAdapter.getImagePaths();
        if (selectPaths.isEmpty()) {
            // With no images the feedback is posted at once with an empty URL string, skipping the
            // upload.
            postFeed(title, content, "");
            return;
        }
        AliOssBean ossBean = CommonUtils.getAliOssBean();
        // A null settings bean stops the submit before any upload starts.
        if (ossBean == null) {
            progressBar.setVisibility(View.GONE);
            ToastUtils.show("图片上传失败");
            return;
        }
        List<PicInfo> pics = new ArrayList<>();
        for (String selectPath : selectPaths) {
            // The object name is built from the picked file's name and always ends in ".jpg"; the
            // PicInfo keeps the local path as the upload source.
            pics.add(new PicInfo(FileNameUtils.generateName(new File(selectPath).getName()) + ".jpg", selectPath));
        }
        AliOssBatchPicUtils.getInstance(this).uploadPics(ossBean.getBucketName(), pics, (success, failed) -> {
            // As in SuRebackActivity: the uploaded images go in, URLs joined with a trailing comma.
            if (success != null && success.size() > 0) {
                StringBuilder urls = new StringBuilder();
                for (PicInfo pic : success) {
                    // Each URL is built from the bucket and the object name, so the name must
                    // match the one the file was uploaded under.
                    urls.append(FeedHelper.buildOssUrl(ossBean.getBucketName(), pic.getName())).append(",");
                }
                postFeed(title, content, urls.toString());
            } else {
                // A null or empty success list means no image went up, so the feedback is not
                // posted at all.
                progressBar.setVisibility(View.GONE);
                ToastUtils.show("图片上传失败");
            }
        });
    }

    private void postFeed(String title, String content, String imgUrls) {
        // type is read when the post starts, after submit has confirmed it is non-null.
        FeedApi.submitFeed(title, content, type, imgUrls, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                progressBar.setVisibility(View.GONE);
                // A null result and a false isIssucc both count as failure. The server message is
                // appended only when a result exists.
                if (resultBean != null && resultBean.isIssucc()) {
                    ToastUtils.show("反馈成功！");
                    // RESULT_OK is set before finishing so the opening screen learns that a
                    // feedback was added.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show("反馈失败" + (resultBean != null ? resultBean.getMsg() : ""));
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                progressBar.setVisibility(View.GONE);
                // Both error paths end the busy state the same way and append the exception text
                // to the failure message.
                ToastUtils.show("反馈失败" + e.toString());
            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressBar.setVisibility(View.GONE);
                ToastUtils.show("反馈失败" + e.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result leaves the chosen images unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : Matisse.obtainResult(data)) {
            // getFilePathByUri never returns null, so the adapter only receives non-null path
            // strings.
            paths.add(UriUtils.getFilePathByUri(this, uri));
        }
        // The request code decides between adding and replacing; any other code is ignored.
        if (requestCode == 114) {
            imageAdapter.addImages(paths);
        } else if (requestCode == 115 && !paths.isEmpty()) {
            imageAdapter.replaceItem(paths.get(0), clickedPosition);
        }
    }
}
