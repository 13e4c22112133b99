/*
 * Common parent for every outer-row holder. It fixes the bound item type to PrayTabItem, so
 * PrayTabAdapter can return any of them.
 */
package com.lanberia.wnl.module.pray.tab.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanberia.wnl.module.pray.tab.adapter.PrayTabAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public abstract class BasePrayTabViewHolder extends BaseViewHolder<PrayTabAdapter.PrayTabItem> {

    public BasePrayTabViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
