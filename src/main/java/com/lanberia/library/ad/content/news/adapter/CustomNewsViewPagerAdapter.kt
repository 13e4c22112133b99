/*
 * Pages a fixed list of ready-made fragments, titling page n with titles[n];
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page being shown.
 */
package com.lanberia.library.ad.content.news.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 资讯频道页：每个频道一个列表 fragment，页标题为频道名。
 */
class CustomNewsViewPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * A titles list shorter than fragments gives the extra pages an empty title instead of
     * throwing.
     */
    override fun getPageTitle(position: Int): CharSequence = titles.getOrNull(position) ?: ""
}
