/*
 * Shows the general light list, fetched again from the server each time the fragment resumes while
 * visible or becomes unhidden. onViewReady finds the RecyclerView and initRecycler creates the
 * adapter. loadList requests the list, and bindListData replaces the adapter's contents with the
 * result.
 */
package com.lanberia.wnl.module.pray.light;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.feature.main.api.ApiManager;
import com.foundation.base.net.model.ApiResponse;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.light.adapter.PrayLightListAdapter;
import com.lanberia.wnl.module.pray.light.dto.DTOLightListData;
import com.dorromex.baselib.base.BaseFragment;
import com.dorromex.baselib.recycler.BaseViewHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 祈福灯列表
 */
@Route(path = "/pray/lightList")
public class PrayLightListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public PrayLightListAdapter listAdapter;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pray_frament_light_list;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onViewReady(View rootView) {
        super.onViewReady(rootView);
        recyclerView = rootView.findViewById(R.id.recycler_light_list);
        initRecycler();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the fragment becomes visible again, in addition to the reload in
        // onResume.
        if (!hidden) {
            //重新加载页面
            loadList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed but hidden fragment skips the request; it loads when it is unhidden.
        if (!isHidden()) {
            loadList();
        }
    }

    public final void loadList() {

        // The request takes no parameters and has no paging. Errors are ignored, so the previous
        // list stays on screen.
        ApiManager.getInstance().getService()
                .getLightList()
                .I(Schedulers.a())
                .z(AndroidSchedulers.mainThread())
                .F(new Consumer<ApiResponse<DTOLightListData>>() {
                    @Override
                    public void accept(ApiResponse<DTOLightListData> dtoLightListDataApiResponse) throws Throwable {
                        if (dtoLightListDataApiResponse != null && dtoLightListDataApiResponse.data != null) {
                            bindListData(dtoLightListDataApiResponse.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * The adapter is created here rather than in a field initializer, so it exists only after
     * onViewReady has run.
     */
    public final void initRecycler() {
        listAdapter = new PrayLightListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(listAdapter);

        listAdapter.setClickListener(new BaseViewHolder.ItemClickListener<DTOLightListData.DTOLightList>() {
            @Override
            public void onClick6(DTOLightListData.DTOLightList pojo, int position) {
            }
        });
    }

    public final void bindListData(DTOLightListData data) {
        if (data == null) {
            return;
        }
        // A null adapter means initRecycler has not run yet; in that case the response is dropped.
        if (listAdapter != null) {
            // Each load replaces the whole list.
            listAdapter.setData(data.getList());
        }
    }
}
