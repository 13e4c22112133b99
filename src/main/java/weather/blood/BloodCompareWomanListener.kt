/*
 * Stores the woman's chosen blood type in MMKV each time the checked radio button in its group
 * changes.
 */
package weather.blood

import android.widget.RadioGroup
import com.lanberia.library_weather.R
import com.tencent.mmkv.MMKV

class BloodCompareWomanListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Maps the checked button to a blood type. Any other id, including -1 when the group's
        // selection is cleared, falls back to "A".
        val type = when (checkedId) {
            R.id.rb_woman_a -> {
                "A"
            }
            R.id.rb_woman_b -> {
                "B"
            }
            R.id.rb_woman_ab -> {
                "AB"
            }
            R.id.rb_woman_o -> {
                "O"
            }
            else -> {
                "A"
            }
        }
        // Saved under its own fixed key, separate from the man's choice, and overwrites the
        // previous value.
        MMKV.defaultMMKV().encode("cache_blood_compare_woman", type)
    }
}
