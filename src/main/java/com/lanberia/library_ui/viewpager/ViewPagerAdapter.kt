package com.lanberia.library_ui.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

//ViewPager的adapter,页面由setData设置
class ViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var fragments: List<Fragment>? = null

    fun setData(list: List<Fragment>?) {
        fragments = list
        notifyDataSetChanged()
    }

    override fun getItem(position: Int) = fragments?.get(position) ?: Fragment()

    override fun getCount() = fragments?.size ?: 0

    // setData hands in new pages: each old one is dropped and made again from the new list
    override fun getItemPosition(item: Any) = POSITION_NONE
}
