/*
 * Renders a list of weather description rows, each with an icon, a title and a content text.
 * onCreateViewHolder inflates one row layout for every position and wraps it in
 * FifteenHeaderDescViewHolder, whose bindData copies an item's icon resource and two strings into
 * that layout.
 */
package com.lanberia.library_weather.weather.fifteen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.info.loadResImage
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderFifteenHeaderDescBinding

/**
 * @FileName: FifteenHeaderDescAdapter
 * @Description: 天气描述适配器
 */
class FifteenHeaderDescAdapter :
    BaseRecyclerAdapter<FifteenHeaderDescAdapter.FifteenHeaderDescItem, BaseViewHolder<FifteenHeaderDescAdapter.FifteenHeaderDescItem>>() {
    /**
     * Every viewType gets the same holder; the layout is inflated with attachToParent false
     * because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FifteenHeaderDescItem> {
        return FifteenHeaderDescViewHolder(
            ViewHolderFifteenHeaderDescBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The fields are mutable, so an item can be changed in place; textColor defaults to 0 when not
     * given.
     */
    class FifteenHeaderDescItem(
        @DrawableRes var iconRes: Int,
        var title: String?,
        var content: String?,
        @ColorInt var textColor: Int = 0
    )

    /**
     * 内部描述列表ViewHolder
     */
    class FifteenHeaderDescViewHolder(viewBinding: ViewHolderFifteenHeaderDescBinding) :
        BaseViewHolder<FifteenHeaderDescItem>(viewBinding.root) {

        private val binding = viewBinding

        /**
         * A null item skips every assignment, so a recycled row keeps whatever icon and texts it
         * showed before.
         */
        override fun bindData(data: FifteenHeaderDescItem?, position: Int) {
            data?.let {
                loadResImage(binding.imgFifteenHeaderDescIcon, it.iconRes)
                binding.tvFifteenHeaderDescTitle.text = it.title
                binding.tvFifteenHeaderDescContent.text = it.content
            }
        }
    }
}
