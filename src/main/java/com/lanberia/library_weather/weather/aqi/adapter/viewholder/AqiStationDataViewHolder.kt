/*
 * Shows the nearby-station list of the AQI tab in a nested RecyclerView, cut to the first three
 * stations until the user taps the toggle row. bind renders the list and hooks up the toggle. Each
 * tap flips isExtend and re-renders the same list through refreshStations.
 */
package com.lanberia.library_weather.weather.aqi.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderAqiStationDataBinding
import com.lanberia.library_weather.weather.aqi.adapter.AqiStationDataAdapter
import com.lanberia.library_weather.weather.aqi.adapter.AqiTabModel
import com.lanberia.library_weather.weather.aqi.adapter.BaseAqiViewHolder
import com.lanberia.library_weather.weather.aqi.dto.DTOAqi

class AqiStationDataViewHolder(val binding: ViewHolderAqiStationDataBinding) : BaseAqiViewHolder(binding.root) {
    /**
     * Created with the holder, so the nested list gets its layout manager and adapter once rather
     * than on every bind.
     */
    val stationAdapter: AqiStationDataAdapter = AqiStationDataAdapter().apply {
        binding.recyclerStation.run {
            layoutManager = LinearLayoutManager(itemView.context)
            adapter = this@apply
        }
    }

    /**
     * Belongs to the holder, not the model, so the expanded state stays when the holder is rebound
     * to other data.
     */
    private var isExtend = false


    private fun onToggleClick(model: AqiTabModel?, view: View) {
        isExtend = !isExtend
        refreshStations(model?.dtoAqi?.stationData)

    }

    override fun bind(data: AqiTabModel?, position: Int) {
        data?.dtoAqi?.stationData?.let { refreshStations(it) }
        binding.layoutMore.setOnClickListener {
            onToggleClick(data, it)
        }
    }

    /**
     * With 5 stations, the collapsed view shows 3 plus the toggle, and the expanded view shows all
     * 5 plus the toggle; with 3 or fewer stations, the full list shows and the toggle is hidden in
     * either state.
     */
    private fun refreshStations(stationData: List<DTOAqi.DTOStationData>?) {
        stationData?.let {
            if (isExtend) {
                binding.tvMore.text = "点击收起"
                binding.ivArrow.setImageResource(R.mipmap.ic_arrow_down)
                stationAdapter.setData(it)
                if (it.size < 4) {
                    binding.layoutMore.visibility = View.GONE
                } else binding.layoutMore.visibility = View.VISIBLE
            } else {
                binding.tvMore.text = "查看全部站点信息"
                binding.ivArrow.setImageResource(R.mipmap.ic_arrow_up)
                if (it.size < 4) {
                    stationAdapter.setData(it)
                    binding.layoutMore.visibility = View.GONE
                } else {
                    stationAdapter.setData(it.subList(0, 3))
                    binding.layoutMore.visibility = View.VISIBLE
                }
            }
        }
    }
}
