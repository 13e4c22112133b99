/*
 * Fetches the list of lights from the prayer service and shows it in a vertical RecyclerView,
 * reloading it each time the fragment becomes visible. initView builds the list and its adapter,
 * onResume and onHiddenChanged start requestList, and the response reaches applyListData on the
 * main thread, which replaces the adapter contents.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_base.base.mvp.BaseOldFragment;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.light.adapter.PrayLightListAdapter;
import com.lanberia.library_weather.wnl.module.pray.light.dto.DTOLightListData;

import app.network.RetrofitFactory;
import app.network.api.PrayVipApi;
import app.pray.light.wish.listener.ListItemListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PrayLightListFragment extends BaseOldFragment {

    public RecyclerView recyclerView;

    public PrayLightListAdapter adapter;

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_light_list);
        adapter = new PrayLightListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Item clicks go to a ListItemListener that is given this fragment, so the handler can
        // reach the fragment and its adapter.
        adapter.setClickListener(new ListItemListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.pray_frament_light_list;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for a fragment that is hidden behind another one, so the request is
        // skipped while hidden; onHiddenChanged covers the moment it is shown again.
        if (!isHidden()) {
            requestList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestList();
        }
    }

    public final void requestList() {
        // The API client is a shared static holder that is created on first use and then reused by
        // every screen that runs this same check.
        if (PrayVipApi.Holder.instance == null) {
            PrayVipApi.Holder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
        }
        PrayVipApi api = PrayVipApi.Holder.instance;
        // The network call runs on the io scheduler and the result is delivered on the main
        // thread, so the adapter is only touched on the UI thread; on failure nothing happens and
        // the previous list stays on screen.
        api.getLightList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    if (apiResponse != null) {
                        DTOLightListData data = apiResponse.data;
                        applyListData(this, data);
                    }
                }, throwable -> {
                    // 请求失败
                });
    }

    /**
     * Null data or a null adapter leaves the list unchanged; otherwise the adapter contents are
     * replaced with the new page rather than appended to it.
     */
    public static void applyListData(PrayLightListFragment fragment, DTOLightListData data) {
        if (data != null) {
            if (null != fragment.adapter) {
                fragment.adapter.replaceItems(data.getList());
            }
        }
    }
}
