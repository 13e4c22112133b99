/*
 * Hosts the forty-day tab fragment in frame_tab_container and closes on the back icon.
 */
package com.lanberia.library_weather.weather.forty

import android.os.Bundle
import android.view.View
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R

/**
 * 40天预报页：承载 40天tab，左上角返回。
 */
class FortyWeatherActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tab_page)
        findViewById<View>(R.id.img_back)?.setOnClickListener { finish() }
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) {
            val fragment = FortyTabFragment().apply {
                arguments = Bundle().apply { putBoolean("arg_has_back", true) }
            }
            supportFragmentManager.beginTransaction().add(R.id.frame_tab_container, fragment).commitAllowingStateLoss()
        }
    }
}
