/*
 * Click handler on the settings screen that opens the app style screen. onClick starts
 * AppStyleActivity from the held SettingActivity and skips the launch when that activity is null.
 */
package app.weather.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanberia.library_weather.weather.setting.SettingActivity;
import com.lanberia.library_weather.weather.style.AppStyleActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * app样式
 */
public class AppStyleClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public AppStyleClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity;
        Class<AppStyleActivity> clazz = AppStyleActivity.class;
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        if (context != null) {
            Intent intent = new Intent(context, clazz);
            // Adds FLAG_ACTIVITY_NEW_TASK only for a non-Activity context, where Android cannot
            // start an activity without a new task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
