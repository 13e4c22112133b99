/*
 * Shows festivals, solar terms and holidays as three tabs of a ViewPager under a title bar whose
 * left button closes the screen. The intent's arg_from decides which tab comes first, arg_year and
 * arg_solar are passed to the solar list, and opening the page reports a page_festival stats
 * event.
 */
package com.lanberia.library_weather.wnl.module.calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_ui.viewpager.ViewPagerFragmentTitleAdapter
import com.lanberia.library_weather.R
import app.stats.EventReporter
import app.stats.StatsEvent
import ui.util.StringUtils
import java.util.Calendar

class FestivalActivity : BaseActivity() {

    private var titleBar: TitleBar? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_festival)

        StringUtils.initStatusBar(
            ImmersionBar.with(this)
                .statusBarView(findViewById<View>(R.id.wnl_status_bar_view)),
            R.color.wnl_app_red, false, 0f
        )

        titleBar = findViewById(R.id.title_bar_festival)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)

        titleBar?.setLeftButtonClickListener(object : TitleBar.LeftButtonListener {
            override fun onClick() {
                finish()
            }
        })

        // These defaults hold when there is no intent or reading it throws: festivals first, year
        // 0 and no solar key.
        var from = 1
        var year = 0
        var solarKey: String? = null
        // 初始化
        try {
            val intent = intent
            if (intent != null) {
                val c = Calendar.getInstance()
                val currentYear = c[Calendar.YEAR]
                from = intent.getIntExtra("arg_from", 1)
                // A missing arg_year falls back to the current year from Calendar.
                year = intent.getIntExtra("arg_year", currentYear)
                solarKey = intent.getStringExtra("arg_solar")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        val fragmentList: MutableList<Fragment> = mutableListOf()
        val titleList: MutableList<String> = mutableListOf()

        // Only from == 2 puts the solar tab first; any other value keeps the festival tab first.
        // titleList must follow the same order as fragmentList, since the adapter pairs them by
        // index.
        if (from == 2) {
            fragmentList.add(SolarListFragment.newInstance(year, solarKey))
            fragmentList.add(FestivalListFragment())
            fragmentList.add(HolidayFragment())
            titleList.add("节气")
            titleList.add("节日")
            titleList.add("节假")
        } else {
            fragmentList.add(FestivalListFragment())
            fragmentList.add(SolarListFragment.newInstance(year, solarKey))
            fragmentList.add(HolidayFragment())
            titleList.add("节日")
            titleList.add("节气")
            titleList.add("节假")
        }

        // setupWithViewPager takes the tab labels from this adapter's titles, so it must run after
        // the adapter is set.
        val adapter = ViewPagerFragmentTitleAdapter(supportFragmentManager, fragmentList, titleList)
        viewPager?.adapter = adapter
        tabLayout?.setupWithViewPager(viewPager)

        val event = StatsEvent()
        event.name = "page_festival"
        EventReporter.enqueue(event)
    }

}
