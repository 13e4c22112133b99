/*
 * Shows the fifteen-day page's hourly strip: a custom hour view inside a horizontal scroll view.
 * Init forwards each user scroll offset to the hour view, and bindData gives it the hour list.
 * bindData then estimates the strip's total width as six items per usable screen width and posts a
 * scroll that brings the item whose type is 1 into view.
 */
package com.lanberia.library_weather.weather.fifteen.adapter.viewholder

import com.blankj.utilcode.util.ScreenUtils
import android.os.Handler
import android.os.Looper
import app.init.SdkBootstrapApplication
import com.lanberia.library_weather.databinding.ViewHolderFiffteenHourBinding
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter.BaseFifteenWeatherModel
import com.lanberia.library_weather.weather.widget.CustomScrollView

class FifteenHourViewHolder(viewBinding: ViewHolderFiffteenHourBinding) :
    FifteenPageAdapter.BaseFifteenViewHolder(viewBinding.root) {

    private var binding: ViewHolderFiffteenHourBinding = viewBinding

    init {
        viewBinding.run {
            // Keeps the hour view told of the scroll view's horizontal offset as a float whenever
            // the user scrolls.
            scrollView.setOnScrollChangedListener(object :
                CustomScrollView.OnUserScrollChangeListener {
                override fun onUserScrolled(scrollX: Int, scrollY: Int) {
                    binding.hourView.setParentScrollX(scrollX.toFloat())
                }
            })
        }
    }

    /**
     * Scrolls to a fraction of the estimated total width; holder is always this holder in the code
     * here.
     */
    private fun scrollToPercent(
        holder: FifteenHourViewHolder,
        percent: Float,
        totalWidth: Float
    ) {
        holder.binding.scrollView.scrollTo((percent * totalWidth).toInt(), 0)
    }

    override fun bindData(bean: BaseFifteenWeatherModel?, position: Int) {
        bean?.dtoFifteenWeather?.weatherHours?.run {
            binding.hourView.setHourData(this)
            // With a 1080 px screen at density 3, the usable width is 1080 − 60.5 = 1019.5 px.
            var screenWidth = ScreenUtils.getScreenWidth().toFloat()
            // 减去 20dp 的边距，无法获取密度时按 3 倍密度计算
            screenWidth -= SdkBootstrapApplication.instance?.resources?.let {
                val density = it.displayMetrics.density
                // The + 0.5 rounds the pixel value, so density 3 gives 60.5 px and 60.5 is also
                // the fallback when density or resources are missing.
                if (density == 0f) 60.5f else density * 20f + 0.5f
            } ?: 60.5f
            // 获取真正实际的宽度
            val newWidth = screenWidth / 6 * this.size

            // Each type-1 item posts its own scroll, so if several exist the last one posted runs
            // last and wins. For 24 hours at 1019.5 px, the width is 1019.5 / 6 × 24 = 4078; index
            // 6 gives percent 0.25 and scrollTo(1019, 0). An empty list posts nothing.
            this.forEachIndexed { index, weatherHour ->
                if (weatherHour.type == 1) {
                    // 说明是目标item
                    val percent = index.toFloat() / this.size
                    // Posting defers the scroll to a later main-thread message, after this bind
                    // has returned.
                    Handler(Looper.getMainLooper()).post {
                        scrollToPercent(this@FifteenHourViewHolder, percent, newWidth)
                    }
                }
            }
        }
    }
}
