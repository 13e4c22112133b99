/*
 * Shows life-index entries and reacts to taps on them. bindData puts the description in the title
 * view, the title in the subtitle view and loads the image by URL. onItemClick sends the "fishing"
 * index to the fifteen-day weather screen in fishing mode. Every other index opens a WeatherDialog
 * with that entry's icon, description and detail text.
 */
package com.lanberia.library_weather.weather.tab.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderItemIndexOfLivingBinding
import com.lanberia.library_weather.weather.fifteen.FifteenWeatherActivity
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

import app.info.loadUrlImage
import app.weather.dialog.WeatherDialog

class IndexOfLivingAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return IndexOfLivingItemViewHolder(
            ViewHolderItemIndexOfLivingBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    class IndexOfLivingItemViewHolder(val livingBinding: ViewHolderItemIndexOfLivingBinding) :
        BaseViewHolder<Any>(livingBinding.root) {

        override fun bindData(data: Any?, position: Int) {
            val tempData = data as DTOWeather.DTOLifeIndex?
            tempData?.let {
                livingBinding.apply {
                    tvTitle.text = it.des
                    if (it.title.isNullOrEmpty()) {
                        // A null or empty title shows "-" as a placeholder.
                        tvSubTitle.text = "-"
                    } else {
                        tvSubTitle.text = it.title
                    }
                    loadUrlImage(imgIcon, it.imageUrl)
                }
            }
        }

        override fun onItemClick(data: Any?, position: Int) {
            val tempData = data as DTOWeather.DTOLifeIndex?
            tempData?.let {
                // TextUtils.equals is null-safe; only the exact string "fishing" takes this
                // branch.
                if (TextUtils.equals(it.lifeIndex, "fishing")) {
                    itemView.context?.let { context ->
                        context.startActivity(Intent(context, FifteenWeatherActivity::class.java).apply {
                            // The activity is started with the fish flag set to true and an
                            // explicitly null date extra.
                            putExtra("arg_is_fish", true)
                            putExtra("arg_date", null as String?)
                            // Starting an activity from a non-Activity context requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                    }
                } else {
                    val iconUrl = it.imageUrl
                    val title = it.des
                    val strContent = it.detail

                    // Requires the item view's context to be an Activity, because both the cast
                    // and the non-null assertion on show() depend on it.
                    val weatherDialog: WeatherDialog? = (itemView.context as Activity?)?.let { activity ->
                        WeatherDialog(activity).apply {
                            // "this." is needed because the local vals title and iconUrl shadow
                            // the dialog's properties of the same names.
                            this.title = title
                            content = strContent
                            this.iconUrl = iconUrl
                            confirmText = "我知道了"
                        }
                    }
                    weatherDialog!!.show()
                }
            }
        }
    }
}
