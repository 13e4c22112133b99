/*
 * Shows a feedback screen whose list starts with a submission form row, followed by pages of
 * feedback fetched from the feedback API. onCreate binds the views, wires the title bar and
 * pull-to-refresh listeners, then calls requestFeedback(true). A first-page request clears the
 * adapter, inserts a header item of type 1000 that the adapter turns into the form, and resets the
 * cursor. Every request then passes nextCursor to getFeedbackList and, on success, stores the
 * returned cursor and appends the page. Every callback outcome ends in finishRefreshing, so the
 * refresh layout is told to finish whether the call works or fails.
 */
package com.lanberia.library_base.feedback;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.ui.FeedbackBackListener;
import app.feedback.ui.FeedbackHolderListener;
import app.feedback.ui.FeedbackMineOpenListener;
import app.feedback.ui.FeedbackRefreshListener;
import app.feedback.ui.FeedbackTitleListener;
import app.network.ApiGateway;
import app.net.callback.ApiCallback;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.R;
import com.lanberia.library_base.feedback.adapter.FeedbackAdapter;
import com.lanberia.library_base.feedback.bean.DTOFeedbackList;
import com.lanberia.library_ui.app.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 提交反馈的界面。
 */
public class FeedbackActivity extends FragmentActivity {

    public TitleBar titleBar;

    public RecyclerView recyclerView;

    public SmartRefreshLayout refreshLayout;

    public FeedbackAdapter adapter;

    /**
     * 分页的游标，下次请求的时候需要作为入参。
     */
    public String nextCursor;

    public int count;

    public long timestamp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_feedback);

        titleBar = findViewById(R.id.title_bar_feedback);
        recyclerView = findViewById(R.id.recycler_feedback);
        refreshLayout = findViewById(R.id.refresh_layout);

        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.weather_status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();

        // 初始化标题
        titleBar.setLeftButtonClickListener(new FeedbackBackListener(this));
        titleBar.setTitleButtonClickListener(new FeedbackTitleListener(this));
        titleBar.setRightButtonClickListener(new FeedbackMineOpenListener(this));

        // 初始化列表
        refreshLayout.setEnableLoadMore(false);
        adapter = new FeedbackAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new FeedbackRefreshListener(this));
        // Assigned before the first request, so every holder the adapter binds, including the form
        // header, receives this listener.
        adapter.childClickListener = new FeedbackHolderListener(this);

        // 请求数据
        requestFeedback(true);
    }

    /**
     * 加载数据，createFirstView 为 true 时从第一页重新请求。
     */
    public static void reload(FeedbackActivity activity, boolean createFirstView) {
        // Passing false appends the next page after the rows already shown, using whatever cursor
        // the last successful response left behind.
        activity.requestFeedback(createFirstView);
    }

    public final void requestFeedback(boolean createFirstView) {
        // 第一次请求数据，清空已有数据
        if (createFirstView) {
            // A null cursor makes getFeedbackList ask for the first page.
            nextCursor = null;
            List<Object> items = adapter.items;
            if (items != null) {
                items.clear();
            }
            // Notifying right after the clear keeps the RecyclerView in step with the emptied list
            // before the header is inserted.
            adapter.notifyDataSetChanged();
            DTOFeedbackList.DTOFeedbackListData firstHolderData = new DTOFeedbackList.DTOFeedbackListData();
            // 1000 is the view type FeedbackAdapter.onCreateViewHolder maps to the submission form
            // holder.
            firstHolderData.setItemType(1000);
            // items may be null until ensureItems runs. The insert index is the list size, which
            // is 0 after the clear, so the header becomes row 0 and server items are appended
            // after it.
            adapter.ensureItems();
            List currentItems = adapter.items;
            adapter.insertItem(currentItems == null ? 0 : currentItems.size(), firstHolderData);
        }
        ApiGateway.FeedbackApi.getInstance()
                .getFeedbackList(nextCursor, 0)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onUnsuccessful(@NonNull Response response) {
                        // A failed response leaves nextCursor unchanged, so the next request asks
                        // for the same page again.
                        finishRefreshing(FeedbackActivity.this);
                    }

                    @Override
                    public void onFailure(@NonNull Call call, @NonNull Throwable e) {
                        finishRefreshing(FeedbackActivity.this);
                    }

                    @Override
                    public void onSuccess(@Nullable Object data, int code, @Nullable String msg) {
                        DTOFeedbackList item = (DTOFeedbackList) data;
                        if (item != null) {
                            // The cursor only advances on a non-null payload. A null payload
                            // leaves both the list and the cursor as they were, and still reaches
                            // finishRefreshing.
                            nextCursor = item.getNextData();
                            if (adapter != null) {
                                adapter.addItems(item.getFeedback());
                            }
                        }
                        finishRefreshing(FeedbackActivity.this);
                    }
                });
    }

    /**
     * Static helper shared by all three callback paths. The null check lets a late callback pass
     * when refreshLayout was never assigned.
     */
    public static void finishRefreshing(FeedbackActivity activity) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.finishRefresh(true);
        }
    }
}
