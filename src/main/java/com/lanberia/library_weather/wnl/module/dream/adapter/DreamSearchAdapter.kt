/*
 * Renders search results as one-line text rows, one per item, in the list that the search screen
 * fills through setData.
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
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamSearch

class DreamSearchAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return DreamSearchViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.wnl_view_holder_dream_search_item, parent, false)
        )
    }

    class DreamSearchViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        val searchView: TextView? = itemView.findViewById(R.id.tv_search)

        override fun bindData(obj: Any?, position: Int) {
            // Unlike the other adapters, the text is set even for a null item, so the row shows
            // empty text instead of keeping old text; an item of another type fails the cast.
            val data: DTODreamSearch.DTODreamSearchItem? = obj as DTODreamSearch.DTODreamSearchItem?

            searchView?.text = data?.title
        }
    }

}
