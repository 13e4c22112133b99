/*
 * Lists feedback entries fetched from the service. It loads the first page on open and appends
 * further pages each time the refresh callback fires. Unlike FeedbackActivity it never seeds a
 * type-1000 row, so the adapter builds the input form here only if a server item carries that
 * type. nextData is the cursor shared between loadMineFeedback and its result callback. It starts
 * null and is never reset, so every call continues from the last page received.
 */
package com.dorromex.baselib.common.feedback;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorromex.baselib.R;
import com.dorromex.baselib.common.feedback.adapter.FeedbackAdapter;
import com.dorromex.baselib.common.feedback.bean.FeedbackListBean;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.lanberia.library_ui.app.TitleBar;

import app.base.core.api.ApiManager;
import app.base.core.crypto.ParamEncoder;
import app.base.core.net.model.ApiResponse;
import app.base.core.stat.EventPoster;
import app.base.core.util.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import org.json.JSONObject;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 查看我的反馈记录
 */
@Route(path = "/base/feedbackOwner")
public class FeedbackMineActivity extends BaseNightModeActivity {

    /**
     * 标题
     */
    public TitleBar titleBar;

    /**
     * 列表
     */
    public RecyclerView recyclerView;

    /**
     * 刷新控件
     */
    public SmartRefreshLayout refreshLayout;

    /**
     * 更多数据请求标记
     */
    public String nextData;

    /**
     * 适配器
     */
    public FeedbackAdapter adapter;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is a different layout from FeedbackActivity's, but it must still contain the same
        // three view ids looked up below.
        setContentView(R.layout.base_lib_activity_feedback_owner);
        titleBar = findViewById(R.id.title_bar_feed_back);
        recyclerView = findViewById(R.id.recycler_feedback);
        refreshLayout = findViewById(R.id.refresh_layout);
        setupStatusBar();
        // Only the left button is wired on this screen; the title bar gets no right-button handler
        // here.
        setupTitleBar();
        // Posts the same event name as FeedbackActivity, so this event alone does not tell the two
        // screens apart.
        EventPoster.post("feedback_page");
        setupContent();
    }

    /**
     * 页面内容
     */
    public final void setupContent() {
        refreshLayout.D(false);
        adapter = new FeedbackAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshListener) {
                // Fetches the page after the last one loaded; rows already shown stay in place.
                loadMineFeedback();
            }
        });
        adapter.setSubmitListener(new FeedbackAdapter.BaseFeedbackViewHolder.SubmitListener() {
            @Override
            public void onSubmit(String content, String contact) {
                JSONObject contentObj = new JSONObject();
                try {
                    contentObj.put("content", content);
                    contentObj.put("contact", contact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String realContent = ParamEncoder.encode(contentObj.toString());
                ApiManager.getInstance().getService().submitFeedback(realContent)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ApiResponse<Object>>() {
                            @Override
                            public void accept(ApiResponse<Object> objectApiResponse) throws Throwable {
                                // Unlike FeedbackActivity, success stays on this screen and
                                // fetches again from the current nextData, so new rows are
                                // appended after those already listed.
                                ToastUtils.show("提交成功");
                                loadMineFeedback();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                ToastUtils.show("提交失败");
                            }
                        });
            }
        });
        // nextData is still null here, so this first request starts from the first page.
        loadMineFeedback();
    }

    /**
     * 设置状态栏
     */
    public final void setupStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();
    }

    /**
     * 标题
     */
    public final void setupTitleBar() {
        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * 加载我的反馈记录
     */
    public final void loadMineFeedback() {
        // Passes 1 where FeedbackActivity passes 0. The adapter is never cleared, so each response
        // is added after the existing rows.
        disposables.add(ApiManager.getInstance().getService().fetchFeedbackList(nextData, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<FeedbackListBean>>() {
                    @Override
                    public void accept(ApiResponse<FeedbackListBean> feedbackListBeanApiResponse) throws Throwable {
                        FeedbackListBean data = feedbackListBeanApiResponse.data;
                        if (data != null) {
                            // Replaced with the server's cursor before the rows are added; when
                            // data is null the old cursor is kept.
                            nextData = data.getNextData();
                            if (adapter != null) {
                                adapter.addAll(data.getFeedback());
                            }
                        }
                        finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // An error leaves rows and cursor untouched; only finishRefresh runs.
                        finishRefresh();
                    }
                }));
    }

    /**
     * 设置加载完成
     */
    public final void finishRefresh() {
        // Guards against the field being unset; both consumers of each fetch end here.
        if (refreshLayout != null) {
            refreshLayout.m();
        }
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
