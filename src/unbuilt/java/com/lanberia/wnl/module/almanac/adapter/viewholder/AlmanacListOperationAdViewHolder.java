/*
 * Shows a list of operation entries inside an almanac row, using a nested vertical RecyclerView.
 * The constructor builds the list and its OperationListAdapter once. Each bindData fetches the
 * current entries from AdConfigManager and replaces the adapter's items with them.
 */
package com.lanberia.wnl.module.almanac.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.almanac.adapter.AlmanacTabAdapter;
import com.lanberia.wnl.module.almanac.adapter.OperationListAdapter;

import common.adshell.core.config.AdConfigManager;

import java.util.List;

/**
 * 列表运营位广告
 */
public class AlmanacListOperationAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    public RecyclerView recyclerView;
    public OperationListAdapter adapter;

    public AlmanacListOperationAdViewHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recycler_list_operation);
        // Focus is turned off so the nested list does not take focus inside the outer scrolling
        // list.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        adapter = new OperationListAdapter();
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void bindData(AlmanacTabAdapter.TabItem item, int pos) {
        // The list is queried with an empty key on every bind, so the row shows the config as it
        // stands at bind time.
        List<DTOAdConfig.DTOOperationData> operationData = AdConfigManager.getInstance().getOperationList("");
        if (adapter != null) {
            adapter.replaceItems((operationData));
        }
    }
}
