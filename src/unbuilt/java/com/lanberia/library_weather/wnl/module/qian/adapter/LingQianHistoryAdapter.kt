package com.lanberia.library_weather.wnl.module.qian.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderLingQianHistoryBinding

/**
 * <p>
 * 历史记录
 *
 */
class LingQianHistoryAdapter : BaseRecyclerAdapter() {

    /**
     * Single view type; every row uses the history layout regardless of viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_holder_ling_qian_history,
            parent,
            false
        )
        val viewBinding = ViewHolderLingQianHistoryBinding.bind(view)
        return LingQianHistoryViewHolder(viewBinding)
    }
}
