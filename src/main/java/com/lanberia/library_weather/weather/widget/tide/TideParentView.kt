/*
 * Shows a tide chart with scale labels and a sea-level marker. Both constructors inflate the same
 * layout, look up the child views and install a scroll listener that turns the horizontal scroll
 * offset into a progress fraction on TideView. setTide finds the extreme heights in the tide
 * samples and hi/lo entries, shows them divided by 100, places the sea-level line and its label,
 * then hands the same DTO to TideView for the curve. The constructors must run first so the views
 * exist before setTide is called.
 */
package com.lanberia.library_weather.weather.widget.tide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.init.SdkBootstrapApplication
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.fifteen.dto.DTOTide
import com.lanberia.library_weather.weather.widget.CustomScrollView
import java.math.RoundingMode
import java.text.DecimalFormat

class TideParentView : FrameLayout {
    var mScrollView: CustomScrollView? = null
    var mTideView: TideView? = null
    var mTvMax: TextView? = null
    // 平均数
    var mTvArg: TextView? = null
    // 最小数
    var mTvMin: TextView? = null
    // 海平面
    var mLineSeaLevel: View? = null
    var mTvSeaLevel: TextView? = null
    /**
     * Its width is subtracted from this view's width to get the visible chart width used in the
     * scroll listener.
     */
    var mRelCoordinate: RelativeLayout? = null


    constructor(context: Context) : super(context) {

        // 新建布局
        LayoutInflater.from(getContext()).inflate(R.layout.widget_tider_parent_view, this)

        mScrollView = findViewById(R.id.scroll_view)
        mTideView = findViewById(R.id.tide_view)
        mTvMax = findViewById(R.id.tv_max)
        mTvMin = findViewById(R.id.tv_min)
        mTvArg = findViewById(R.id.tv_arg)
        mLineSeaLevel = findViewById(R.id.view_sea_level)
        mTvSeaLevel = findViewById(R.id.tv_sea_level)
        mRelCoordinate = findViewById(R.id.rel_coordinate)

        mScrollView?.setOnScrollChangedListener(object : CustomScrollView.OnUserScrollChangeListener {
            override fun onUserScrolled(l: Int, t: Int) {
                val coordinateWidth = mRelCoordinate?.width ?: 0
                val tideView = mTideView
                if (tideView != null) {
                    val visibleWidth = (width - coordinateWidth).toFloat()
                    val contentWidth = tideView.contentWidth
                    // 只有曲线超出可见区域时才更新滚动进度
                    if (contentWidth > visibleWidth) {
                        // Progress is the scroll offset over the scrollable distance. For example,
                        // contentWidth 2000 and visibleWidth 800 with l = 600 gives 0.5. The guard
                        // above also keeps the divisor positive.
                        tideView.progress = l / (contentWidth - visibleWidth)
                        tideView.invalidate()
                    }
                }
            }
        })
    }

