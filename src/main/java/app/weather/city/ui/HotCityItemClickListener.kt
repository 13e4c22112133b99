/*
 * Handles a tap on a hot-city entry. An area that is already saved only shows a toast. Otherwise
 * the area is saved, the configured reminder service (or a DefaultReminder) is cancelled for the
 * host activity, and the activity is finished.
 */
package app.weather.city.ui

import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.weather.city.HotCityFragment
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import app.reminder.DefaultReminder
import app.setting.AppHolder
import app.weather.area.repo.AreaRepository

/**
 * 热门城市列表
 */
class HotCityItemClickListener(private val fragment: HotCityFragment) : BaseViewHolder.OnItemClickListener {
    /**
     * 列表条目 点击事件
     *
     * @param data  实体数据
     * @param position  列表中的位置
     */
    override fun onItemClick(data: Any?, position: Int) {
        val cityInfo = data as DTOAreaInfo?
        if (AreaRepository.hasArea(cityInfo)) {
            ToastUtils.showLong("该城市已在列表中")
        } else {
            // Saving happens before cancel and finish, so the area is stored even though the
            // screen closes right after.
            AreaRepository.saveArea(cityInfo)
            // 使用配置的实现，未配置时使用默认实现
            (AppHolder.service ?: DefaultReminder()).cancel(fragment.activity)
            fragment.activity?.finish()
        }
    }
}
