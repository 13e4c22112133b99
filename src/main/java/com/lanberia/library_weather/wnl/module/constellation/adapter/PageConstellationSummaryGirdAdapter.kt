/*
 * Renders summary items in the four-column grid that the fortune page shows when summaryType is
 * "grid". Each holder caches its label and value TextViews when it is created. bindData casts the
 * item to DTOConstellationTab.DTOSummary and writes its label and desc into them.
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

class PageConstellationSummaryGirdAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fortune_view_holder_home_constellation_summary_gird,
            parent,
            false
        )
        // viewType is ignored, so every cell uses the grid summary layout.
        return HomeConstellationSummaryViewHolder(view)
    }

    private class HomeConstellationSummaryViewHolder(mView: View) : BaseViewHolder<Any>(mView) {
        private var labelView: TextView? = null
        private var valueView: TextView? = null

        init {
            labelView = itemView.findViewById(R.id.tv_summary_label)
            valueView = itemView.findViewById(R.id.tv_summary_value)
            itemView.findViewById<View>(R.id.view_line)
        }

        override fun bindData(data: Any?, position: Int) {
            (data as DTOConstellationTab.DTOSummary?)?.also {
                labelView?.text = it.label
                valueView?.text = it.desc
            }
        }
    }
}
