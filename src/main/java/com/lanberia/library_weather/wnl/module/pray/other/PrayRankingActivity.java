/*
 * Displays the merit ranking list with the current user's merit total, rank and an optional tip,
 * all fetched in one request by loadRanking and drawn by showRanking. The screen registers as a
 * UserManager state listener in onCreate and unregisters in onDestroy. A login that finishes while
 * it is open therefore hides the login prompt and reloads the data. Whether the prompt is shown at
 * start is decided once from UserManager's logged-in state.
 */
package com.lanberia.library_weather.wnl.module.pray.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.RetrofitFactory;
import d.w.e.f.response.ApiResponse2;
import app.user.UserManager;
import app.user.listener.UserStateListener;
import app.user.model.UserInfo;
import app.network.api.PrayVipApi;
import app.pray.ranking.listener.RankingBackListener;
import app.pray.ranking.listener.RankingHistoryClickListener;
import app.pray.ranking.listener.RankingRulesClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.other.adapter.PrayRankingAdapter;
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOMeritRanking;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 功德排行主界面
 */
@Route(path = "/pray/ranking")
public class PrayRankingActivity extends BaseActivity implements UserStateListener {

    public TitleBar titleBar;
    public RelativeLayout needLoginLayout;
    public PrayRankingAdapter adapter;
    public RecyclerView recyclerView;
    public TextView rankingValue;
    public TextView rankingNumber;
    public TextView historyButton;
    public TextView tipsText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_activity_ranking);

        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0f)
                .init();

        titleBar = findViewById(R.id.title_bar_pray_ranking);
        needLoginLayout = findViewById(R.id.rel_need_login);
        rankingValue = findViewById(R.id.tv_ranking_value);
        historyButton = findViewById(R.id.tv_history);
        TextView mineTitle = findViewById(R.id.tv_mine_title);
        recyclerView = findViewById(R.id.recycler_pray_ranking);
        tipsText = findViewById(R.id.tv_tips);
        rankingNumber = findViewById(R.id.tv_ranking_number);

        adapter = new PrayRankingAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Only a logged-out user sees the login prompt; after that, onUserUpdated is what hides
        // it.
        if (UserManager.INSTANCE.isLoggedIn()) {
            needLoginLayout.setVisibility(View.GONE);
        } else {
            needLoginLayout.setVisibility(View.VISIBLE);
        }

        // The back, prompt and history listeners each receive this activity so their handlers can
        // act on it.
        titleBar.setLeftButtonClickListener(new RankingBackListener(this));

        needLoginLayout.setOnClickListener(new RankingRulesClickListener(this));

        historyButton.setOnClickListener(new RankingHistoryClickListener(this));

        // Loaded whether or not the user is logged in; the request is sent either way.
        loadRanking();

        // Registered last, after the views exist, since onUserUpdated touches needLoginLayout and
        // reloads the ranking.
        UserManager.INSTANCE.addStateListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener keeps UserManager from calling back into a destroyed activity and
        // from holding a reference to it.
        UserManager.INSTANCE.removeStateListener(this);
    }

    public final void loadRanking() {
        // Uses the same lazily created, shared PrayVipApi instance as the order and merit record
        // screens.
        if (PrayVipApi.Holder.instance == null) {
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
        }
        PrayVipApi prayVipApi = PrayVipApi.Holder.instance;
        prayVipApi
                .getMeritRanking()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse2<DTOMeritRanking>>() {
                    @Override
                    public void accept(ApiResponse2<DTOMeritRanking> response) throws Throwable {
                        // A null response or null data leaves the current list and texts as they
                        // are, because showRanking ignores null.
                        if (response != null) {
                            DTOMeritRanking ranking = response.data;
                            showRanking(ranking);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * Binds one response, replacing the adapter's items rather than appending, because the ranking
     * is fetched whole with no paging.
     */
    private void showRanking(DTOMeritRanking ranking) {
        if (ranking != null) {
            if (adapter != null) {
                adapter.replaceItems(ranking.getRankingData());
            }
            // String.valueOf turns the merit value into text; a merit of 120 shows as "120".
            rankingValue.setText(String.valueOf(ranking.getMyMerit()));
            // Wraps the rank in its label; a rank of 3 becomes "功德排名3名".
            rankingNumber.setText(new StringBuilder("功德排名")
                    .append(ranking.getMyRanking())
                    .append("名").toString());
            // The tip line is shown only when the message is neither null nor empty. Otherwise it
            // is hidden, so a tip from an earlier load does not linger.
            if (!TextUtils.isEmpty(ranking.getRankingMsg())) {
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(ranking.getRankingMsg());
            } else {
                tipsText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any user update hides the login prompt and fetches the ranking again for the now-known user;
     * the null check covers a callback that arrives before the view is looked up.
     */
    @Override
    public void onUserUpdated(UserInfo userInfo) {
        if (needLoginLayout != null)
            needLoginLayout.setVisibility(View.GONE);
        loadRanking();
    }

    @Override
    public void onError(String e) {

    }

    @Override
    public void onLogout() {

    }

}
