/*
 * Shows the ranking number and opens the ranking page on click. Binding walks the item, its data
 * and the ranking entrance, stops at the first null, and writes the number as text. Clicking
 * ignores the item and always routes to the same path.
 */
package com.lanberia.library_weather.wnl.module.pray.tab.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.pray.tab.adapter.PrayTabAdapter;
import com.lanberia.library_weather.wnl.module.pray.tab.dto.DTOPrayTab;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @describe 祈福-排行榜
 */
public class PrayTabRankingViewHolder extends BasePrayTabViewHolder {
    /**
     * 排行值View
     */
    public TextView rankingValueView;

    public PrayTabRankingViewHolder(@NonNull View itemView) {
        super(itemView);
        rankingValueView = itemView.findViewById(R.id.tv_ranking_value);
    }

    @Override
    public void bindData(PrayTabAdapter.PrayTabItem item, int position) {
        bindRanking(item);
    }

    @Override
    public void onItemClick(PrayTabAdapter.PrayTabItem item, int position) {
        // No extras are attached to the route, so nothing from the item reaches the target.
        ARouter.getInstance()
                .build("/pray/ranking")
                .navigation();
    }

    /**
     * 绑定排行榜
     *
     * @param item 数据
     */
    public void bindRanking(@Nullable PrayTabAdapter.PrayTabItem item) {
        if (item == null) {
            return;
        }
        if (item.data == null) {
            return;
        }
        if (item.data.getRankingEnTrance() == null) {
            return;
        }
        DTOPrayTab.DTORankingEnTrance rankingEnTrance = item.data.getRankingEnTrance();
        if (rankingEnTrance == null) {
            return;
        }
        // String.valueOf is needed because TextView.setText(int) would treat the number as a
        // string resource ID. A value of 12 shows as "12".
        rankingValueView.setText(String.valueOf(rankingEnTrance.getRankingValue()));
    }
}
