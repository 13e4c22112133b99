/*
 * Settings screen for the menstruation feature: it binds its views, restores each saved setting
 * from the default MMKV store, and writes every change straight back to that store. Period length
 * is picked from 1 to 10 days and cycle length from 20 to 40 days, using option pickers whose
 * selection handlers are separate listener classes that receive this activity. Six checkboxes each
 * persist their own boolean key, and any of them becoming checked forces the home switch on
 * through applySwitchState. In onCreate the listeners are attached before stored values are
 * restored, so restoring a checked box also runs its listener.
 */
package com.lanberia.library_weather.wnl.module.menstruation.ui

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.SwitchView
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.tencent.mmkv.MMKV
import app.init.SdkBootstrapApplication
import app.weather.menstruation.listener.MenstruationCycleSelectListener
import app.weather.menstruation.listener.MenstruationDaySelectListener
import app.weather.menstruation.listener.MenstruationSettingTitleListener
import app.weather.menstruation.listener.MenstruationSwitchListener
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView

class MenstruationSettingActivity : BaseActivity() {
    /**
     * Views are looked up in onCreate and kept nullable; every use goes through ?., so an id
     * missing from the layout leaves that control unwired instead of crashing.
     */
    var titleBar: TitleBar? = null
    var dayLayout: RelativeLayout? = null
    var dayText: TextView? = null
    var cycleLayout: RelativeLayout? = null
    var cycleText: TextView? = null
    var switchView: SwitchView? = null
    var allCheckBox: CheckBox? = null
    var menstruationCheckBox: CheckBox? = null
    var futureCheckBox: CheckBox? = null
    var safeCheckBox: CheckBox? = null
    var easyCheckBox: CheckBox? = null
    var ovulationCheckBox: CheckBox? = null

