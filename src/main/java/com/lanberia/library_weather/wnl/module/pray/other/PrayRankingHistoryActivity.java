/*
 * Lists the user's merit record in pages with pull-to-refresh and load-more. loadHistory sends
 * whichever cursor its caller passes. On success, bindHistory stores the returned cursor in the
 * nextData field, replaces or appends the adapter's items, then shows or hides the empty layout.
 * The refresh layout is called back on both success and error, so the loading state ends either
 * way.
 */
package com.lanberia.library_weather.wnl.module.pray.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.aes.AesCodec;
import app.network.RetrofitFactory;
import d.w.e.f.response.ApiResponse2;
import app.network.api.PrayVipApi;
import app.pray.ranking.listener.HistoryBackListener;
import app.pray.ranking.listener.HistoryLoadMoreListener;
import app.pray.ranking.listener.HistoryRefreshListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.other.adapter.PrayRankingHistoryAdapter;
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTORankingHistory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 功德记录
 */
@Route(path = "/pray/rankingHistory")
public class PrayRankingHistoryActivity extends BaseActivity {

    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout emptyLayout;
    public PrayRankingHistoryAdapter adapter;
    /**
     * Cursor from the most recent successful response; loadHistory does not read it, so callers
     * must pass it in themselves.
     */
    public String nextData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_activity_ranking_history);

        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0f)
                .init();

        titleBar = findViewById(R.id.title_bar_pray_ranking_history);
        recyclerView = findViewById(R.id.recycler_ranking_history);
        refreshLayout = findViewById(R.id.refresh_layout_ranking_history);
        emptyLayout = findViewById(R.id.linear_empty);

        // The back, refresh and load-more listeners receive this activity; loadHistory and
        // nextData are public, so both are reachable from outside the class.
        titleBar.setLeftButtonClickListener(new HistoryBackListener(this));

        refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new HistoryLoadMoreListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrayRankingHistoryAdapter();
        recyclerView.setAdapter(adapter);

        // The first page is requested with a null cursor as a refresh.
        loadHistory(null, true);
    }

    /**
     * The nextData parameter hides the field of the same name, so inside this method it is always
     * the caller's value, never the stored one.
     */
    public final void loadHistory(String nextData, boolean refresh) {
        // No cursor once the list has items means there is no next page; asking again would append
        // the first page once more.
        if (!refresh && TextUtils.isEmpty(nextData) && adapter != null && adapter.getItemCount() > 0) {
            refreshLayout.finishLoadMore(true);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json a null value removes the key, so a first-page request body is built
            // from "{}".
            jsonObject.put("next_data", nextData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // AesCodec.getRequestBody turns the JSON text into the request body.
        String body = AesCodec.getRequestBody(jsonObject.toString());
        if (PrayVipApi.Holder.instance == null) {
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
        }
        PrayVipApi prayVipApi = PrayVipApi.Holder.instance;
        prayVipApi
                .postMeritRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse2<DTORankingHistory>>() {
                    @Override
                    public void accept(ApiResponse2<DTORankingHistory> response) throws Throwable {
                        if (response != null) {
                            DTORankingHistory history = response.data;
                            // The refresh flag is captured from the call that sent this request,
                            // so its reply is bound with the same replace-or-append choice.
                            bindHistory(history, refresh);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // A failed request ends the loading state but leaves the list, cursor and
                        // empty layout untouched.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore(true);
                        }
                    }
                });
    }

    /**
     * Null data changes nothing, so the stored nextData keeps its previous value.
     */
    private void bindHistory(DTORankingHistory history, boolean refresh) {
        if (history != null) {
            nextData = history.getNextData();
            if (adapter != null) {
                if (refresh) {
                    adapter.replaceItems(history.getList());
                } else {
                    adapter.addItems(history.getList());
                }
                // The empty state is judged from the adapter's total after binding. A refresh
                // returning no items shows it, while an empty extra page on top of ten existing
                // items keeps it hidden.
                if (adapter.getItemCount() <= 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        }
    }

}
