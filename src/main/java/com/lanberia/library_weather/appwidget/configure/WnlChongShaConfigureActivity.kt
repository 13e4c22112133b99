/*
 * Supplies the preview for a lunar-calendar widget that shows today's chong-sha line and lunar
 * date. onCreate hides the base screen's content layout, inflatePreview keeps the binding in
 * previewBinding, and applyPreview redraws the background. bindPreviewData converts the current
 * local time into a Solar, then into a Lunar from com.nlf.calendar, and writes two text views from
 * it.
 */
package com.lanberia.library_weather.appwidget.configure

import android.os.Bundle
import android.view.View
import com.lanberia.library_weather.databinding.WidgetWnlChongsha41Binding
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import weather.widget.WidgetDrawables
import java.util.Calendar

class WnlChongShaConfigureActivity : BaseConfigureActivity() {

    var previewBinding: WidgetWnlChongsha41Binding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If binding is null at this point, the content layout is left as it is.
        binding?.contentLayout?.visibility = View.GONE
    }

    override fun inflatePreview(): View {
        return WidgetWnlChongsha41Binding.inflate(layoutInflater).let {
            previewBinding = it
            it.root
        }
    }

    override fun applyPreview(color: Int, alpha: Float) {
        previewBinding?.imgBg?.setImageDrawable(WidgetDrawables.createBackground(color, alpha))
    }

    override fun bindPreviewData() {
        val calendar = Calendar.getInstance()
        val festivalCalendar = calendar?.let {
            // Calendar.MONTH counts from 0, while Solar.fromYmdHms takes months 1 to 12, so
            // January's 0 is passed as 1.
            val solar = Solar.fromYmdHms(
                it.get(Calendar.YEAR),
                it.get(Calendar.MONTH) + 1,
                it.get(Calendar.DATE),
                it.get(Calendar.HOUR_OF_DAY),
                it.get(Calendar.MINUTE),
                it.get(Calendar.SECOND)
            )
            Lunar(solar)
        }

        val lunarDate = festivalCalendar ?: Calendar.getInstance().run {
            val solar = Solar.fromYmdHms(
                get(Calendar.YEAR),
                get(Calendar.MONTH) + 1,
                get(Calendar.DATE),
                get(Calendar.HOUR_OF_DAY),
                get(Calendar.MINUTE),
                get(Calendar.SECOND)
            )
            solar.lunar
        }

        // Gives the day's sha direction, which is inserted twice into the sentence below.
        val godDirection = lunarDate.getDaySha()
        // Both mentions of the direction use the same value from getDaySha().
        val chongshaText = "本日对属" + lunarDate.getDayChongShengXiao() +
                "的人不太有利、煞神方位在" + godDirection + "，向" + godDirection + "行事要小心"
        previewBinding?.tvChongsha?.text = chongshaText

        // The lunar label is the lunar month, then "月", then the lunar day.
        val lunar = lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese()
        previewBinding?.tvLunar?.text = lunar
    }
}
