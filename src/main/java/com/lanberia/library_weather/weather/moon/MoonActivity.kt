/*
 * Shows moon details for one place and day. onCreate reads the coordinates, city and start date
 * from the intent and binds the views. It then hooks the looping date view so that every date
 * change refreshes the date label and recomputes the moon data. updateMoonInfo fills in
 * illumination, distance, azimuth and altitude, the next full and new moon, the phase name and the
 * rise/set view, all from the shared latitude and longitude fields. Listeners are attached before
 * the first setDate and updateMoonInfo calls, so the initial date goes through the same rendering
 * path.
 */
package com.lanberia.library_weather.weather.moon

import android.content.Intent
import android.content.Context
import android.app.Activity
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.astronomy.CelestialBody
import app.astronomy.MoonInfo
import app.astronomy.GeoLocation
import app.astronomy.LunarPhase
import astro.lunar.AstroCalculator
import com.lanberia.library_weather.weather.tab.adapter.viewholder.FORMAT_TIME__DAY
import astro.lunar.LunarPhases
import app.astronomy.sun.RiseSetCalculator
import app.stats.EventReporter
import app.stats.StatsEvent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.moon.widget.MoonDateLoopView
import com.lanberia.library_weather.weather.moon.widget.MoonParseView
import com.lanberia.library_weather.weather.moon.widget.MoonRiseSetView
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MoonActivity : FragmentActivity() {

    companion object {
        /** Opens the moon page for a place and day (the extras the page reads in onCreate). */
        @JvmStatic
        fun startActivity(
            context: Context, cityName: String, isLocation: Boolean, latitude: Double, longitude: Double, calendar: Calendar
        ) {
            val intent = Intent(context, MoonActivity::class.java).apply {
                putExtra("arg_city_name", cityName)
                putExtra("arg_is_location", isLocation)
                putExtra("arg_latitude", latitude)
                putExtra("arg_longitude", longitude)
                // The Calendar travels as a Serializable extra and is read back with
                // getSerializableExtra under the same key.
                putExtra("arg_calendar", calendar)
                // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK
                // on Android.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    var moonParseView: MoonParseView? = null
    var dateLoopView: MoonDateLoopView? = null
    var riseSetView: MoonRiseSetView? = null

    var dateText: TextView? = null
    var todayText: TextView? = null
    var percentText: TextView? = null
    var distanceText: TextView? = null
    var nextFullMoonText: TextView? = null
    var nextNewMoonText: TextView? = null
    var orientationText: TextView? = null
    var parseNameText: TextView? = null

    // 定位相关
    var cityTitleText: TextView? = null
    var locationImage: ImageView? = null
    var backImage: ImageView? = null
    /**
     * Stays 0.0 when the intent has no coordinates, and every calculation then uses that point.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Starts as the current time. It is kept when the calendar extra is missing or cannot be cast.
     */
    var calendar: Calendar = Calendar.getInstance()
    var isLocation: Boolean = false
    var cityName: String? = null

    var moonRiseText: TextView? = null
    var moonSetText: TextView? = null
    var moonRiseTagText: TextView? = null
    var moonSetTagText: TextView? = null

    // Lottie视图
    var lottieView: LottieAnimationView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_moon)
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .statusBarAlpha(0f)
            .init()

        intent?.run {
            isLocation = getBooleanExtra("arg_is_location", false)
            cityName = getStringExtra("arg_city_name")
            latitude = getDoubleExtra("arg_latitude", 0.0)
            longitude = getDoubleExtra("arg_longitude", 0.0)
            // A missing extra gives null, and casting null to the non-null Calendar throws. The
            // catch then leaves calendar at its default.
            try {
                calendar = getSerializableExtra("arg_calendar") as Calendar
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        dateLoopView = findViewById(R.id.moon_loop_view)
        dateText = findViewById(R.id.tv_date)
        todayText = findViewById(R.id.tv_today)

        // 月相解析View
        moonParseView = findViewById(R.id.moon_parse_view)
        percentText = findViewById(R.id.tv_percent)
        distanceText = findViewById(R.id.tv_distance)
        nextFullMoonText = findViewById(R.id.tv_next_full_moon)
        nextNewMoonText = findViewById(R.id.tv_next_new_moon)
        orientationText = findViewById(R.id.tv_orientation)
        parseNameText = findViewById(R.id.tv_moon_parse_name)
        cityTitleText = findViewById(R.id.tv_city_title)
        locationImage = findViewById(R.id.img_location)
        backImage = findViewById(R.id.img_back)

        // 月出月落View
        riseSetView = findViewById(R.id.moon_rise_set_view)
        moonRiseText = findViewById(R.id.tv_moon_rise)
        moonSetText = findViewById(R.id.tv_moon_set)
        moonRiseTagText = findViewById(R.id.tv_moon_rise_tag)
        moonSetTagText = findViewById(R.id.tv_moon_set_tag)

        lottieView = findViewById(R.id.lottie_view)
        // The animation loops forever. The empty failure listener replaces Lottie's default one,
        // which throws when the animation fails to load.
        lottieView?.setAnimation("moon.json")
        lottieView?.setRepeatCount(ValueAnimator.INFINITE)
        lottieView?.setFailureListener(onLottieFailureListener)
        lottieView?.playAnimation()

        // Each date picked in the loop view refreshes the date label and the "today" button first,
        // then recomputes all moon values for that date.
        dateLoopView?.setOnDateChangedListener { date ->
            refreshDateViews()
            updateMoonInfo(date)
        }
        todayText?.setOnClickListener(todayClickListener)
        backImage?.setOnClickListener(backClickListener)

        // A null calendar, meaning no rise or set is reported, clears the matching text.
        // relativeDay is not used here.
        riseSetView?.onRiseSetChangedListener = object : MoonRiseSetView.OnRiseSetChangedListener {
            override fun onRiseChanged(calendar: Calendar?, relativeDay: MoonRiseSetView.RelativeDay) {
                moonRiseText?.text = calendar?.let { SimpleDateFormat(FORMAT_TIME__DAY).format(it.time) }
            }

            override fun onSetChanged(calendar: Calendar?, relativeDay: MoonRiseSetView.RelativeDay) {
                moonSetText?.text = calendar?.let { SimpleDateFormat(FORMAT_TIME__DAY).format(it.time) }
            }
        }

        // Inside run, latitude and longitude refer to the loop view's own properties, so the
        // activity's values are copied into it before the redraw request.
        dateLoopView?.run {
            setDate(calendar)
            latitude = this@MoonActivity.latitude
            longitude = this@MoonActivity.longitude
            postInvalidate()
        }

        cityTitleText?.setText(cityName)
        locationImage?.setVisibility(if (isLocation) View.VISIBLE else View.GONE)

        // Initial render for the intent's date, which follows the same steps as the date-changed
        // listener.
        refreshDateViews()

        updateMoonInfo(calendar)

        // 记录事件统计
        EventReporter.enqueue(StatsEvent().apply {
            name = "page_weather_moon"
        })
    }

    /**
     * 格式化
     */
    fun formatDouble(value: Double, scale: Int): String {
        // BigDecimal(Double) throws for infinite and NaN values, so both are turned into text
        // before conversion.
        if (value.isInfinite()) {
            return "INFINITY"
        }

        if (value.isNaN()) {
            return "NaN"
        }

        // BigDecimal(value) keeps the exact binary value of the double, so rounding works on that
        // value. For example, formatDouble(12.345678, 2) gives "12.35". An exact half such as 1.5
        // at scale 0 rounds down to "1".
        return BigDecimal(value).setScale(scale, RoundingMode.HALF_DOWN).toString()
    }

    /**
     * 刷新日期文字，并在选中日期为今天时隐藏“今天”按钮
     */
    fun refreshDateViews() {
        // Without the loop view there is no selected date, so neither the label nor the button
        // changes.
        val dateLoopView = dateLoopView ?: return
        dateText?.text = dateLoopView.getCurrentDateFormat()

        val today = Calendar.getInstance()

        // Only year, month and day are compared, so the time of day does not matter.
        val result =
            today.get(Calendar.YEAR) == dateLoopView.currentCalendar.get(Calendar.YEAR)
                    && today.get(Calendar.MONTH) == dateLoopView.currentCalendar
                .get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) == dateLoopView.currentCalendar
                .get(Calendar.DAY_OF_MONTH)

        todayText?.visibility = if (result) View.GONE else View.VISIBLE
    }

    fun updateMoonInfo(cal: Calendar) {
        // The same location feeds the orientation, rise/set and phase calculations below.
        val geoLocation = GeoLocation(latitude, longitude)

        // 计算方位
        val orientationAngles = LunarPhases.position(cal, geoLocation)
        moonParseView?.setOrientationAngles(orientationAngles)

        // 计算亮度、距离与方位角
        val riseSet = RiseSetCalculator.computeRiseSet(CelestialBody.MOON, cal, geoLocation)

        // Percent is shown with 2 decimals plus "%". Distance is shown with 3 decimals plus the
        // unit 千米 (kilometres).
        percentText?.text = formatDouble(riseSet.percent, 2) + "%"
        distanceText?.text = formatDouble(riseSet.secondDistanceKm, 3) + "千米"

        orientationText?.text =
            "${formatDouble(riseSet.azimuth, 2)}°/${formatDouble(riseSet.altitude, 2)}°"

        // The next full and new moons are the first entries of this year's phase list that fall on
        // or after the selected day of year. If none match, the previous text is left in place.
        val day = cal.get(Calendar.DAY_OF_YEAR)
        val phases = LunarPhases.phasesForYear(cal.get(Calendar.YEAR), cal.timeZone)

        val nextFull = phases.firstOrNull {
            it.time.get(Calendar.DAY_OF_YEAR) >= day && it.phase == LunarPhase.FULL
        }
        if (nextFull != null) {
            // The pattern gives year, month, day, hour and minute with Chinese unit characters, in
            // the calendar's phase time converted to the default time zone.
            val dateStr = SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(
                Date(nextFull.time.timeInMillis)
            )
            nextFullMoonText?.text = dateStr
        }

        val nextNew = phases.firstOrNull {
            it.time.get(Calendar.DAY_OF_YEAR) >= day && it.phase == LunarPhase.NEW
        }
        if (nextNew != null) {
            val dateStr = SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(
                Date(nextNew.time.timeInMillis)
            )
            nextNewMoonText?.text = dateStr
        }

        // The general result is cast to MoonInfo so that its phase can be read.
        val infoCal = AstroCalculator.calculate(
            CelestialBody.MOON,
            geoLocation,
            cal,
            true
        ) as MoonInfo

        // 按月相序号显示名称
        when (infoCal.phase.ordinal) {
            // Ordinals 0 to 7 map in order to new moon, waxing crescent, first quarter, waxing
            // gibbous, full moon, waning gibbous, last quarter and waning crescent. This relies on
            // the declaration order of the phase enum. Any other ordinal leaves the previous name
            // shown.
            0 -> {
                parseNameText?.text = "新月"
            }
            1 -> {
                parseNameText?.text = "娥眉月"
            }
            2 -> {
                parseNameText?.text = "上弦月"
            }
            3 -> {
                parseNameText?.text = "盈凸月"
            }
            4 -> {
                parseNameText?.text = "满月"
            }
            5 -> {
                parseNameText?.text = "亏凸月"
            }
            6 -> {
                parseNameText?.text = "下弦月"
            }
            7 -> {
                parseNameText?.text = "残月"
            }
            else -> {

            }
        }

        // The rise/set view is updated last. Its listener, set in onCreate, writes the rise and
        // set times into the text views.
        riseSetView?.setDate(cal, geoLocation)
    }

    private val todayClickListener = View.OnClickListener {
        val today = Calendar.getInstance()
        // Only the loop view's date is reset here. The labels and moon values change through the
        // loop view's date-changed listener.
        dateLoopView?.setDate(today)
    }
    /**
     * Load failures of the animation are swallowed so that the page keeps working without it.
     */
    private val onLottieFailureListener = LottieListener<Throwable> { }
    private val backClickListener = View.OnClickListener {
        finish()
    }
}
