/*
 * Renders the ranking entry row, showing one ranking value, and opens the ranking screen on tap.
 */
package com.lanberia.wnl.module.pray.tab.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.tab.adapter.PrayTabAdapter;
import com.lanberia.wnl.module.pray.tab.dto.DTOPrayTab;

public class PrayTabRankingViewHolder extends BasePrayTabViewHolder {

    public TextView rankingValue;

    public PrayTabRankingViewHolder(@NonNull View itemView) {
        super(itemView);
        rankingValue = itemView.findViewById(R.id.tv_ranking_value);
    }

    @Override
    public void bind(PrayTabAdapter.PrayTabItem data, int position) {
        // A missing item, tab data or ranking entrance leaves the previous value on screen.
        if (data == null || data.getData() == null || data.getData().getRankingEnTrance() == null) {
            return;
        }

        DTOPrayTab.DTORankingEnTrance rankingEnTrance = data.getData().getRankingEnTrance();
        if (rankingEnTrance != null) {
            // String.valueOf converts the value to text for display.
            rankingValue.setText(String.valueOf(rankingEnTrance.getRankingValue()));
        }
    }

    @Override
    public void onItemClick(PrayTabAdapter.PrayTabItem data, int position) {
        // Navigation does not depend on the item, so the tap opens the ranking screen even for a
        // row whose bind returned early.
        super.onItemClick(data, position);
        ARouter.getInstance().build("/pray/ranking").navigation();
    }
}
