/*
 * Shows a ViewPager of calendar pages. The `fragments` list sets both the page count and the page
 * at each position. `updateItem` pushes one selected day into every page's item adapter, so all
 * pages redraw the same selection.
 */
package com.lanberia.library_weather.weather.forty.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.lanberia.library_weather.weather.forty.FortyCalendarFragment
import com.lanberia.library_weather.weather.forty.FortyCalendarItemAdapter
import com.lanberia.library_weather.weather.forty.dto.DTOForty

/// <summary>
/// Description: 日历Page Adapter
/// </summary>
class FortyCalendarPageAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm,
    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Null means no pages, and `getCount` then reports 0.
     */
    var fragments: MutableList<FortyCalendarFragment>? = ArrayList()
    var fragmentManager: FragmentManager = fm

    fun updateItem(item: DTOForty.DTOFortyItem?) {
        val list = fragments ?: return
        for (frag in list) {
            // Pages whose adapter is still null are skipped and miss this selection.
            val adapter: FortyCalendarItemAdapter = frag.adapter ?: continue
            adapter.mSelectedItem = item
            adapter.notifyDataSetChanged()
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments?.get(position) ?: FortyCalendarFragment()
    }

    override fun getCount(): Int {
        return fragments?.size ?: 0
    }

    /**
     * `POSITION_NONE` makes the pager drop and rebuild every page on `notifyDataSetChanged`, so a
     * replaced `fragments` list shows instead of stale pages.
     */
    override fun getItemPosition(byObject: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
