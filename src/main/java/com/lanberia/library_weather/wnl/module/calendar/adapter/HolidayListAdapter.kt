/*
 * Adapter for holiday schedule rows, where each item is a DTOHolidayList.DTOHolidayListItem whose
 * text fields are copied into six TextViews. onCreateViewHolder inflates one layout into a
 * HolidayDayListViewHolder, which finds its views once in init. bindData fills those views and
 * shows the compensatory-leave line only when that text is non-empty.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.calendar.bean.DTOHolidayList

/**
 * <p>
 * HolidayListAdapter
 */
class HolidayListAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {
    /**
     * Every row shares one layout, so viewType is not used.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val inflater = LayoutInflater.from(group.context)
        val itemView = inflater.inflate(R.layout.view_holder_holiday_list_item, group, false)
        return HolidayDayListViewHolder(itemView)
    }

    class HolidayDayListViewHolder(view: View) : BaseViewHolder<Any>(view) {

        var monthText: TextView? = null
        var weekText: TextView? = null
        var holidayNameText: TextView? = null
        var holidayDateText: TextView? = null
        var holidayNumbersText: TextView? = null
        var holidayWorkText: TextView? = null

        /**
         * The lookups run once per holder, and the fields are then reused for every bind of this
         * recycled row.
         */
        init {
            itemView?.apply {
                monthText = findViewById(R.id.tv_month)
                weekText = findViewById(R.id.tv_week)
                holidayNameText = findViewById(R.id.tv_holiday_name)
                holidayDateText = findViewById(R.id.tv_holiday_date)
                holidayNumbersText = findViewById(R.id.tv_holiday_numbers)
                holidayWorkText = findViewById(R.id.tv_holiday_work)
            }
        }

        override fun bindData(item: Any?, position: Int) {
            // A null item skips the let block, leaving every text and the work line's visibility
            // as the recycled row last had them.
            val dayListBean: DTOHolidayList.DTOHolidayListItem? = item as DTOHolidayList.DTOHolidayListItem?

            dayListBean?.let {
                monthText?.text = it.vacationsDay
                weekText?.text = it.weekDay
                holidayNameText?.text = it.name
                holidayDateText?.text = it.vacation
                holidayNumbersText?.text = it.days

                // Both branches set the visibility, so a recycled row that showed a
                // compensatory-leave note does not keep it for a holiday without one.
                if (!TextUtils.isEmpty(it.compensatoryLeave)) {
                    holidayWorkText?.text = it.compensatoryLeave
                    holidayWorkText?.visibility = View.VISIBLE
                } else {
                    holidayWorkText?.visibility = View.GONE
                }
            }
        }
    }
}
