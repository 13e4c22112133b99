/*
 * Adds a tapped search result to the saved cities unless it is already saved, then closes the
 * picker.
 */
package app.weather.city.ui

import app.setting.AppHolder
import app.reminder.DefaultReminder
import app.weather.area.repo.AreaRepository
import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.weather.city.SelectCityActivity
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo

class SelectCityClickListener(private val activity: SelectCityActivity) :
    BaseViewHolder.OnItemClickListener {

    // 城市item点击监听
    override fun onItemClick(obj: Any?, pos: Int) {
        // A null item does nothing; a non-null item of another type throws ClassCastException.
        val result = obj as DTOAreaInfo?
        result?.let {
            // 城市已经存在，无需继续保存
            if (AreaRepository.hasArea(it)) {
                ToastUtils.showLong("该城市已在列表中")
            } else {
                // 保存城市数据
                AreaRepository.saveArea(it)
                (AppHolder.service ?: DefaultReminder()).cancel(activity)
                // 关闭当前页面
                activity.finish()
            }
        }
    }
}
