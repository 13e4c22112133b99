/*
 * Renders one day cell of the forty-day calendar: its label, weather icon, high and low
 * temperatures, selection frame and row stripe. The adapter sets selectedItem before each bind.
 * bind then derives the label from the item's timestamp and greys out placeholder days. It
 * compares timestamps to decide which cell shows the selection background.
 */
package com.lanberia.library_weather.weather.forty

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.init.SdkBootstrapApplication
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderFortyCalendarItemBinding
import com.lanberia.library_weather.weather.forty.dto.DTOForty
import com.blankj.utilcode.util.TimeUtils
import common.weather.WeatherIconMapper
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar
import java.util.Date

class FortyCalendarItemViewHolder(private val binding: ViewHolderFortyCalendarItemBinding) :
    BaseViewHolder<Any>(binding.root) {

    /**
     * The adapter overwrites this on every bind, so a value assigned inside bind lasts only for
     * that bind.
     */
    var selectedItem: DTOForty.DTOFortyItem? = null

    override fun bind(data: Any?, pos: Int) {
        // A null item leaves the view untouched, so it keeps whatever the recycled view last
        // showed.
        val itemData = data as DTOForty.DTOFortyItem?
        if (itemData != null) {

            // 可在此设置日期，判断是否是当日进行数据样式更新
            try {
                // timestamp is taken as milliseconds and split into fields in the device's default
                // time zone.
                val fortyDate = Date(itemData.timestamp)
                val calendar = Calendar.getInstance()
                calendar.time = fortyDate
                val day = calendar[Calendar.DATE]
                val month = calendar[Calendar.MONTH] + 1

                // Calendar.MONTH counts from zero, so one is added here as well as for the month
                // label.
                val date = Solar.fromYmdHms(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH] + 1,
                    calendar[Calendar.DATE],
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE],
                    calendar[Calendar.SECOND]
                )
                val lunarDate = Lunar(date)
                var lunarText: String? = null
                // A failure here leaves lunarText null, so the label falls through to the plain
                // date.
                try {
                    lunarText = lunarDate.getJieQi()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reset first, because a recycled view may still be bold from a first-of-month
                // cell.
                binding.tvDate.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                // Priority is today, then any non-empty getJieQi text, then the date: e.g. the
                // first of March shows "3月" in bold, and the fifth shows "5".
                when {
                    TimeUtils.isToday(fortyDate) -> {

                        // 今天
                        binding.tvDate.text =
                            "今天"
                        // With no tap yet, today becomes the selected cell for this bind, so it
                        // gets the selection background below.
                        if (selectedItem == null) {
                            selectedItem =
                                itemData
                        }
                    }
                    !TextUtils.isEmpty(
                        lunarText
                    ) -> {
                        binding.tvDate.text =
                            lunarText
                    }
                    else -> {
                        if (day == 1) {
                            binding.tvDate.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            binding.tvDate.text =
                                (month.toString() + "月")
                        } else {
                            binding.tvDate.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            binding.tvDate.text =
                                day.toString()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Placeholder days keep their label but hide the icon and temperatures with INVISIBLE,
            // so the cell keeps its size in the grid.
            if (itemData.isEmpty) {
                binding.tvDate.setTextColor(Color.parseColor("#c2c2c2"))
                binding.imgIcon.visibility = View.INVISIBLE
                binding.tvTempDay.visibility = View.INVISIBLE
                binding.tvTempNight.visibility = View.INVISIBLE
            } else {
                binding.tvDate.setTextColor(
                    SdkBootstrapApplication.instance?.let { ContextCompat.getColor(it, R.color.base_black_2) } ?: 0
                )
                binding.imgIcon.visibility = View.VISIBLE
                binding.tvTempNight.visibility = View.VISIBLE
                binding.tvTempDay.visibility = View.VISIBLE
                val weatherIcon: Int = WeatherIconMapper.getWeatherIconRes(itemData.weatherCode)
                binding.imgIcon.setImageResource(weatherIcon)
                // toInt truncates toward zero, so 23.7 shows as 23° and -2.5 as -2°.
                binding.tvTempDay.text = "${itemData.tempHigh.toInt()}°"
                binding.tvTempNight.text = "${itemData.tempLow.toInt()}°"
            }

            val timestamp = itemData.timestamp

            // 设置选中状态
            if (selectedItem != null && timestamp == selectedItem!!.timestamp) {
                binding.relSelected.setBackgroundResource(R.drawable.shape_forty_calendar_item)
            } else {
                binding.relSelected.setBackgroundColor(
                    SdkBootstrapApplication.instance?.let { ContextCompat.getColor(it, R.color.transparent) } ?: 0
                )
            }

            when {
                // With seven columns, pos / 7 is the week row: positions 0–6 get the tinted
                // stripe, 7–13 get white, and so on alternately.
                pos / 7 % 2 == 0 -> {
                    itemView.setBackgroundColor(Color.parseColor("#111b93ff"))
                }
                else -> itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

        }
    }
}
