/*
 * Renders the pointer items that the fortune page lays out two per row. Each holder looks up its
 * name TextView and its ConstellationStarView once, when it is created. bindData casts the item to
 * DTOConstellationTab.DTOPointer, shows its label and passes number and imgUrl to setStars.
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
import com.lanberia.library_weather.wnl.module.calendar.weight.ConstellationStarView
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationTab

class PageConstellationPointerAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fortune_view_holder_home_constellation_pointer,
            parent,
            false
        )
        // viewType is ignored, so every item uses the same pointer layout.
        return HomeConstellationPointerViewHolder(view)
    }

    private class HomeConstellationPointerViewHolder(mView: View) : BaseViewHolder<Any>(mView) {
        private var nameView: TextView? = null
        private var starView: ConstellationStarView? = null

        init {
            nameView = itemView.findViewById(R.id.tv_pointer_name)
            starView = itemView.findViewById(R.id.star_view_pointer)
        }

        override fun bindData(data: Any?, position: Int) {
            (data as DTOConstellationTab.DTOPointer?)?.also {
                nameView?.text = it.label
                starView?.setStars(it.number, it.imgUrl)
            }
        }
    }
}
