package com.lanberia.library_weather.weather.fifteen.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ad.listener.AdEventListener

/**
 * Banner listener of an ad row (15-day and 40-day pages): the row shows while its ad shows and
 * collapses when the ad is dismissed; an error leaves it as it is.
 */
class AdLoadCallback(private val holder: RecyclerView.ViewHolder) : AdEventListener {
    override fun onAdShow() {
        holder.itemView.visibility = View.VISIBLE
    }

    override fun onAdDismiss() {
        holder.itemView.visibility = View.GONE
    }

    override fun onAdError(code: Int, message: String?) {}
}
