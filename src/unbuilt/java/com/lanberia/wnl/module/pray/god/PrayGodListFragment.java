/*
 * Loads the gods for one source, passed as arg_god_from with a default of 1, and lists them three
 * per row. loadGods fetches the list whenever the fragment resumes while visible or is shown
 * again, so every visit shows fresh data. showGodRows groups the response into rows and replaces
 * the adapter contents. Rows that arrive before onViewReady has created godAdapter are dropped.
 */
package com.lanberia.wnl.module.pray.god;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.god.adapter.PrayGodListAdapter;
import com.lanberia.wnl.module.pray.god.dto.DTOGodList;
import com.dorromex.baselib.base.BaseFragment;

import app.base.core.net.response.ApiResponse;
import app.main.calendar.api.ApiManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 按来源展示的神明列表
 */
public class PrayGodListFragment extends BaseFragment {

  public RecyclerView godRecycler;
  public PrayGodListAdapter godAdapter;
  private Disposable godDisposable;

  @Override
  public int getLayoutId() {
    return R.layout.pray_fragment_god_list;
  }

  public final void loadGods() {
    int godFrom = 1;
    if (getArguments() != null) {
      godFrom = getArguments().getInt("arg_god_from", 1);
    }
    if (godDisposable != null) {
      godDisposable.dispose();
    }
    godDisposable = ApiManager.getInstance().getService().getGodList(godFrom)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ApiResponse<DTOGodList>>() {
          @Override
          public void accept(ApiResponse<DTOGodList> tApiResponse) throws Throwable {
            // A null response or null data is skipped and the current rows stay. Errors reach the
            // empty consumer below and are ignored.
            if (tApiResponse != null && tApiResponse.data != null) {
              showGodRows(tApiResponse.data.getList());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Throwable {

          }
        });
  }

  public final void showGodRows(List<DTOGodList.DTOGodListItem> rows) {
    if (rows == null) {
      return;
    }
    // 每行最多三个神明
    List<List<DTOGodList.DTOGodListItem>> items = new ArrayList<>();
    List<DTOGodList.DTOGodListItem> rowItems = null;
    // A row is closed only when the next item arrives. Seven gods give rows of 3, 3 and 1, and six
    // give exactly two full rows with no empty third.
    for (DTOGodList.DTOGodListItem item : rows) {
      if (rowItems != null && rowItems.size() >= 3) {
        // 换行
        items.add(rowItems);
        rowItems = null;
      }
      if (rowItems == null) {
        rowItems = new ArrayList<>();
      }
      rowItems.add(item);
    }
    // Adds the last, possibly partial row. An empty input leaves items empty, and that empty list
    // replaces the adapter contents.
    if (rowItems != null && rowItems.size() != 0) {
      items.add(rowItems);
    }
    if (godAdapter != null) {
      godAdapter.replaceItems(items);
    }
  }

  @Override
  public void onViewReady(View contentView) {
    super.onViewReady(contentView);
    godRecycler = contentView.findViewById(R.id.recycler_god_list);
    godAdapter = new PrayGodListAdapter();
    godRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    godRecycler.setAdapter(godAdapter);
  }

  /**
   * Covers hide/show toggles, where onResume is not called again.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      loadGods();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!isHidden()) {
      loadGods();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (godDisposable != null) {
      godDisposable.dispose();
      godDisposable = null;
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * The source is read back in loadGods under the same key.
   */
  public static PrayGodListFragment newInstance(int from) {
    Bundle args = new Bundle();
    args.putInt("arg_god_from", from);
    PrayGodListFragment fragment = new PrayGodListFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
