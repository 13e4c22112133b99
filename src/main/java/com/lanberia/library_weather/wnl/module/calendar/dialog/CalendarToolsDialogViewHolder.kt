/*
 * Shows one calendar tool entry by mapping a numeric item to an icon and label; values 1 to 4
 * select note, anniversary, countdown and birthday.
 */
package com.lanberia.library_weather.wnl.module.calendar.dialog

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderCalendarToolsDialgBinding

/**
 * 日历记事
 */
class CalendarToolsDialogViewHolder(private val binding: ViewHolderCalendarToolsDialgBinding) :
    BaseViewHolder<Any>(binding.root) {
    override fun bindData(data: Any?, position: Int) {
        // Matched by value equality against the Ints 1 to 4; null, a non-Int or any other number
        // binds nothing, so a recycled row keeps whatever icon and text it showed before.
        when (data) {
            1 -> {
                binding.imgIcon.setImageResource(R.mipmap.ic_bottom_notepad)
                binding.tvName.text = "记事"
            }
            2 -> {
                binding.imgIcon.setImageResource(R.mipmap.ic_bottom_notepad_festival)
                binding.tvName.text = "纪念日"
            }
            3 -> {
                binding.imgIcon.setImageResource(R.mipmap.ic_bottom_notepad_count_down)
                binding.tvName.text = "倒数日"
            }
            4 -> {
                binding.imgIcon.setImageResource(R.mipmap.ic_bottom_notepad_birthday)
                binding.tvName.text = "生日"
            }
        }
    }
}
