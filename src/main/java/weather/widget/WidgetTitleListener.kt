/*
 * Title bar left-button handler that finishes the widget edit activity it was created with.
 */
package weather.widget

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.appwidget.AppWidgetEditActivity

class WidgetTitleListener(val activity: AppWidgetEditActivity) : TitleBar.LeftButtonListener {

    override fun onClick() {
        activity.finish()
    }
}
