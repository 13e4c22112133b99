/*
 * Lists the available home-screen widget types in a RecyclerView under a title bar. The left title
 * button closes the screen, and the right one opens AppWidgetCourseActivity. The adapter is
 * created, attached with a vertical LinearLayoutManager, then given a fixed list of six WidgetType
 * entries.
 */
package com.lanberia.library_weather.appwidget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import weather.widget.WidgetType
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.adapter.AppWidgetAdapter

/**
 * 桌面小部件列表页
 *
 */
class AppWidgetListActivity : BaseActivity() {

    private var recyclerView: RecyclerView? = null
    private var titleBar: TitleBar? = null
    private var adapter: AppWidgetAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_widget_list)

        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        titleBar = findViewById(R.id.title_bar_app_widget_list)
        recyclerView = findViewById(R.id.recycler_app_widget_list)

        titleBar?.setLeftButtonClickListener(object : TitleBar.LeftButtonListener {
            override fun onClick() {
                finish()
            }
        })
        titleBar?.setRightButtonClickListener(object : TitleBar.RightButtonListener {
            override fun onClick() {
                val context: Context = this@AppWidgetListActivity
                val intent = Intent(context, AppWidgetCourseActivity::class.java)
                // context is always this activity here, so the NEW_TASK flag is never added on
                // this path.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        })

        adapter = AppWidgetAdapter()

        recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            // Qualified with the activity label because inside run a bare adapter would refer to
            // the RecyclerView's own property.
            adapter = this@AppWidgetListActivity.adapter
        }

        // The insertion order below is the order passed to the adapter, six entries in total.
        adapter?.setData(mutableListOf<WidgetType>().apply {
            add(WidgetType.WEATHER_41)
            add(WidgetType.WEATHER_42)
            add(WidgetType.LUNAR_42)
            add(WidgetType.SOLAR_42)
            add(WidgetType.LUNAR_22)
            add(WidgetType.CHONG_SHA)
        })
    }
}
