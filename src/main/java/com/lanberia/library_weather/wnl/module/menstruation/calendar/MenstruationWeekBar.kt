/*
 * Builds the calendar's week-header row by inflating widget_menstruation_week_bar into itself at
 * construction and painting a light gray background behind it.
 */
package com.lanberia.library_weather.wnl.module.menstruation.calendar

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater

import com.haibin.calendarview.WeekBar
import com.lanberia.library_weather.R

class MenstruationWeekBar(context: Context) : WeekBar(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_menstruation_week_bar, this, true)
        // 배경색 설정
        setBackgroundColor(Color.parseColor("#F0F0F0"))
    }
}
