/*
 * Shows a scrollable list of festivals fetched from the calendar API. onCreate builds the views
 * and attaches an empty FestivalListAdapter, then starts the request. The response callback hands
 * the list to showFestivals, which gives it to the adapter. Because the adapter is created before
 * the request starts, results always find it in place. A page event is posted once per creation,
 * whether or not the request succeeds.
 */
package com.lanberia.wnl.module.calendar;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.adapter.FestivalListAdapter;
import com.lanberia.wnl.module.calendar.bean.FestivalListBean;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;

import shared.base.lib.http.bean.ApiResponse;
import shared.base.lib.log.Logger;
import shared.base.lib.stat.AnalyticsEvent;
import shared.base.lib.stat.EventPoster;
import shared.feature.calendar.api.ApiManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 节日列表页面
 */
@Route(path = "/wnl/festival")
public class FestivalListActivity extends BaseActivity {

    public TitleBar titleBar;
    public RecyclerView recyclerView;

    public FestivalListAdapter adapter;

    private Disposable festivalDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initStatusBar and the findViewById calls, because they
        // look up views inside it.
        setContentView(R.layout.activity_festival_list);
        initStatusBar();

        titleBar = findViewById(R.id.title_bar_festival_list);
        recyclerView = findViewById(R.id.recycler_festival_list);

        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });
        // The adapter has to exist before fetchFestivals runs, since showFestivals silently drops
        // results while adapter is null.
        initRecyclerView();

        fetchFestivals();

        // Posted on every onCreate, so each new instance of this activity reports the page again.
        AnalyticsEvent event = new AnalyticsEvent();
        event.setEventId("page_notepad_festival");
        EventPoster.post(event);
    }

    public final void initStatusBar() {
        // Binds the placeholder status bar view from the layout and makes the bar fully
        // transparent with dark icons, so it only works after setContentView.
        ImmersionBar.with(FestivalListActivity.this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .statusBarAlpha(0f)
                .init();
    }

    /**
     * 请求节日列表
     */
    public final void fetchFestivals() {
        // The first callback receives the parsed response, and a null response or null data leaves
        // the list empty. The second receives any error and only logs it, with no retry or message
        // to the user, so the page stays blank on failure.
        festivalDisposable = ApiManager.getInstance().getApi().getFestivalList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<FestivalListBean>>() {
                    @Override
                    public void accept(ApiResponse<FestivalListBean> bean) throws Throwable {
                        if (bean != null && bean.data != null) {
                            showFestivals(bean.data.getList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Logger.error("fetch festival fail");
                    }
                });

    }

    @Override
    public void onDestroy() {
        if (festivalDisposable != null) {
            festivalDisposable.dispose();
        }
        super.onDestroy();
    }

    public final void initRecyclerView() {
        adapter = new FestivalListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Results arriving after initRecyclerView always reach the adapter; the null check only
     * matters if this is called before it.
     */
    public final void showFestivals(List<FestivalListBean.FestivalListItem> festivals) {
        if (adapter != null) {
            adapter.replaceItems(festivals);
        }
    }
}
