/*
 * Creates the holders for a list of tag strings, inflating view_holder_ling_qian_tag for each row
 * and wrapping it in a LingQianTagViewHolder.
 */
package com.lanberia.library_weather.wnl.module.qian.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderLingQianTagBinding

/**
 * <p>
 * 标签
 *
 */
class LingQianTagAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    /**
     * viewType is not read, so every tag uses the same layout; RecyclerView attaches the inflated
     * view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_holder_ling_qian_tag,
            parent,
            false
        )
        val viewBinding = ViewHolderLingQianTagBinding.bind(view)
        return LingQianTagViewHolder(viewBinding)
    }
}
