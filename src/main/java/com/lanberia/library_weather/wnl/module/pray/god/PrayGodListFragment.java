/*
 * Loads one source's god list and shows it in a RecyclerView, three gods per row. The source
 * number comes from the arguments set in newInstance. A fetch runs on every resume and whenever
 * the fragment becomes unhidden, and it goes through the shared PrayVipApi instance. showGodRows
 * groups the response into rows of three and hands them to PrayGodListAdapter.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_base.base.mvp.BaseOldFragment;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.god.adapter.PrayGodListAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodList;

import app.network.RetrofitFactory;
import d.w.e.f.response.ApiResponse2;
import app.network.api.PrayVipApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PrayGodListFragment extends BaseOldFragment {

    /**
     * 列表
     */
    public RecyclerView recyclerView;

    /**
     * 数据处理
     */
    public PrayGodListAdapter adapter;

    private Disposable godListDisposable;

    /**
     * godFrom is the source sent to getGodList. PrayGodListActivity uses 1 and 2.
     */
    public static PrayGodListFragment newInstance(int godFrom) {
        Bundle args = new Bundle();
        args.putInt("arg_god_from", godFrom);
        PrayGodListFragment fragment = new PrayGodListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_god_list);
        // The adapter is created empty here. Rows arrive only after loadGodList's request
        // succeeds.
        adapter = new PrayGodListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pray_fragment_god_list;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads when the fragment is shown again, so the list is refreshed on each return.
        if (!hidden) {
            loadGodList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the fetch in onResume. onHiddenChanged fetches it once it is
        // shown.
        if (!isHidden()) {
            loadGodList();
        }
    }

    /**
     * 加载列表
     */
    public final void loadGodList() {
        // Falls back to source 1 when there are no arguments or the key is absent.
        int godFrom = 1;
        if (getArguments() != null) {
            godFrom = getArguments().getInt("arg_god_from", 1);
        }
        // Uses the same lazily created holder instance as the invite activity.
        if (PrayVipApi.PrayVipApiHolder.instance == null) {
            PrayVipApi.PrayVipApiHolder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
        }
        PrayVipApi api = PrayVipApi.PrayVipApiHolder.instance;
        if (godListDisposable != null) {
            godListDisposable.dispose();
        }
        godListDisposable = api.getGodList(godFrom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse2<DTOGodList>>() {
                    @Override
                    public void accept(ApiResponse2<DTOGodList> godListResponse) throws Throwable {
                        // A null response or null data leaves the current rows as they are.
                        // Failures go to the empty error consumer below, so a failed fetch also
                        // keeps the previous list.
                        if (godListResponse != null
                                && godListResponse.data != null) {
                            showGodRows(PrayGodListFragment.this, godListResponse.data.getList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (godListDisposable != null) {
            godListDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 显示列表
     *
     * @param fragment 页面
     * @param lists    列表
     */
    public static void showGodRows(PrayGodListFragment fragment, List<DTOGodList.DTOGodListItem> lists) {
        // A null list changes nothing. An empty list produces no rows and clears the adapter. For
        // 7 items the rows have sizes 3, 3 and 1.
        if (lists != null) {
            // 每 3 个一行
            List<List<DTOGodList.DTOGodListItem>> rows = new ArrayList<>();
            List<DTOGodList.DTOGodListItem> rowItem = null;
            for (DTOGodList.DTOGodListItem dto : lists) {
                // A full row is added only when the next item arrives. The final row, which may be
                // partial, is added after the loop.
                if (rowItem != null && rowItem.size() >= 3) {
                    rows.add(rowItem);
                    rowItem = null;
                }
                if (rowItem == null) {
                    rowItem = new ArrayList<>();
                }
                rowItem.add(dto);
            }
            if (rowItem != null && rowItem.size() != 0) {
                rows.add(rowItem);
            }
            // The adapter is null until initViews runs, so results that arrive before then are
            // dropped.
            if (fragment.adapter != null) {
                fragment.adapter.setData(rows);
            }
        }
    }

}
