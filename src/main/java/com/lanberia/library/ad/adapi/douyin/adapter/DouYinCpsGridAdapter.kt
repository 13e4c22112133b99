/*
 * Inflates the grid item layout without attaching it to the parent and wraps the binding in a
 * DouYinCpsGridViewHolder. Everything else the adapter does comes from BaseAdapter.
 */
package com.lanberia.library.ad.adapi.douyin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library.ad.databinding.AdViewHolderDouyinGirdBinding
import com.lanberia.library.ad.widget.recyclerview.BaseAdapter

class DouYinCpsGridAdapter : BaseAdapter() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val viewBinding =
        AdViewHolderDouyinGirdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return DouYinCpsGridViewHolder(viewBinding)
  }
}
