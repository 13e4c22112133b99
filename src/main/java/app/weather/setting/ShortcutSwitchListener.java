/*
 * Mirrors the yiji switch on the settings screen into MMKV. Turning it off or on sets the switch's
 * opened state and stores the same boolean under cache_key_yiji_shortcut_switch.
 */
package app.weather.setting;

import com.lanberia.library_ui.SwitchView;
import com.lanberia.library_weather.weather.setting.SettingActivity;
import com.tencent.mmkv.MMKV;

/**
 * 宜忌 快捷开关监听
 */
public class ShortcutSwitchListener implements SwitchView.OnStateChangedListener {

    public final SettingActivity activity;

    public ShortcutSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggleToOff(SwitchView view) {
        activity.yijiSwitch.setOpened(false);
        // The stored value always equals the state just set on the switch, so a later read gives
        // back the state shown here.
        MMKV.defaultMMKV().encode("cache_key_yiji_shortcut_switch", false);
    }

    @Override
    public void toggleToOn(SwitchView view) {
        activity.yijiSwitch.setOpened(true);
        MMKV.defaultMMKV().encode("cache_key_yiji_shortcut_switch", true);
    }
}
