/*
 * Click handler whose only action is to start the phone login flow through UserManager; the
 * activity passed in is not kept.
 */
package app.pray.ranking.listener;

import android.view.View;

import app.user.UserManager;
import com.lanberia.library_weather.wnl.module.pray.other.PrayRankingActivity;

public class RankingRulesClickListener implements View.OnClickListener {
    public RankingRulesClickListener(PrayRankingActivity activity) {

    }

    @Override
    public void onClick(View view) {
        UserManager.INSTANCE.startPhoneLogin();
    }
}
