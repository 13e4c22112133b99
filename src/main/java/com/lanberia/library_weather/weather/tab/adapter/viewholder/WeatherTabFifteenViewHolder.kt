/*
 * Shows a fifteen-day forecast either as a horizontal chart with a high/low temperature curve or
 * as a vertical list. The chosen mode is read from MMKV once when the holder is created and
 * written back by every setMode call, so the choice outlives the holder. bind applies the stored
 * mode, then rewires the toggle and expand buttons with the current list, and the mode clicks call
 * setMode. In list mode, expanded decides whether the first six days or all days are shown; this
 * flag is kept per holder and is not stored.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabFifteenBinding
import com.lanberia.library_weather.weather.tab.adapter.FifteenChartRecyclerAdapter
import com.lanberia.library_weather.weather.tab.adapter.FifteenListRecyclerAdapter
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import com.tencent.mmkv.MMKV
import app.weather.tab.listener.FifteenDayClickHandler
import app.weather.tab.listener.FifteenDayListClickHandler

/**
 * Weather Tab Fifteen ViewHolder
 */
class WeatherTabFifteenViewHolder(private val binding: ViewHolderWeatherTabFifteenBinding) :
    BaseWeatherTabViewHolder(binding.root) {

    /**
     * MMKV key holding the last mode: 0 (defaultMode) is the chart and 1 (listMode) is the list.
     */
    private val modeKey = "sp_key_mode"

    private val defaultMode = 0
    private val listMode = 1

    private var mode = 0
    /**
     * Affects only list mode, and starts collapsed for each new holder.
     */
    private var expanded = false

    private var chartAdapter: FifteenChartRecyclerAdapter? = null
    private var listAdapter: FifteenListRecyclerAdapter? = null

    /**
     * Each adapter is attached to its RecyclerView once here, and bind only replaces data. Both
     * lists are made non-focusable so neither takes focus.
     */
    init {
        // Adapter
        chartAdapter = FifteenChartRecyclerAdapter().apply {
            binding.recyclerChart.run {
                adapter = this@apply
                // 横向LayoutManager
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

                isFocusable = false
                isFocusableInTouchMode = false
            }
        }
        listAdapter = FifteenListRecyclerAdapter().apply {
            binding.recyclerList.run {
                adapter = this@apply
                // 纵向LayoutManager
                layoutManager = LinearLayoutManager(itemView.context)

                isFocusable = false
                isFocusableInTouchMode = false
            }
        }

        // Mode
        mode = try {
            // A failed read falls back to chart mode (0).
            MMKV.defaultMMKV().decodeInt(modeKey, 0)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Without a fifteen-day list, bind changes nothing and leaves earlier listeners in place.
     * Otherwise the listeners are replaced on each bind so they capture the current list.
     */
    override fun bind(data: BaseWeatherTabModel?, position: Int) {
        // 15天
        data?.dtoWeather?.weatherFifteens?.let { list ->
            setMode(mode, list)

            binding.layoutExpand.apply {
                setOnClickListener {
                    onExpandClick(list, it)
                }
            }
            binding.tvListMode.apply {
                setOnClickListener {
                    onListModeClick(list, it)
                }
            }
            binding.tvChartMode.apply {
                setOnClickListener {
                    onChartModeClick(list, it)
                }
            }

            // Both item click handlers receive this holder.
            chartAdapter?.setOnItemClickListener(FifteenDayClickHandler(this))
            listAdapter?.setOnItemClickListener(FifteenDayListClickHandler(this))
        }
    }

    private fun onExpandClick(list: List<DTOWeather.DTOWeatherFifteen>, view: View) {
        expanded = !expanded
        // renderList switches to the list layout itself; the expand row that triggers this is
        // visible only in list mode.
        renderList(list, expanded)
    }

    private fun onListModeClick(list: List<DTOWeather.DTOWeatherFifteen>, view: View) {
        mode = listMode
        setMode(mode, list)
    }

    private fun onChartModeClick(list: List<DTOWeather.DTOWeatherFifteen>, view: View) {
        mode = defaultMode
        setMode(mode, list)
    }

    private fun renderList(list: List<DTOWeather.DTOWeatherFifteen>?, expanded: Boolean) {
        binding.layoutChart.visibility = View.GONE
        binding.layoutList.visibility = View.VISIBLE

        list?.let {
            // A collapsed list longer than 6 shows only its first 6 rows. For example, 15 days
            // collapsed give 6 rows with the arrow upright, and expanded give 15 rows with the
            // arrow flipped by scaleY -1. Lists of 6 or fewer always show in full with the
            // collapse label.
            if (it.size > 6 && !expanded) {
                listAdapter?.setData(it.subList(0, 6))

                binding.tvExpand.text = "点击查看15日天气"
                binding.imgExpandArrow.scaleY = 1f
            } else {
                listAdapter?.setData(it)

                binding.tvExpand.text = "点击收起15日天气"
                binding.imgExpandArrow.scaleY = -1f
            }
        }
    }

    private fun setMode(newMode: Int, list: List<DTOWeather.DTOWeatherFifteen>) {
        // The mode is written on every call, including each bind, even when it is unchanged. A
        // value other than 0 or 1 is stored but matches neither branch below.
        MMKV.defaultMMKV().encode(modeKey, newMode)

        if (newMode == defaultMode) {
            binding.layoutChart.visibility = View.VISIBLE
            binding.layoutList.visibility = View.GONE

            chartAdapter?.setData(list)

            // Curve values are truncated to Int, so 26.8 and 18.2 become 26 and 18.
            val maxList = mutableListOf<Int>()
            val minList = mutableListOf<Int>()
            list.forEach {
                maxList.add(it.tempHigh.toInt())
                minList.add(it.tempLow.toInt())
            }

            binding.curveView.run {
                setData(maxList, minList)
                setRepaint(true)
            }

            binding.tvChartMode.isSelected = true
            binding.tvListMode.isSelected = false

            binding.layoutExpand.visibility = View.GONE
        } else if (newMode == listMode) {
            renderList(list, expanded)

            binding.tvChartMode.isSelected = false
            binding.tvListMode.isSelected = true

            binding.layoutExpand.visibility = View.VISIBLE
        }
    }
}
