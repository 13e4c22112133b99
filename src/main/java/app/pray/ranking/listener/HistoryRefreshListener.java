/*
 * Pull-down refresh handler for the ranking history list. It reloads from the start by passing a
 * null cursor with the refresh flag set to true.
 */
package app.pray.ranking.listener;

import androidx.annotation.NonNull;

import com.lanberia.library_weather.wnl.module.pray.other.PrayRankingHistoryActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HistoryRefreshListener implements OnRefreshListener {

    private final PrayRankingHistoryActivity activity;

    public HistoryRefreshListener(PrayRankingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.loadHistory(null, true);
    }
}