    /**
     * This repeats the wiring of the other constructor, so any change to the view lookups or the
     * listener must be made in both.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        // 新建布局
        LayoutInflater.from(getContext()).inflate(R.layout.widget_tider_parent_view, this)

        mScrollView = findViewById(R.id.scroll_view)
        mTideView = findViewById(R.id.tide_view)
        mTvMax = findViewById(R.id.tv_max)
        mTvMin = findViewById(R.id.tv_min)
        mTvArg = findViewById(R.id.tv_arg)
        mLineSeaLevel = findViewById(R.id.view_sea_level)
        mTvSeaLevel = findViewById(R.id.tv_sea_level)
        mRelCoordinate = findViewById(R.id.rel_coordinate)

        mScrollView?.setOnScrollChangedListener(object : CustomScrollView.OnUserScrollChangeListener {
            override fun onUserScrolled(l: Int, t: Int) {
                val coordinateWidth = mRelCoordinate?.width ?: 0
                val tideView = mTideView
                if (tideView != null) {
                    val visibleWidth = (width - coordinateWidth).toFloat()
                    val contentWidth = tideView.contentWidth
                    // 只有曲线超出可见区域时才更新滚动进度
                    if (contentWidth > visibleWidth) {
                        tideView.progress = l / (contentWidth - visibleWidth)
                        tideView.invalidate()
                    }
                }
            }
        })
    }

    fun setTide(dtoTide: DTOTide) {
        // 海平面
        val seaLevel: Float = dtoTide.port?.seaLevel ?: 0.0f
        // 最大值
        var max = 0.0f
        // 最小值
        var min = 0.0f
        // max and min both start at 0, so max never drops below 0 and min never rises above 0.
        // Samples of 150..300 still give min 0. If both lists are null, every label reads "0" and
        // the sea-level branch is skipped.
        dtoTide.tideList?.forEachIndexed { _, fl ->
            max = max.coerceAtLeast(fl.toFloat())
            min = min.coerceAtMost(fl.toFloat())
        }
        dtoTide.range?.forEachIndexed { _, hilo ->
            max = max.coerceAtLeast(hilo.height)
            min = min.coerceAtMost(hilo.height)
        }
        // 平均值
        val arg = (max + min) / 2.0f
        // 最大数
        mTvMax?.text = (max / 100.0f).toStringFloat()
        // 最小数
        mTvMin?.text = (min / 100.0f).toStringFloat()
        // 平均数
        mTvArg?.text = (arg / 100.0f).toStringFloat()

        // 有海平面数据
        if ((max - min) > 0.0f) {
            // 海平面实线
            val lpSeaLevelLine = mLineSeaLevel?.layoutParams as RelativeLayout.LayoutParams
            // 两个parent距离
            val diffParentDp = 20.0f
            // 曲线内容视图高度
            val contentH = 100.0f
            // 海平面top
            val personHeight = (1 - (seaLevel - min) / (max - min)) * contentH.dpToPx() + diffParentDp.dpToPx()
            // 海平面实线设置
            lpSeaLevelLine.topMargin = (personHeight).toInt()
            // The top margin is (1 - (seaLevel - min) / (max - min)) × 100dp + 20dp, so a higher
            // sea level sits nearer the top. For example, sea level 150 with range 0..300 at
            // density 3 gives 0.5 × 300.5 + 60.5 = 210.75, which becomes 210 px.
            mLineSeaLevel?.layoutParams = lpSeaLevelLine
            // 海平面文字
            val lpSeaLevelTv = mTvSeaLevel?.layoutParams as RelativeLayout.LayoutParams
            // 同步高度
            lpSeaLevelTv.topMargin = lpSeaLevelLine.topMargin
            // The label copies the line's margin so the two stay aligned. Each layoutParams is
            // reassigned because editing the object alone does not request a new layout.
            mTvSeaLevel?.layoutParams = lpSeaLevelTv
            // 设置海平面数值
            mTvSeaLevel?.text = "海平面  ${((seaLevel / 100.0f)).toStringFloat()}"
        }

        // TideView draws the curve from the same DTO after the labels are set.
        mTideView?.setTide(dtoTide)
    }

}

// 保留两位小数，向下取整
private fun Float.toStringFloat(): String {
    // "#.##" drops trailing zeros, so 2.50 shows "2.5" and 3.0 shows "3". FLOOR rounds toward
    // negative infinity, so -1.239 shows "-1.24".
    val format = DecimalFormat("#.##")
    format.roundingMode = RoundingMode.FLOOR
    return format.format(this).toString()
}

// dp 转 px，取不到屏幕密度时按 3 倍计算
private fun Float.dpToPx(): Float {
    // This returns early so that 0dp maps to exactly 0 px without the 0.5 offset.
    if (this == 0.0f) {
        return 0.0f
    }
    // Adding 0.5 makes a later toInt round to the nearest pixel. The 3× fallback is also used when
    // the application instance or its resources are null.
    return SdkBootstrapApplication.instance?.resources?.let {
        val density = it.displayMetrics.density
        (if (density == 0.0f) this * 3.0f else density * this) + 0.5f
    } ?: (this * 3.0f + 0.5f)
}
