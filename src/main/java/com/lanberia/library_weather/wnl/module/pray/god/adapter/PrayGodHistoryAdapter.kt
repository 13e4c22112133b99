/*
 * Supplies the rows for the history list. Every viewType gets the same layout, inflated and
 * wrapped in PrayGodHistoryViewHolder, which casts the Any items itself.
 */
package com.lanberia.library_weather.wnl.module.pray.god.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderPrayGodHistoryBinding

/**
 * PrayGodHistoryAdapter
 * 拜过的神仙 - 历史记录页面
 *
 *
 */
class PrayGodHistoryAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Any> {
        // attachToRoot is false because the RecyclerView attaches the row to the parent itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_pray_god_history, parent, false)
        return PrayGodHistoryViewHolder(ViewHolderPrayGodHistoryBinding.bind(itemView))
    }
}
