/*
 * Opens the light payment page for the current wish, the same way as the plain detail pay click
 * except that pay_type is 3.
 */
package app.pray.light.wish.listener;

import android.view.View;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightDetailActivity;

import com.alibaba.android.arouter.launcher.ARouter;

public class DetailVotivePayClickListener implements View.OnClickListener {

    public final PrayLightDetailActivity activity;

    public DetailVotivePayClickListener(PrayLightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each extra is read from the activity at the moment of the click, so later changes to its
        // fields are picked up.
        ARouter.getInstance().build("/pray/lightPay")
                .withInt("wish_id", activity.wishId)
                .withString("wish_desc", activity.wishDesc)
                .withString("wish_name", activity.wishName)
                .withInt("pay_type", 3)
                .navigation();
    }
}
