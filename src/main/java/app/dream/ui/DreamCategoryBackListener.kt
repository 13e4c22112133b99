/*
 * Title bar back-button handler that finishes the dream category activity it was given.
 */
package app.dream.ui

import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.dream.DreamCategoryActivity

class DreamCategoryBackListener(val mActivity: DreamCategoryActivity) :
    TitleBar.LeftButtonListener {
    override fun onClick() {
        mActivity.finish()
    }
}
