/*
 * Renders the "on this day in history" card: a title with today's date and a nested list of the
 * bound model's historyDay entries. A tap on a nested row and a tap on the card both lead to
 * openMoreUrl. That method opens the model's history moreUrl in WebpageActivity.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import calendar.model.CalendarTabModel
import com.lanberia.library_base.web.WebpageActivity
import com.lanberia.library_weather.databinding.ViewHolderCalendarHistoryBinding
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarHistoryAdapter
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter
import ui.util.StringUtils
import java.util.Date

class CalendarHistoryViewHolder(viewBinding: ViewHolderCalendarHistoryBinding) : CalendarTabAdapter.BaseCalendarViewHolder(viewBinding.root) {

    val binding: ViewHolderCalendarHistoryBinding = viewBinding

    /**
     * The adapter is created with the holder and attached at once to the nested recycler with a
     * vertical linear layout, so bindData only swaps its data.
     */
    var historyAdapter: CalendarHistoryAdapter? = CalendarHistoryAdapter().also {
        binding.recycler.adapter = it
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
    }

    override fun bindData(model: CalendarTabModel?, position: Int) {
        val date = Date(System.currentTimeMillis())
        // The date comes from the device clock, not from the model.
        val todayStr: String = StringUtils.formatDate("MM月dd日", date)
        binding.titleText.text = "历史上的今天  $todayStr"
        historyAdapter?.setData(model?.history?.historyDay)
        // The listener is replaced on each bind so it captures the model currently shown rather
        // than one from an earlier binding.
        historyAdapter?.setOnItemClickListener { _, _ -> openMoreUrl(model) }
    }

    /**
     * A tap on the card opens the same moreUrl as a tap on one of its days.
     */
    override fun onItemClick(model: CalendarTabModel?, position: Int) {
        openMoreUrl(model)
    }

    fun openMoreUrl(model: CalendarTabModel?) {
        // Does nothing when the model, its history or moreUrl is null.
        model?.history?.moreUrl?.let { moreUrl ->
            itemView.context?.apply {
                val intent: Intent = StringUtils.newIntentWithExtra(this, WebpageActivity::class.java, "arg_url", moreUrl)
                intent.putExtra("arg_title", "")
                intent.putExtra("arg_share", true)
                // On Android, starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (this !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                this.startActivity(intent)
            }
        }
    }
}
