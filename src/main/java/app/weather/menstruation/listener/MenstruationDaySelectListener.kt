/*
 * Applies a period length chosen in the options picker. The value is saved to the default MMKV
 * store and shown in days on the settings screen.
 */
package app.weather.menstruation.listener

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.lanberia.library_weather.wnl.module.menstruation.ui.MenstruationSettingActivity
import com.tencent.mmkv.MMKV

class MenstruationDaySelectListener(
    private val dayOptions: MutableList<Int>, private val activity: MenstruationSettingActivity
) :
    OnOptionsSelectListener {
    override fun onOptionsSelect(index: Int, index2: Int, index3: Int, v: View?) {
        // Only the first picker column is read, and an index past the end of the list skips both
        // the save and the label update.
        if (index < dayOptions.size) {
            // 设置经期天数
            val day = dayOptions[index]
            MMKV.defaultMMKV().encode("cache_key_menstruation_day", day)
            activity.dayText?.text = "$day" + "天"
        }
    }
}
