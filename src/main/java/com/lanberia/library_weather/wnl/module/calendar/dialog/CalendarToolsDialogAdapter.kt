/*
 * Recycler adapter for the calendar tools dialog; it only creates rows, and the item value decides
 * the icon and label through CalendarToolsDialogViewHolder.
 */
package com.lanberia.library_weather.wnl.module.calendar.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderCalendarToolsDialgBinding

/**
 * 日历记事
 */
class CalendarToolsDialogAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        val binding = ViewHolderCalendarToolsDialgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CalendarToolsDialogViewHolder(binding)
    }
}
