/*
 * Shows the signed-in user's own lights as a paged list with pull-to-refresh and load-more, plus a
 * login prompt for users who are signed out. Each page request sends an AES-encrypted JSON body
 * that carries the paging cursor held in nextData. A refresh clears the cursor and replaces the
 * list, while load-more sends the stored cursor and appends the results. applyPage stores the
 * cursor returned with each page so the next load-more continues from it. The fragment registers
 * with UserManager so that a user update can hide the login prompt.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberia.library_base.base.mvp.BaseOldFragment;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.light.adapter.PrayLightMyListAdapter;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightMyListData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.user.UserManager;
import app.user.model.UserInfo;
import app.user.listener.UserStateListener;
import app.crypto.aes.AesCodec;
import app.network.RetrofitFactory;
import app.network.api.PrayVipApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

@Route(path = "/pray/lightMyList")
public class PrayLightMyListFragment extends BaseOldFragment implements UserStateListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public PrayLightMyListAdapter adapter;
    public RelativeLayout needLoginLayout;

    /**
     * Paging cursor returned by the server. It is null before the first page and after a refresh,
     * and it is updated only when a response carries data.
     */
    public String nextData;

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_light_list);
        needLoginLayout = view.findViewById(R.id.rel_need_login);
        refreshLayout = view.findViewById(R.id.refresh_layout_light_list);
        // The prompt's visibility reflects the login state at the moment the view is built; after
        // that only onUserUpdated changes it, and it only hides it.
        needLoginLayout.setVisibility(UserManager.INSTANCE.isLoggedIn() ? View.GONE : View.VISIBLE);

        adapter = new PrayLightMyListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pray_fragment_light_my_list;
    }

    @Override
    public void initListener() {
        needLoginLayout.setOnClickListener(v -> UserManager.INSTANCE.startPhoneLogin());

        // Pull-to-refresh restarts from the first page (isRefresh true), and load-more continues
        // from the stored cursor (isRefresh false).
        refreshLayout.setOnRefreshListener(refreshLayout -> reload(this, true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> reload(this, false));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here is what lets onUserUpdated run and hide the login prompt after the user
        // signs in.
        UserManager.INSTANCE.addStateListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserManager.INSTANCE.removeStateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the fragment becomes visible, the list restarts from page one and the cursor
        // is discarded.
        if (!isHidden()) {
            requestList(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestList(true);
        }
    }

    /**
     * 更新列表
     */
    public static void reload(PrayLightMyListFragment fragment, boolean isRefresh) {
        fragment.requestList(isRefresh);
    }

    /**
     * For example, a refresh sets nextData to null and sends an empty JSON object. If the reply
     * carries next_data "p2", that value is stored, so the next load-more sends {"next_data":"p2"}
     * and its items are appended to the list.
     */
    public final void requestList(boolean isRefresh) {
        if (isRefresh) {
            nextData = null;
        } else if (TextUtils.isEmpty(nextData)) {
            // No cursor (none yet, or an empty one after the last page): nothing more to load.
            refreshLayout.finishLoadMore();
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put is declared to throw JSONException, so the try block is needed to
            // compile. When there is no cursor, the key is simply left out.
            if (null != nextData) {
                jsonObject.put("next_data", nextData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The JSON text is encrypted before it is handed to the API, so the cursor never travels
        // as plain JSON.
        String encrypt = AesCodec.encrypt(jsonObject.toString());
        if (PrayVipApi.Holder.instance == null) {
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
        }
        PrayVipApi api = PrayVipApi.Holder.instance;
        api.getLightMyList(encrypt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    if (apiResponse != null) {
                        DTOLightMyListData data = apiResponse.data;
                        applyPage(this, data, isRefresh);
                    }

                    // The success path and the failure path make the same two calls on
                    // refreshLayout, so the layout is handled the same way whatever the outcome.
                    // The null check guards against a callback that arrives after the view has
                    // gone.
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(true);
                    }
                }, throwable -> {
                    // 请求失败
                    if (null != refreshLayout) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore(true);
                    }
                });
    }

    public static void applyPage(PrayLightMyListFragment fragment, DTOLightMyListData data, boolean isRefresh) {
        if (data != null) {
            // The cursor is taken from every non-null page, even when the adapter is missing, so
            // paging state stays in step with the server.
            fragment.nextData = data.getNextData();
            if (null != fragment.adapter) {
                // A refresh replaces the whole list; a load-more appends to it, so the list keeps
                // growing across pages until the next refresh.
                if (isRefresh) {
                    fragment.adapter.replaceItems(data.getList());
                } else {
                    fragment.adapter.addItems(data.getList());
                }
            }
        }
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onUserUpdated(UserInfo userInfo) {
        // Any user update hides the prompt, and nothing in this class makes it visible again.
        if (null != needLoginLayout) {
            needLoginLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLogout() {
    }
}
