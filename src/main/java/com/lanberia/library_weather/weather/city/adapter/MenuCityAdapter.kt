/*
 * Lists the user's cities along with an add entry and a location entry, choosing the holder from
 * each item's locationType. It pushes the adapter-wide edit mode into every holder just before the
 * holder binds.
 */
package com.lanberia.library_weather.weather.city.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.weather.area.model.AreaSelection
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderMenuAddCityBinding
import com.lanberia.library_weather.databinding.ViewHolderMenuCityBinding
import com.lanberia.library_weather.databinding.ViewHolderMenuCityLocationBinding

/**
 * 城市管理列表：locationType 1000 是我的城市，1001 是添加城市，1002 是定位入口。
 * 编辑模式下城市行显示删除和“设为提醒城市”。
 */
class MenuCityAdapter : BaseRecyclerAdapter<Any, BaseMenuCityViewHolder>() {

    /**
     * Copied into holders only in onBindViewHolder, so a change shows on rows only after they are
     * bound again.
     */
    var editMode = false

    override fun getItemViewType(position: Int): Int {
        // A null item yields TYPE_CITY; a locationType other than TYPE_ADD or TYPE_LOCATION also
        // ends up with a city row in onCreateViewHolder.
        return (getItem(position) as AreaSelection?)?.locationType ?: TYPE_CITY
    }

    override fun onBindViewHolder(holder: BaseMenuCityViewHolder, position: Int) {
        holder.isEditMode = editMode
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMenuCityViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ADD -> MenuCityAddViewHolder(ViewHolderMenuAddCityBinding.inflate(inflater, parent, false))
            TYPE_LOCATION -> MenuCityLocationViewHolder(ViewHolderMenuCityLocationBinding.inflate(inflater, parent, false))
            else -> MenuCityViewHolder(ViewHolderMenuCityBinding.inflate(inflater, parent, false))
        }
    }

    companion object {
        const val TYPE_CITY = 1000
        const val TYPE_ADD = 1001
        const val TYPE_LOCATION = 1002
    }
}
