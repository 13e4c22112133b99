/*
 * Handles taps on the angling header's description cells by opening the tide list for the day's
 * tide date.
 */
package com.lanberia.library_weather.weather.fifteen.adapter.viewholder

import android.app.Activity
import android.content.Intent
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenHeaderDescAdapter.FifteenHeaderDescItem
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter.BaseFifteenWeatherModel
import com.lanberia.library_weather.weather.tide.TideListActivity

/**
 * 钓鱼指数描述格子的点击：潮汐格子（末位参数为 1，显示“点击查看”）打开当天的潮汐列表，其余格子不处理。
 */
class FishHeaderListener(
    private val bean: BaseFifteenWeatherModel?,
    private val viewHolder: FifteenFishHeaderViewHolder
) : BaseViewHolder.OnItemClickListener {

    override fun onItemClick(item: Any?, position: Int) {
        // Only cells whose textColor is 1 react; a null item or any other value returns.
        if ((item as FifteenHeaderDescItem?)?.textColor != 1) return
        // Without a tide date there is nothing to open.
        val tideDate = bean?.dtoFifteenWeather?.tide?.tideDate ?: return
        val context = viewHolder.itemView.context ?: return
        val intent = Intent(context, TideListActivity::class.java).putExtra("arg_date", tideDate)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
