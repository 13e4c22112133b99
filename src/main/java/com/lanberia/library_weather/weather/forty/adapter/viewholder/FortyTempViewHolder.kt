/*
 * Renders one forty-day temperature card in a list: bind unpacks a FortyData, fills a
 * FortyTempCurveView's day slots, axis labels and smoothed line paths from the daily items, then
 * sets the title texts and a click on the top-right title. The chart work runs in two passes:
 * first every slot from today onward gets a dated placeholder, then each item is placed by its
 * whole-day offset from today and overwrites its slot. Minimum and maximum of the placed highs set
 * both the left labels and the vertical scale, so they must be final before any point is
 * positioned. The click opens FortyDetailActivity through openDetailActivity, with the page title
 * and detail list as extras.
 */
package com.lanberia.library_weather.weather.forty.adapter.viewholder

import com.blankj.utilcode.util.ObjectUtils
import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.text.TextUtils
import android.view.View

import com.lanberia.library_weather.databinding.ViewHolderFortyTempBinding
import com.lanberia.library_weather.weather.forty.FortyDetailActivity
import com.lanberia.library_weather.weather.forty.adapter.BaseFortyTabViewHolder
import com.lanberia.library_weather.weather.forty.dto.DTOForty
import com.lanberia.library_weather.weather.widget.FortyTempCurveView


import com.lanberia.library_weather.weather.forty.adapter.FortyData

import java.io.Serializable
import java.util.Calendar
import java.util.Locale

