/*
 * Shows hot dream entries as single text rows. Each row inflates the hot-item layout, and bindData
 * casts the item and writes its title into the one cached text view.
 */
package com.lanberia.library_weather.wnl.module.dream.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory

class DreamHotAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return DreamHotViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.wnl_view_holder_dream_hot_item, parent, false)
        )
    }

    class DreamHotViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        val nameView: TextView? = itemView.findViewById(R.id.tv_hot_name)
        override fun bindData(obj: Any?, position: Int) {
            // Only DTODreamHotItem is accepted: a null item leaves the text as it was, and an item
            // of another type fails the cast.
            val item: DTODreamCategory.DTODreamHotItem? = obj as DTODreamCategory.DTODreamHotItem?
            item?.let { data ->
                nameView?.text = data.title
            }
        }
    }

}
