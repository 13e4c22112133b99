/*
 * Lists the feedback returned by the feedback API when 1 is passed as its second argument, paging
 * with a cursor and showing an empty-state view when nothing is loaded. onCreate binds the views,
 * sets the back and refresh listeners and loads the first page while nextCursor is still null.
 * Unlike the submission screen, there is no header row and the list is never cleared: each
 * requestFeedback call appends the page at the current cursor and stores the next one. Every
 * callback ends in finishRefreshing, which stops the refresh indicator and sets the empty view
 * from the adapter's contents.
 */
package com.lanberia.library_base.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.ui.FeedbackMineBackListener;
import app.feedback.ui.FeedbackMineRefreshListener;
import app.network.ApiGateway;
import app.net.callback.ApiCallback;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.R;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_base.feedback.adapter.FeedbackAdapter;
import com.lanberia.library_base.feedback.bean.DTOFeedbackList;
import com.lanberia.library_ui.app.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用户个人的反馈列表。
 */
public class FeedbackMineActivity extends BaseActivity {

    public TitleBar titleBar;

    public RecyclerView recyclerView;

    public SmartRefreshLayout refreshLayout;

    public LinearLayout emptyView;

    public FeedbackAdapter adapter;

    /**
     * 分页的游标，下次请求的时候需要作为入参。
     */
    public String nextCursor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_feedback_owner);

        titleBar = findViewById(R.id.title_bar_feed_back);
        recyclerView = findViewById(R.id.recycler_feedback);
        refreshLayout = findViewById(R.id.refresh_layout);
        emptyView = findViewById(R.id.linear_no_data);

        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.weather_status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();

        // 初始化标题
        titleBar.setLeftButtonClickListener(new FeedbackMineBackListener(this));

        // 初始化列表
        refreshLayout.setEnableLoadMore(false);
        adapter = new FeedbackAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Wired before the first load so pull actions can trigger reload once the list exists.
        refreshLayout.setOnRefreshListener(new FeedbackMineRefreshListener(this));

        // 请求数据
        requestFeedback();
    }

    /**
     * 按当前的分页游标加载数据。
     */
    public static void reload(FeedbackMineActivity activity) {
        // nextCursor is never reset here, so this fetches the page after the last successful one
        // and appends it to the rows already shown.
        activity.requestFeedback();
    }

    public final void requestFeedback() {
        ApiGateway.FeedbackApi.getInstance()
                .getFeedbackList(nextCursor, 1)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onUnsuccessful(@NonNull Response response) {
                        // On failure the cursor stays where it was and the empty view is still
                        // updated, so a failed first load shows the empty state.
                        finishRefreshing(FeedbackMineActivity.this);
                    }

                    @Override
                    public void onFailure(@NonNull Call call, @NonNull Throwable e) {
                        finishRefreshing(FeedbackMineActivity.this);
                    }

                    @Override
                    public void onSuccess(@Nullable Object data, int code, @Nullable String msg) {
                        DTOFeedbackList item = (DTOFeedbackList) data;
                        if (item != null) {
                            // A null payload skips both the cursor update and the append but still
                            // falls through to finishRefreshing.
                            nextCursor = item.getNextData();
                            if (adapter != null) {
                                adapter.addItems(item.getFeedback());
                            }
                        }
                        finishRefreshing(FeedbackMineActivity.this);
                    }
                });
    }

    public static void finishRefreshing(FeedbackMineActivity activity) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.finishRefresh(true);
        }

        // Runs after every response, so the empty view follows the adapter: it is visible while
        // there are zero items and hidden once any page has added rows.
        if (activity.adapter != null) {
            if (activity.adapter.isEmpty()) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
