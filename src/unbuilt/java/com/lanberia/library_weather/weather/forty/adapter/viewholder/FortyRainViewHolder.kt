package com.lanberia.library_weather.weather.forty.adapter.viewholder

import com.blankj.utilcode.util.ObjectUtils
import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.text.TextUtils
import android.view.View
import com.lanberia.library_weather.databinding.ViewHolderFortyRainBinding
import com.lanberia.library_weather.weather.forty.FortyDetailActivity
import com.lanberia.library_weather.weather.forty.adapter.BaseFortyTabViewHolder
import com.lanberia.library_weather.weather.widget.FortyRainCurveView
import common.app.setting.module.weather.forty.FortyData
import java.io.Serializable
import java.util.Calendar
import java.util.Locale

/**
 * Draws the forty-day high-temperature curve, marks rain or snow, and links to the rain detail
 * page.
 */
class FortyRainViewHolder(var binding: ViewHolderFortyRainBinding) :
    BaseFortyTabViewHolder(binding.root) {
    override fun bind(data: Any?, pos: Int) {
        val forty = data as FortyData?
        forty?.dtoForty?.weatherList?.let { list ->
            val curveView = binding.rainCurveView
            var today = Calendar.getInstance()
            if (!ObjectUtils.isEmpty(list)) {
                // one slot per day for the next 40 days, empty until filled from the list
                curveView.dayCount = 40
                // 40 days span 39 gaps, hence division by 39 after taking four paddings from the
                // width.
                curveView.dayWidth = (curveView.viewWidth - curveView.horizontalPadding * 4.0f) / 39
                if (today == null) {
                    today = Calendar.getInstance()
                }
                val dayCalendar = Calendar.getInstance()
                var index = 0
                // Resets every slot to a "no data" label for the date that many days after today.
                while (index < curveView.dayInfos.size && index < curveView.dayCount) {
                    val dayInfo = FortyRainCurveView.DayInfo()
                    dayInfo.hasData = false
                    val slotCalendar = Calendar.getInstance()
                    dayInfo.calendar = slotCalendar
                    slotCalendar.timeInMillis = dayCalendar.timeInMillis
                    dayInfo.label = curveView.formatDate(dayInfo.calendar, curveView.labelDateFormat) + " - 暂无"
                    curveView.dayInfos[index] = dayInfo
                    dayCalendar.add(Calendar.DAY_OF_YEAR, 1)
                    index++
                }
                var minTemp = Int.MAX_VALUE
                var maxTemp = Int.MIN_VALUE
                var hasSnow = false
                var hasRain = false
                for (item in list) {
                    val todayMillis = today.timeInMillis
                    val timestamp = item.timestamp
                    val todayStart = FortyRainCurveView.startOfDay(todayMillis)
                    // Day offset from the start of today; entries before today or 40 or more days
                    // ahead are ignored.
                    val dayIndex = ((FortyRainCurveView.startOfDay(timestamp) - todayStart) / 86400000L).toInt()
                    if (dayIndex >= 0 && dayIndex < curveView.dayCount) {
                        val dayInfos = curveView.dayInfos
                        if (dayIndex >= dayInfos.size) {
                            continue
                        }
                        val dayInfo = dayInfos[dayIndex]
                        dayInfo.hasData = true
                        dayInfo.label = String.format(
                            Locale.getDefault(), "%s %s 最高%s°",
                            curveView.formatDate(dayInfo.calendar, curveView.labelDateFormat),
                            if (TextUtils.isEmpty(item.weatherText)) "" else item.weatherText,
                            item.tempHigh.toInt()
                        )
                        val tempHigh = item.tempHigh
                        val temp = tempHigh.toInt()
                        dayInfo.tempHigh = temp
                        dayInfo.rain = item.isRain == 1
                        dayInfo.snow = item.isSnow == 1
                        if (!hasSnow && dayInfo.snow) {
                            hasSnow = true
                        }
                        if (!hasRain && dayInfo.rain) {
                            hasRain = true
                        }
                        // Min and max track only the daily highs, giving the vertical range of the
                        // curve.
                        if (minTemp > tempHigh) {
                            minTemp = temp
                        }
                        if (maxTemp < tempHigh) {
                            maxTemp = temp
                        }
                    }
                }
                val range = maxTemp - minTemp
                // The label defaults to rain even when no day has rain or snow.
                if (hasSnow && hasRain) {
                    curveView.precipitationType = "雨雪"
                } else if (hasSnow) {
                    curveView.precipitationType = "雪"
                } else {
                    curveView.precipitationType = "雨"
                }
                val axisCalendar = Calendar.getInstance()
                axisCalendar.timeInMillis = today.timeInMillis
                curveView.axisLabels = arrayOfNulls<String>(5)
                // Five axis labels, each moved on by its offset: today, +9, +19, +29, +39 days.
                curveView.axisDayOffsets = intArrayOf(9, 10, 10, 10, 0)
                var labelIndex = 0
                while (labelIndex < curveView.axisLabels.size) {
                    curveView.axisLabels[labelIndex] = curveView.formatDate(axisCalendar, curveView.axisDateFormat)
                    axisCalendar.add(Calendar.DAY_OF_YEAR, curveView.axisDayOffsets[labelIndex])
                    labelIndex++
                }
                for (point in curveView.points) {
                    point[0] = 0.0f
                    point[1] = 0.0f
                }
                var scale = 0.0f
                val startX = curveView.horizontalPadding * 3.0f
                if (range > 0) {
                    // Scales the temperature range to the full curve height, e.g. a 10° spread
                    // over 100 px is 10 px per degree.
                    scale = curveView.halfCurveHeight * 2.0f / range
                }
                // consecutive days with data form one curve segment
                val pointList = ArrayList<PointF>()
                curveView.curvePaths.clear()
                for (i in 0 until curveView.dayCount) {
                    val dayInfos = curveView.dayInfos
                    if (i >= dayInfos.size) {
                        break
                    }
                    val dayInfo = dayInfos[i]
                    if (dayInfo != null && dayInfo.hasData) {
                        val temp = dayInfo.tempHigh
                        val points = curveView.points
                        points[i][0] = curveView.dayWidth * i + startX
                        // With all highs equal, or with no data, points sit on the vertical middle
                        // of the curve.
                        if (range <= 0) {
                            points[i][1] = curveView.curveTop + curveView.halfCurveHeight
                        } else {
                            // Higher temperatures sit nearer curveTop, since y grows downward.
                            points[i][1] = (maxTemp - temp) * scale + curveView.curveTop
                        }
                        pointList.add(PointF(curveView.points[i][0], curveView.points[i][1]))
                    } else if (pointList.isNotEmpty()) {
                        if (curveView.buildCurvePath(pointList) != null) {
                            curveView.curvePaths.add(curveView.buildCurvePath(pointList))
                        }
                        pointList.clear()
                    }
                }
                // Closes the last segment when the data runs to the final slot.
                if (pointList.isNotEmpty()) {
                    val path = curveView.buildCurvePath(pointList)
                    if (path != null) {
                        curveView.curvePaths.add(path)
                    }
                    pointList.clear()
                }
                curveView.invalidate()
            }
        }
        forty?.dtoForty?.rain?.let {
            binding.tvLabelMain.text = it.labelMain
            binding.tvLabelSub.text = it.labelSub
            binding.tvTopRight.text = it.topRightTitle
            if (!it.detailList.isNullOrEmpty()) {
                binding.tvTopRight.visibility = View.VISIBLE
            } else {
                binding.tvTopRight.visibility = View.GONE
            }
        }
        binding.tvTopRight.setOnClickListener {
            forty?.dtoForty?.rain?.let {
                val context = itemView.context
                val title = it.pageTitle
                val list = it.detailList
                if (context != null) {
                    val intent = Intent(context, FortyDetailActivity::class.java)
                    if (title != null) {
                        intent.putExtra("arg_title", title)
                    }
                    list?.let {
                        intent.putExtra("arg_list", it as Serializable)
                    }
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }
}
