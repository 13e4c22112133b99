/*
 * Shows one DTOLingQianOrder from a history page as its creation time, level and sort text.
 */
package com.lanberia.library_weather.wnl.module.qian.adapter

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderLingQianHistoryBinding
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianHistory

/**
 * <p>
 * 历史记录
 *
 */
class LingQianHistoryViewHolder(viewBinding: ViewHolderLingQianHistoryBinding) :
    BaseViewHolder<Any>(viewBinding.root) {

    private var binding = viewBinding

    /**
     * A non-null item of another type throws ClassCastException; a null item keeps the texts from
     * the recycled row.
     */
    override fun bindData(data: Any?, position: Int) {
        val item = data as DTOLingQianHistory.DTOLingQianOrder?
        if (item != null) {
            binding.tvCreateTime.text = item.createTime
            binding.tvLevel.text = item.level
            binding.tvSort.text = item.sort
        }
    }
}
