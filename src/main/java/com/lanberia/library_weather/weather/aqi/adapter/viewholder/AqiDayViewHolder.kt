/*
 * Shows a horizontal list of daily AQI entries above an hourly AQI view and keeps the two in step.
 * bind flattens every day's hours into one list for the hour view and tags each hour with its
 * day's dateMonth. That shared key lets the hour view's scroll listener highlight and scroll to
 * the matching day. It also lets the day adapter's bind listener move the hour view to the index
 * findNowIndex returns for that day. Both listeners are wired once in init, so they stay attached
 * while the holder is reused.
 */
package com.lanberia.library_weather.weather.aqi.adapter.viewholder

import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderAqiDayBinding
import com.lanberia.library_weather.weather.aqi.adapter.AqiFifteenDayAdapter
import com.lanberia.library_weather.weather.aqi.adapter.AqiTabModel
import com.lanberia.library_weather.weather.aqi.adapter.BaseAqiViewHolder
import com.lanberia.library_weather.weather.aqi.dto.DTOAqi
import weather.aqi.AqiHourModel
import com.lanberia.library_weather.weather.widget.aqi.AqiHourView

class AqiDayViewHolder(
    val binding: ViewHolderAqiDayBinding
) : BaseAqiViewHolder(binding.root) {

    /**
     * One adapter per holder, reused across binds; its highlightPosition is the highlight state
     * that bind and the scroll listener both change.
     */
    private val dayAdapter = AqiFifteenDayAdapter()

    init {
        binding.recyclerAqiDay.apply {
            adapter = this@AqiDayViewHolder.dayAdapter
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }

        dayAdapter.setOnBindListener(object : BaseViewHolder.OnBindListener {
            override fun onBind(item: Any?, position: Int) {
                (item as? DTOAqi.DTOAqiDay)?.dateMonth?.let {
                    // A result of -1 means no hour matches that day, so the hour view is left
                    // where it is.
                    val selectedIndex = binding.aqiHourParentView.findNowIndex(it)
                    if (selectedIndex == -1) return
                    binding.aqiHourParentView.updateNowIndex(selectedIndex, true)
                }
            }
        })

        binding.aqiHourParentView.setOnAqiIndexScrollChangedListener(object : AqiHourView.OnSelectedIndexScrollChangeListener {
            override fun onScrollChange(selectedIndex: Int, aqiHour: AqiHourModel) {
                dayAdapter.items?.let {
                    it.forEachIndexed { index, day ->
                        if (TextUtils.equals((day as? DTOAqi.DTOAqiDay)?.dateMonth, aqiHour.aqiDay)) {

                            // 判断当前高亮下标和上个下标的差值 来进行滑动效果
                            val lastHighlightPosition = dayAdapter.highlightPosition
                            // For example, with the last highlight at 2, a match at 5 and size 15,
                            // the list scrolls to min(7, 14) = 7, showing two days past the match.
                            // Moving back to 1 gives max(-2, 0) = 0. An index equal to the last
                            // highlight also takes the backward branch.
                            val size = dayAdapter.itemCount

                            if (lastHighlightPosition < index) {
                                val newPosition = Math.min(index + 2, size - 1)
                                binding.recyclerAqiDay.scrollToPosition(newPosition)
                            } else {
                                val newPosition = Math.max(index - 3, 0)
                                binding.recyclerAqiDay.scrollToPosition(newPosition)
                            }

                            // The method returns after the first matching day, and the full redraw
                            // runs only when the highlight actually changes.
                            if (dayAdapter.highlightPosition == index) return
                            dayAdapter.highlightPosition = index
                            dayAdapter.notifyDataSetChanged()
                            return
                        }
                    }
                }
            }
        })
    }

    /**
     * When aqiDays is null nothing is updated, so both views keep the previous item's data.
     */
    override fun bind(data: AqiTabModel?, position: Int) {

        data?.dtoAqi?.aqiDays?.let { list ->
            val aqiHourList = mutableListOf<AqiHourModel>()

            dayAdapter.setItems(list)

            var selectedIndex = 0

            list.forEachIndexed { index, day ->
                if (day.type == 1) {
                    // A day with type 1 gets the highlight; if several days have that type, the
                    // last one wins.
                    if (dayAdapter.highlightPosition != index) {
                        dayAdapter.highlightPosition = index
                        dayAdapter.notifyDataSetChanged()
                    }
                }
                day.aqiHours?.forEach { hour ->
                    val aqiHour = AqiHourModel()
                    aqiHour.aqi = hour.aqi
                    aqiHour.aqiHour = hour.dateHour
                    aqiHour.aqiText = hour.aqiText
                    aqiHour.aqiDay = day.dateMonth
                    aqiHour.type = day.type
                    aqiHourList.add(aqiHour)

                    // Picks a current hour of a type 1 day. The selectedIndex == 0 check keeps the
                    // earliest such hour unless that hour sits at position 0. The index stays 0
                    // when there is none.
                    if (day.type == 1 && hour.current == 1 && selectedIndex == 0) {
                        selectedIndex = aqiHourList.size - 1
                    }
                }
            }

            binding.aqiHourParentView.setAqiList(aqiHourList)
            binding.aqiHourParentView.updateNowIndex(selectedIndex)
        }
    }
}
