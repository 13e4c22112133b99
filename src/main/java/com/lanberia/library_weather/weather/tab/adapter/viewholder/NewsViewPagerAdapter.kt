/*
 * Supplies a pager with news list fragments taken from a list, and titles from a parallel list of
 * strings. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
 * state.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanberia.library.ad.content.news.CustomNewListFragment

class NewsViewPagerAdapter(
    fm: FragmentManager, fragments: MutableList<CustomNewListFragment>,
    private var pageTitles: MutableList<String>?
) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var fragments: MutableList<CustomNewListFragment>? = fragments

    override fun getItem(position: Int): CustomNewListFragment {
        return fragments?.get(position) ?: CustomNewListFragment()
    }

    override fun getCount(): Int = fragments?.size ?: 0

    override fun getPageTitle(position: Int): CharSequence {
        return if (pageTitles.isNullOrEmpty()) ""
        else {
            // A position past the last title gives an empty title. For example, with three titles,
            // position 3 returns "" and does not throw.
            if (position > pageTitles!!.size - 1) {
                ""
            } else pageTitles!![position]
        }
    }

}
