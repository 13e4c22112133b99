/*
 * Holds a row that shows nothing: bind casts the item to FortyData? and leaves the view unchanged.
 */
package com.lanberia.library_weather.weather.forty.adapter.viewholder

import android.view.View
import com.lanberia.library_weather.weather.forty.adapter.BaseFortyTabViewHolder
import com.lanberia.library_weather.weather.forty.adapter.FortyData

class FortyEmptyViewHolder(itemView: View) : BaseFortyTabViewHolder(itemView) {
    override fun bind(data: Any?, pos: Int) {
        val forty = data as FortyData?
    }
}
