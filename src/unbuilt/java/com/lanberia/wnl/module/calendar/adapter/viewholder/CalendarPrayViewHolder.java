/*
 * Binds the prayer tab of the calendar list, which has a title and two grids: categories in three
 * columns and modules in four. Each grid gets its own adapter once, in the constructor. Every bind
 * only swaps the adapters' items, so the views and layout managers are reused across rebinds.
 */
package com.lanberia.wnl.module.calendar.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.adapter.CalendarTabAdapter;
import com.lanberia.wnl.module.calendar.adapter.PrayCategoryAdapter;
import com.lanberia.wnl.module.calendar.adapter.PrayModuleAdapter;
import com.lanberia.wnl.module.calendar.bean.CalendarTabBean;

import shared.feature.calendar.ui.home.tab.bean.CalendarTabItem;

/**
 * <p>描述：祈福的tab</p>
 */
public class CalendarPrayViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    public TextView titleView;
    public RecyclerView categoryRecycler;
    public RecyclerView moduleRecycler;

    public PrayCategoryAdapter categoryAdapter;
    public PrayModuleAdapter moduleAdapter;

    /**
     * 构造器
     *
     * @param itemView View
     */
    public CalendarPrayViewHolder(@NonNull View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
        this.categoryRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_category);
        this.moduleRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_module);

        categoryAdapter = new PrayCategoryAdapter();
        categoryRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        categoryRecycler.setAdapter(categoryAdapter);

        moduleAdapter = new PrayModuleAdapter();
        moduleRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        moduleRecycler.setAdapter(moduleAdapter);
    }

    @Override
    public void bindData(CalendarTabItem itemData, int position) {
        // Each level of the item is null-checked. A missing level leaves whatever the recycled
        // holder showed last untouched rather than clearing it.
        if (itemData != null) {
            CalendarTabBean.DTOPray pray = itemData.getPray();
            if (pray != null) {
                CalendarTabBean.DTOCategory category = pray.getCategory();
                if (category != null) {
                    // 设置 title 比如家运
                    setText(titleView, category.getTitle());
                    // 家运分类
                    if (categoryAdapter != null) {
                        categoryAdapter.replaceItems(category.getCategoryList());
                    }
                }
                // 设置模块
                if (moduleAdapter != null) {
                    // Modules are replaced whenever the prayer data exists, even when its category
                    // is null. In that case the module grid updates while the title and category
                    // grid keep their old content.
                    moduleAdapter.replaceItems(pray.getModuleList());
                }
            }
        }
    }
}
