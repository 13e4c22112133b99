/*
 * Shows the merit ranking list together with the current user's own merit, rank and an optional
 * tip, and offers a login prompt when no user is signed in. onCreate builds the views, binds
 * clicks, fetches the ranking once and registers the activity as a UserListener, and onDestroy
 * removes it so add and remove stay paired with the activity's lifetime. A login success hides the
 * prompt and fetches again, so the user's own figures appear without reopening the screen. The
 * history button navigates to /pray/rankingHistory.
 */
package com.lanberia.wnl.module.pray.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_uc.uc.bean.UserBean;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.other.adapter.PrayRankingAdapter;
import com.lanberia.wnl.module.pray.other.dto.DTOMeritRanking;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;

import app.base.common.net.response.ApiResponse;
import app.feature.service.api.ApiManager;
import app.feature.user.account.UserManager;
import app.feature.user.account.listener.UserListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 功德排行Activity
 */
@Route(path = "/pray/ranking")
public class PrayRankingActivity extends BaseActivity implements UserListener {
    public TitleBar titleBar;
    public RelativeLayout needLoginLayout;
    public TextView rankingValue;
    public TextView historyButton;
    public RecyclerView recyclerView;
    public PrayRankingAdapter adapter;
    public TextView tipsView;
    public TextView rankingNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pray_activity_ranking);
        initStatusBar();
        // initViews must run before bindListeners and loadRanking, because both use the view
        // fields it assigns without null checks.
        initViews();
        bindListeners();
        loadRanking();
        // 注册登录监听
        UserManager.getInstance().addUserListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeUserListener(this);
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        if (needLoginLayout != null) {
            needLoginLayout.setVisibility(View.GONE);
        }
        loadRanking();
    }

    @Override
    public void onLoginFailed(String s) {

    }

    @Override
    public void onLogout() {

    }

    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .statusBarAlpha(0f)
                .init();
    }

    public final void initViews() {
        titleBar = findViewById(R.id.title_bar_pray_ranking);
        needLoginLayout = findViewById(R.id.rel_need_login);
        rankingValue = findViewById(R.id.tv_ranking_value);
        historyButton = findViewById(R.id.tv_history);
        TextView mineTitleView = findViewById(R.id.tv_mine_title);
        recyclerView = findViewById(R.id.recycler_pray_ranking);
        tipsView = findViewById(R.id.tv_tips);
        rankingNumber = findViewById(R.id.tv_ranking_number);

        initRecyclerView();
        // Sets the prompt's visibility from the login state at creation time, since later logins
        // are handled only by onLoginSuccess.
        refreshLoginView();
    }

    public final void bindListeners() {
        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });
        needLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap calls login(false), and onLoginSuccess is the only callback in this
                // class that reacts to a login.
                UserManager.getInstance().login(false);
            }
        });
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/pray/rankingHistory").navigation();
            }
        });
    }

    public final void initRecyclerView() {
        adapter = new PrayRankingAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Unlike the paged screens, this request sends no parameters. A null response is ignored, and
     * a failure leaves the views showing whatever they already had.
     */
    public final void loadRanking() {
        ApiManager.getInstance().getApiService().getMeritRanking().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<DTOMeritRanking>>() {
                    @Override
                    public void accept(ApiResponse<DTOMeritRanking> response) throws Throwable {
                        if (response != null) {
                            showRanking(response.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * A null DTO returns early and leaves every view as it was. Otherwise the list is replaced,
     * the merit is shown through String.valueOf, and the rank sits between two fixed strings, so a
     * rank of 5 becomes 功德排名5名.
     */
    public final void showRanking(DTOMeritRanking dtoMeritRanking) {
        if (dtoMeritRanking == null) {
            return;
        }
        if (adapter != null) {
            adapter.setData(dtoMeritRanking.getRankingData());
        }

        rankingValue.setText(String.valueOf(dtoMeritRanking.getMyMerit()));
        rankingNumber.setText("功德排名" + dtoMeritRanking.getMyRanking() + "名");

        // The tips row is shown only when the message is non-empty. TextUtils.isEmpty treats null
        // and "" alike, so either one hides the row.
        if (!TextUtils.isEmpty(dtoMeritRanking.getRankingMsg())) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(dtoMeritRanking.getRankingMsg());
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    public final void refreshLoginView() {
        if (UserManager.getInstance().isLogin()) {
            needLoginLayout.setVisibility(View.GONE);
        } else {
            needLoginLayout.setVisibility(View.VISIBLE);
        }
    }
}
