/*
 * Hosts the fifteen-day tab fragment full screen, passing the angling flag and the requested date
 * from the intent, and closes on the back icon.
 */
package com.lanberia.library_weather.weather.fifteen

import android.os.Bundle
import android.view.View
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R

/**
 * 15天预报页：承载 15天tab，左上角返回。Extras: "arg_is_fish" (angling view), "arg_date" (the
 * day to open, as its date_month text).
 */
class FifteenWeatherActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fifteen_weather)
        findViewById<View>(R.id.img_back)?.setOnClickListener { finish() }
        // On recreation the fragment manager restores the fragment itself, so adding it only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            val fragment = FifteenTabFragment.newInstance(
                true,
                intent.getBooleanExtra("arg_is_fish", false),
                intent.getStringExtra("arg_date")
            )
            supportFragmentManager.beginTransaction().add(R.id.frame_content, fragment).commitAllowingStateLoss()
        }
    }
}
