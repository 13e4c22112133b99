/*
 * Title-bar back button handler that closes the ranking history screen by finishing its activity.
 */
package app.pray.ranking.listener;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.wnl.module.pray.other.PrayRankingHistoryActivity;

public class HistoryBackListener implements TitleBar.LeftButtonListener {
    private final PrayRankingHistoryActivity activity;

    public HistoryBackListener(PrayRankingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
