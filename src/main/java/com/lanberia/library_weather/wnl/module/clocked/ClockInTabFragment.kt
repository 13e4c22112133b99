/*
 * Shows two ranking pages in a ViewPager with a tab strip. The int given to newInstance picks
 * which pair of ranking codes the pages get. newInstance stores that int under "arg_type", and
 * onViewCreated reads it back. onViewCreated then builds two ClockInRankingFragment pages, each
 * with its own "arg_type", and passes them with two tab titles to a pager adapter. The view
 * binding is held only from onCreateView to onDestroyView.
 */
package com.lanberia.library_weather.wnl.module.clocked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_ui.viewpager.ViewPagerFragmentTitleAdapter
import com.lanberia.library_weather.databinding.FragmentClockInTabBinding

/**
 * @desc 打卡查看排行tabFragment
 */
class ClockInTabFragment : BaseFragment() {

    companion object {
        /**
         * Put the type in the arguments bundle rather than a field, because the system restores
         * arguments when it re-creates the fragment.
         */
        fun newInstance(type: Int): ClockInTabFragment {
            val bundle = Bundle()
            val fragment = ClockInTabFragment()
            bundle.putInt("arg_type", type)
            fragment.arguments = bundle

            return fragment
        }
    }

    private var binding: FragmentClockInTabBinding? = null
    /**
     * Stays 1 only when the fragment has no arguments bundle at all.
     */
    private var argType = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = FragmentClockInTabBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after they are destroyed, which is why later
        // access uses safe calls.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // getInt returns 0 when the key is absent, so a bundle without "arg_type" goes to the
            // else branch below.
            argType = it.getInt("arg_type")
        }

        // Titles pair with pages by index, so the first title labels the first page added.
        val titles = listOf("连续打卡榜", "今日打卡榜单")
        val fragments = mutableListOf<Fragment>()
        // Type 1 gives pages with codes 2 then 1, and any other value, including 0, gives 4 then
        // 3.
        if (argType == 1) {
            fragments.add(ClockInRankingFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_type", 2)
                }
            })
            fragments.add(ClockInRankingFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_type", 1)
                }
            })
        } else {
            fragments.add(ClockInRankingFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_type", 4)
                }
            })
            fragments.add(ClockInRankingFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_type", 3)
                }
            })
        }

        // childFragmentManager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        val viewpagerAdapter = ViewPagerFragmentTitleAdapter(childFragmentManager, fragments, titles)
        binding?.viewPager?.adapter = viewpagerAdapter
        binding?.tabLayout?.isLongClickable = false
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
    }
}
