/*
 * Handles taps on entries in the tiered city list. An entry whose nextAreaType is 1 loads its next
 * level through the fragment. Any other value treats the entry as a final area: it is saved unless
 * already present, then the reminder is cancelled and the activity closes.
 */
package app.weather.city.ui

import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.weather.city.LevelCityFragment
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import app.reminder.DefaultReminder
import app.setting.AppHolder
import app.weather.area.repo.AreaRepository

/**
 * 分级城市列表
 */
class LevelCityItemClickListener(
    private val fragment: LevelCityFragment
) : BaseViewHolder.OnItemClickListener {
    override fun onItemClick(data: Any?, position: Int) {
        // A null entry is ignored; no level is loaded and nothing is saved.
        val cityInfo = data as DTOAreaInfo?
        // 点击的城市
        if (cityInfo != null) {
            // 还有下级城市
            if (cityInfo.nextAreaType == 1) {
                // 查询该城市的下级城市
                fragment.loadChildCities(cityInfo)
            } else {
                // 已经到最后一级
                if (AreaRepository.hasArea(cityInfo)) {
                    // A duplicate keeps the picker open, so another area can be chosen.
                    ToastUtils.showLong("该城市已在列表中")
                } else {
                    // Saving precedes the reminder cancel and finish, the same order used by
                    // HotCityItemClickListener.
                    AreaRepository.saveArea(cityInfo)
                    // 使用配置的实现，未配置时使用默认实现
                    (AppHolder.service ?: DefaultReminder()).cancel(fragment.activity)
                    // Finishing closes the picker only after a new area has been stored.
                    fragment.activity?.finish()
                }
            }
        }
    }
}
