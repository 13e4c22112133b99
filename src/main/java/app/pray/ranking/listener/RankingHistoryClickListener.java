/*
 * Click handler that opens the ranking history screen through ARouter's "/pray/rankingHistory"
 * route; the activity passed in is not kept.
 */
package app.pray.ranking.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_weather.wnl.module.pray.other.PrayRankingActivity;

public class RankingHistoryClickListener implements View.OnClickListener {
    public RankingHistoryClickListener(PrayRankingActivity activity) {

    }

    @Override
    public void onClick(View view) {
        ARouter
                .getInstance()
                .build("/pray/rankingHistory")
                .navigation();
    }
}
