/*
 * Keeps the personalized-push switch on the settings screen in step with the stored flag. Each
 * toggle sets the switch's opened state and writes the same boolean under sp_personal_push in the
 * default MMKV store.
 */
package app.weather.setting;

import com.lanberia.library_ui.SwitchView;
import com.lanberia.library_weather.weather.setting.SettingActivity;
import com.tencent.mmkv.MMKV;

/**
 * 个性化 推送
 */
public class PersonalPushSwitchListener implements SwitchView.OnStateChangedListener {

    public final SettingActivity activity;

    public PersonalPushSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggleToOff(SwitchView view) {
        activity.pushSwitch.setOpened(false);
        ConfigManager.getInstance().getClass();
        // The key has to match wherever this preference is read back; with a different key the
        // reader would get its default value instead.
        MMKV.defaultMMKV().encode("sp_personal_push", false);
    }

    @Override
    public void toggleToOn(SwitchView view) {
        activity.pushSwitch.setOpened(true);
        ConfigManager.getInstance().getClass();
        MMKV.defaultMMKV().encode("sp_personal_push", true);
    }
}
