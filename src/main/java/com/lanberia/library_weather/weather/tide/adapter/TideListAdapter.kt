/*
 * RecyclerView adapter that inflates one tide row layout for every item and binds each item as a
 * DTOTide. Each row shows the port name and sea level in metres, and passes the same DTO to a
 * range view and a detail view. An arrow toggles the detail view's visibility and swaps its icon.
 */
package com.lanberia.library_weather.weather.tide.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.fifteen.dto.DTOTide
import com.lanberia.library_weather.weather.widget.tide.TideParentView
import com.lanberia.library_weather.weather.widget.tide.TideRangeView

import java.math.RoundingMode
import java.text.DecimalFormat

class TideListAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    /**
     * viewType is ignored, so every position gets the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_tide_list, parent, false)
        return TideListViewHolder(view)
    }

    /**
     * Views are looked up once at creation. The click listener lives as long as the holder and
     * bindData never resets visibility, so an expanded or collapsed state carries over when the
     * holder is rebound to another item.
     */
    class TideListViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

        var titleView: TextView? = null
        var descView: TextView? = null
        var tideRangeView: TideRangeView? = null
        var tideParentView: TideParentView? = null
        var arrowView: ImageView? = null

        init {
            titleView = itemView.findViewById(R.id.tv_title)
            descView = itemView.findViewById(R.id.tv_desc)
            tideRangeView = itemView.findViewById(R.id.tide_range_view)
            tideParentView = itemView.findViewById(R.id.tide_parent_view)
            arrowView = itemView.findViewById(R.id.img_arrow)

            // Only VISIBLE counts as shown. GONE or INVISIBLE both switch to VISIBLE with the up
            // arrow.
            arrowView?.let {
                it.setOnClickListener {
                    tideParentView?.let { view ->
                        if (view.visibility == View.VISIBLE) {
                            view.visibility = View.GONE
                            arrowView?.setImageResource(R.mipmap.weather_ic_tide_arrow_down)
                        } else {
                            view.visibility = View.VISIBLE
                            arrowView?.setImageResource(R.mipmap.weather_ic_tide_arrow_up)
                        }
                    }
                }
            }
        }

        override fun bindData(data: Any?, position: Int) {
            // A non-null item that is not a DTOTide makes the cast throw. A null item leaves the
            // views unchanged.
            val tide = data as DTOTide?
            tide?.let { dto ->
                dto.port?.let { port ->
                    titleView?.let { view ->
                        view.text = port.name
                    }
                    // Sea level is divided by 100 and printed with at most two decimals, rounded
                    // down, then followed by m after a fixed label. Example: a seaLevel of 250
                    // gives 2.5 and 100 gives 1, with no trailing zeros.
                    descView?.let { view ->
                        view.text = StringBuilder("海平面")
                            .append(
                                DecimalFormat("#.##").let {
                                    it.roundingMode = RoundingMode.FLOOR
                                    it.format(port.seaLevel / 100f)
                                }
                            )
                            .append('m')
                            .toString()
                    }
                }
            }

            tide?.let {
                // Both views get the whole DTO even when port is null; the range view also gets a
                // fixed 30f.
                tideRangeView?.setTide(it, 30f)
                tideParentView?.setTide(it)
            }
        }
    }
}
