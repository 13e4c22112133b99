/*
 * Hosts an hourly AQI chart inside a horizontal scroll view beside a fixed axis column, and keeps
 * the chart's selected hour and the scroll position in step in both directions. User scrolling
 * maps the scroll offset to an hour index and updates the chart's selection. A chosen index maps
 * back to a scroll offset through the chart's index listener. Both mappings take the scrollable
 * range as chart width minus the width left beside the axis. Data arrives through setAqiList,
 * which also picks the axis scale.
 */
package com.lanberia.weather.weight.aqi

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.widget.CustomScrollView
import com.lanberia.library_weather.weather.widget.aqi.AqiHourView
import weather.aqi.AqiHourModel
import java.util.Collections

/**
 * [AqiHourParentView] <br></br>
 * AQI小时布局容器。
 */
class AqiHourParentView : FrameLayout {

    private var hourView: AqiHourView? = null

    private var scrollView: CustomScrollView? = null

    private var coordinate1View: TextView? = null
    private var coordinate2View: TextView? = null
    private var coordinate3View: TextView? = null
    private var coordinateLayout: RelativeLayout? = null

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds this
     * view; it is used to defer scrolling to a later message.
     */
    private val handler=Handler()

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.widget_aqi_view, this)?.let {
            hourView = it.findViewById(R.id.aqi_hour_view)
            scrollView = it.findViewById(R.id.hour_scroll_view)
            coordinate1View = it.findViewById(R.id.tv_coordinate_1)
            coordinate2View = it.findViewById(R.id.tv_coordinate_2)
            coordinate3View = it.findViewById(R.id.tv_coordinate_3)
            coordinateLayout = it.findViewById(R.id.rel_coordinate)
        }

        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_aqi_view, this)?.let {
            hourView = it.findViewById(R.id.aqi_hour_view)
            scrollView = it.findViewById(R.id.hour_scroll_view)
            coordinate1View = it.findViewById(R.id.tv_coordinate_1)
            coordinate2View = it.findViewById(R.id.tv_coordinate_2)
            coordinate3View = it.findViewById(R.id.tv_coordinate_3)
            coordinateLayout = it.findViewById(R.id.rel_coordinate)
        }

        setupListeners()
    }


    /**
     * Wires both directions of the sync; each constructor calls it once, after the child views
     * have been looked up.
     */
    private fun setupListeners() {
        this.scrollView?.let {
            it.setOnScrollChangedListener(object : CustomScrollView.OnUserScrollChangeListener {
                override fun onUserScrolled(x: Int, y: Int) {
                    val coordinateWidth = coordinateLayout?.width ?: 0
                    hourView?.let { hourView ->
                        val acutalScrollWidth = width - coordinateWidth
                        // Only a chart wider than the visible area can scroll, so no selection
                        // change happens otherwise.
                        if (hourView.mWidth > acutalScrollWidth) {
                            // 比例索引
                            var index = (x.toFloat() / (hourView.mWidth - acutalScrollWidth) * hourView.aqiHourData?.size!!).toInt()

                            // At the far end x equals the range and the formula yields the size,
                            // 24, so it is clamped to the last index, 23.
                            if (index > hourView.aqiHourData?.size!! - 1) index = hourView.aqiHourData?.size!! - 1

                            if (index != hourView.selectedIndex && index > -1) {
                                hourView.selectedIndex = index
                                hourView.aqiHourData!![index].let { model ->
                                    if (!TextUtils.equals(model.aqiDay, hourView.text)) {
                                        hourView.text = model.aqiDay
                                        hourView.onSelectedIndexScrollChangeListener?.onScrollChange(
                                            index,
                                            model
                                        )
                                    }
                                }

                                hourView.invalidate()
                            }

                        }

                    }
                }

            })
        }

        this.hourView?.let{
            it.onIndexSelectedListener = object:AqiHourView.OnIndexSelectedListener{
                override fun onIndexSelected(index: Int, maxSize: Int, isUserScroll: Boolean) {
                    // An empty list would make the division below by maxSize meaningless.
                    if (maxSize == 0) return
                    handler.post {
                        scrollView?.let { scrollView ->
                            hourView?.let { hourView ->
                                val coordinateWidth = coordinateLayout?.width ?: 0
                                val acutalScrollWidth = width - coordinateWidth
                                // Inverse of the scroll mapping, aimed at the hour's centre: index
                                // 11 of 24 with range 900 targets 11.5 / 24 * 900 = 431.25, and
                                // subtracting the current scrollX turns that into a relative
                                // delta.
                                val scrollDiltaX =
                                    (index + 0.5f) / maxSize * (hourView.mWidth - acutalScrollWidth) - scrollView.scrollX
                                if (isUserScroll) {
                                    scrollView.smoothScrollBy(scrollDiltaX.toInt(), 0)
                                } else {
                                    scrollView.scrollBy(scrollDiltaX.toInt(), 0)
                                }
                            }
                        }
                    }
                }

            }
        }

    }


    fun setAqiList(list: MutableList<AqiHourModel>?) {
        list?.let {
            val aqiList = mutableListOf<Float>()
            it.forEach { model ->
                aqiList.add(model.aqi)
            }

            var maxAqi = 0F
            if (aqiList.isNotEmpty()) {
                val max = Collections.max(aqiList)
                maxAqi = max.toFloat()
            }

            // The axis scale follows the largest AQI: a maximum of 320 selects 500/250/0, while an
            // empty list has maximum 0 and keeps 300/150/0. A null list skips this block and
            // leaves the labels as they were.
            if (maxAqi < 300F) {
                coordinate1View?.text = "300"
                coordinate2View?.text = "150"
                coordinate3View?.text = "0"
            } else {
                coordinate1View?.text = "500"
                coordinate2View?.text = "250"
                coordinate3View?.text = "0"
            }

        }

        // Runs for a null list too, so the chart then receives null.
        hourView?.setAqiHourData(list)
    }

    fun setOnAqiIndexScrollChangedListener(listener: AqiHourView.OnSelectedIndexScrollChangeListener){
        hourView?.onSelectedIndexScrollChangeListener = listener
    }

    /** The first hour of the given day (its aqiDay text), or -1 when the day has no hours. */
    fun findNowIndex(day: String): Int =
        hourView?.aqiHourData?.indexOfFirst { TextUtils.equals(it.aqiDay, day) } ?: -1

    /** Selects an hour and scrolls the chart to it, smoothly when the user caused it. */
    fun updateNowIndex(index: Int, isUserScroll: Boolean = false) {
        val view = hourView ?: return
        // Out-of-range indices, including the -1 from findNowIndex, are ignored.
        if (index < 0 || index >= view.aqiHourData.size) return
        view.selectedIndex = index
        view.text = view.aqiHourData[index].aqiDay
        // Calls the chart's index listener directly so the scroll view moves to the hour; the
        // outside scroll-change listener is not called from here.
        view.onIndexSelectedListener?.onIndexSelected(index, view.aqiHourData.size, isUserScroll)
        view.invalidate()
    }


}
