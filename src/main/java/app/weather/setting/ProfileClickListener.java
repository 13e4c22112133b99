/*
 * Settings click handler that delegates to UserManager.INSTANCE.startUserInfo, passing the held
 * settings activity.
 */
package app.weather.setting;

import android.view.View;

import com.lanberia.library_weather.weather.setting.SettingActivity;

import app.user.UserManager;

/**
 * 登录信息
 */
public class ProfileClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public ProfileClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserManager.INSTANCE.startUserInfo(activity);
    }
}
