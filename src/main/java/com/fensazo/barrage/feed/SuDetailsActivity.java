/*
 * Shows one feedback ticket's details, fetched by the id passed as the int extra "data", and lets
 * the user reply to it or end the service. onCreate builds the views and adapters in initView
 * before initData starts loadDetail, so the network callbacks always find the adapters ready. A
 * successful load fills the header, image grid and reply list through showDetail. Replying opens
 * SuRebackActivity with request code 121, and a RESULT_OK from it reloads the detail with the same
 * feedbackId. Ending the service returns RESULT_OK to the caller and closes the screen.
 */
package com.fensazo.barrage.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.core.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceDetailBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.scpmd.app.android.R;

import java.util.Collections;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述-反馈详情
 */
public class SuDetailsActivity extends AppCompatActivity {

    private ImageView backButton;
    private TextView timeText;
    private TextView typeText;
    private TextView titleText;
    private TextView contentText;
    private TextView endText;
    private ConstraintLayout topLayout;
    private RecyclerView imageList;
    private RecyclerView replyList;
    private NestedScrollView scrollView;
    private Button replyButton;
    private RelativeLayout bottomLayout;

    private ImageChooseAdapter imageAdapter;
    ProgressBar progressBar;
    private ReplyBeanAdapter replyAdapter;

    /**
     * Stays -1 when the intent has no "data" extra; initData then skips loading, but reply and end
     * still pass this value unchanged.
     */
    private int feedbackId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.su_activity_su_details);
        // initView must run first because it creates imageAdapter and replyAdapter, which
        // showDetail fills when the load succeeds.
        initView();
        initData();
    }

    /**
     * 功能描述-加载详情
     */
    private void loadDetail(int id) {
        // The progress bar is shown in onRequestBefore and hidden on every outcome; errors and
        // failures show no message, and a success whose issucc flag is false leaves the screen
        // unchanged.
        FeedApi.getFeedDetail(id, new BaseCallback<DataResultBean<ServiceDetailBean>>() {
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onRequestBefore() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, DataResultBean<ServiceDetailBean> resultBean) {
                progressBar.setVisibility(View.GONE);
                // Only a non-null result with a true issucc flag reaches showDetail; a true flag
                // with null data gets a "data invalid" toast instead.
                if (resultBean != null && resultBean.getIssucc()) {
                    if (resultBean.getData() == null) {
                        ToastUtils.show("数据无效");
                        return;
                    }
                    showDetail(resultBean.getData());
                }
            }
        });
    }

    /**
     * 功能描述-结束客服
     */
    private void endService() {
        // On success the caller receives RESULT_OK so it can refresh, and this screen closes; an
        // unsuccessful result only hides the progress bar.
        HttpUtils.getInstance().endService(feedbackId, new BaseCallback<ResultBean>() {
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onRequestBefore() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                progressBar.setVisibility(View.GONE);
                if (resultBean != null && resultBean.isIssucc()) {
                    ToastUtils.show("服务已结束");
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * 功能描述-展示详情信息
     *
     * @param data 数据
     */
    final void showDetail(ServiceDetailBean data) {
        if (data == null) {
            ToastUtils.show("数据无效");
            return;
        }

        timeText.setText("反馈时间:  " + data.getAddtime());
        // Status 99 hides both the end link and the reply bar, so that ticket can't be ended or
        // replied to here; no code sets them visible again, so other statuses keep whatever
        // visibility they already had.
        if (data.getStatus() == 99) {
            endText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
        // Concatenating with "" turns a null type into the text "null" on the label.
        typeText.setText(data.getType() + "");
        // Each known type label picks one background drawable: 网络问题 and 功能建议 share one, 内容建议 and
        // 其他 share another, and an unknown label keeps the current background.
        switch (data.getType()) {
            case "程序BUG":
                typeText.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_hon));
                break;
            case "内容建议":
                typeText.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_lv));
                break;
            case "网络问题":
            case "功能建议":
                typeText.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_lan));
                break;
            case "其他":
                typeText.setBackground(getResources().getDrawable(R.drawable.bg_dialog_bt_lv));
                break;
            default:
                break;
        }

        titleText.setText(data.getTitle());
        contentText.setText(data.getDescribe());
        // replaceData swaps in the whole list, so a reload after replying shows the current images
        // instead of appending to the old ones.
        imageAdapter.replaceData(data.getImg());
        // Reverses the bean's own reply list in place before handing it to the adapter, so server
        // order [a, b, c] displays as c, b, a.
        Collections.reverse(data.getReply());
        replyAdapter.replaceData(data.getReply());

        // Posting defers the scroll until the new rows are laid out; scrolling straight away would
        // use the old content height and stop short of the last reply.
        scrollView.post(() -> {
            scrollView.fullScroll(View.FOCUS_DOWN);
        });
    }

    private void initData() {
        Intent intent = getIntent();
        feedbackId = intent.getIntExtra("data", -1);
        if (feedbackId != -1) {
            loadDetail(feedbackId);
        }
    }

    private void initView() {
        backButton = findViewById(R.id.iv_dis);
        titleText = findViewById(R.id.tv_title2);
        endText = findViewById(R.id.tv_end);
        topLayout = findViewById(R.id.cl_);
        timeText = findViewById(R.id.tv_time);
        typeText = findViewById(R.id.tv_type);
        contentText = findViewById(R.id.tv_content);
        imageList = findViewById(R.id.rc_imag);
        replyList = findViewById(R.id.rc_chat);
        scrollView = findViewById(R.id.ns);
        progressBar = findViewById(R.id.progressBar2);
        replyButton = findViewById(R.id.bt_bottom);
        bottomLayout = findViewById(R.id.relativeLayout);

        replyButton.setText("回复");
        // Passes the ticket id under "data" and waits on request code 121, which onActivityResult
        // matches to trigger a reload.
        replyButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, SuRebackActivity.class);
            intent.putExtra("data", feedbackId);
            startActivityForResult(intent, 121);
        });

        backButton.setOnClickListener(v -> finish());


        // Both adapters start with null data and are filled only by showDetail.
        imageAdapter = new ImageChooseAdapter(null, this);
        GridLayoutManager imageLayoutManager = new GridLayoutManager(this, 3);
        imageList.setLayoutManager(imageLayoutManager);
        imageList.setAdapter(imageAdapter);

        // Both lists sit inside the NestedScrollView, so their own nested scrolling is off and the
        // outer view scrolls the whole page as one.
        replyList.setNestedScrollingEnabled(false);
        imageList.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        replyList.setLayoutManager(linearLayoutManager);
        replyAdapter = new ReplyBeanAdapter(null, this);
        replyList.setAdapter(replyAdapter);

        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The viewer receives the tapped position plus every image in the adapter,
                // serialized to one JSON string with Gson under "datas".
                Intent intent = new Intent(SuDetailsActivity.this, ImagesVIewActivity.class);
                intent.putExtra("pos", position);
                intent.putExtra("datas", new Gson().toJson(imageAdapter.getData()));
                startActivity(intent);
            }
        });
        endText.setOnClickListener(v -> {
            endService();
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply that finished with RESULT_OK refetches; a cancelled reply leaves the shown
        // detail as it was.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            loadDetail(feedbackId);
        }

    }
}
