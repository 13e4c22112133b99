/*
 * Shows a fixed layout with a white status bar and dark status icons set through ImmersionBar. The
 * page closes itself when the title bar's left button is pressed. If the layout has no title bar,
 * the ?. call simply skips attaching the listener.
 */
package com.lanberia.library_weather.appwidget

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R

/**
 * Tutorial page shown when the launcher can't pin a widget: how to add one by hand.
 */
class AppWidgetCourseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_widget_course)
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        findViewById<TitleBar>(R.id.title_bar_app_widget_course)
            ?.setLeftButtonClickListener(object : TitleBar.LeftButtonListener {
                override fun onClick() {
                    finish()
                }
            })
    }
}
