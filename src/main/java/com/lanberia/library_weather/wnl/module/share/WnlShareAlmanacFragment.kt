/*
 * Shows a one-day almanac page inside the sharing flow and hands its scroll view to the base class
 * through getScrollView. findViews binds the widgets. setupListeners wires day stepping, the date
 * picker and the navigation routes. Each render goes through updateAlmanac. The `calendar` field
 * is the state shared by these paths: onViewCreated renders it and the previous/next arrows shift
 * it in place. The picker callback renders whatever date it receives. Yi/ji lists and the god
 * directions come from the lunar library, while the date detail and the remaining almanac fields
 * come from CalendarRepository's record for the same day.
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
import com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel
import com.lanberia.library_weather.wnl.weight.AlmanacHourView
import app.weather.setting.config.FeatureToggle
import app.weather.setting.config.FeatureKey
import calendar.date.CalendarDate
import calendar.repository.CalendarRepository
import app.calendar.datepicker.DatePickerHelper
import app.calendar.picker.CalendarPickerDialog
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.alibaba.android.arouter.launcher.ARouter
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The base class calls back through getLayoutId, findViews, setupListeners and getScrollView; this
 * class fills the bound views and never builds its own layout.
 */
class WnlShareAlmanacFragment : BaseShareFragment() {

    /** NestedScrollView */
    private var scrollView: NestedScrollView? = null

    // 宜忌Layout
    private var hourView: AlmanacHourView? = null // 时辰
    private var almanacDateLayout: LinearLayout? = null // 时间
    private var readMoreLayout: LinearLayout? = null // 展示更多
    private var dateText: TextView? = null
    private var almanacContentLayout: LinearLayout? = null
    private var lunarDateText: TextView? = null
    private var lunarDetailText: TextView? = null

    private var yiText: TextView? = null
    private var jiText: TextView? = null

    private var prevDayImage: ImageView? = null
    private var nextDayImage: ImageView? = null

    // 宜忌下面专业版内容
    private var wuxingText: TextView? = null
    private var zhishenText: TextView? = null
    private var pengzuText: TextView? = null
    private var chongshaText: TextView? = null
    private var xingxiuText: TextView? = null
    private var jishenyiquText: TextView? = null
    private var xiongshenyijiText: TextView? = null
    private var taishenText: TextView? = null
    private var jianchuText: TextView? = null

    // 大神指点
    private var caiShenText: TextView? = null
    private var xiShenText: TextView? = null
    private var fuShenText: TextView? = null
    private var yangGuiText: TextView? = null

    private var modernLayout: LinearLayout? = null
    private var yiJiLayout: LinearLayout? = null
    private var wuxingLayout: LinearLayout? = null
    private var zhishenLayout: LinearLayout? = null
    private var pengzuLayout: LinearLayout? = null
    private var chongshaLayout: LinearLayout? = null
    private var xingxiuLayout: LinearLayout? = null
    private var jishenLayout: LinearLayout? = null
    private var taishenLayout: LinearLayout? = null
    private var jianchuLayout: LinearLayout? = null
    private var xiongshenLayout: LinearLayout? = null

    private var caiShenLayout: LinearLayout? = null
    private var xiShenLayout: LinearLayout? = null
    private var fuShenLayout: LinearLayout? = null
    private var yangGuiLayout: LinearLayout? = null
    private var compassLayout: LinearLayout? = null
    private var yiJiQueryView: TextView? = null

    // 日历选择器
    private var almanacShareHelper: DatePickerHelper? = null

    /**
     * The day currently shown, created at the current time with hour, minute and second intact,
     * and those time fields are passed on to Solar. The arrow handlers call add on this same
     * instance instead of replacing it.
     */
    private var calendar = Calendar.getInstance()

    override fun getLayoutId(): Int {
        return R.layout.wnl_fragment_share_almanac
    }

