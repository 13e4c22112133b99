/*
 * Shows one titled module block as a two-column grid. The constructor builds a
 * PrayTabModuleAdapter once and attaches it. Each bind takes the DTOModule stored directly on the
 * item, sets the title and passes the children to the adapter.
 */
package com.lanberia.library_weather.wnl.module.pray.tab.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.PrayTabAdapter;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.PrayTabModuleAdapter;
import com.lanberia.library_weather.wnl.module.pray.tab.dto.DTOPrayTab;

/**
 * @describe 祈福-模块
 */
public class PrayTabModuleViewHolder extends BasePrayTabViewHolder {
    /**
     * 标题View
     */
    public TextView title;
    /**
     * 模块列表
     */
    public RecyclerView moduleRecycler;
    /**
     * 模块适配器
     */
    public PrayTabModuleAdapter moduleAdapter;

    public PrayTabModuleViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_title);
        moduleRecycler = itemView.findViewById(R.id.recycler_module);
        moduleAdapter = new PrayTabModuleAdapter();
        // Two spans per row: five children, for example, fill three rows, and the last row holds a
        // single cell.
        moduleRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        moduleRecycler.setAdapter(moduleAdapter);
    }

    @Override
    public void bindData(PrayTabAdapter.PrayTabItem item, int position) {
        bindModule(item);
    }

    /**
     * 绑定模块
     *
     * @param item 数据
     */
    public void bindModule(@Nullable PrayTabAdapter.PrayTabItem item) {
        if (item == null) {
            return;
        }
        // This reads item.module rather than item.data, so each module row carries its own
        // DTOModule. A null item or module returns early and leaves the previous title and grid in
        // place.
        DTOPrayTab.DTOModule module = item.module;
        if (module == null) {
            return;
        }
        setTextOrDefault(title, module.getTitle(), "");
        if (moduleAdapter != null) {
            moduleAdapter.setData(module.getModuleList());
        }
    }
}
