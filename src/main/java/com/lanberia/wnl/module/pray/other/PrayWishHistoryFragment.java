/*
 * Shows one category of the user's wish history as a paged list with pull-to-refresh and
 * load-more. The category string comes from the newInstance arguments and is sent with every
 * request. requestData posts it to getWishHistory on an IO thread and delivers the reply on the
 * main thread to updateList. updateList either replaces or appends adapter rows and keeps the
 * server's next_data cursor in nextData for the next load-more. Every request ends in
 * finishRefreshAndLoad, on success or error, so the spinners stop. Between onViewCreated and
 * onDestroyView the fragment listens to UserManager, toggling the login prompt and reloading the
 * first page when the user changes or logs out.
 */
package com.lanberia.wnl.module.pray.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.wnl.R;
import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.wnl.module.pray.other.adapter.PrayWishHistoryAdapter;
import com.lanberia.library_weather.wnl.module.pray.other.dto.DTOWishHistory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorromex.baselib.base.BaseFragment;

import app.crypto.aes.AesCodec;
import app.network.RetrofitFactory;
import app.network.api.PrayVipApi;
import app.user.UserManager;
import app.user.listener.UserStateListener;
import app.user.model.UserInfo;
import d.w.e.f.response.ApiResponse2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.rxjava3.functions.Consumer;

import org.json.JSONObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PrayWishHistoryFragment extends BaseFragment implements UserStateListener {

    /**
     * Paging cursor from the latest response. It is null before the first reply and is overwritten
     * by every reply, including a refresh.
     */
    public String nextData;
    /**
     * Category sent as "type" in each request. It is read from the "arg_type" argument in
     * onViewCreated.
     */
    public String type;

    public RecyclerView recyclerWish;
    public RelativeLayout relNeedLogin;
    //刷新
    public SmartRefreshLayout refreshLayout;
    public PrayWishHistoryAdapter adapter;

    /**
     * Stores type under "arg_type", the key onViewCreated reads back.
     */
    public static PrayWishHistoryFragment newInstance(String type) {
        Bundle args = new Bundle();
        PrayWishHistoryFragment fragment = new PrayWishHistoryFragment();
        args.putString("arg_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addStateListener in onViewCreated, so the singleton stops calling back once
        // this fragment's views are gone.
        UserManager.INSTANCE.removeStateListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pray_fragment_wish_history;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("arg_type");
        }
        // Loads the first page as soon as the view exists. type must be read above first, or the
        // request goes out without it.
        requestData(null, true);
        UserManager.INSTANCE.addStateListener(this);
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        relNeedLogin = view.findViewById(R.id.rel_need_login);
        recyclerWish = view.findViewById(R.id.recycler_wish);
        refreshLayout = view.findViewById(R.id.refresh_layout_wish_history);
        recyclerWish.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PrayWishHistoryAdapter();
        recyclerWish.setAdapter(adapter);
        adapter.setClickListener(new BaseViewHolder.ItemClickListener<DTOWishHistory.DTOWishHistoryList>() {
            @Override
            public void onItemClick(DTOWishHistory.DTOWishHistoryList dtoWishHistoryList, int position) {
                // 条目点击不做处理
            }
        });
        // The login prompt is set here and updated again in onUserUpdated and onLogout below.
        if (UserManager.INSTANCE.isLoggedIn()) {
            relNeedLogin.setVisibility(View.GONE);
        } else {
            relNeedLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Tapping the login prompt starts phone login.
        relNeedLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.INSTANCE.startPhoneLogin();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts from the first page, because requestData discards
                // the cursor when isRefresh is true.
                requestData(null, true);
            }
        });
        // Load-more passes the cursor from the last response; if there is no cursor (none yet, or
        // an empty one after the last page), nothing is fetched.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (TextUtils.isEmpty(nextData)) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                requestData(nextData, false);
            }
        });
    }

    /**
     * Builds the request JSON, sends it and routes the reply to updateList. isRefresh decides both
     * whether the cursor is sent and whether rows are replaced or appended. Example: with type
     * "t", a refresh sends {"type":"t"}, while a load-more with nextData "c1" sends
     * {"next_data":"c1","type":"t"}.
     */
    public final void requestData(String paramsNextData, final boolean isRefresh) {
        if (isRefresh) {
            // Forces a first-page request even when callers such as onUserUpdated pass the current
            // cursor.
            paramsNextData = null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (paramsNextData != null) {
                jsonObject.put("next_data", paramsNextData);
            }
            // If type is null, org.json's put removes the key instead of storing null, so the
            // request then carries no type.
            jsonObject.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON text goes through AesCodec.getRequestBody, and the result is what
        // getWishHistory receives.
        String data = AesCodec.getRequestBody(jsonObject.toString());
        // The API client is created on first use and cached in PrayVipApi.Holder for later
        // requests.
        if (PrayVipApi.Holder.instance == null) {
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
        }
        PrayVipApi.Holder.instance
                .getWishHistory(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse2<DTOWishHistory>>() {
                    @Override
                    public void accept(ApiResponse2<DTOWishHistory> data) throws Throwable {
                        // A null response skips the list update but still stops the spinners.
                        if (data != null) {
                            updateList(data.data, isRefresh);
                        }
                        finishRefreshAndLoad();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Errors leave the list and nextData unchanged and only stop the spinners.
                        finishRefreshAndLoad();
                    }
                });
    }

    /**
     * 数据请求完毕
     */
    public final void finishRefreshAndLoad() {
        // Both finishers are called because one completion path serves refresh and load-more. The
        // null check covers a reply arriving while refreshLayout is not yet assigned by
        // onViewReady.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public final void updateList(DTOWishHistory data, boolean refresh) {
        if (data != null) {
            // The cursor is taken from every reply. When the server returns an empty one, the
            // load-more listener stops fetching.
            nextData = data.getNextData();
            if (adapter != null) {
                // A refresh replaces all rows and a load-more appends. Both are skipped if the
                // adapter does not exist yet.
                if (refresh) {
                    adapter.replaceItems(data.getList());
                } else {
                    adapter.addItems(data.getList());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUserUpdated(UserInfo user) {
        // isAdded ignores singleton callbacks that arrive while the fragment is detached.
        if (isAdded()) {
            relNeedLogin.setVisibility(UserManager.INSTANCE.isLoggedIn() ? View.GONE : View.VISIBLE);
            // The cursor is passed, but isRefresh true makes requestData drop it, so this reloads
            // the first page for the new user.
            requestData(nextData, true);
        }
    }

    @Override
    public void onLogout() {
        if (isAdded()) {
            // After logout the prompt is shown without checking login state, and the list is
            // reloaded from the first page.
            relNeedLogin.setVisibility(View.VISIBLE);
            requestData(nextData, true);
        }
    }

    @Override
    public void onError(String msg) {
    }
}
