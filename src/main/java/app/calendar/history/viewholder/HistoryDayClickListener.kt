/*
 * Handles clicks in a history-day list by calling openMoreUrl on the stored holder with the stored
 * CalendarTabModel. The clicked item and its position do not change that call.
 */
package app.calendar.history.viewholder

import calendar.model.CalendarTabModel
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder.CalendarHistoryViewHolder
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean

class HistoryDayClickListener(
    private val holder: CalendarHistoryViewHolder,
    private val callback: CalendarTabModel
) : BaseViewHolder.OnItemClickListener {

    override fun onItemClick(item: Any?, position: Int) {
        item as CalendarTabBean.DTOHistoryDay?
        holder.openMoreUrl(callback)
    }
}
