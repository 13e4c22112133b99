/*
 * Creates the ranking list rows. Each holder gets a newly inflated ViewHolderClockInRankingBinding
 * that is not attached to the parent, because the RecyclerView attaches it. Items are typed Any,
 * so the holder casts them.
 */
package com.lanberia.library_weather.wnl.module.clocked.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderClockInRankingBinding

class ClockInRankingAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val binding = ViewHolderClockInRankingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClockInRankingViewHolder(binding)
    }
}
