/*
 * Click handler on the settings screen that opens the about screen. onClick starts AboutActivity
 * with the held SettingActivity as its context, and does nothing when that activity is null.
 */
package app.weather.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanberia.library_base.about.AboutActivity;
import com.lanberia.library_weather.weather.setting.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 关于
 */
public class AboutClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public AboutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity;
        Class<AboutActivity> clazz = AboutActivity.class;
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Adds FLAG_ACTIVITY_NEW_TASK only when the context is not an Activity, because Android
        // needs a new task to start an activity from a non-Activity context.
        if (context != null) {
            Intent intent = new Intent(context, clazz);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
