/*
 * Feeds grid cells of operation entries. Each holder inflates the grid item layout, shows an
 * entry's image and title, and passes taps on the entry to the shared click handler.
 */
package com.lanberia.library.ad.adsdk.operation.templateview.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ad.image.ImageUtils
import app.ad.operation.view.handleClick
import com.lanberia.library.ad.R
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.lanberia.library.ad.widget.recyclerview.BaseAdapter
import com.lanberia.library.ad.widget.recyclerview.BaseViewHolder

/**
 * 运营数据 grid布局适配器
 */
class OperationGridAdapter : BaseAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.ad_view_view_holder_operation_grid, parent, false)
        return OperationGridViewHolder(rootView)
    }

    class OperationGridViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        /**
         * The views are nullable, so a layout lacking either id just skips that part when binding.
         */
        private val iconImage: ImageView? = itemView.findViewById(R.id.img_icon)
        private val titleText: TextView? = itemView.findViewById(R.id.tv_ad_title)

        override fun bind(item: Any?, position: Int) {
            // A null item leaves the recycled icon and title unchanged.
            val operationData = item as DTOAdConfig.DTOOperationData? ?: return
            // An item of any other non-null type makes the cast throw a ClassCastException.
            ImageUtils.loadUrlImage(iconImage, operationData.imgUrl)
            titleText?.text = operationData.title
        }

        override fun onPreClick(item: Any?, position: Int) {
            // The tapped item's own data decides what the click does.
            val operationData = item as DTOAdConfig.DTOOperationData? ?: return
            // An empty lambda is passed as the callback, so this holder does nothing more after
            // handleClick.
            handleClick(operationData, {}, itemView)
        }
    }
}
