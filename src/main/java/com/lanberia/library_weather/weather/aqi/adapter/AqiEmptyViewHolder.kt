/*
 * Placeholder holder whose bind does nothing, so unknown row types render as empty views.
 */
package com.lanberia.library_weather.weather.aqi.adapter

import android.view.View

class AqiEmptyViewHolder(view: View) : BaseAqiViewHolder(view) {

    override fun bind(data: AqiTabModel?, position: Int) {
    }
}
