package com.lanberia.library_weather.wnl.module.mibelia

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.mibelia.ui.CalculateDateTitleBarListener
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_ui.viewpager.ViewPagerFragmentTitleAdapter
import com.lanberia.library_weather.R

/**
 * Host screen for the three date tools. Each tab is one of the fragments listed below, shown in a
 * ViewPager with a TabLayout.
 */
class CalculateDateActivity : BaseActivity() {
    private var titleBar: TitleBar? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calculate_date)
        titleBar = findViewById(R.id.title_bar_calculate_date)
        tabLayout = findViewById(R.id.tab_layout_calculate_date)
        viewPager = findViewById(R.id.view_pager_calculate_date)
        // The status bar is fully transparent with light text. The view wnl_status_bar_view stands
        // in for its height.
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.wnl_status_bar_view))
            .statusBarDarkFont(false)
            .statusBarAlpha(0f)
            .init()

        // TitleBar 左侧按钮点击监听
        titleBar?.apply {
            this.setLeftButtonClickListener(CalculateDateTitleBarListener(this@CalculateDateActivity))
        }

        // Tab 页
        val fragments = listOf<Fragment>(
            CalculateBetweenDateFragment(),
            CalculatePlusOrMinusFragment(),
            CalculateSolarAndLunarFragment()
        )
        // The titles are in the same order as the fragments list above: interval, plus/minus,
        // lunar/solar conversion.
        val titles = listOf("日期间隔", "日期计算", "阴阳转换")
        supportFragmentManager.let {
            val fragmentPagerAdapter = ViewPagerFragmentTitleAdapter(it, fragments, titles)
            viewPager?.adapter = fragmentPagerAdapter
        }
        // This runs after the adapter is set, so the tabs are built from the adapter's page
        // titles.
        tabLayout?.setupWithViewPager(viewPager)
    }
}
