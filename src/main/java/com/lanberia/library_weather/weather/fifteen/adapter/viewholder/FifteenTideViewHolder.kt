/*
 * Draws one day's tide curve in the fifteen-day list and opens the tide list screen for that day
 * when tapped. Both bindData and onItemClick read the tide block from the item's day data. Each
 * stops silently when the item, the day data or the tide block is null. The click passes the day's
 * tideDate in the "arg_date" extra.
 */
package com.lanberia.library_weather.weather.fifteen.adapter.viewholder

import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter.BaseFifteenWeatherModel
import android.app.Activity
import android.content.Intent
import com.lanberia.library_weather.databinding.ViewHolderFifteenTideBinding
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter
import com.lanberia.library_weather.weather.tide.TideListActivity

class FifteenTideViewHolder(
    val binding: ViewHolderFifteenTideBinding
) : FifteenPageAdapter.BaseFifteenViewHolder(
    binding.rootLayout
) {
    override fun bindData(item: BaseFifteenWeatherModel?, position: Int) {
        val dataModel =
            item?.dtoFifteenWeather ?: return
        val data = dataModel.tide
            ?: return
        // The whole tide object goes to the range view, together with the fixed value 50f.
        binding.tideRangeView.setTide(data, 50f)
    }

    override fun onItemClick(item: BaseFifteenWeatherModel?, position: Int) {
        val dataModel =
            item?.dtoFifteenWeather
                ?: return
        val data = dataModel.tide
            ?: return
        val context = itemView.context
        val tideDate = data.tideDate
        // With a null tideDate, a tap does nothing.
        if (tideDate != null && context != null) {
            val intent = Intent(context, TideListActivity::class.java).putExtra("arg_date", tideDate)
            // Android requires the new-task flag when an activity is started from a context that
            // is not an Activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
