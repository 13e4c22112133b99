/*
 * Title-bar back button handler that calls finish() on the held settings activity. That activity
 * must be non-null.
 */
package app.weather.setting;

import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.weather.setting.SettingActivity;

/**
 * 退出
 */
public class BackClickListener implements TitleBar.LeftButtonListener {

    public final SettingActivity activity;

    public BackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