    /**
     * With a null root nothing is bound and every view field stays null; all later writes use safe
     * calls, so they silently do nothing.
     */
    override fun findViews(itemView: View?) {
        if (itemView == null) {
            return
        }
        scrollView = itemView.findViewById(R.id.scroll_view)
        almanacDateLayout = itemView.findViewById(R.id.linear_almanac_date)
        readMoreLayout = itemView.findViewById(R.id.linear_read_more)
        almanacContentLayout = itemView.findViewById(R.id.linear_almanac_content)
        hourView = itemView.findViewById(R.id.almanac_hour_view)
        dateText = itemView.findViewById(R.id.tv_date)
        lunarDateText = itemView.findViewById(R.id.tv_lunar_date)
        prevDayImage = itemView.findViewById(R.id.img_date_left)
        nextDayImage = itemView.findViewById(R.id.img_date_right)
        lunarDetailText = itemView.findViewById(R.id.tv_lunar_date_detail)
        yiText = itemView.findViewById(R.id.tv_yi)
        jiText = itemView.findViewById(R.id.tv_ji)
        wuxingText = itemView.findViewById(R.id.tv_wuxing)
        zhishenText = itemView.findViewById(R.id.tv_zhishen)
        pengzuText = itemView.findViewById(R.id.tv_pengZu)
        chongshaText = itemView.findViewById(R.id.tv_chongsha)
        xingxiuText = itemView.findViewById(R.id.tv_xingxiu)
        jishenyiquText = itemView.findViewById(R.id.tv_jishenyiqu)
        xiongshenyijiText = itemView.findViewById(R.id.tv_xiongshenyiji)
        taishenText = itemView.findViewById(R.id.tv_taishen)
        jianchuText = itemView.findViewById(R.id.tv_jianchu)
        caiShenText = itemView.findViewById(R.id.tv_cai_shen)
        xiShenText = itemView.findViewById(R.id.tv_xi_shen)
        fuShenText = itemView.findViewById(R.id.tv_fu_shen)
        yangGuiText = itemView.findViewById(R.id.tv_yang_gui)
        modernLayout = itemView.findViewById(R.id.linear_almanac_modern)
        yiJiLayout = itemView.findViewById(R.id.linear_yi_ji)
        wuxingLayout = itemView.findViewById(R.id.linear_wuxing)
        zhishenLayout = itemView.findViewById(R.id.linear_zhishen)
        pengzuLayout = itemView.findViewById(R.id.linear_pengzu)
        chongshaLayout = itemView.findViewById(R.id.linear_chongsha)
        xingxiuLayout = itemView.findViewById(R.id.linear_xingxiu)
        jishenLayout = itemView.findViewById(R.id.linear_jishen)
        taishenLayout = itemView.findViewById(R.id.linear_taishen)
        jianchuLayout = itemView.findViewById(R.id.linear_jianchu)
        xiongshenLayout = itemView.findViewById(R.id.linear_xiongshen)
        caiShenLayout = itemView.findViewById(R.id.linear_cai_shen)
        xiShenLayout = itemView.findViewById(R.id.linear_xi_shen)
        fuShenLayout = itemView.findViewById(R.id.linear_fu_shen)
        yangGuiLayout = itemView.findViewById(R.id.linear_yang_gui)
        compassLayout = itemView.findViewById(R.id.linear_compass)
        yiJiQueryView = itemView.findViewById(R.id.tv_yi_ji_query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first render uses the field's initial value, the moment this fragment was created.
        updateAlmanac(calendar)
    }

    override fun setupListeners() {

        // The content section starts expanded with the read-more row hidden, and the read-more
        // click handler below applies the same two visibility changes.
        readMoreLayout?.visibility = View.GONE
        almanacContentLayout?.visibility = View.VISIBLE

        // The picker gets a CalendarDate that wraps the field instance itself and opens in solar
        // mode; almanacShareHelper is assigned later in this same method, before any click can
        // arrive.
        almanacDateLayout?.setOnClickListener {
            val entity = CalendarDate()
            entity.calendar = calendar
            almanacShareHelper?.showDate(
                activity, entity, CalendarPickerDialog.CalendarType.SOLAR
            )
        }
        readMoreLayout?.setOnClickListener {
            readMoreLayout?.visibility = View.GONE
            almanacContentLayout?.visibility = View.VISIBLE
        }
        prevDayImage?.setOnClickListener {
            // Calendar.add carries across month and year boundaries, so stepping back from the
            // first of a month lands on the previous month's last day.
            calendar.add(Calendar.DATE, -1)
            updateAlmanac(calendar)
        }
        nextDayImage?.setOnClickListener {
            calendar.add(Calendar.DATE, 1)
            updateAlmanac(calendar)
        }
        // The integer picks which position the modern almanac screen opens at; the modern and
        // yi/ji rows both send 0 and every other row sends its own value.
        modernLayout?.setOnClickListener { navigateToModern(0) }
        yiJiLayout?.setOnClickListener { navigateToModern(0) }
        wuxingLayout?.setOnClickListener { navigateToModern(3) }
        zhishenLayout?.setOnClickListener { navigateToModern(2) }
        pengzuLayout?.setOnClickListener { navigateToModern(7) }
        chongshaLayout?.setOnClickListener { navigateToModern(1) }
        xingxiuLayout?.setOnClickListener { navigateToModern(9) }
        jishenLayout?.setOnClickListener { navigateToModern(4) }
        taishenLayout?.setOnClickListener { navigateToModern(6) }
        jianchuLayout?.setOnClickListener { navigateToModern(8) }
        xiongshenLayout?.setOnClickListener { navigateToModern(5) }
        yiJiQueryView?.setOnClickListener { openYiJiDetail() }
        hourView?.setOnClickListener { openYiJiHour() }
        caiShenLayout?.setOnClickListener { openCompassType0() }
        xiShenLayout?.setOnClickListener { openCompassType1() }
        fuShenLayout?.setOnClickListener { openCompassType2() }
        yangGuiLayout?.setOnClickListener { openCompassType3() }
        compassLayout?.setOnClickListener { openCompass() }

        // The listener re-renders only when both the picked date and its calendar are non-null,
        // and it renders the calendar it was handed.
        almanacShareHelper = DatePickerHelper()
        almanacShareHelper?.listener = DatePickerHelper.OnDateSelectedListener { date: CalendarDate? ->
            date?.calendar?.let { updateAlmanac(it) }
        }
    }

    override fun getScrollView(): NestedScrollView? {
        return scrollView
    }

    /**
     * Every detail row reaches the same route and differs only in the targetPosition extra.
     */
    private fun navigateToModern(position: Int) {
        ARouter.getInstance()
            .build("/wnl/almanacModern")
            .withInt("targetPosition", position)
            .navigation()
    }

    private fun openYiJiDetail() {
        ARouter.getInstance().build("/wnl/yiJiDetail").navigation()
    }

    private fun openYiJiHour() {
        ARouter.getInstance().build("/wnl/yiJiHour").navigation()
    }

    /**
     * When the COMPASS feature is off the click does nothing; the four typed compass helpers all
     * send dateType 2 and differ only in type, 0 through 3.
     */
    private fun openCompassType0() {
        if (FeatureToggle.isEnabled(FeatureKey.COMPASS)) {
            ARouter.getInstance().build("/wnl/almanacCompass")
                .withInt("dateType", 2)
                .withInt("type", 0)
                .navigation()
        }
    }

    private fun openCompassType1() {
        if (FeatureToggle.isEnabled(FeatureKey.COMPASS)) {
            ARouter.getInstance().build("/wnl/almanacCompass")
                .withInt("dateType", 2)
                .withInt("type", 1)
                .navigation()
        }
    }

    private fun openCompassType2() {
        if (FeatureToggle.isEnabled(FeatureKey.COMPASS)) {
            ARouter.getInstance().build("/wnl/almanacCompass")
                .withInt("dateType", 2)
                .withInt("type", 2)
                .navigation()
        }
    }

    private fun openCompassType3() {
        if (FeatureToggle.isEnabled(FeatureKey.COMPASS)) {
            ARouter.getInstance().build("/wnl/almanacCompass")
                .withInt("dateType", 2)
                .withInt("type", 3)
                .navigation()
        }
    }

    /**
     * Same route and dateType as the typed helpers but with no type extra.
     */
    private fun openCompass() {
        if (FeatureToggle.isEnabled(FeatureKey.COMPASS)) {
            ARouter.getInstance().build("/wnl/almanacCompass")
                .withInt("dateType", 2)
                .navigation()
        }
    }

    /**
     * Keeps at most the first six space-separated tokens and lays them out two per line: a space
     * after even indexes, a newline after odd ones, nothing after the last. For example "a b c d e
     * f g" becomes "a b\nc d\ne f" and "a b c" becomes "a b\nc". A null input gives an empty
     * string, and repeated spaces yield empty tokens that still take a slot.
     */
    private fun formatDivineText(input: String?): String {
        val output = StringBuilder()

        if (input == null) {
            return output.toString()
        }

        val parts = input.split(" ").toTypedArray()
        // The limit is recomputed here and in the check below so the separator is skipped only
        // after the final kept token, whichever of the two is smaller.
        for (i in 0 until Math.min(parts.size, 6)) {
            output.append(parts[i])
            if (i != Math.min(parts.size, 6) - 1) {
                if (i % 2 == 1) {
                    output.append("\n")
                } else {
                    output.append(" ")
                }
            }
        }
        return output.toString()
    }

    private fun updateAlmanac(calendar: Calendar) {
        // The pattern uses zero-padded month and day, so single-digit values print as two digits.
        val format1 = SimpleDateFormat("yyyy年MM月dd日")
        val curDate = format1.format(calendar.time)
        dateText?.text = curDate

        // When this returns null only the solar date, yi and ji are written; the lunar detail,
        // almanac fields, hour view and directions are left untouched.
        val apiCalendar = CalendarRepository.getInstance().getAllCalendar(calendar)

        // Calendar.MONTH is zero-based while Solar expects one-based months, hence the +1; the
        // other fields pass through unchanged.
        val solar: Solar = Solar.fromYmdHms(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH],
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            calendar[Calendar.SECOND]
        )

        // This library-side lunar object drives yi, ji and the four direction texts, independently
        // of the repository record.
        val lunar = Lunar(solar)

        if (yiText != null) {
            val yiList: List<String>? = lunar.getDayYi()
            val size = yiList?.size ?: 0
            var yiStr = ""
            // Empty entries are dropped but their separator is still added, so ["A", "", "B"]
            // joins to "A  B" with two spaces. A null list leaves the text empty.
            yiList?.forEachIndexed { index: Int, s: String? ->
                if (!TextUtils.isEmpty(s)) {
                    yiStr += s
                }

                if (index != size - 1) {
                    yiStr += " "
                }
            }
            yiText?.text = yiStr
        }
        if (jiText != null) {
            val jiList: List<String>? = lunar.getDayJi()
            val size = jiList?.size ?: 0
            var jiStr = ""
            // Same join rule as yi: empty entries skipped, a single space after every index except
            // the last.
            jiList?.forEachIndexed { index: Int, s: String? ->
                if (!TextUtils.isEmpty(s)) {
                    jiStr += s
                }

                if (index != size - 1) {
                    jiStr += " "
                }
            }
            jiText?.text = jiStr
        }

        apiCalendar?.let { allCalendar ->
            allCalendar.lunar?.let { lunar1 ->
                lunarDateText?.text = lunar1.lunarDate

                // Parts are appended only when present, giving a shape like "<week> 第<n>周
                // <year>年[<zodiac>] <month>月 <day>日".
                val detailBuilder = StringBuilder()
                if (!TextUtils.isEmpty(lunar1.week)) {
                    detailBuilder.append(lunar1.week).append(" ")
                }
                // A week index of 0 counts as absent and omits the whole "第…周" segment.
                if (lunar1.weekIndex != 0) {
                    detailBuilder.append("第").append(lunar1.weekIndex).append("周").append(" ")
                }
                if (lunar1.lunarYear != null) {
                    detailBuilder.append(lunar1.lunarYear).append("年")
                }
                if (lunar1.zodiac != null) {
                    detailBuilder.append("[").append(lunar1.zodiac).append("]").append(" ")
                }
                if (lunar1.lunarMonth != null) {
                    detailBuilder.append(lunar1.lunarMonth).append("月 ")
                }
                if (lunar1.lunarDay != null) {
                    detailBuilder.append(lunar1.lunarDay).append("日")
                }
                lunarDetailText?.text = detailBuilder.toString()
            }

            allCalendar.almanac?.let { almanac ->
                wuxingText?.text = almanac.wuXing
                zhishenText?.text = almanac.zhiShen
                pengzuText?.text = almanac.pengZu
                chongshaText?.text = almanac.chongSha
                xingxiuText?.text = almanac.xingXiu
                taishenText?.text = almanac.taiShen
                jianchuText?.text = almanac.jc12Shen

                // The hour strip gets stems, branches and hour fates together in one call, so all
                // three come from the same record.
                if (hourView != null) {
                    val celestialStem = almanac.celestialStem
                    val earthlyBranches = almanac.earthlyBranches
                    val hourFate = almanac.hourFate
                    almanac.curHourPosition
                    hourView?.setHourTexts(celestialStem, earthlyBranches, hourFate)
                }

                val divine: DBDivineModel? = almanac.divine
                // The two divine texts are only replaced when a divine model exists; each is
                // reshaped by formatDivineText into at most three lines.
                if (divine != null) {
                    jishenyiquText?.text = formatDivineText(divine.jsyq)
                    xiongshenyijiText?.text = formatDivineText(divine.xsyj)
                }

                // The directions are computed from the library lunar object but sit inside the
                // almanac block, so they refresh only when the repository returns an almanac.
                val chaishen = lunar.getDayPositionCaiDesc()
                val xishen = lunar.getDayPositionXiDesc()
                val fushen = lunar.getDayPositionFuDesc()
                val yanggui = lunar.getDayPositionYangGuiDesc()

                caiShenText?.text = chaishen // 财神
                xiShenText?.text = xishen // 喜神
                fuShenText?.text = fushen // 福神
                yangGuiText?.text = yanggui // 阳贵
            }
        }

    }
}
