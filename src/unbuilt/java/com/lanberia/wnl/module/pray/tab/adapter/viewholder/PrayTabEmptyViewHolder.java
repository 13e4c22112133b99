/*
 * Placeholder holder for unrecognised row types; PrayTabAdapter gives it a bare View.
 */
package com.lanberia.wnl.module.pray.tab.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanberia.wnl.module.pray.tab.adapter.PrayTabAdapter;

public class PrayTabEmptyViewHolder extends BasePrayTabViewHolder {

    public PrayTabEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Binding is a no-op, so the row stays blank whatever the item holds.
     */
    @Override
    public void bind(PrayTabAdapter.PrayTabItem data, int position) {

    }
}
