/*
 * Starts the fifteen-day weather activity for a tapped daily entry, sending its dateMonth as
 * arg_date with arg_is_fish set to false.
 */
package app.weather.tab.listener

import android.app.Activity
import android.content.Intent
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.weather.fifteen.FifteenWeatherActivity
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabFifteenViewHolder
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

/**
 * 15日预报点击事件
 */
class FifteenDayListClickHandler(private val viewHolder: WeatherTabFifteenViewHolder): BaseViewHolder.OnItemClickListener {
    override fun onItemClick(item: Any?, position: Int) {
        // The unchecked cast lets a null item through as a null date, but an item of another type
        // throws ClassCastException.
        val daily = item as DTOWeather.DTOWeatherFifteen?
        val date = daily?.dateMonth
        viewHolder.itemView.context?.let { context ->
            val intent = Intent(context, FifteenWeatherActivity::class.java).apply {
                putExtra("arg_is_fish", false)
                putExtra("arg_date", date)
            }
            if (context !is Activity) {
                // Without an Activity context there is no task to join, so Android requires
                // FLAG_ACTIVITY_NEW_TASK here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
