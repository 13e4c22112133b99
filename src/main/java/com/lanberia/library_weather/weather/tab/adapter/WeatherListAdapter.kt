/*
 * Maps each weather tab model to a RecyclerView row. getItemViewType reads the model's itemType,
 * and onCreateViewHolder turns that integer into a matching view holder wrapping a freshly
 * inflated layout binding. Codes in the 1000 range each get their own layout, while the four
 * 2000-range codes all share one ad layout and differ only in the holder class that wraps it. The
 * list data and the bind step come from BaseRecyclerAdapter, so this class only decides which
 * holder each row gets. The constructor's fragmentManagerProvider lambda is passed on only to the
 * news holder.
 */
package com.lanberia.library_weather.weather.tab.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabAdBinding
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabFifteenBinding
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabFortyBinding
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabHeaderBigBinding
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabHeaderBinding
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabHourBinding
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabIndexOfLivingBinding
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabMoonBinding
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabNewsBinding
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabSunRiseSetBinding
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabVideoBinding
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel
import com.lanberia.library_weather.weather.tab.adapter.viewholder.BaseWeatherTabViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.EmptyWeatherTabViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherMoonViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherSunRiseSetViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabAd15DayViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabAd24HourViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabAdTodayTomorrowViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabAdVideoViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabBigHeaderViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabFifteenViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabFortyViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabHeaderViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabHourViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabIndexOfLivingViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabNewsViewHolder
import com.lanberia.library_weather.weather.tab.adapter.viewholder.WeatherTabVideoViewHolder

/**
 * 天气tab页，列表的适配器
 */
class WeatherListAdapter(var fragmentManagerProvider: () -> FragmentManager) :
    BaseRecyclerAdapter<BaseWeatherTabModel, BaseWeatherTabViewHolder>() {

    /**
     * The returned code is the key onCreateViewHolder switches on, so RecyclerView reuses a
     * recycled holder only for rows whose models share the same itemType.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // If getItem yields null for this position, the type becomes 0, which has no branch below
        // and so produces the empty holder. For example, a model with itemType 1007 gets the news
        // holder, while a null slot gets a bare View.
        return item?.itemType ?: 0
    }

    /**
     * RecyclerView calls this only when it has no recycled holder of this viewType to reuse, so
     * each call inflates a new layout; parent supplies the context and the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWeatherTabViewHolder {
        // Each code here must equal the itemType set on the matching model. A code with no branch,
        // such as 1003, falls through to the empty holder, which shows a bare View with no
        // content.
        return when (viewType) {
            1001 -> {
                // Inflating with the parent but attachToRoot false lets the root view take its
                // layout params from the RecyclerView while leaving the attaching to RecyclerView,
                // which rejects a view that already has a parent.
                val binding = ViewHolderWeatherTabHeaderBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.view_holder_weather_tab_header, parent, false
                        )
                )
                WeatherTabHeaderViewHolder(binding)
            }
            // 1009 is a second header variant with its own larger layout. It sits before 1002
            // here, but branch order does not matter since each branch matches one exact code.
            1009 -> {
                val binding = ViewHolderWeatherTabHeaderBigBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.view_holder_weather_tab_header_big, parent, false
                        )
                )
                WeatherTabBigHeaderViewHolder(binding)
            }
            1002 -> {
                val binding = ViewHolderWeatherTabHourBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.view_holder_weather_tab_hour, parent, false
                        )
                )
                WeatherTabHourViewHolder(binding)
            }
            1004 -> {
                val binding = ViewHolderWeatherTabFifteenBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.view_holder_weather_tab_fifteen, parent, false
                        )
                )
                WeatherTabFifteenViewHolder(binding)
            }
            1005 -> {
                val binding = ViewHolderWeatherTabIndexOfLivingBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.view_holder_weather_tab_index_of_living, parent, false
                        )
                )
                WeatherTabIndexOfLivingViewHolder(binding)
            }
            1006 -> {
                val binding = ViewHolderWeatherTabVideoBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_holder_weather_tab_video, parent, false
                    )
                )
                WeatherTabVideoViewHolder(binding)
            }
            1007 -> {
                val binding = ViewHolderWeatherTabNewsBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_holder_weather_tab_news, parent, false
                    )
                )
                // Only this holder receives the provider. It gets the lambda object that is
                // current when the holder is created, so reassigning fragmentManagerProvider later
                // does not change holders already built.
                WeatherTabNewsViewHolder(binding, fragmentManagerProvider)
            }
            1008 -> {
                val binding = ViewHolderWeatherTabFortyBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.view_holder_weather_tab_forty, parent, false
                    )
                )
                WeatherTabFortyViewHolder(binding)
            }
            1010 -> {
                val binding = ViewHolderWeatherTabSunRiseSetBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.view_holder_weather_tab_sun_rise_set, parent, false
                        )
                )
                WeatherSunRiseSetViewHolder(binding)
            }
            1011 -> {
                val binding = ViewHolderWeatherTabMoonBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.view_holder_weather_tab_moon, parent, false
                        )
                )
                WeatherMoonViewHolder(binding)
            }
            // ViewHolderWeatherTabAdBinding.inflate with attachToRoot false does the same
            // inflate-then-bind as the branches above in one call. All four ad codes use this
            // single ad layout, so only the holder class tells them apart.
            2000 -> WeatherTabAd24HourViewHolder(
                ViewHolderWeatherTabAdBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            2001 -> WeatherTabAd15DayViewHolder(
                ViewHolderWeatherTabAdBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            2002 -> WeatherTabAdVideoViewHolder(
                ViewHolderWeatherTabAdBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            2003 -> WeatherTabAdTodayTomorrowViewHolder(
                ViewHolderWeatherTabAdBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> EmptyWeatherTabViewHolder(View(parent.context))
        }
    }

    /**
     * Binding is done wholly by the base adapter's onBindViewHolder. Any extra per-row work added
     * here runs on every bind, including each time a recycled holder is reused for a new position,
     * so it must reset whatever an earlier row set.
     */
    override fun onBindViewHolder(holder: BaseWeatherTabViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }
}