    /**
     * Persists the home-switch flag first, then moves the switch view, so the stored key and the
     * shown state agree; every call in this file passes true, so checking a box can turn the
     * switch on but never off.
     */
    fun applySwitchState(isOpened: Boolean) {
        MMKV.defaultMMKV().encode("cache_key_menstruation_switch_home", isOpened)
        switchView?.toggleSwitch(isOpened)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menstruation_setting)
        // Draws the status bar into the layout's placeholder view, coloured app red with light
        // icons.
        val immersionBar =
            ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.wnl_status_bar_view))
        immersionBar.statusBarDarkFont(false).statusBarColor(R.color.wnl_app_red).init()
        titleBar = findViewById(R.id.title_bar_menstruation_setting)
        dayLayout = findViewById(R.id.rel_menstruation_day)
        cycleLayout = findViewById(R.id.rel_menstruation_cycle)
        dayText = findViewById(R.id.tv_menstruation_day)
        cycleText = findViewById(R.id.tv_menstruation_cycle)
        switchView = findViewById(R.id.switch_home)
        allCheckBox = findViewById(R.id.cb_all)
        menstruationCheckBox = findViewById(R.id.cb_menstruation)
        futureCheckBox = findViewById(R.id.cb_future)
        safeCheckBox = findViewById(R.id.cb_safe)
        easyCheckBox = findViewById(R.id.cb_easy)
        ovulationCheckBox = findViewById(R.id.cb_ovulation)
        // Back-button and switch-state changes are handled by separate listener classes that hold
        // a reference to this activity.
        titleBar?.setLeftButtonClickListener(MenstruationSettingTitleListener(this))
        switchView?.setOnStateChangedListener(MenstruationSwitchListener(this))
        dayLayout?.setOnClickListener {
            // Period length choices run from 1 to 10 days; the same list is given to the select
            // listener and to setPicker, so the listener works on exactly the values shown.
            val option = arrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
            val options = option.toMutableList()
            val listener = MenstruationDaySelectListener(options, this)
            val builder = PickerOptions(1)
            builder.context = this
            builder.optionsSelectListener = listener
            // Uses the int 0 instead of the red colour when the application instance is not set,
            // so the picker still opens, only without red confirm and cancel text.
            var color =
                if (SdkBootstrapApplication.instance == null) 0 else ContextCompat.getColor(
                    SdkBootstrapApplication.instance!!, R.color.wnl_app_red
                )
            builder.textColorConfirm = color
            builder.textColorCancel = color
            // A new picker is built on every tap, and nothing keeps a reference to it after
            // show().
            val optionsPickerView = OptionsPickerView<Int>(builder)
            // 选择器视图加载数据
            optionsPickerView.setPicker(options)
            optionsPickerView.show()
        }
        cycleLayout?.setOnClickListener {
            // Cycle length choices run from 20 to 40 days, 21 values in all; otherwise the picker
            // is built exactly like the period picker above.
            val option = arrayOf(
                20,
                21,
                22,
                23,
                24,
                25,
                26,
                27,
                28,
                29,
                30,
                31,
                32,
                33,
                34,
                35,
                36,
                37,
                38,
                39,
                40
            )
            val options = option.toMutableList()
            val listener = MenstruationCycleSelectListener(options, this)
            val builder = PickerOptions(1)
            builder.context = this
            builder.optionsSelectListener = listener
            var color =
                if (SdkBootstrapApplication.instance == null) 0 else ContextCompat.getColor(
                    SdkBootstrapApplication.instance!!, R.color.wnl_app_red
                )
            builder.textColorConfirm = color
            builder.textColorCancel = color
            val optionsPickerView = OptionsPickerView<Int>(builder)
            // 选择器视图加载数据
            optionsPickerView.setPicker(options)
            optionsPickerView.show()
        }
        // Each checkbox writes its own key on every change; checking any one also turns the home
        // switch on and stores that, while unchecking leaves the switch alone.
        allCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            MMKV.defaultMMKV().encode("cache_key_menstruation_home_all", isChecked)
            if (isChecked) {
                applySwitchState(true)
            }
        }
        menstruationCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            MMKV.defaultMMKV().encode("cache_key_menstruation_home_menstruation", isChecked)
            if (isChecked) {
                applySwitchState(true)
            }
        }
        futureCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            MMKV.defaultMMKV().encode("cache_key_menstruation_home_future", isChecked)
            if (isChecked) {
                applySwitchState(true)
            }
        }
        safeCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            MMKV.defaultMMKV().encode("cache_key_menstruation_home_safe", isChecked)
            if (isChecked) {
                applySwitchState(true)
            }
        }
        easyCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            MMKV.defaultMMKV().encode("cache_key_menstruation_home_easy", isChecked)
            if (isChecked) {
                applySwitchState(true)
            }
        }
        ovulationCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            MMKV.defaultMMKV().encode("cache_key_menstruation_home_ovulation", isChecked)
            if (isChecked) {
                applySwitchState(true)
            }
        }

        // An unset key shows the default 5, giving 5天; if the read throws, the stack trace is
        // printed and 0天 is shown.
        dayText?.setText(
            try {
                MMKV.defaultMMKV().decodeInt("cache_key_menstruation_day", 5)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }.toString() + "天"
        )
        // Same pattern with a default of 28, so a cycle with no stored value reads 28天.
        cycleText?.setText(
            try {
                MMKV.defaultMMKV().decodeInt("cache_key_menstruation_cycle", 28)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }.toString() + "天"
        )
        // Restored before the checkboxes, so a checked box restored below can still turn the
        // switch on through applySwitchState.
        switchView?.setOpened(
            try {
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_switch_home", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        )
        // The check-change listeners are already attached, so if the box starts unchecked in the
        // layout, restoring a stored true fires the listener, re-writes the same key and calls
        // applySwitchState(true); a stored false changes nothing.
        allCheckBox?.setChecked(try {
            MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_all", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        })
        menstruationCheckBox?.setChecked(
            try {
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_menstruation", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        )
        futureCheckBox?.setChecked(
            try {
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_future", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        )
        safeCheckBox?.setChecked(
            try {
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_safe", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        )
        easyCheckBox?.setChecked(
            try {
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_easy", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        )
        // Ovulation is restored last; as with every key above, a read failure falls back to
        // unchecked rather than stopping onCreate.
        ovulationCheckBox?.setChecked(
            try {
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_ovulation", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        )
    }
}
