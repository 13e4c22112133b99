/*
 * Title bar left-button handler that closes ClockInHistoryActivity by finishing it when the button
 * is tapped.
 */
package clockin.ui

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.clocked.ClockInHistoryActivity

/**
 * 历史打卡记录返回点击事件
 */
class ClockInHistoryBackListener(
    /**
     * 界面实体
     */
    private val activity: ClockInHistoryActivity
) :
    TitleBar.LeftButtonListener {

    override fun onClick() {
        activity.finish()
    }

}
