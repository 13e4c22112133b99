/*
 * Abstract base that fixes the bound type to PrayTabAdapter.PrayTabItem, so every pray-tab holder
 * overrides bindData and onItemClick from BaseViewHolder with that item type.
 */
package com.lanberia.library_weather.wnl.module.pray.tab.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanberia.library_ui.recyclerview.BaseViewHolder;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.PrayTabAdapter;

/**
 * @describe 祈福 Tab viewHolder基类
 */
public abstract class BasePrayTabViewHolder extends BaseViewHolder<PrayTabAdapter.PrayTabItem> {
    public BasePrayTabViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
