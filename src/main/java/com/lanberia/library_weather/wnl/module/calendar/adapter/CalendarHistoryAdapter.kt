/*
 * Adapter for a history timeline list. It inflates each row with view binding and gives every
 * holder the current item count before binding, so that a row can tell whether it is first or
 * last.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderCalendarHistoryItemBinding

/**
 * <p>
 * CalendarHistoryAdapter
 */
class CalendarHistoryAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {
    /**
     * The cast assumes every holder comes from onCreateViewHolder below. itemCount is set before
     * super binds, so bindData compares against the current total.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        (holder as CalendarHistoryViewHolder).itemCount = itemCount
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_calendar_history_item, parent, false)
        val binding = ViewHolderCalendarHistoryItemBinding.bind(view)
        return CalendarHistoryViewHolder(binding)
    }
}
