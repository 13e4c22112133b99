/*
 * Shows one tag string in the row's text view.
 */
package com.lanberia.library_weather.wnl.module.qian.adapter

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderLingQianTagBinding

/**
 * <p>
 * 标签
 *
 */
class LingQianTagViewHolder(viewBinding: ViewHolderLingQianTagBinding) :
    BaseViewHolder<Any>(viewBinding.root) {

    private var binding = viewBinding

    override fun bindData(data: Any?, position: Int) {
        // A non-String item throws ClassCastException; null shows empty text.
        binding.tvTag.text = data as String?
    }
}
