/*
 * Click handler that flips the recommendation switch. It reads the switch's opened state, sets the
 * opposite state, and stores the new value under sp_personal_recommend in the default MMKV store.
 * PersonalRecommendSwitchListener writes the same switch and key.
 */
package app.weather.setting;

import android.view.View;

import com.lanberia.library_ui.SwitchView;
import com.lanberia.library_weather.weather.setting.SettingActivity;
import com.tencent.mmkv.MMKV;

/**
 * 个性化推荐 点击 开关
 */
public class RecommendToggleClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public RecommendToggleClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SwitchView switchView = activity.recommendSwitch;
        // The state is read before it changes, so each click flips it exactly once. For example,
        // opened=true becomes false and false is stored.
        if (switchView.opened) {
            switchView.setOpened(false);
            ConfigManager.getInstance().getClass();
            MMKV.defaultMMKV().encode("sp_personal_recommend", false);
        } else {
            switchView.setOpened(true);
            ConfigManager.getInstance().getClass();
            MMKV.defaultMMKV().encode("sp_personal_recommend", true);
        }
    }
}
