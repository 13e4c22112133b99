/*
 * Shows each shortcut name in a recycler list and highlights the one whose name equals the string
 * saved in MMKV under "cache_key_yiji_shortcut". The adapter only inflates rows.
 * YijiShortcutViewHolder reads the saved name again on every bind, so a newly written value
 * appears once rows are bound again. Taps on rows are not handled.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.init.SdkBootstrapApplication
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.tencent.mmkv.MMKV

class YijiShortcutAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.wnl_view_holder_yiji_shortcut, parent, false)
        return YijiShortcutViewHolder(itemView)
    }

    private class YijiShortcutViewHolder(view: View) : BaseViewHolder<Any>(view) {
        private var nameView: TextView? = null

        init {
            itemView?.let {
                nameView = it.findViewById(R.id.tv_name)
            }
        }

        override fun bindData(item: Any?, position: Int) {
            // Items must be Strings; any other type throws ClassCastException here.
            val name = item as String
            // A failed MMKV read is logged and treated as no saved name, so no row is highlighted.
            val cacheName = try {
                MMKV.defaultMMKV().decodeString("cache_key_yiji_shortcut", null)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (TextUtils.equals(cacheName, name)) {
                nameView?.isSelected = true
                // If the application instance is null the color falls back to 0, which is a fully
                // transparent color int.
                nameView?.setTextColor(SdkBootstrapApplication.instance?.let {
                    ContextCompat.getColor(it, R.color.wnl_app_red)
                } ?: 0)
            } else {
                nameView?.isSelected = false
                nameView?.setTextColor(Color.parseColor("#BD9D76"))
            }
            nameView?.text = name
        }

        override fun onItemClick(item: Any?, position: Int) {
            // 无需处理
        }
    }
}
