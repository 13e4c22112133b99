/*
 * Maps each AQI tab item to a row holder by its itemType code and inflates the matching binding
 * layout. getItemViewType reads the type from the item at the position, and onCreateViewHolder
 * switches on that same number. Both methods must therefore share the codes 1001 to 1004, 2001 and
 * 2002. Any other code yields an empty holder backed by a bare View, including the 0 used when no
 * item exists at a position.
 */
package com.lanberia.library_weather.weather.aqi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.ViewHolderAqiAdBinding
import com.lanberia.library_weather.databinding.ViewHolderAqiCityRankBinding
import com.lanberia.library_weather.databinding.ViewHolderAqiDayBinding
import com.lanberia.library_weather.databinding.ViewHolderAqiHeaderBinding
import com.lanberia.library_weather.databinding.ViewHolderAqiStationDataBinding
import com.lanberia.library_weather.weather.aqi.adapter.viewholder.AqiAdViewHolder
import com.lanberia.library_weather.weather.aqi.adapter.viewholder.AqiCityRankViewHolder
import com.lanberia.library_weather.weather.aqi.adapter.viewholder.AqiDayViewHolder
import com.lanberia.library_weather.weather.aqi.adapter.viewholder.AqiHeaderViewHolder
import com.lanberia.library_weather.weather.aqi.adapter.viewholder.AqiStationDataViewHolder

class AqiTabAdapter : BaseRecyclerAdapter<AqiTabModel, BaseAqiViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // getItem may return null here, and the fallback 0 sends such positions to the empty
        // holder below.
        return getItem(position)?.itemType ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseAqiViewHolder {
        val viewHolder: BaseAqiViewHolder
        when (viewType) {
            1001 -> {
                // Inflating with attachToRoot false lets RecyclerView add the view itself while
                // parent still supplies the layout params.
                viewHolder = AqiHeaderViewHolder(
                    ViewHolderAqiHeaderBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            // Both ad type codes share one holder, and the item's placeId decides which ad it
            // requests.
            2001, 2002 -> {
                viewHolder = AqiAdViewHolder(
                    ViewHolderAqiAdBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            1002 -> {
                viewHolder = AqiDayViewHolder(
                    ViewHolderAqiDayBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            1003 -> {
                viewHolder = AqiStationDataViewHolder(
                    ViewHolderAqiStationDataBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            1004 -> {
                viewHolder = AqiCityRankViewHolder(
                    ViewHolderAqiCityRankBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            else -> {
                // A plain View with no layout keeps unknown types from failing; for example,
                // itemType 0 or 3000 lands here.
                viewHolder = AqiEmptyViewHolder(View(parent.context))
            }
        }
        return viewHolder
    }

}
