package com.lanberia.library_weather.weather.fifteen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_weather.databinding.FragmentFifteenPageBinding
import com.lanberia.library_weather.weather.fifteen.adapter.FifteenPageAdapter
import com.lanberia.library_weather.weather.fifteen.dto.DTOFifteen

class FifteenPageFragment : BaseFragment() {

    private lateinit var binding: FragmentFifteenPageBinding
    private lateinit var adapter: FifteenPageAdapter

    private var isFishMode = false
    private var itemData: DTOFifteen.DTOFifteenItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both arguments are optional; without "args_data" itemData stays null and onViewCreated
        // shows an empty list.
        arguments?.let {
            isFishMode = it.getBoolean("arg_is_fish", false)

            // A wrong or unreadable serializable in the bundle is logged and ignored instead of
            // crashing the page.
            try {
                itemData = it.getSerializable("args_data") as DTOFifteen.DTOFifteenItem?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding = FragmentFifteenPageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created here, after the view exists, because binding is only set in
        // onCreateView.
        adapter = FifteenPageAdapter()
        binding.recyclerFifteenPage.adapter = adapter
        binding.recyclerFifteenPage.layoutManager = LinearLayoutManager(activity)

        itemData?.let {
            val weatherModels: MutableList<FifteenPageAdapter.BaseFifteenWeatherModel> =
                java.util.ArrayList()
            // The first row is the item shown one of two ways: 1001 in fish mode, 1000 otherwise.
            if (isFishMode) {
                weatherModels.add(
                    FifteenPageAdapter.BaseFifteenWeatherModel(
                        it,
                        1001
                    )
                )
            } else {
                weatherModels.add(
                    FifteenPageAdapter.BaseFifteenWeatherModel(
                        it,
                        1000
                    )
                )
            }
            // Rows built from "" with codes in the 2000 range carry no item data and sit between
            // sections.
            weatherModels.add(
                FifteenPageAdapter.BaseFifteenWeatherModel(
                    "",
                    2000
                )
            )
            // The hourly row and its following 2001 row are added only when hourly data is
            // present, so an empty list leaves out both.
            val weatherHours = it.weatherHours
            //逐小时天气
            if (!weatherHours.isNullOrEmpty()) {
                weatherModels.add(
                    FifteenPageAdapter.BaseFifteenWeatherModel(
                        it,
                        1002
                    )
                )

                weatherModels.add(
                    FifteenPageAdapter.BaseFifteenWeatherModel(
                        "",
                        2001
                    )
                )
            }

            //潮汐
            val weatherTide: FifteenPageAdapter.BaseFifteenWeatherModel
            // Tide (1003) and sun (1005) rows appear only when their data is not null; 1004 is
            // always added last.
            if (it.tide != null) {
                weatherTide = FifteenPageAdapter.BaseFifteenWeatherModel(
                    it,
                    1003
                )
                weatherModels.add(weatherTide)
            }

            if (it.sun != null) {
                weatherModels.add(
                    FifteenPageAdapter.BaseFifteenWeatherModel(
                        it,
                        1005
                    )
                )
            }

            weatherModels.add(
                FifteenPageAdapter.BaseFifteenWeatherModel(
                    it,
                    1004
                )
            )

            adapter.setData(weatherModels)
        }
    }
}
