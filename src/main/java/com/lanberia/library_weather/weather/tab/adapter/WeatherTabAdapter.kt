/*
 * Supplies WeatherPageFragment pages from a mutable list to a ViewPager, and resumes only the
 * current fragment.
 */
package com.lanberia.library_weather.weather.tab.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.lanberia.library_weather.weather.tab.WeatherPageFragment

/**
 * 主页内容适配器
 */
open class WeatherTabAdapter(mFragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(mFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var pages: MutableList<WeatherPageFragment> = mutableListOf()

    override fun getItem(position: Int): WeatherPageFragment {
        return if (position > pages.size - 1) {
            // An index past the end falls back to the last page, for example position 5 with 3
            // pages returns pages[2].
            pages[pages.size - 1] //越界时取最后一页
        } else {
            pages[position] //当前页正常
        }
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Reporting every page as changed makes notifyDataSetChanged rebuild the fragments after
        // pages is replaced or reordered.
        return POSITION_NONE
    }
}
