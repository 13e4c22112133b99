/*
 * Creates the rule list rows from plain strings. Each holder gets a newly inflated
 * ViewHolderClockInRuleBinding that is not attached to the parent, because the RecyclerView
 * attaches it.
 */
package com.lanberia.library_weather.wnl.module.clocked.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderClockInRuleBinding

class ClockInRuleAdapter : BaseRecyclerAdapter<String, ClockInRuleViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClockInRuleViewHolder {
        val binding = ViewHolderClockInRuleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ClockInRuleViewHolder(binding)
    }
}
