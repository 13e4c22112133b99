/*
 * Feeds a view pager from the fragments list, and only the fragment on the current page is moved
 * to resumed.
 */
package com.lanberia.library_weather.weather.fifteen.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lanberia.library_weather.weather.fifteen.FifteenPageFragment

class FifteenTabAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * When this is null the pager shows no pages.
     */
    var fragments: List<Fragment>? = null

    override fun getCount(): Int {
        return fragments?.size ?: 0
    }

    /**
     * An index past a non-null list's end throws.
     */
    override fun getItem(position: Int): Fragment {
        return fragments?.get(position) ?: FifteenPageFragment()
    }

}
