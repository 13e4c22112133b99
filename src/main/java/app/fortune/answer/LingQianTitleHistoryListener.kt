/*
 * Opens the draw history screen from the title bar's right button, passing the activity's code as
 * an extra when it is set.
 */
package app.fortune.answer

import android.content.Context
import android.content.Intent
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.qian.LingQianActivity
import com.lanberia.library_weather.wnl.module.qian.LingQianHistoryActivity

class LingQianTitleHistoryListener(private val activity: LingQianActivity) :
    TitleBar.RightButtonListener {
    override fun onClick() {
        val code: String? = activity.code
        val context: Context? = activity
        if (context != null) {
            Intent(
                context,
                LingQianHistoryActivity::class.java
            ).let {
                // When code is null the extra is left out, so the history screen receives an
                // intent without that key.
                if (code != null) {
                    it.putExtra(
                        "arg_code",
                        code
                    )
                }
                context.startActivity(it)
            }
        }
    }
}
