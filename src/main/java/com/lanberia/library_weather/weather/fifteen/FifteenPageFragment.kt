/*
 * Shows one day of the fifteen-day forecast as a vertical list. onCreateView reads the mode flag
 * and the day item from the arguments, then inflates the layout. onViewCreated turns the item into
 * an ordered list of row models, each pairing data with a row type, and passes the list to the
 * adapter. The rows run in this order: header, ad, hourly and native ad when present, tide and sun
 * when present, and moon last. Without item data the adapter gets no list.
 */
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

    /**
     * This is set only from the arguments and is false when the "arg_is_fish" key is missing.
     */
    private var isFishMode = false
    /**
     * This stays null when there are no arguments or the cast fails, and then onViewCreated builds
     * no rows.
     */
    private var itemData: DTOFifteen.DTOFifteenItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            isFishMode = it.getBoolean("arg_is_fish", false)

            // A value of another type makes the cast throw ClassCastException. The exception is
            // caught and printed, itemData stays null, and the page shows an empty list.
            try {
                itemData = it.getSerializable("args_data") as DTOFifteen.DTOFifteenItem?
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = FragmentFifteenPageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created here, after the view exists, and setData is called only at the
        // end of this method.
        adapter = FifteenPageAdapter()
        binding.recyclerFifteenPage.adapter = adapter
        binding.recyclerFifteenPage.layoutManager = LinearLayoutManager(activity)

        // Worked example: with hourly data, a null tide and a sun value, the list is header, ad
        // message, hourly, native ad, sun and moon, which makes six rows.
        itemData?.let {
            val weatherModels: MutableList<FifteenPageAdapter.BaseFifteenWeatherModel> =
                java.util.ArrayList()
            // The first row is the fish header in fish mode and the weather header otherwise.
            if (isFishMode) {
                weatherModels.add(
                    FifteenPageAdapter.BaseFifteenWeatherModel(
                        it,
                        FifteenPageAdapter.TYPE_FIFTEEN_FISH_HEADER
                    )
                )
            } else {
                weatherModels.add(
                    FifteenPageAdapter.BaseFifteenWeatherModel(
                        it,
                        FifteenPageAdapter.TYPE_HEADER
                    )
                )
            }
            // Ad rows built from "" carry no item data and sit between
            // sections.
            weatherModels.add(
                FifteenPageAdapter.BaseFifteenWeatherModel(
                    "",
                    FifteenPageAdapter.TYPE_FIFTEEN_AD_MSG
                )
            )
            // The hourly row and its following native ad row are added only when hourly data is
            // present, so an empty list leaves out both.
            val weatherHours = it.weatherHours
            //逐小时天气
            if (!weatherHours.isNullOrEmpty()) {
                weatherModels.add(
                    FifteenPageAdapter.BaseFifteenWeatherModel(
                        it,
                        FifteenPageAdapter.TYPE_FIFTEEN_HOUR
                    )
                )

                weatherModels.add(
                    FifteenPageAdapter.BaseFifteenWeatherModel(
                        "",
                        FifteenPageAdapter.TYPE_FIFTEEN_AD_NATIVE
                    )
                )
            }

            //潮汐
            val weatherTide: FifteenPageAdapter.BaseFifteenWeatherModel
            // Tide and sun rows appear only when their data is not null; the moon row is
            // always added last.
            if (it.tide != null) {
                weatherTide = FifteenPageAdapter.BaseFifteenWeatherModel(
                    it,
                    FifteenPageAdapter.TYPE_FIFTEEN_TIDE
                )
                weatherModels.add(weatherTide)
            }

            if (it.sun != null) {
                weatherModels.add(
                    FifteenPageAdapter.BaseFifteenWeatherModel(
                        it,
                        FifteenPageAdapter.TYPE_FIFTEEN_SUN_RISE_SET
                    )
                )
            }

            weatherModels.add(
                FifteenPageAdapter.BaseFifteenWeatherModel(
                    it,
                    FifteenPageAdapter.TYPE_FIFTEEN_MOON
                )
            )

            // The complete list is passed in one call, so the adapter receives rows in their final
            // order.
            adapter.setData(weatherModels)
        }
    }
}
