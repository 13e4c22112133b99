/*
 * Shows almanac details for the current two-hour period on a shareable page. onViewCreated does
 * all of the binding once, using the time at which the view is created. It builds a top date line
 * from the CalendarRepository lunar model, then builds a lunar-java Lunar from the same moment to
 * get the hour's stem and branch, its luck, its time range, the direction descriptions, and the
 * day's list of hours for AlmanacHourView. There is no timer or selection, so the page stays on
 * the hour it first showed. The only listener opens the compass screen.
 */
package com.lanberia.library_weather.wnl.module.share

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.weight.AlmanacHourView
import calendar.repository.CalendarRepository
import com.alibaba.android.arouter.launcher.ARouter
import app.weather.setting.config.FeatureKey
import app.weather.setting.config.FeatureToggle
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.text.SimpleDateFormat
import java.util.Calendar

class WnlShareHourFragment : BaseShareFragment() {
    private var scrollView: NestedScrollView? = null
    private var tianGanView: TextView? = null
    private var diZhiView: TextView? = null

    private var jiXiongImage: ImageView? = null
    private var jiXiongHourView: TextView? = null

    private var caiShenView: TextView? = null
    private var fuShenView: TextView? = null
    private var xiShenView: TextView? = null

    private var yangGuiView: TextView? = null
    private var almanacHourView: AlmanacHourView? = null

    private var compassLayout: LinearLayout? = null
    private var topDateView: TextView? = null

    companion object {
        @JvmStatic
        fun openCompass(view: View) {
            // When the COMPASS feature is disabled, a tap on the compass row does nothing.
            if (FeatureToggle.isEnabled(FeatureKey.COMPASS)) {
                ARouter.getInstance()
                        .build("/wnl/almanacCompass")
                        .withInt("dateType", 1)
                        .navigation()
            }
        }
    }

    override fun findViews(view: View?) {
        view?.let {
            scrollView = it.findViewById(R.id.scroll_view)
            tianGanView = it.findViewById(R.id.tv_hour_tian_gan)
            diZhiView = it.findViewById(R.id.tv_hour_di_zhi)

            jiXiongImage = it.findViewById(R.id.img_ji_xiong)
            jiXiongHourView = it.findViewById(R.id.tv_ji_xiong_hour)

            caiShenView = it.findViewById(R.id.tv_cai_shen)
            fuShenView = it.findViewById(R.id.tv_fu_shen)
            xiShenView = it.findViewById(R.id.tv_xi_shen)

            yangGuiView = it.findViewById(R.id.tv_yang_gui)
            almanacHourView = it.findViewById(R.id.almanac_hour_view)

            compassLayout = it.findViewById(R.id.linear_compass)

            val hourLayout = it.findViewById<LinearLayout>(R.id.linear_hour)

            topDateView = it.findViewById(R.id.tv_top_date)
        }
    }

    override fun getLayoutId(): Int = R.layout.wnl_fragment_share_hour

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both instances are read from the clock almost at the same instant. calendar ends up
        // holding today's date with cu's hour, minute and second.
        val calendar = Calendar.getInstance()

        val cu = Calendar.getInstance()

        calendar.set(Calendar.HOUR_OF_DAY, cu.get(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, cu.get(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, cu.get(Calendar.SECOND))

        calendar?.let {
            val allCalendar =
                CalendarRepository.getInstance().getAllCalendar(it)
            allCalendar?.let { model ->
                model.lunar?.let { dbLunarModel ->
                    val dateLabel = StringBuilder()

                    // SimpleDateFormat uses the default locale. Month and day are zero-padded, so
                    // month 3 prints as "03", and the week text follows the final "日" with no
                    // space between them.
                    val calendarDate = SimpleDateFormat("yyyy年MM月dd日")
                    dateLabel.append(calendarDate.format(calendar.time))

                    if (!TextUtils.isEmpty(dbLunarModel.week)) {
                        dateLabel.append(dbLunarModel.week)
                        dateLabel.append(" ")
                    }

                    // Each lunar part is added only when it is non-null. The year and the month
                    // each end with a space, and the day does not.
                    if (dbLunarModel.lunarYear != null) {
                        dateLabel.append(dbLunarModel.lunarYear)
                        dateLabel.append("年 ")
                    }

                    if (dbLunarModel.lunarMonth != null) {
                        dateLabel.append(dbLunarModel.lunarMonth)
                        dateLabel.append("月 ")
                    }

                    if (dbLunarModel.lunarDay != null) {
                        dateLabel.append(dbLunarModel.lunarDay)
                        dateLabel.append("日")
                    }

                    topDateView?.text = dateLabel.toString()
                }
            }

            val solar =
                Solar.fromYmdHms(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.SECOND)
                )

            // The Lunar is built from the full time of day, which is why the stem, branch, luck
            // and directions below follow the current hour.
            val lunarDate = Lunar(solar)

            val timeTianGan = lunarDate.getTimeGan()
            val timeDiZhi = lunarDate.getTimeZhi()
            val timeJiXiong = lunarDate.getTimeTianShenLuck()
            // The hour text is two values joined by "--". getTime() is called twice, once for each
            // value.
            val timeXingShi =
                lunarDate.getTime().getMinHm() + "--" + lunarDate.getTime().getMaxHm()
            val timeCaiShen = lunarDate.getTimePositionCaiDesc()
            val timeXiShen = lunarDate.getTimePositionXiDesc()
            val timeFuShen = lunarDate.getTimePositionFuDesc()
            val timeYangGui = lunarDate.getTimePositionYangGuiDesc()

            tianGanView?.text = timeTianGan
            diZhiView?.text = timeDiZhi

            jiXiongHourView?.text = timeXingShi

            // The icon only changes for exactly "吉" or "凶". Any other value leaves the image that
            // the layout declares.
            if ("吉" == timeJiXiong) {
                jiXiongImage?.setImageResource(R.mipmap.ic_jixiong_ji)
            } else if ("凶" == timeJiXiong) {
                jiXiongImage?.setImageResource(R.mipmap.ic_jixiong_xiong)
            }

            caiShenView?.text = timeCaiShen
            xiShenView?.text = timeXiShen
            fuShenView?.text = timeFuShen
            yangGuiView?.text = timeYangGui

            // This maps the 24-hour clock onto twelve two-hour slots. Hours 23 and 0 give 0, hours
            // 1 and 2 give 1, and hour 13 gives 14 / 2 % 12 = 7.
            val hourIndex = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12

            val hourEntries = lunarDate.getTimes()

            // The view receives every hour entry of the day from lunar-java, in the order that
            // getTimes returns them.
            almanacHourView?.setHourEntries(hourEntries)
        }
    }

    override fun setListeners() {
        compassLayout?.setOnClickListener {
            openCompass(it)
        }
    }

    override fun getScrollView(): NestedScrollView? {
        return scrollView
    }
}
