/*
 * Pull-up load-more handler for the ranking history list. It asks the activity for the page after
 * activity.nextData, and the false argument keeps it from loading as a refresh.
 */
package app.pray.ranking.listener;

import androidx.annotation.NonNull;

import com.lanberia.library_weather.wnl.module.pray.other.PrayRankingHistoryActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class HistoryLoadMoreListener implements OnLoadMoreListener {
    private final PrayRankingHistoryActivity activity;

    public HistoryLoadMoreListener(PrayRankingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // nextData is read at the moment of the pull, so it is the value the activity last stored.
        activity.loadHistory(activity.nextData, false);
    }
}
