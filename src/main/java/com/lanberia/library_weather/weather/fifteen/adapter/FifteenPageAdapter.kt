/*
 * Drives one scrolling page of mixed sections, chosen per entry by its itemType code.
 * getItemViewType reads each entry's code, and onCreateViewHolder turns that code into a matching
 * holder and inflated binding; both ad codes share one holder, and any unknown code, including 0,
 * gets a bare empty View. Each model carries either a weather item or an ad place id, depending on
 * which constructor built it, so a section's data sits in whichever field that constructor filled.
 */
package com.lanberia.library_weather.weather.fifteen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderFiffteenHourBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenAdBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenFishHeaderBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenHeaderBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenMoonBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenSunRiseSetBinding
import com.lanberia.library_weather.databinding.ViewHolderFifteenTideBinding
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenAdViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenEmptyViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenFishHeaderViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenHeaderViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenHourViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenMoonViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenSunRiseSetViewHolder
import com.lanberia.library_weather.weather.fifteen.adapter.viewholder.FifteenTideViewHolder
import com.lanberia.library_weather.weather.fifteen.dto.DTOFifteen

/**
 * @FileName: FifteenPageAdapter
 */
class FifteenPageAdapter :
    BaseRecyclerAdapter<FifteenPageAdapter.BaseFifteenWeatherModel, FifteenPageAdapter.BaseFifteenViewHolder>() {

    /**
     * Weather sections use codes 1000 to 1005 and ad rows use 2000 and 2001. None of them is 0,
     * which is the fallback value for a missing item. A new type also needs a branch in
     * onCreateViewHolder, or its rows render as the empty holder.
     */
    companion object {
        // 天气详情
        const val TYPE_HEADER = 1000

        // 钓鱼详情
        const val TYPE_FIFTEEN_FISH_HEADER = 1001

        // 逐小时天气
        const val TYPE_FIFTEEN_HOUR = 1002

        // 潮汐
        const val TYPE_FIFTEEN_TIDE = 1003

        // 月亮相位
        const val TYPE_FIFTEEN_MOON = 1004

        // 日出日落
        const val TYPE_FIFTEEN_SUN_RISE_SET = 1005

        // 广告
        const val TYPE_FIFTEEN_AD_MSG = 2000

        // 广告
        const val TYPE_FIFTEEN_AD_NATIVE = 2001
    }

    /**
     * @viewType对应数据内容
     * @TYPE_HEADER 天气详情展示：dtoFifteenWeather
     *
     */
    class BaseFifteenWeatherModel : BaseDTO {
        /**
         * The default of 0 matches no listed type, but both constructors overwrite it.
         */
        var itemType = 0

        /**
         * 天气详情
         */
        var dtoFifteenWeather: DTOFifteen.DTOFifteenItem? = null

        /**
         * 广告类型
         */
        var placeId: String? = null

        /**
         * Builds a weather-section entry and leaves placeId null.
         */
        constructor(dtoFifteenWeather: DTOFifteen.DTOFifteenItem?, itemType: Int) {
            this.dtoFifteenWeather = dtoFifteenWeather
            this.itemType = itemType
        }

        /**
         * Builds an ad entry and leaves dtoFifteenWeather null. Because both constructors take a
         * nullable first argument and an Int, a call with a bare null first argument is ambiguous
         * in Kotlin and needs a typed null.
         */
        constructor(placeId: String?, itemType: Int) {
            this.itemType = itemType
            this.placeId = placeId
        }

    }

    override fun getItemViewType(position: Int): Int {
        // A missing item yields 0 here instead of throwing, and 0 maps to
        // the empty holder.
        return getItem(position)?.itemType ?: 0
    }

    /**
     * For example, an entry with itemType 1003 gets a type of 1003 from getItemViewType and lands
     * on the tide branch here; an entry with itemType 0 or 3000 falls through to the empty holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFifteenViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                FifteenHeaderViewHolder(
                    ViewHolderFifteenHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_FIFTEEN_FISH_HEADER -> {
                FifteenFishHeaderViewHolder(
                    ViewHolderFifteenFishHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_FIFTEEN_HOUR -> {
                FifteenHourViewHolder(
                    ViewHolderFiffteenHourBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_FIFTEEN_TIDE -> {
                FifteenTideViewHolder(
                    ViewHolderFifteenTideBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_FIFTEEN_MOON -> {
                FifteenMoonViewHolder(
                    ViewHolderFifteenMoonBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_FIFTEEN_SUN_RISE_SET -> {
                FifteenSunRiseSetViewHolder(
                    ViewHolderFifteenSunRiseSetBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            // The ad holder is built only from its binding, so nothing here tells it which of the
            // two ad codes it is serving.
            TYPE_FIFTEEN_AD_MSG, TYPE_FIFTEEN_AD_NATIVE -> {
                FifteenAdViewHolder(
                    ViewHolderFifteenAdBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> FifteenEmptyViewHolder(View(parent.context))
        }

    }

    /**
     * @基础ViewHolder
     */
    abstract class BaseFifteenViewHolder(view: View) : BaseViewHolder<BaseFifteenWeatherModel>(view)
}
