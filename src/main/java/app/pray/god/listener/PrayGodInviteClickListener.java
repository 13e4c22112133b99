/*
 * Click listener that forwards a tap to PrayGodInviteActivity.onBackClicked for the activity given
 * at construction, keeping no other state.
 */
package app.pray.god.listener;

import android.view.View;

import com.lanberia.library_weather.wnl.module.pray.god.PrayGodInviteActivity;

public class PrayGodInviteClickListener implements View.OnClickListener {

    public final PrayGodInviteActivity activity;

    public PrayGodInviteClickListener(PrayGodInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrayGodInviteActivity.onBackClicked(activity);
    }

}
