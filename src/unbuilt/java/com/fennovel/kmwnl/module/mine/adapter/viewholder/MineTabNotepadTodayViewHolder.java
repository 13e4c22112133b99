/*
 * A view holder whose row shows only its inflated layout, with no view lookups or binding.
 */
package com.fennovel.kmwnl.module.mine.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.mine.adapter.MineTabAdapter;

/**
 * 类说明：我的-今日事今日毕
 */
public class MineTabNotepadTodayViewHolder extends MineTabAdapter.BaseMineTabViewHolder {

    public MineTabNotepadTodayViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Both arguments are ignored, so rebinding never changes the row.
     */
    @Override
    public void bindData(MineTabAdapter.MineTabItem item, int position) {

    }
}
