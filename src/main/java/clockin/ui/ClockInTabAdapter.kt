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
import h.a.a.a.e.a.a.a_2
import h.a.a.a.e.a.a.c
import h.a.a.a.e.a.a.d_2
import ms.bz.bd.c.Pgl.pbli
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
) : a_2() {

    override fun a(): Int {
        return titles.size
    }

    /**
     * Builds the pill-shaped selection indicator, sized to the 40dp tab height minus 1dp on each
     * side.
     */
    override fun b(context: Context): c? {
        val indicator = LinePagerIndicator(context)
        // 40dp 转 px，取不到屏幕密度时按 3 倍密度计算
        val heightDp = 40f
        var height = 0f
        if (heightDp != 0f) {
            val resources = SdkBootstrapApplication.instance?.resources
            height = if (resources != null) {
                val density = resources.displayMetrics.density
                // At density 2.0 this gives 40 * 2 + 0.5 = 80.5px; the extra 0.5 rounds to nearest
                // when truncated.
                if (density == 0f) heightDp * 3.0f + 0.5f else density * heightDp + 0.5f
            } else {
                heightDp * 3.0f + 0.5f
            }
        }
        val offset = pbli.f(context, 1.0)
        // The line is inset by the offset above and below so it stays inside the tab.
        val lineHeight = height - 2 * offset
        indicator.lineHeight = lineHeight
        // Half the height makes the ends fully rounded.
        indicator.roundRadius = lineHeight / 2
        indicator.yOffset = offset
        indicator.setColors(Color.WHITE)
        return indicator
    }

    override fun c(context: Context, index: Int): d_2? {
        val simplePagerTitleView = ClipPagerTitleView(context)
        simplePagerTitleView.text = titles[index]
        simplePagerTitleView.textColor = Color.WHITE
        // Falls back to colour 0 when the application instance is not yet available.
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
            val helper = activity.indicatorHolder
            if (helper.c != index) {
                val runningAnimator = helper.b
                // The state is only reset when no animation is running, so a tap during a slide
                // does not interrupt it.
                if (runningAnimator == null || !runningAnimator.isRunning) {
                    helper.a(2)
                }
                helper.c(index)
                var startValue = helper.c.toFloat()
                val previousAnimator = helper.b
                // A tap during a slide starts from the current animated position, so the indicator
                // does not jump back.
                if (previousAnimator != null) {
                    // 从正在进行的动画位置继续
                    startValue = previousAnimator.animatedValue as Float
                    helper.b.cancel()
                    helper.b = null
                }
                val animator = ValueAnimator()
                helper.b = animator
                animator.setFloatValues(startValue, index.toFloat())
                animator.addUpdateListener(helper.g)
                animator.addListener(helper.f)
                animator.interpolator = helper.e
                animator.setDuration(helper.d.toLong())
                animator.start()
                // Records the target index once the animation has started, so a repeat tap on the
                // same tab skips the animation.
                helper.c = index
            }
            activity.showTab(tabPosition, index)
        }

    }
}
