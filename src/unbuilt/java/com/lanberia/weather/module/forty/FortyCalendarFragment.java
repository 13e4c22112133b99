/*
 * Shows a list of calendar items in a seven-column grid and reports taps on them to an outside
 * listener. newInstance stores the list in the fragment arguments, which the framework keeps
 * across recreation; onViewReady finds the RecyclerView, and onViewCreated then builds the adapter
 * and fills it from those arguments. Callers register a listener through setListener and can mark
 * an item through selectItem once the adapter exists.
 */
package com.lanberia.weather.module.forty;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.weather.R;
import com.lanberia.weather.module.forty.adapter.FortyCalendarItemAdapter;
import com.lanberia.weather.module.forty.bean.FortyBean;
import com.dorromex.baselib.base.BaseFragment;
import com.dorromex.baselib.recycler.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class FortyCalendarFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and setupRecycler; both sides must use this same constant
     * or the list is not found.
     */
    private static final String ARG_LIST = "arg_list";

    public RecyclerView recyclerView;


    public FortyCalendarItemAdapter adapter;


    public FortyCalendarFragment.OnCalendarItemClickListener listener;

    public static FortyCalendarFragment newInstance(List<FortyBean.FortyItem> list) {
        Bundle bundle = new Bundle();
        if (list != null) {
            // The cast needs a Serializable List implementation such as ArrayList; a null list
            // stores nothing, which later leaves the grid empty.
            bundle.putSerializable(ARG_LIST, (Serializable) list);
        }
        FortyCalendarFragment fragment = new FortyCalendarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forty_calendar;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        recyclerView = view.findViewById(R.id.recycler_forty_calendar);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler();
    }

    /**
     * Needs recyclerView from onViewReady; if that had not run yet, the first line would throw
     * NullPointerException.
     */
    public final void setupRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        adapter = new FortyCalendarItemAdapter();
        // The callback reads listener at tap time, so setListener may be called before or after
        // this setup. Null items and items whose isEmpty() is true are dropped and never reach the
        // listener.
        adapter.setClickListener(new BaseViewHolder.ItemClickListener<FortyBean.FortyItem>() {
            @Override
            public void onItemClick(FortyBean.FortyItem fortyItem, int position) {
                if (listener != null && fortyItem != null && !fortyItem.isEmpty()) {
                    listener.onItemClick(fortyItem);
                }
            }
        });

        recyclerView.setAdapter(adapter);
        if (getArguments() != null) {
            List<FortyBean.FortyItem> list = (List<FortyBean.FortyItem>) getArguments()
                    .getSerializable(ARG_LIST);
            if (list != null) {
                adapter.replaceItems(list);
            }
        }
    }

    public void setListener(OnCalendarItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before setupRecycler has created the adapter, so a selection made earlier is
     * lost rather than queued.
     */
    public void selectItem(FortyBean.FortyItem fortyItem) {
        if (adapter != null) {
            adapter.setSelectedItem(fortyItem);
        }
    }

    public interface OnCalendarItemClickListener {
        void onItemClick(FortyBean.FortyItem fortyItem);
    }
}
