/*
 * Shows a four-column grid of calendar tools and a "more" link. bindData rebuilds the list of tool
 * ids on each bind, chooses it by the DREAM feature flag and hands it to CalendarToolsAdapter. The
 * more link opens a reminder service.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.setting.AppHolder
import app.weather.setting.config.FeatureKey
import app.weather.setting.config.FeatureToggle
import app.reminder.DefaultReminder
import calendar.model.CalendarTabModel
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarToolsAdapter

class CalendarToolsViewHolder(itemView: View) : CalendarTabAdapter.BaseCalendarViewHolder(itemView) {

    private var toolsRecycler: RecyclerView? = null
    private var moreText: TextView? = null
    private var toolsAdapter: CalendarToolsAdapter? = null

    init {
        toolsRecycler = itemView.findViewById(R.id.recycler_calendar_tools)
        moreText = itemView.findViewById(R.id.tv_more)

        toolsAdapter = CalendarToolsAdapter()
        toolsRecycler?.layoutManager = GridLayoutManager(itemView.context, 4)
        toolsRecycler?.adapter = toolsAdapter

        moreText?.setOnClickListener { onMoreClick(itemView, it) }
    }

    override fun bindData(model: CalendarTabModel?, position: Int) {
        // Ids are handed over as plain integers. With DREAM on the grid gets 0, 3, 1, 4, otherwise
        // 3, 1, 4, 2, so both cases fill one row of four.
        val list = ArrayList<Int>()
        // 根据梦境开关决定工具列表
        if (FeatureToggle.isEnabled(FeatureKey.DREAM)) {
            list.add(0)
            list.add(3)
            list.add(1)
            list.add(4)
        } else {
            list.add(3)
            list.add(1)
            list.add(4)
            list.add(2)
        }
        toolsAdapter?.setData(list)
    }

    companion object {
        private fun onMoreClick(itemView: View, view: View) {
            // When AppHolder.service is null, a new DefaultReminder stands in, so the link always
            // calls show with the "my" argument.
            val service = AppHolder.service ?: DefaultReminder()
            service.show(itemView.context, "my")
        }
    }
}
