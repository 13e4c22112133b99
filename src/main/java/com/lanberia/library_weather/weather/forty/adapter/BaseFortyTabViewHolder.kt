package com.lanberia.library_weather.weather.forty.adapter

import android.view.View
import com.lanberia.library_ui.recyclerview.BaseViewHolder

/**
 * Description: 基础Viewholder
 */
abstract class BaseFortyTabViewHolder(view: View) : BaseViewHolder<Any>(
        view
)
