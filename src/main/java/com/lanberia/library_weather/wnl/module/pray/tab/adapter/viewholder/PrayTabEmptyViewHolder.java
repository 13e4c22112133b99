/*
 * Placeholder row for the pray tab: it holds no views of its own, and binding calls bindEmpty,
 * which leaves the inflated layout as it is.
 */
package com.lanberia.library_weather.wnl.module.pray.tab.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanberia.library_weather.wnl.module.pray.tab.adapter.PrayTabAdapter;

/**
 * @describe 祈福空View
 */
public class PrayTabEmptyViewHolder extends BasePrayTabViewHolder {
    public PrayTabEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(PrayTabAdapter.PrayTabItem item, int position) {
        bindEmpty();
    }

    /**
     * 绑定空
     */
    public void bindEmpty() {

    }
}
