/*
 * Grid adapter for picking a zodiac. Every item inflates the same layout and is bound by
 * ZodiacSelectViewHolder, which shows only an icon resolved from the item's name. Items are typed
 * Any, but binding expects each one to be a String or null.
 */
package com.lanberia.library_weather.wnl.module.zodiac.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R

import app.zodiac.ZodiacIconMapper

/**
 * 生肖选择适配器
 */
class ZodiacDialogGridSelectAdapter: BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    /**
     * viewType is ignored, so all cells share one holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.fortune_view_holder_shengxiao_select, parent, false
        )
        return ZodiacSelectViewHolder(view)
    }

    /**
     * 生肖 ViewHolder
     */
    class ZodiacSelectViewHolder(itemView: View): BaseViewHolder<Any>(itemView) {

        private var iconView: ImageView? = null

        /**
         * The icon view is found once per holder and then reused across every rebind.
         */
        init {
            iconView = itemView.findViewById(R.id.img_icon)
        }

        override fun bind(data: Any?, position: Int) {
            // A non-String item throws ClassCastException here; null is passed on to
            // ZodiacIconMapper unchanged.
            val zodiacName: String? = data as String?
            iconView?.setImageResource(ZodiacIconMapper.getZodiacIcon(zodiacName))
        }
    }
}
