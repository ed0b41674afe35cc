/*
 * Shows a paged list of feedback entries with pull-to-refresh and load-more, and opens screens to
 * view one entry or add a new one. init inflates the layout and wires the adapter and click
 * handlers, then initData requests the OSS parameters and loads page 1. loadData drives every
 * change to the list: a refresh replaces the data, a load-more appends, and an error only stops
 * the spinner and the pull indicators. When the detail or add screen returns RESULT_OK under
 * request code 121, the list reloads from page 1.
 */
package com.fensazo.barrage.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.core.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.scpmd.app.android.R;

import okhttp3.Request;
import okhttp3.Response;

public class FeedbackListActivity extends AppCompatActivity {

    PullToRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout emptyView;
    ProgressBar progressBar;
    private FeedListAdapter adapter;
    private int page = 1;

    /**
     * When refresh is true it reloads page 1 and replaces the list. When false it requests the next
     * page and appends. page moves before the request, so with 20 items per page the third
     * load-more after a refresh asks for page 4; a failed load-more moves it back.
     */
    private void loadData(boolean refresh) {
        if(refresh){
            page=1;
        }else {
            page++;
        }
        // Each load asks for 20 entries of the current page.
        FeedApi.getFeedList(page, 20,new BaseCallback<ListResultBean<ServiceItemBean>>() {
            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // This undoes the earlier increment so the next load-more asks for the same page
                // again. A refresh is already at page 1 and is left alone.
                if (!refresh) page--;
                progressBar.setVisibility(View.GONE);
                // Both pull indicators are stopped, whichever gesture started the load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (!refresh) page--;
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRequestBefore() {
                // The progress bar shows for every load, including refreshes.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, ListResultBean<ServiceItemBean> result) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // On refresh, a null or empty result empties the list, shows the empty view and
                // returns early. On load-more, an empty page only shows a toast and the list stays.
                if(refresh){
                    if (result != null&&result.getItems()!=null&&result.getItems().size()>0) {
                        adapter.replaceData(result.getItems());
                    }else {
                        adapter.setList(null);
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                }else {
                    if (result != null&&result.getItems()!=null&&result.getItems().size()>0) {
                        adapter.addData(result.getItems());
                    }else {
                        ToastUtils.showLongToast("没有更多数据了");
                    }
                }
                // A load-more with no data also reaches this line, so the empty view is hidden
                // after any successful load-more.
                emptyView.setVisibility(View.GONE);
            }
        });
    }

    protected void init() {

        setContentView(R.layout.feed_list);

        refreshLayout = findViewById(R.id.pullToRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.ll_empty);
        progressBar = findViewById(R.id.progressBar);

        // The adapter starts with no data; entries arrive only through loadData.
        adapter = new FeedListAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Pulling down reloads from page 1, and pulling up fetches the next page.
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void loadMore() {
                loadData(false);
            }

            @Override
            public void refresh() {
                loadData(true);
            }
        });
        // The lookup sits inside try, so a stale position or a wrong item type shows a toast
        // instead of crashing. The entry id goes in the "data" extra.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            try {
                ServiceItemBean serviceItemBean = adapter.getData().get(position);
                int id = serviceItemBean.getId();
                Intent intent = new Intent(this, SuDetailsActivity.class);
                intent.putExtra("data", id);
                // Request code 121 is shared with both add buttons, so onActivityResult reloads
                // the list after any of these screens returns RESULT_OK.
                startActivityForResult(intent, 121);
            }catch (Exception e){
                ToastUtils.showLongToast("当前item无效，请刷新重试");
            }
        });
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FeedbackListActivity.this, SuAddActivity.class);
                startActivityForResult(intent, 121);
            }
        });
        findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FeedbackListActivity.this, SuAddActivity.class);
                startActivityForResult(intent, 121);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onBackPressed();
            }
        });
        // Called last, so the views and adapter that the load callbacks use already exist.
        initData();
    }

    protected void initData() {
        // The OSS config the add and reply screens upload images with.
        FeedApi.getAliOssParam(new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
        // The list load starts right away and does not wait for the OSS parameters request, whose
        // handlers are all empty.
        loadData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a screen closed without RESULT_OK, leaves the list as it is.
        if (requestCode == 121 && resultCode == RESULT_OK) {
            loadData(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup happens in init, which runs after super.onCreate.
        init();
    }
}
