/*
 * Binds one CalendarTabBean.DTOHistoryDay to a timeline row, showing its year as the title and its
 * title field as the description. The adapter sets itemCount before each bind, and bindData
 * compares the position against it to choose which connector lines are visible.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter

import android.view.View
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderCalendarHistoryItemBinding
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean

/**
 * <p>
 * CalendarHistoryViewHolder
 */
class CalendarHistoryViewHolder(viewBinding: ViewHolderCalendarHistoryItemBinding) :
    BaseViewHolder<Any>(viewBinding.root) {

    /**
     * binding
     */
    var binding: ViewHolderCalendarHistoryItemBinding = viewBinding

    /**
     * 记录数量
     */
    var itemCount = 0

    /**
     * The first row hides its top line and the last row hides its bottom
     * line, so the timeline does not run past either end.
     */
    override fun bindData(item: Any?, position: Int) {
        // With a nullable cast, a null item still sets the line visibility but leaves both texts
        // as the recycled row had them.
        val day: CalendarTabBean.DTOHistoryDay? = item as CalendarTabBean.DTOHistoryDay?

        if (position == 0) {
            binding.topLine.visibility = View.GONE
            // With one item (itemCount 1), position 0 is also the last row, so both lines are
            // hidden.
            binding.bottomLine.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        } else if (position == itemCount - 1) {
            binding.topLine.visibility = View.VISIBLE
            binding.bottomLine.visibility = View.GONE
        } else {
            binding.topLine.visibility = View.VISIBLE
            binding.bottomLine.visibility = View.VISIBLE
        }

        // year and title resolve against the DTOHistoryDay receiver from apply, and it refers to
        // the binding.
        binding.let {
            day?.apply {
                it.tvTitle.text = year
                it.tvDesc.text = title
            }
        }
    }
}
