/*
 * Binds one ranking row. The rank number comes from the adapter position, and the avatar, nickname
 * and value come from a DTOClockInRanking.DTORanking item.
 */
package com.lanberia.library_weather.wnl.module.clocked.adapter

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderClockInRankingBinding
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInRanking
import app.info.loadUrlImageCenterCrop

class ClockInRankingViewHolder(private val binding: ViewHolderClockInRankingBinding) : BaseViewHolder<Any>(binding.root) {
    /**
     * The rank text is set even when the item is null; for example, position 0 shows rank 4 and
     * position 1 shows rank 5.
     */
    override fun bindData(data: Any?, position: Int) {
        val item = data as DTOClockInRanking.DTORanking?
        // the first three places are shown outside this list
        binding.tvRanking.text = (position + 4).toString()

        item?.let {
            loadUrlImageCenterCrop(binding.imgAvatar, it.avatar)
            // A null or empty nickname or value becomes empty text, so a recycled row shows no
            // stale value.
            binding.tvUserName.text = if (it.nickName.isNullOrEmpty()) "" else it.nickName
            binding.tvDesc.text = if (it.value.isNullOrEmpty()) "" else it.value
        }
    }
}
