/*
 * Reacts to bottom sheet state changes. It toggles the pager's scrolling, swaps the content and
 * loading layouts, and flips the fragment's status bar darkness.
 */
package app.weather

import android.view.View
import com.lanberia.library_weather.weather.tab.WeatherTabFragment
import app.widget.sheet.BottomSheetCallback

class ScrollStateHandler(private val fragment: WeatherTabFragment): (BottomSheetCallback.SheetState?) -> Unit {
    override fun invoke(state: BottomSheetCallback.SheetState?) {
        // Matches by ordinal, so the first two SheetState constants drive the branches and
        // reordering the enum changes the behaviour. Null or any later constant does nothing.
        when (state?.ordinal) {
            0 -> {
                fragment.binding?.viewPager?.setEnableScroller(true)
                fragment.binding?.contentLayout?.visibility = View.VISIBLE
                fragment.binding?.loadingLayout?.visibility = View.GONE
                // applyStatusBar runs only when darkStatusBar actually changes.
                if (fragment.darkStatusBar) {
                    fragment.darkStatusBar = false
                    fragment.applyStatusBar()
                }
            }

            1 -> {
                fragment.binding?.viewPager?.setEnableScroller(false)
                fragment.binding?.contentLayout?.visibility = View.GONE
                fragment.binding?.loadingLayout?.visibility = View.VISIBLE
                if (!fragment.darkStatusBar) {
                    fragment.darkStatusBar = true
                    fragment.applyStatusBar()
                }
            }

            else -> {}
        }
    }
}
