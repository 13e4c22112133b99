/*
 * Opens a static explanation screen: onCreate sets the page title and inflates
 * activity_menstruation_desc, with no data loaded or state kept.
 */
package com.lanberia.library_weather.wnl.module.menstruation.ui

import android.os.Bundle
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R

/**
 * 经期说明：日历上各状态的颜色标记与含义
 */
class MenstruationDescActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "经期说明"
        setContentView(R.layout.activity_menstruation_desc)
    }
}
