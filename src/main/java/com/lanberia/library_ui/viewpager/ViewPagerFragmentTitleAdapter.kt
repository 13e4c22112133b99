/*
 * Pager adapter over a list of fragments with optional titles, where only the visible page's
 * fragment is resumed.
 */
package com.lanberia.library_ui.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

//ViewPager的adapter,带标题
class ViewPagerFragmentTitleAdapter(fragmentManager: FragmentManager,
                                    var fragments: List<Fragment>?,
                                    var titles: List<String>?)
    : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    override fun getItem(position: Int) = fragments?.get(position)?:Fragment()

    override fun getCount() = fragments?.size?:0

    override fun getPageTitle(position: Int): CharSequence {
        // The test means position < size: with two titles, position 2 gives 2 <= 1, which is
        // false, so the title is empty; null titles give a size of 0 and always an empty title.
        return if(position <= (titles?.size?:0) - 1){
            titles?.get(position)?:""
        } else {
            ""
        }
    }
}
