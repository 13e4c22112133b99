/*
 * A placeholder row for the fifteen-day page: its bindData does nothing, so the view keeps
 * whatever its layout inflated.
 */
package com.lanberia.library_weather.weather.fifteen.adapter.viewholder

import android.view.View
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter.BaseFifteenWeatherModel

class FifteenEmptyViewHolder(view: View) :
    FifteenPageAdapter.BaseFifteenViewHolder(view) {
    override fun bindData(bean: BaseFifteenWeatherModel?, position: Int) {

    }
}
