/*
 * Opens the fifteen-day weather screen when a day in the fifteen-day list is tapped, passing that
 * day's dateMonth as arg_date and false as arg_is_fish.
 */
package app.weather.tab.listener

import android.app.Activity
import android.content.Intent
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.weather.fifteen.FifteenWeatherActivity
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabFifteenViewHolder
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

class FifteenDayClickHandler(
    private val viewHolder: WeatherTabFifteenViewHolder
) : BaseViewHolder.OnItemClickListener {
    override fun onItemClick(item: Any?, position: Int) {
        // A null item gives a null date and the screen still opens; a non-null item of another
        // type throws ClassCastException.
        val fifteen = item as DTOWeather.DTOWeatherFifteen?
        val context = viewHolder.itemView.context
        val date = fifteen?.dateMonth
        if (context != null) {
            val intent = Intent(context, FifteenWeatherActivity::class.java).apply {
                putExtra("arg_is_fish", false)
                putExtra("arg_date", date)
            }

            if (context !is Activity) {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // otherwise Android rejects the call.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
