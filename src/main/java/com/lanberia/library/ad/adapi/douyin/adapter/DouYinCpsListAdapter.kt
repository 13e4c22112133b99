/*
 * Inflates the list item layout without attaching it to the parent and returns a
 * DouYinCpsListViewHolder around the binding. All other adapter behaviour is inherited from
 * BaseAdapter.
 */
package com.lanberia.library.ad.adapi.douyin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library.ad.databinding.AdViewHolderDouyinListBinding
import com.lanberia.library.ad.widget.recyclerview.BaseAdapter

class DouYinCpsListAdapter : BaseAdapter() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val viewBinding = AdViewHolderDouyinListBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
    return DouYinCpsListViewHolder(viewBinding)
  }
}
