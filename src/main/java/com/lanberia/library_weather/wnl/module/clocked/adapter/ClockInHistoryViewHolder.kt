/*
 * Fills one history row from a DTOClockInHistory.DTOClockInHistoryList item. Date and time go
 * straight into text views, and the event code decides whether the icon is shown.
 */
package com.lanberia.library_weather.wnl.module.clocked.adapter

import android.view.View
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderClockInHistoryBinding
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInHistory

class ClockInHistoryViewHolder(val binding: ViewHolderClockInHistoryBinding) :
    BaseViewHolder<Any>(binding.root) {
    override fun bindData(data: Any?, position: Int) {
        // The cast lets a null item through, and a null item skips all binding below.
        val item = data as DTOClockInHistory.DTOClockInHistoryList?
        item?.let {
            binding.tvDate.text = it.date
            binding.tvTime.text = it.time

            // Every branch sets the icon's visibility because a recycled row may still show the
            // previous item's icon. A null event or any code other than 1 or 2 hides the icon.
            when (it.event?.toInt()) {
                1 -> {
                    //morning
                    binding.imgIcon.visibility = View.VISIBLE
                    binding.imgIcon.setImageResource(R.mipmap.ic_clock_in_morning)
                }
                2 -> {
                    binding.imgIcon.visibility = View.VISIBLE
                    binding.imgIcon.setImageResource(R.mipmap.ic_clock_in_morning)
                }
                else -> {
                    binding.imgIcon.visibility = View.GONE
                }
            }
        }
    }
}
