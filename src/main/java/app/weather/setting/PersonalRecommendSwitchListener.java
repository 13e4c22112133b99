/*
 * Keeps the personalized-recommendation switch in step with the stored flag. Each toggle sets the
 * switch's opened state and writes the same boolean under sp_personal_recommend in the default
 * MMKV store. RecommendToggleClickListener writes the same switch and key.
 */
package app.weather.setting;

import com.lanberia.library_ui.SwitchView;
import com.lanberia.library_weather.weather.setting.SettingActivity;
import com.tencent.mmkv.MMKV;

/**
 * 个性化推荐
 */
public class PersonalRecommendSwitchListener implements SwitchView.OnStateChangedListener {

    public final SettingActivity activity;

    public PersonalRecommendSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggleToOff(SwitchView view) {
        activity.recommendSwitch.setOpened(false);
        ConfigManager.getInstance().getClass();
        // Shares the sp_personal_recommend key with RecommendToggleClickListener, so both paths
        // must keep writing the same key.
        MMKV.defaultMMKV().encode("sp_personal_recommend", false);
    }

    @Override
    public void toggleToOn(SwitchView view) {
        activity.recommendSwitch.setOpened(true);
        ConfigManager.getInstance().getClass();
        MMKV.defaultMMKV().encode("sp_personal_recommend", true);
    }
}
