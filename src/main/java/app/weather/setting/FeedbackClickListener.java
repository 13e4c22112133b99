/*
 * Click handler on the settings screen that opens the feedback screen. onClick starts
 * FeedbackActivity from the held SettingActivity and does nothing when that activity is null.
 */
package app.weather.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanberia.library_base.feedback.FeedbackActivity;
import com.lanberia.library_weather.weather.setting.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 意见反馈
 */
public class FeedbackClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public FeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity;
        Class<FeedbackActivity> clazz = FeedbackActivity.class;
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        if (context != null) {
            Intent intent = new Intent(context, clazz);
            // Adds FLAG_ACTIVITY_NEW_TASK only when the context is not an Activity, since Android
            // requires a new task when launching from a non-Activity context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
