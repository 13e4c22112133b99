/*
 * Builds the grid for the city picker by mapping each item's uiType to one of three holders: a
 * plain title, a title with a back-level button, or a city cell. City cells ask the area
 * repository on every bind whether the city is already saved, so the colour follows the repository
 * at bind time rather than a stored flag. The back button's click travels through the base class's
 * child-view click listener, which backClickListener exposes under its own name.
 */
package com.lanberia.library_weather.weather.city.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.weather.area.repo.AreaRepository
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo

/**
 * 热门城市和分级城市的宫格列表：uiType 1 是标题，2 是带“返回上一级”的标题，其余是城市格子。
 * 已添加到我的城市的城市格子显示为蓝色。
 */
class CityAdapter : BaseRecyclerAdapter<DTOAreaInfo, BaseViewHolder<DTOAreaInfo>>() {

    /**
     * 返回上一级的点击回调，走子视图点击的路径。
     */
    var backClickListener: BaseViewHolder.ItemViewClickListener<DTOAreaInfo>?
        get() = viewClickListener
        set(value) {
            // Stored in the base adapter's viewClickListener with no field of its own, so
            // assigning viewClickListener anywhere else replaces this listener too.
            viewClickListener = value
        }

    override fun getItemViewType(position: Int): Int {
        // A null item has no uiType and falls to 1001, so it gets a city cell whose bind returns
        // early.
        return when (getItem(position)?.uiType) {
            DTOAreaInfo.TYPE_TITLE -> 2001
            DTOAreaInfo.TYPE_TITLE_LEVEL -> 2002
            else -> 1001
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DTOAreaInfo> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Each view type builds a holder over its own layout; any value other than 2001 and
            // 2002 yields a city cell.
            2001 -> CityTitleViewHolder(inflater.inflate(R.layout.view_holder_city_title, parent, false))
            2002 -> CityLevelTitleViewHolder(inflater.inflate(R.layout.view_holder_city_title_level, parent, false))
            else -> CityViewHolder(inflater.inflate(R.layout.view_holder_city, parent, false))
        }
    }

    class CityViewHolder(itemView: View) : BaseViewHolder<DTOAreaInfo>(itemView) {
        private val cityView: TextView = itemView.findViewById(R.id.tv_city)

        override fun bind(item: DTOAreaInfo?, position: Int) {
            item ?: return
            // 判断城市是否已存在我的城市中
            if (AreaRepository.hasArea(item) && item.nextAreaType != 1) {
                // Reached only when the repository has the area and nextAreaType is not 1, so an
                // entry with nextAreaType 1 stays grey even when saved.
                cityView.setBackgroundResource(R.drawable.shape_city_blue)
                cityView.setTextColor(Color.parseColor("#1B93FF"))
            } else {
                cityView.setBackgroundResource(R.drawable.shape_city_grey)
                cityView.setTextColor(ContextCompat.getColor(itemView.context, R.color.base_black_1))
            }
            setTextOrDefault(cityView, item.areaName, "")
        }
    }

    class CityTitleViewHolder(itemView: View) : BaseViewHolder<DTOAreaInfo>(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)

        override fun bind(item: DTOAreaInfo?, position: Int) {
            item ?: return
            setTextOrDefault(titleView, item.title, "")
        }
    }

    class CityLevelTitleViewHolder(itemView: View) : BaseViewHolder<DTOAreaInfo>(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val backLevelView: TextView = itemView.findViewById(R.id.tv_back_level)

        override fun bind(item: DTOAreaInfo?, position: Int) {
            // The click listener is attached before the null check, so the back button stays wired
            // even when the item is null.
            attachViewClickListener(backLevelView, item, position)
            item ?: return
            setTextOrDefault(titleView, item.title, "")
        }
    }
}
