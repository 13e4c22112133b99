/*
 * Renders the content list of a fortune page. onCreateViewHolder inflates one row layout, and each
 * holder caches a LabelView and a description TextView when it is created. bindData casts the item
 * to DTOConstellationTab.DTOContent, passes its label to setLabel and shows desc as text.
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
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationTab
import com.lanberia.library_weather.wnl.module.constellation.widget.LabelView

class PageConstellationContentAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fortune_view_holder_page_constellation_content,
            parent,
            false
        )
        // viewType is ignored, so every row shares the same content layout.
        return PageConstellationContentViewHolder(view)
    }

    private class PageConstellationContentViewHolder(mView: View) : BaseViewHolder<Any>(mView) {
        private var labelView: LabelView? = null
        private var descView: TextView? = null

        init {
            labelView = itemView.findViewById(R.id.label_view)
            descView = itemView.findViewById(R.id.tv_content)
        }

        override fun bindData(data: Any?, position: Int) {
            (data as DTOConstellationTab.DTOContent?)?.also {
                labelView?.setLabel(it.label)
                descView?.text = it.desc
            }
        }
    }
}
