/*
 * Supplies the CommonNavigator with one ClipPagerTitleView per title and a white, fully rounded
 * line indicator. Each title has white text, and its clipColor is set to base_app_red, or 0 when
 * the application instance is null. Tapping a title moves the indicator through
 * activity.indicatorHolder, then asks the activity to show that index under the tabPosition fixed
 * at construction.
 */
package clockin.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.init.SdkBootstrapApplication
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.clocked.ClockInActivity
import com.lanberia.library_weather.wnl.module.clocked.widget.ClipPagerTitleView
import android.util.TypedValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 打卡界面tab导航适配器
 */
class ClockInTabAdapter(
    /**
     * tab标题集合
     */
    private val titles: List<String>,
    /**
     * 依赖界面实体类
     */
    private val activity: ClockInActivity,
    /**
     * tab位置
     */
    private val tabPosition: Int
) : CommonNavigatorAdapter() {

    /**
     * The navigator asks for this many title views, so the index passed to getTitleView stays
     * within titles.
     */
    override fun getCount(): Int {
        return titles.size
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        val indicator = LinePagerIndicator(context)
        // 40dp 转 px，取不到屏幕密度时按 3 倍密度计算
        val heightDp = 40f
        var height = 0f
        if (heightDp != 0f) {
            val resources = SdkBootstrapApplication.instance?.resources
            height = if (resources != null) {
                val density = resources.displayMetrics.density
                if (density == 0f) heightDp * 3.0f + 0.5f else density * heightDp + 0.5f
            } else {
                heightDp * 3.0f + 0.5f
            }
        }
        // The height above is computed from the application's density, while this 1dp offset uses
        // the density of the indicator's own context.
        val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
        // The line is inset 1dp at top and bottom. For example, at density 3 the height is 120.5
        // and the offset is 3, so lineHeight = 114.5 and roundRadius = 57.25, which gives
        // pill-shaped ends.
        val lineHeight = height - 2 * offset
        indicator.lineHeight = lineHeight
        indicator.roundRadius = lineHeight / 2
        indicator.yOffset = offset
        indicator.setColors(Color.WHITE)
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
        val simplePagerTitleView = ClipPagerTitleView(context)
        // index runs from 0 to getCount()-1, so it always addresses an existing title.
        simplePagerTitleView.text = titles[index]
        simplePagerTitleView.textColor = Color.WHITE
        simplePagerTitleView.clipColor = SdkBootstrapApplication.instance?.let {
            ContextCompat.getColor(it, R.color.base_app_red)
        } ?: 0
        simplePagerTitleView.setOnClickListener {
            onTabClick(activity, index, tabPosition, it)
        }
        return simplePagerTitleView
    }

    companion object {

        /**
         * tab点击事件
         */
        private fun onTabClick(activity: ClockInActivity, index: Int, tabPosition: Int, view: View) {
            // Slides the indicator from its current position to the tapped tab; a tap on the
            // selected tab leaves it as it is.
            activity.indicatorHolder.handlePageSelected(index)
            // Every title in this adapter passes the same tabPosition, and only index varies
            // between taps.
            activity.showTab(tabPosition, index)
        }

    }
}
