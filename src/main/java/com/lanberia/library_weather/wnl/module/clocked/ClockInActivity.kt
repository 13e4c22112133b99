/*
 * Clock-in screen with two tabs, early-rise and early-sleep. onCreate styles the status bar, wires
 * the back, history and rule buttons, and requests the clock-in config with ClockInCallback.
 * initIndicator builds the tab titles in an order chosen by clockDefaultTab and then shows tab 0.
 * showTab maps a tab index to a ClockInTabFragment of the matching type, using the same order.
 * Fragments are kept by index in a map and by the tag "clock_in_tab_<index>" in the fragment
 * manager.
 */
package com.lanberia.library_weather.wnl.module.clocked

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityClockInBinding

import clockin.dialog.ClockInRuleDialog
import clockin.ui.ClockInCallback
import clockin.ui.ClockInTabAdapter

import app.network.api.ApiService

import net.lucode.hackware.magicindicator.FragmentContainerHelper

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 打卡页面
 */
class ClockInActivity : BaseActivity() {

    /**
     * Set in onCreate; the companion reads it with safe calls, so initIndicator does nothing to
     * the indicator before then.
     */
    private var binding: ActivityClockInBinding? = null
    val indicatorHolder = FragmentContainerHelper()
    /**
     * Tab index to fragment, so switching tabs reuses instances instead of adding new ones.
     */
    private val fragments: MutableMap<Int, Fragment> = LinkedHashMap()

    /**
     * The visible tab; null until the first successful showTab.
     */
    private var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClockInBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        ImmersionBar.with(this)
            .statusBarView(binding!!.statusBarView)
            .statusBarColor(R.color.base_app_red)
            .statusBarDarkFont(false)
            .init()

        binding!!.imgBack.setOnClickListener {
            finish()
        }

        binding!!.imgHistory.setOnClickListener {
            startActivity(Intent(this, ClockInHistoryActivity::class.java))
        }

        binding!!.imgRule.setOnClickListener {
            // The rule comes from ClockInRankingFragment's companion; while it is null a tap does
            // nothing.
            val clockInRule = ClockInRankingFragment.rule
            if (clockInRule != null) {
                ClockInRuleDialog(this, clockInRule).show()
            }
        }

        ApiService.getInstance().getClockInConfig().enqueue(ClockInCallback(this))
    }

    fun showTab(clockDefaultTab: Int, index: Int) {
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        // After the activity is recreated, the map is empty but the fragment manager may still
        // hold the fragments, so the tag lookup finds them and caches them again.
        var fragment = fragments[index]
            ?: fragmentManager.findFragmentByTag("clock_in_tab_$index")?.also { fragments[index] = it }
        if (fragment == null) {
            // With clockDefaultTab 2, index 0 gives newInstance(2) and index 1 gives
            // newInstance(1); any other value reverses this. This matches the title order in
            // initIndicator. An index above 1 gives null and nothing changes.
            fragment = if (clockDefaultTab == 2) {
                when (index) {
                    0 -> {
                        ClockInTabFragment.newInstance(2)
                    }
                    1 -> {
                        ClockInTabFragment.newInstance(1)
                    }
                    else -> {
                        null
                    }
                }
            } else {
                when (index) {
                    0 -> {
                        ClockInTabFragment.newInstance(1)
                    }
                    1 -> {
                        ClockInTabFragment.newInstance(2)
                    }
                    else -> {
                        null
                    }
                }
            }

            if (fragment != null) {
                // This tag must match the one used in the lookup above.
                ft.add(R.id.frame_main, fragment, "clock_in_tab_$index")
                fragments[index] = fragment
            }
        }

        // The identity check means selecting the tab already shown commits nothing.
        if (fragment != null && currentFragment !== fragment) {
            currentFragment?.let {
                ft.hide(it)
            }
            // On the first show, any other fragment in frame_main, such as one restored by the
            // system that is missing from the map, is hidden so it does not cover the chosen tab.
            if (currentFragment == null) {
                fragmentManager.fragments.forEach {
                    if (it.id == R.id.frame_main && it !== fragment) ft.hide(it)
                }
            }

            currentFragment = fragment
            ft.show(currentFragment!!)
            // Does not throw if called after state is saved, but the transaction can then be lost.
            ft.commitAllowingStateLoss()
        }
    }

    fun initIndicator(clockDefaultTab: Int) = initIndicator(this, clockDefaultTab)

    companion object {
        @JvmStatic
        fun initIndicator(activity: ClockInActivity, clockDefaultTab: Int) {
            // When clockDefaultTab is 2, early-sleep comes first; otherwise early-rise comes
            // first. The ClockInTabAdapter receives the same value.
            val strings: MutableList<String> = ArrayList()
            if (clockDefaultTab == 2) {
                strings.add("早睡")
                strings.add("早起")
            } else {
                strings.add("早起")
                strings.add("早睡")
            }
            activity.binding?.magicIndicator?.setBackgroundResource(R.drawable.round_indicator_bg)
            val commonNavigator = CommonNavigator(activity)
            commonNavigator.adapter = ClockInTabAdapter(strings, activity, clockDefaultTab)
            activity.binding?.magicIndicator?.navigator = commonNavigator
            activity.binding?.magicIndicator?.let { activity.indicatorHolder.attachMagicIndicator(it) }
            // Opens the first tab in the order built above.
            activity.showTab(clockDefaultTab, 0)
        }
    }

}
