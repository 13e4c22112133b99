/*
 * Plots each forecast day's high temperature for forty days from today on FortyRainCurveView,
 * titles the curve by whether rain or snow appears, and fills the rain summary labels and a link
 * to FortyDetailActivity. bind writes straight into the view's fields: it resets entries to
 * placeholder days, matches list items to day slots, finds the temperature range, computes points,
 * splits them into paths at days without data, then calls invalidate. The summary labels and the
 * link's data come from dtoForty.rain, which is read again when the link is clicked.
 */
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
import com.lanberia.library_weather.weather.forty.adapter.FortyData
import java.io.Serializable
import java.util.Calendar
import java.util.Locale

class FortyRainViewHolder(var binding: ViewHolderFortyRainBinding) :
    BaseFortyTabViewHolder(binding.root) {
    override fun bind(data: Any?, pos: Int) {
        val forty = data as FortyData?
        forty?.dtoForty?.weatherList?.let { list ->
            val curveView = binding.rainCurveView
            var today = Calendar.getInstance()
            if (!ObjectUtils.isEmpty(list)) {
                // one slot per day for the next 40 days, empty until filled from the list
                curveView.pointCount = 40
                // 40 points have 39 gaps, so the width left after four paddingX is split 39 ways;
                // viewWidth 1000 and paddingX 10 give (1000 - 40) / 39 ≈ 24.6.
                curveView.columnWidth = (curveView.viewWidth - curveView.paddingX * 4.0f) / 39
                if (today == null) {
                    today = Calendar.getInstance()
                }
                val dayCalendar = Calendar.getInstance()
                var index = 0
                // Each slot starts disabled, dated today plus its index and labelled "暂无", so days
                // without data still carry a label.
                while (index < curveView.entries.size && index < curveView.pointCount) {
                    val dayInfo = FortyRainCurveView.DayEntry()
                    dayInfo.enabled = false
                    val slotCalendar = Calendar.getInstance()
                    dayInfo.date = slotCalendar
                    slotCalendar.timeInMillis = dayCalendar.timeInMillis
                    dayInfo.label = curveView.formatDate(dayInfo.date, curveView.chineseDateFormat) + " - 暂无"
                    curveView.entries[index] = dayInfo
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
                    // Whole days between midnights, rounded so a 23- or 25-hour day around a clock
                    // change still lands in the right slot; an item tomorrow at 15:00 gets index
                    // 1, and past days or days 40 and beyond are skipped.
                    val dayIndex = Math.round((FortyRainCurveView.startOfDay(timestamp) - todayStart) / 86400000.0).toInt()
                    if (dayIndex >= 0 && dayIndex < curveView.pointCount) {
                        val dayInfos = curveView.entries
                        if (dayIndex >= dayInfos.size) {
                            continue
                        }
                        val dayInfo = dayInfos[dayIndex]
                        dayInfo.enabled = true
                        dayInfo.label = String.format(
                            Locale.getDefault(), "%s %s 最高%s°",
                            curveView.formatDate(dayInfo.date, curveView.chineseDateFormat),
                            if (TextUtils.isEmpty(item.weatherText)) "" else item.weatherText,
                            item.tempHigh.toInt()
                        )
                        val tempHigh = item.tempHigh
                        val temp = tempHigh.toInt()
                        dayInfo.value = temp
                        dayInfo.hasRain = item.isRain == 1
                        dayInfo.hasSnow = item.isSnow == 1
                        if (!hasSnow && dayInfo.hasSnow) {
                            hasSnow = true
                        }
                        if (!hasRain && dayInfo.hasRain) {
                            hasRain = true
                        }
                        // Comparisons use the unrounded high but store the truncated value, e.g.
                        // 25.6 is kept as 25.
                        if (minTemp > tempHigh) {
                            minTemp = temp
                        }
                        if (maxTemp < tempHigh) {
                            maxTemp = temp
                        }
                    }
                }
                val range = maxTemp - minTemp
                // Rain and snow gives 雨雪, snow only gives 雪, and every other case, neither
                // included, gives 雨.
                if (hasSnow && hasRain) {
                    curveView.title_ = "雨雪"
                } else if (hasSnow) {
                    curveView.title_ = "雪"
                } else {
                    curveView.title_ = "雨"
                }
                val axisCalendar = Calendar.getInstance()
                axisCalendar.timeInMillis = today.timeInMillis
                curveView.labels = arrayOfNulls<String>(5)
                // Each span is added after its label, so the five axis labels fall on days 0, 9,
                // 19, 29 and 39, the first and last slots.
                curveView.labelSpans = intArrayOf(9, 10, 10, 10, 0)
                var labelIndex = 0
                while (labelIndex < curveView.labels.size) {
                    curveView.labels[labelIndex] = curveView.formatDate(axisCalendar, curveView.shortDateFormat)
                    axisCalendar.add(Calendar.DAY_OF_YEAR, curveView.labelSpans[labelIndex])
                    labelIndex++
                }
                // Zeroing every point keeps coordinates from an earlier bind out of slots that
                // have no data now.
                for (point in curveView.points) {
                    point[0] = 0.0f
                    point[1] = 0.0f
                }
                var scale = 0.0f
                val startX = curveView.paddingX * 3.0f
                if (range > 0) {
                    // The hottest day sits at topMargin and the coldest 2 * innerMargin below it;
                    // max 30, min 20 and innerMargin 50 give scale 10, so 25° lands at topMargin +
                    // 50.
                    scale = curveView.innerMargin * 2.0f / range
                }
                // consecutive days with data form one curve segment
                val pointList = ArrayList<PointF>()
                curveView.paths.clear()
                for (i in 0 until curveView.pointCount) {
                    val dayInfos = curveView.entries
                    if (i >= dayInfos.size) {
                        break
                    }
                    val dayInfo = dayInfos[i]
                    if (dayInfo != null && dayInfo.enabled) {
                        val temp = dayInfo.value
                        val points = curveView.points
                        points[i][0] = curveView.columnWidth * i + startX
                        // When every high is equal, the curve is flat at topMargin + innerMargin,
                        // the middle of the band.
                        if (range <= 0) {
                            points[i][1] = curveView.topMargin + curveView.innerMargin
                        } else {
                            points[i][1] = (maxTemp - temp) * scale + curveView.topMargin
                        }
                        pointList.add(PointF(curveView.points[i][0], curveView.points[i][1]))
                    } else if (pointList.isNotEmpty()) {
                        if (curveView.buildCurvePath(pointList) != null) {
                            curveView.paths.add(curveView.buildCurvePath(pointList))
                        }
                        pointList.clear()
                    }
                }
                // Flushes the last run, which the loop leaves open when the final slot has data.
                if (pointList.isNotEmpty()) {
                    val path = curveView.buildCurvePath(pointList)
                    if (path != null) {
                        curveView.paths.add(path)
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
            // The top-right link shows only when there are detail entries to open.
            if (!it.detailList.isNullOrEmpty()) {
                binding.tvTopRight.visibility = View.VISIBLE
            } else {
                binding.tvTopRight.visibility = View.GONE
            }
        } ?: run {
            binding.tvLabelMain.text = ""
            binding.tvLabelSub.text = ""
            binding.tvTopRight.text = ""
            binding.tvTopRight.visibility = View.GONE
        }
        binding.tvTopRight.setOnClickListener {
            // Reads the rain data at click time from the bound item; without it the click does
            // nothing.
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
                    // Starting an activity from a context that is not an Activity requires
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
