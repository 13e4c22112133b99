/*
 * A view holder that binds nothing, so its row always shows the inflated layout unchanged.
 */
package com.fennovel.kmwnl.module.mine.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.mine.adapter.MineTabAdapter;

/**
 * 类说明：空view
 */
public class MineTabEmptyViewHolder extends MineTabAdapter.BaseMineTabViewHolder {

    public MineTabEmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The item and the position are both ignored.
     */
    @Override
    public void bindData(MineTabAdapter.MineTabItem item, int position) {

    }
}
