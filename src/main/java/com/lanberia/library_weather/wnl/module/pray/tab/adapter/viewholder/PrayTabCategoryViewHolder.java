/*
 * Shows a titled category section. The constructor wires a vertical list to its own
 * PrayTabCategoryAdapter once, and each bind pulls the DTOCategory out of the item's DTOPrayTab,
 * sets the title and hands the entry list to that adapter.
 */
package com.lanberia.library_weather.wnl.module.pray.tab.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.PrayTabAdapter;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.PrayTabCategoryAdapter;
import com.lanberia.library_weather.wnl.module.pray.tab.dto.DTOPrayTab;

/**
 * @describe 祈福分类
 */
public class PrayTabCategoryViewHolder extends BasePrayTabViewHolder {
    /**
     * 标题View
     */
    public TextView title;
    /**
     * 分类列表
     */
    public RecyclerView categoryRecycler;
    /**
     * 分类适配器
     */
    public PrayTabCategoryAdapter categoryAdapter;

    public PrayTabCategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_title);

        categoryRecycler = itemView.findViewById(R.id.recycler_category);
        // A LinearLayoutManager built with only a context lays items out vertically. The adapter
        // is created once per holder and reused on every later bind, so rebinding only swaps its
        // data.
        categoryRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        categoryAdapter = new PrayTabCategoryAdapter();
        categoryRecycler.setAdapter(categoryAdapter);
    }

    @Override
    public void bindData(PrayTabAdapter.PrayTabItem item, int position) {
        bindCategory(item);
    }

    /**
     * Clicks on the section row itself are ignored.
     */
    @Override
    public void onItemClick(PrayTabAdapter.PrayTabItem item, int position) {

    }

    /**
     * 绑定分类
     *
     * @param item 数据
     */
    public void bindCategory(@Nullable PrayTabAdapter.PrayTabItem item) {
        // A missing item, data or category returns before any view is touched, so a recycled
        // holder keeps showing whatever it last bound.
        if (item == null || item.data == null) {
            return;
        }
        DTOPrayTab.DTOCategory category = item.data.getCategory();
        if (category == null) {
            return;
        }
        setTextOrDefault(title, category.getTitle(), "");
        if (categoryAdapter != null) {
            categoryAdapter.setData(category.getCategoryList());
        }
    }
}