class FortyTempViewHolder(viewBinding: ViewHolderFortyTempBinding)
    : BaseFortyTabViewHolder(viewBinding.root) {

    /**
     * Kept as a property so bind can reach the chart and title views of the inflated layout on
     * every rebind of this holder.
     */
    var binding: ViewHolderFortyTempBinding = viewBinding


    override fun bind(data: Any?, position: Int) {
        // A null data yields a null dto, and every later read is null-safe, so nothing is drawn or
        // set; a non-null value of another type throws ClassCastException here.
        val fortyData = data as FortyData?
        val dto = fortyData?.dtoForty
        // 渲染折线图
        run {
            // A missing or empty weather list leaves the chart section early without touching the
            // view, while the title block below still runs.
            val weatherList = dto?.weatherList
            if (weatherList == null) {
                return@run
            }
            val tempCurveView = binding.tempCurveView
            val now = Calendar.getInstance()
            if (ObjectUtils.isEmpty(weatherList)) {
                return@run
            }

            // The chart always has 40 columns, one per day from today, spread across the chart
            // width less four paddings; example: chartWidth 1000 and padding 10 give (1000 - 40) /
            // 39 ≈ 24.6 px per column.
            tempCurveView.columnCount = 40
            tempCurveView.columnWidth =
                (tempCurveView.chartWidth - tempCurveView.padding * 4f) /
                        (tempCurveView.columnCount - 1)

            // baseDate walks forward one day per slot; each slot gets its own Calendar copy so
            // later add calls don't shift dates already stored.
            val baseDate = Calendar.getInstance()
            // Every slot up to the smaller of 40 and the array size is reset to an invalid
            // placeholder, so days without an item show a placeholder label and break the line
            // instead of keeping data from an earlier bind.
            for (i in tempCurveView.forecastDays.indices) {
                if (i >= tempCurveView.columnCount) {
                    break
                }
                val day = FortyTempCurveView.DayForecast()
                val startOfDay = Calendar.getInstance()
                startOfDay.timeInMillis = baseDate.getTimeInMillis()
                day.date = startOfDay
                day.valid = false
                day.label = "${
                    tempCurveView.formatDate(day.date, tempCurveView.chineseDateFormat)
                } - 暂无"
                tempCurveView.forecastDays[i] = day
                baseDate.add(Calendar.DAY_OF_YEAR, 1)
            }

            var hasRain = false
            var hasSnow = false
            // Sentinels that stay untouched when no item lands in the window; the label block
            // below tests for exactly this pair.
            var maxTemp = Int.MIN_VALUE
            var minTemp = Int.MAX_VALUE

            val iterator: Iterator<DTOForty.DTOFortyItem> = weatherList.iterator()
            while (iterator.hasNext()) {
                val dailyForecast = iterator.next()
                // 与今天相差的天数（按零点对齐）
                val todayStart = FortyTempCurveView.startOfDayMillis(now.timeInMillis)
                // Both ends are snapped to midnight before dividing by one day in millis and
                // rounding, so a 23- or 25-hour day still counts as one and an item at 23:00
                // yesterday gives -1, not 0. Example: an item two days ahead at any hour yields
                // 172800000 / 86400000 = 2.
                val diffDays = Math.round(
                    (FortyTempCurveView.startOfDayMillis(dailyForecast.timestamp) - todayStart) / 86400000.0
                )

                val index = diffDays.toInt()
                // Items before today or 40 or more days ahead are dropped. Two items on the same
                // day both count toward min and max, but the later one wins the slot's label and
                // temperature.
                if (index < 0 || index >= tempCurveView.columnCount || index >= tempCurveView.forecastDays.size) {
                    continue
                }

                val forecast = tempCurveView.forecastDays[index]
                forecast.valid = true
                forecast.label =
                    "${tempCurveView.formatDate(forecast.date, tempCurveView.chineseDateFormat)} ${
                        if (TextUtils.isEmpty(dailyForecast.weatherText)) "" else dailyForecast.weatherText
                    } 最高${dailyForecast.tempHigh.toInt()}°"
                // The plotted value is the daily high truncated toward zero, so 28.9 becomes 28
                // and -3.7 becomes -3.
                forecast.temperature = dailyForecast.tempHigh.toInt()
                // Only a flag value of 1 marks rain or snow; 0 or any other number reads as false.
                forecast.rainy = dailyForecast.isRain == 1
                forecast.snowy = dailyForecast.isSnow == 1
                if (!hasSnow && forecast.snowy) {
                    hasSnow = true
                }
                if (!hasRain && forecast.rainy) {
                    hasRain = true
                }
                if (minTemp > forecast.temperature) {
                    minTemp = forecast.temperature
                }
                if (maxTemp < forecast.temperature) {
                    maxTemp = forecast.temperature
                }
            }

            val tempRange = maxTemp - minTemp
            // This no-data test must come before the range tests, because with both sentinels
            // still in place maxTemp - minTemp wraps around to 1.
            if (maxTemp == Int.MIN_VALUE && minTemp == Int.MAX_VALUE) {
                tempCurveView.topLabels[0] = "20°"
                tempCurveView.topLabels[1] = "10°"
                tempCurveView.topLabels[2] = "0°"
            } else if (tempRange <= 0) {
                tempCurveView.topLabels[0] = ""
                // All plotted days share one high, so only the middle label is shown and its value
                // equals that temperature.
                tempCurveView.topLabels[1] = String.format(Locale.getDefault(), "%d°", (minTemp + maxTemp) / 2)
                tempCurveView.topLabels[2] = ""
            } else if (tempRange == 1) {
                // With a one-degree spread the midpoint would repeat a bound after integer
                // division (21 and 20 give 20), so the middle label is left blank.
                tempCurveView.topLabels[0] = String.format(Locale.getDefault(), "%d°", maxTemp)
                tempCurveView.topLabels[1] = ""
                tempCurveView.topLabels[2] = String.format(Locale.getDefault(), "%d°", minTemp)
            } else {
                // Example: max 30 and min 21 give 30°, 25° and 21°, the middle rounded down by
                // integer division.
                tempCurveView.topLabels[0] = String.format(Locale.getDefault(), "%d°", maxTemp)
                tempCurveView.topLabels[1] = String.format(Locale.getDefault(), "%d°", (maxTemp + minTemp) / 2)
                tempCurveView.topLabels[2] = String.format(Locale.getDefault(), "%d°", minTemp)
            }

            val spansCursor = Calendar.getInstance()
            spansCursor.timeInMillis = now.getTimeInMillis()
            // Five date labels under the axis, starting today and spaced 9, 10, 10 and 10 days:
            // offsets 0, 9, 19, 29 and 39, the last being the final column. The trailing span of 0
            // is added after the fifth label and moves nothing.
            tempCurveView.bottomLabels = arrayOfNulls(5)
            tempCurveView.bottomLabelSpans = intArrayOf(9, 10, 10, 10, 0)
            for (i in tempCurveView.bottomLabels.indices) {
                tempCurveView.bottomLabels[i] =
                    tempCurveView.formatDate(spansCursor, tempCurveView.dateFormat)
                spansCursor.add(Calendar.DAY_OF_YEAR, tempCurveView.bottomLabelSpans[i])
            }
            // Clearing every coordinate first keeps columns without data at 0,0 instead of
            // positions from an earlier bind of this reused holder.
            for (i in tempCurveView.pointCoords.indices) {
                tempCurveView.pointCoords[i][0] = 0f
                tempCurveView.pointCoords[i][1] = 0f
            }

            // Points start three paddings in from the left; column i sits at startX + columnWidth
            // * i, e.g. padding 10 and width 24.6 put column 2 at 79.2.
            val startX = tempCurveView.padding * 3f
            // Maps the temperature spread onto two small row gaps. Example: max 30, min 20,
            // gapSmall 40
            // gives 8 px per degree, so 25° sits 40 px below the top row.
            val scale =
                if (tempRange > 0) (tempCurveView.gapSmall * 2f) / tempRange.toFloat() else 0f
            // Consecutive valid days collect into one segment; an invalid day closes the segment
            // as its own smoothed path, so gaps in the data show as breaks between separate
            // curves. A null result from buildSmoothPath is not added.
            val segment = ArrayList<PointF>()
            tempCurveView.linePaths.clear()
            for (i in 0 until tempCurveView.columnCount) {
                if (i >= tempCurveView.forecastDays.size) {
                    break
                }
                val day = tempCurveView.forecastDays[i]
                if (day == null || !day.valid) {
                    if (segment.isNotEmpty()) {
                        if (tempCurveView.buildSmoothPath(segment) != null) {
                            tempCurveView.linePaths.add(tempCurveView.buildSmoothPath(segment))
                        }
                        segment.clear()
                    }
                } else {
                    val temp = day.temperature
                    tempCurveView.pointCoords[i][0] = startX + tempCurveView.columnWidth * i
                    if (tempRange <= 0) {
                        // With no spread the scale is 0, so every point is drawn one small gap
                        // below rowGap, level with the only label shown.
                        tempCurveView.pointCoords[i][1] =
                            tempCurveView.rowGap + tempCurveView.gapSmall
                    } else {
                        // The hottest day lands on rowGap and the coolest two small gaps lower,
                        // matching the top and bottom labels.
                        tempCurveView.pointCoords[i][1] =
                            tempCurveView.rowGap + (maxTemp - temp) * scale
                    }
                    segment.add(PointF(tempCurveView.pointCoords[i][0], tempCurveView.pointCoords[i][1]))
                }
            }
            // Closes the run that reaches the last column, which no invalid day ended.
            if (segment.isNotEmpty()) {
                tempCurveView.buildSmoothPath(segment)?.let {
                    tempCurveView.linePaths.add(it)
                }
                segment.clear()
            }
            // Requests a redraw so the view draws the new slots, labels and paths.
            tempCurveView.invalidate()
        }

       // 渲染气温标题
        val temperature = dto?.temperature
        if (temperature != null) {
            // 主标题
            binding.tvLabelMain.text = temperature.labelMain
            binding.tvLabelSub.text = temperature.labelSub
            binding.tvTopRightTitle.text = temperature.topRightTitle
            val detailList = temperature.detailList
            // The top-right title doubles as the entry to the detail page, so it is hidden when
            // there is no detail list to show; the click listener below is attached either way.
            if (detailList == null || detailList.isEmpty()) {
                binding.tvTopRightTitle.visibility = View.GONE
            } else {
                binding.tvTopRightTitle.visibility = View.VISIBLE
            }
        }
        // 详情点击（跳转详情页）
        binding.tvTopRightTitle.setOnClickListener { v: View? ->
            openDetailActivity(
                fortyData,
                this,
                v
            )
        }
    }

    companion object {
        /**
         * Reads the same dto as bind at click time and starts FortyDetailActivity with the title
         * under arg_title and the detail list under arg_list; each extra is added only when
         * non-null, and nothing starts when the temperature block is absent.
         */
        private fun openDetailActivity(
            fortyData: FortyData?,
            viewHolder: FortyTempViewHolder,
            v: View?,
        ) {
            val dto = fortyData?.dtoForty
            // 温度
            val temperature = dto?.temperature
            if (temperature != null) {
                val context = viewHolder.itemView.context
                val title = temperature.pageTitle
                val dtoList = temperature.detailList
                if (context != null) {
                    val intent: Intent = Intent(context, FortyDetailActivity::class.java)
                    if (null != title) {
                        intent.putExtra("arg_title", title)
                    }
                    if (null != dtoList) {
                        // The list goes in as a Serializable extra, so the cast throws
                        // ClassCastException if the runtime list type doesn't implement
                        // Serializable.
                        intent.putExtra(
                            "arg_list",
                            dtoList as Serializable?
                        )
                    }
                    // Ensure FLAG_ACTIVITY_NEW_TASK is set when context isn't an Activity
                    if (context !is Activity) {
                        // Android requires a new task when an Activity is started from a context
                        // that isn't an Activity; without the flag startActivity throws.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }
}
