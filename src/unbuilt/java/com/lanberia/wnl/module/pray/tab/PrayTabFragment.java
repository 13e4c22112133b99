/*
 * Builds the pray tab as a vertical list fetched from the server. loadTabData requests the tab on
 * an I/O thread and passes the result on the main thread to bindTab. bindTab flattens the result
 * into ordered adapter items and may scroll to a module chosen elsewhere through the static
 * PrayModuleAdapter.selectedTag. The view is found in onViewReady and the adapter is set up in
 * onViewCreated. Data reloads whenever the fragment resumes or is shown again, and the request
 * subscriptions are cleared when the view is destroyed.
 */
package com.lanberia.wnl.module.pray.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.adapter.PrayModuleAdapter;
import com.lanberia.wnl.module.pray.tab.adapter.PrayTabAdapter;
import com.lanberia.wnl.module.pray.tab.dto.DTOPrayTab;
import com.dorromex.baselib.base.BaseFragment;

import lib.common.base.http.response.ApiResponse;
import lib.common.base.log.Logger;
import lib.remote.api.service.ApiManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 祈福Tab页面
 */
public class PrayTabFragment extends BaseFragment {
    public RecyclerView recyclerView;

    // 适配器
    public PrayTabAdapter adapter;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static PrayTabFragment newInstance() {
        Bundle args = new Bundle();
        PrayTabFragment fragment = new PrayTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 初始化状态栏
    public final void initStatusBar() {
        // onHiddenChanged can call this when no view exists, and in that case the status bar setup
        // is skipped.
        if (getView() != null) {
            ImmersionBar.with(getActivity())
                    .statusBarView(getView().findViewById(R.id.wnl_status_bar_view))
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.0f)
                    .init();
        }
    }

    // 加载数据
    public final void loadTabData() {
        disposables.add(ApiManager.getInstance().getService().getPrayTab()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<DTOPrayTab>>() {
                    @Override
                    public void accept(ApiResponse<DTOPrayTab> dtoTabApiResponse) throws Throwable {
                        // A null response is ignored and the list keeps its old rows. A null data
                        // field is handled by the check in bindTab.
                        if (dtoTabApiResponse != null) {
                            bindTab(dtoTabApiResponse.data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Logger.d("kiwi", throwable.getMessage());
                    }
                }));
    }

    // 初始化 RecyclerView
    public final void initRecyclerView() {
        adapter = new PrayTabAdapter();
        // recyclerView must already be set by onViewReady, or this call throws.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    // 将返回数据按顺序组装成列表并进行适配
    public final void bindTab(DTOPrayTab tab) {
        if (tab == null) {
            return;
        }
        // Header rows of types 1000 to 1002 carry the whole tab object, while each module row of
        // type 1003 carries one module. index counts the rows added before the current module, so
        // the position of the matching module is known.
        final List<PrayTabAdapter.PrayTabItem> items = new ArrayList<>();
        // 公告
        int index = 0;
        boolean needScroll = false;
        int offset = 0;
        if (tab.getNotice() != null) {
            PrayTabAdapter.PrayTabItem item = new PrayTabAdapter.PrayTabItem();
            item.setType(1000);
            item.setData(tab);
            items.add(item);
            index++;
        }

        // 功德排行榜入口
        if (tab.getRankingEnTrance() != null) {
            PrayTabAdapter.PrayTabItem item = new PrayTabAdapter.PrayTabItem();
            item.setType(1001);
            item.setData(tab);
            items.add(item);
            index++;
        }

        // 分类Banner
        if (tab.getCategory() != null) {
            PrayTabAdapter.PrayTabItem item = new PrayTabAdapter.PrayTabItem();
            item.setType(1002);
            item.setData(tab);
            items.add(item);
            index++;
        }

        // 主要内容
        if (tab.getModule() != null) {
            for (DTOPrayTab.DTOModule module : tab.getModule()) {
                PrayTabAdapter.PrayTabItem item = new PrayTabAdapter.PrayTabItem();
                item.setType(1003);
                item.setModule(module);
                items.add(item);
                // For a single matching module, offset equals its row position. For example, with
                // a notice and a category but no ranking entry, and modules X then Y where Y
                // matches: index is 2, becomes 3 after X, and Y sits at position 3 and gets offset
                // 3.
                if (TextUtils.equals(module.getTag(), PrayModuleAdapter.selectedTag)) {
                    // 需要滚动，记录目标位置
                    offset = index;
                    needScroll = true;
                } else {
                    index++;
                }
            }
        }
        // Without an adapter the fetched rows are dropped, not kept for later.
        if (adapter == null) {
            return;
        }
        adapter.replaceItems(items);
        if (needScroll && offset < adapter.getItemCount()) {
            recyclerView.smoothScrollToPosition(offset);
            // The tag is cleared only after a scroll, so later reloads do not jump again. If no
            // module matched, the tag stays set for the next load.
            PrayModuleAdapter.selectedTag = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.wnl_fragment_pray_tab;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        recyclerView = view.findViewById(R.id.recycler_gray);
    }

    // 隐藏状态变化时调用，重新显示时刷新数据
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the tab is shown again, the data is fetched anew and one more subscription
            // is added to the container.
            loadTabData();
            initStatusBar();
        }
    }

    // 重新回到本页面
    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still receives onResume, so this check keeps it from loading until
        // onHiddenChanged shows it.
        if (!isHidden()) {
            loadTabData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initStatusBar();
    }

    @Override
    public void onDestroyView() {
        // clear() rather than dispose() leaves the container usable, so a recreated view can add
        // new requests. Clearing here also stops pending callbacks from reaching a view that no
        // longer exists.
        disposables.clear();
        super.onDestroyView();
    }
}
