/*
 * Shows the tide list for the current area on a given date. onCreate reads the date extra, wires
 * the views and adapter, then requests the tide list with the area's HTTP params plus tide_date.
 * TideListCallback receives this activity to handle the response. A page-view stats event is
 * queued whether or not an area exists.
 */
package com.lanberia.library_weather.weather.tide

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.tide.adapter.TideListAdapter

import app.stats.EventReporter
import app.stats.StatsEvent
import app.network.api.ApiService
import app.weather.area.repo.AreaRepository
import app.weather.tide.TideListCallback

class TideListActivity : BaseActivity() {

    var backButton: ImageView? = null
    var cityView: TextView? = null
    var dateView: TextView? = null
    var tideRecycler: RecyclerView? = null
    var tideAdapter: TideListAdapter? = null

    /**
     * Date from the arg_date extra. It is shown as is and sent as tide_date, empty when absent.
     */
    var dateArg: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tide_list)

        intent?.let {
            try {
                dateArg = it.getStringExtra("arg_date")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        backButton = findViewById(R.id.img_back)
        cityView = findViewById(R.id.tv_city)
        dateView = findViewById(R.id.tv_date)
        tideRecycler = findViewById(R.id.recycler_tide_list)

        tideAdapter = TideListAdapter()
        tideRecycler?.let {
            // Vertical list with one TideListAdapter row per item.
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = tideAdapter
        }

        backButton?.setOnClickListener {
            finish()
        }

        // ImmersionBar sizes the weather_status_bar_view placeholder to the status bar, makes the
        // bar transparent and uses dark icons.
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.weather_status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.transparent)
            .init()


        // Without a current area no request is made, and the city and date views keep their layout
        // text.
        val currentArea = AreaRepository.getCurrentArea()
        currentArea?.let {
            // toMutableMap makes a copy, so adding tide_date leaves the area's own map unchanged.
            val params = it.convertHttpMap().toMutableMap()
            cityView?.let { view ->
                view.text = it.areaName
            }
            dateView?.let { view ->
                view.text = dateArg
            }

            params?.put("tide_date", dateArg ?: "")

            ApiService.ApiServiceHolder.getInstance().getTideList(params)?.enqueue(TideListCallback(this))
        }
        EventReporter.enqueue(StatsEvent().apply {
            this.name = "page_weather_tide"
        })
    }
}
