/*
 * Shows one DTOLingQianContent item by copying its label and content into the row's two text
 * views.
 */
package com.lanberia.library_weather.wnl.module.qian.adapter

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderLingqianContentBinding
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianAnswer

/**
 * <p>
 * 内容
 *
 */
class LingQianContentViewHolder(viewBinding: ViewHolderLingqianContentBinding) :
    BaseViewHolder<Any>(viewBinding.root) {

    private var binding = viewBinding

    /**
     * Any non-null item of another type throws ClassCastException; a null item leaves the text
     * from the holder's previous use.
     */
    override fun bindData(data: Any?, position: Int) {
        val item = data as DTOLingQianAnswer.DTOLingQianContent?
        if (item != null) {
            binding.tvLabel.text = item.label
            binding.tvContent.text = item.content
        }
    }
}
