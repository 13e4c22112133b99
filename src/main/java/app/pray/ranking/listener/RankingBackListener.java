/*
 * Title-bar back button handler that closes the ranking screen by finishing its activity.
 */
package app.pray.ranking.listener;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.wnl.module.pray.other.PrayRankingActivity;

public class RankingBackListener implements TitleBar.LeftButtonListener {
    private final PrayRankingActivity activity;

    public RankingBackListener(PrayRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
