/*
 * Shows the signed-in user's own lights, with pull-to-refresh and load-more paging driven by a
 * server cursor kept in nextData. The fragment registers as a UserListener in onViewCreated and
 * unregisters in onDestroyView, and a successful login hides the login hint. Resuming while
 * visible, unhiding, and pull-to-refresh all reload from the first page. Load-more sends the
 * stored cursor and appends the results. finishRefresh runs after every request, whether it
 * succeeds or fails.
 */
package com.lanberia.wnl.module.pray.light;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.feature.main.api.ApiManager;
import com.feature.user.account.UserManager;
import com.feature.user.account.listener.UserListener;
import com.foundation.base.codec.ParamEncoder;
import com.foundation.base.net.model.ApiResponse;
import com.lanberia.library_uc.uc.bean.UserBean;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.light.adapter.PrayLightMyListAdapter;
import com.lanberia.wnl.module.pray.light.dto.DTOLightMyListData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dorromex.baselib.base.BaseFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 我的祈福灯列表
 */
@Route(path = "/pray/lightMyList")
public class PrayLightMyListFragment extends BaseFragment implements UserListener {


    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public RelativeLayout loginHintLayout;

    public PrayLightMyListAdapter adapter;
    /**
     * The cursor from the last response, sent as next_data. A null value means the request asks
     * for the first page.
     */
    public String nextData;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with removeUserListener in onDestroyView, so the listener is held only while the
        // view exists.
        UserManager.getInstance().addUserListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pray_fragment_light_my_list;
    }

    @Override
    public void initData() {
        // Dereferences loginHintLayout and refreshLayout, so it depends on onViewReady having
        // assigned them first.
        super.initData();

        //点击登录
        loginHintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance().login(false);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
    }

    @Override
    public void onViewReady(View rootView) {
        super.onViewReady(rootView);

        recyclerView = rootView.findViewById(R.id.recycler_light_list);

        loginHintLayout = rootView.findViewById(R.id.rel_need_login);
        refreshLayout = rootView.findViewById(R.id.refresh_layout_light_list);


        // The hint's visibility is set from the login state when the view is built. Afterwards
        // only onLoginSuccess changes it; onLogout is empty, so logging out does not show it
        // again.
        loginHintLayout.setVisibility(UserManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        //初始化recycler
        adapter = new PrayLightMyListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        UserManager.getInstance().removeUserListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Unhiding always restarts from the first page and discards the cursor.
            loadData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            loadData(true);
        }
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
//登录
        if (loginHintLayout != null) {
            // Null-checked because the listener is registered in onViewCreated, while this field
            // is assigned in onViewReady.
            loginHintLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onLoginFailure(String msg) {
    }

    public final void loadData(boolean refresh) {
        // A refresh clears the cursor, so the request body is {}. If the reply carries cursor X, a
        // following load-more sends {"next_data":X} and appends.
        if (refresh) {
            nextData = null;
        } else if (TextUtils.isEmpty(nextData)) {
            finishRefresh();
            return;
        }
        JSONObject paramJO = new JSONObject();
        try {
            if (nextData != null) {
                paramJO.put("next_data", nextData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String enType = ParamEncoder.encode(paramJO.toString());


        ApiManager.getInstance().getService()
                .getMyLightList(enType)
                .I(Schedulers.a())
                .z(AndroidSchedulers.mainThread())
                .F(new Consumer<ApiResponse<DTOLightMyListData>>() {
                    @Override
                    public void accept(ApiResponse<DTOLightMyListData> dtoLightMyListDataApiResponse) throws Throwable {
                        if (dtoLightMyListDataApiResponse != null && dtoLightMyListDataApiResponse.data != null) {
                            // The refresh flag decides in bindListData whether the page replaces
                            // or extends the list.
                            bindListData(dtoLightMyListDataApiResponse.data, refresh);
                        }
                        // Called even when the response or its data is null, and also from the
                        // error consumer, so every request path reaches finishRefresh.
                        finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        finishRefresh();
                    }
                });
    }

    public final void finishRefresh() {
        // Guarded for requests that finish before onViewReady has assigned the layout.
        if (refreshLayout != null) {
            refreshLayout.r();
            refreshLayout.m();
        }
    }

    public final void bindListData(DTOLightMyListData dto, boolean refresh) {
        if (dto == null) {
            return;
        }
        // The cursor is overwritten even when the adapter is null. If the server returns a null
        // or empty cursor, the next load-more sends no request and only finishes the loading state.
        nextData = dto.getNextData();

        if (adapter != null) {
            // A refresh replaces the adapter's data; a load-more appends the new page to it.
            if (refresh) {
                adapter.setData(dto.getList());
            } else {
                //加载更多
                adapter.addData(dto.getList());
            }
        }
    }
}
