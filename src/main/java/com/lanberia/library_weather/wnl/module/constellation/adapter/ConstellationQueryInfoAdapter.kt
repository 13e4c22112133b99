/*
 * Binds query info items to one row layout. Each view holder finds its name and content text views
 * once, when it is created. bindData then casts the item to DTOConstellationQuery.DTOInfo and
 * copies its name and content into those views.
 */
package com.lanberia.library_weather.wnl.module.constellation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationQuery

class ConstellationQueryInfoAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {
    /**
     * viewType is ignored, so every row uses the same query info layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fortune_view_holder_constellation_query_info,
            parent,
            false
        )
        return QueryInfoViewHolder(view)
    }

    private class QueryInfoViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        private var nameView: TextView? = null
        private var contentView: TextView? = null

        init {
            nameView = itemView.findViewById(R.id.tv_name)
            contentView = itemView.findViewById(R.id.tv_content)
        }

        override fun bindData(data: Any?, position: Int) {
            // A null item leaves the views unchanged, so a recycled holder keeps the previous
            // row's text; a non-null item of another type throws ClassCastException.
            val info = data as DTOConstellationQuery.DTOInfo?
            info?.also {
                nameView?.text = it.name
                contentView?.text = it.content
            }
        }
    }
}
