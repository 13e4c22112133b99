package com.lanberia.library_weather.weather.forty.adapter

import android.view.View
import app.weather.main.module.forty.tab.FortyData
import com.lanberia.library_ui.recyclerview.BaseViewHolder

/**
 * Description: 基础Viewholder
 */
abstract class BaseFortyTabViewHolder(view: View) : BaseViewHolder<FortyData?>(
        view
)
