/*
 * Mirrors the master switch onto the settings screen. Turning it off or on first passes the new
 * state to applySwitchState, then sets the "all" checkbox and five per-type checkboxes to match.
 * Any checkbox that is null is skipped through the safe call.
 */
package app.weather.menstruation.listener

import com.lanberia.library_ui.SwitchView
import com.lanberia.library_weather.wnl.module.menstruation.ui.MenstruationSettingActivity

class MenstruationSwitchListener(private val activity: MenstruationSettingActivity) :
    SwitchView.OnStateChangedListener {

    override fun toggleToOff(view: SwitchView?) {
        // 关闭选中所有复选框
        activity.applySwitchState(false)
        // Both toggle methods set the same six boxes, so a new box must be set in both to stay in
        // step with the switch.
        activity.allCheckBox?.isChecked = false
        activity.menstruationCheckBox?.isChecked = false
        activity.futureCheckBox?.isChecked = false
        activity.safeCheckBox?.isChecked = false
        activity.easyCheckBox?.isChecked = false
        activity.ovulationCheckBox?.isChecked = false
    }

    override fun toggleToOn(view: SwitchView?) {
        // 开启选中所有复选框
        activity.applySwitchState(true)
        // The boxes change only after applySwitchState(true) has run, the same order used when
        // switching off.
        activity.allCheckBox?.isChecked = true
        activity.menstruationCheckBox?.isChecked = true
        activity.futureCheckBox?.isChecked = true
        activity.safeCheckBox?.isChecked = true
        activity.easyCheckBox?.isChecked = true
        activity.ovulationCheckBox?.isChecked = true
    }
}
