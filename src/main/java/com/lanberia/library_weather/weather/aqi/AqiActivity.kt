/*
 * Hosts the air-quality screen: it inflates the layout, adds an AqiTabFragment into the tab
 * container with a one-entry arguments bundle, queues a statistics event, then loads a table ad
 * and shows a template ad for this activity.
 */
package com.lanberia.library_weather.weather.aqi

import android.os.Bundle
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import ad.core.AdManager
import ad.core.AdParams
import app.lib.weather.ad.AdFailedListener
import ads.bridge.AdLauncher
import ads.bridge.AdManagerHolder
import app.stats.EventReporter
import app.stats.StatsEvent

class AqiActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_aqi)

        val fragment = AqiTabFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.frame_tab_container, fragment.apply {
                arguments = Bundle().apply {
                    putBoolean("", true)
                }
            })
            .commitAllowingStateLoss()

        EventReporter.enqueue(StatsEvent().apply {
            name = ""
        })
        // The ad manager lives in a shared holder and is created only when absent, so an existing
        // instance is reused.
        if(AdManagerHolder.adManager == null) {
            AdManagerHolder.adManager = AdManager()
        }
        val adParams = AdParams()
        adParams.placeId = ""
        AdManagerHolder.adManager?.loadTableAdForTag(this, "", adParams, AdFailedListener())
        AdLauncher.showTemplateAd(this , "")
    }
}
