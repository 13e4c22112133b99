/*
 * Shows one rule string with a 1-based index taken from the position. For example, position 0
 * shows "1" and position 2 shows "3".
 */
package com.lanberia.library_weather.wnl.module.clocked.adapter

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderClockInRuleBinding

class ClockInRuleViewHolder(private val binding: ViewHolderClockInRuleBinding) :
    BaseViewHolder<String>(binding.root) {
    override fun bindData(data: String?, position: Int) {
        val item = data as String?
        binding.tvIndex.text = (position + 1).toString()
        binding.tvContent.text = item
    }
}
