/*
 * Shows the feedback page. Its RecyclerView starts with a marker item of type 1000, which the
 * adapter renders as the input form, followed by feedback entries fetched from the service in
 * pages. onCreate must bind the three views before the setup methods run, since those methods
 * dereference them. The field nextData carries the paging cursor from each response callback to
 * the next loadFeedbackPage call. A successful submit opens the result route and closes this
 * screen.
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
import io.reactivex.rxjava3.functions.Consumer;

import org.json.JSONObject;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Registered under /base/feedback; the title bar's right button opens /base/feedbackOwner, which
 * FeedbackMineActivity serves.
 */
@Route(path = "/base/feedback")
public class FeedbackActivity extends BaseNightModeActivity {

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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_feedback);
        titleBar = findViewById(R.id.title_bar_feed_back);
        recyclerView = findViewById(R.id.recycler_feedback);
        refreshLayout = findViewById(R.id.refresh_layout);
        setupStatusBar();
        setupTitleBar();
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
                // Passing false keeps the existing rows and the current nextData, so this fetch
                // appends the page after the last one loaded instead of reloading from the top.
                loadFeedbackPage(false);
            }
        });
        adapter.setSubmitListener(new FeedbackAdapter.BaseFeedbackViewHolder.SubmitListener() {
            @Override
            public void onSubmit(String content, String contact) {
                // If a put fails, the catch only logs it and the request still goes out with the
                // keys added so far.
                JSONObject contentObj = new JSONObject();
                try {
                    contentObj.put("content", content);
                    contentObj.put("contact", contact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The whole JSON text is encoded as one string and sent as the single argument of
                // submitFeedback, e.g. {"content":"app crashes","contact":""} when no contact is
                // typed.
                String realContent = ParamEncoder.encode(contentObj.toString());
                ApiManager.getInstance().getService().submitFeedback(realContent)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ApiResponse<Object>>() {
                            @Override
                            public void accept(ApiResponse<Object> objectApiResponse) throws Throwable {
                                // The response body is not inspected. Any response that reaches
                                // this consumer opens the route FeedbackResultActivity is
                                // registered for and then closes this screen, so going back from
                                // the result page skips the form.
                                ARouter.getInstance().build("/base/feedbackResult").navigation();
                                finish();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                ToastUtils.show("提交失败");
                            }
                        });
            }
        });
        loadFeedbackPage(true);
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
        titleBar.setRightButtonClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                ARouter.getInstance().build("/base/feedbackOwner").navigation();
            }
        });
    }

    /**
     * 拉取数据
     */
    public final void loadFeedbackPage(boolean isFirst) {
        // isFirst resets paging. The cursor becomes null so the request starts from the top, old
        // rows are removed, and a type-1000 item is added at position 0 so the adapter creates the
        // input form there.
        if (isFirst) {
            nextData = null;
            adapter.clear();
            FeedbackListBean.FeedbackListData mineTitle = new FeedbackListBean.FeedbackListData();
            mineTitle.setItemType(1000);
            adapter.add(mineTitle);
        }
        // The second argument is 0 on this screen and 1 on FeedbackMineActivity. nextData is null
        // on the first call and otherwise holds the value from the last response that carried
        // data.
        ApiManager.getInstance().getService().fetchFeedbackList(nextData, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<FeedbackListBean>>() {
                    @Override
                    public void accept(ApiResponse<FeedbackListBean> feedbackListBeanApiResponse) throws Throwable {
                        FeedbackListBean data = feedbackListBeanApiResponse.data;
                        // A response without data leaves the cursor and rows unchanged, but
                        // finishRefresh still runs.
                        if (data != null) {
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
                        // On failure nextData is kept, so the next append asks for the same page
                        // again.
                        finishRefresh();
                    }
                });
    }

    /**
     * 设置加载完成
     */
    public final void finishRefresh() {
        // Called from both consumers of every fetch, so it runs once per request whatever the
        // outcome.
        if (refreshLayout != null) {
            refreshLayout.m();
        }
    }
}
