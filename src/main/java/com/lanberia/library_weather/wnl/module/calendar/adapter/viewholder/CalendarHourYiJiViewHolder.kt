/*
 * Fills the almanac card for the current two-hour period. bindData takes the calendar held by
 * CalendarDateCache, syncs it to now and turns it into a Solar date and then a Lunar date with the
 * com.nlf.calendar library. It then writes the hour's stem, branch, luck, time span, deity
 * directions, clash text and the list of all periods into the views. Clicks on the compass area,
 * the hour area and the hour strip open routes through ARouter.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import app.weather.setting.config.FeatureKey
import app.weather.setting.config.FeatureToggle
import calendar.CalendarDateCache
import calendar.model.CalendarTabModel
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter
import com.lanberia.library_weather.wnl.weight.AlmanacHourView
import java.util.Calendar

class CalendarHourYiJiViewHolder(itemView: View) : CalendarTabAdapter.BaseCalendarViewHolder(itemView) {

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
    private var hourLayout: LinearLayout? = null
    private var chongShaView: TextView? = null

    /**
     * View references are looked up once here. Each may be null if the layout lacks that id, which
     * is why every use goes through ?.
     */
    init {
        tianGanView = itemView.findViewById(R.id.tv_hour_tian_gan)
        diZhiView = itemView.findViewById(R.id.tv_hour_di_zhi)
        jiXiongImage = itemView.findViewById(R.id.img_ji_xiong)
        jiXiongHourView = itemView.findViewById(R.id.tv_ji_xiong_hour)
        caiShenView = itemView.findViewById(R.id.tv_cai_shen)
        fuShenView = itemView.findViewById(R.id.tv_fu_shen)
        xiShenView = itemView.findViewById(R.id.tv_xi_shen)
        yangGuiView = itemView.findViewById(R.id.tv_yang_gui)
        almanacHourView = itemView.findViewById(R.id.almanac_hour_view)
        compassLayout = itemView.findViewById(R.id.linear_compass)
        hourLayout = itemView.findViewById(R.id.linear_hour)
        chongShaView = itemView.findViewById(R.id.tv_chongsha)
        compassLayout?.setOnClickListener { onCompassClick(it) }
        hourLayout?.setOnClickListener { onHourClick(it) }
        almanacHourView?.setOnClickListener { onAlmanacHourClick(it) }
    }

    override fun bindData(model: CalendarTabModel?, position: Int) {
        // If the cache has no calendar or syncing fails, bindData returns before touching any
        // view, so the views keep what they showed last.
        val calendarDate = CalendarDateCache.getInstance().calendar ?: return
        val calendar = calendarDate.syncTimeToNow() ?: return
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based while Solar expects 1 to 12, e.g. MONTH 0 becomes month
        // 1 for January.
        val month = calendar[Calendar.MONTH] + 1
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        val hourOfDay = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val second = calendar[Calendar.SECOND]

        // 阳历
        val solar = Solar.fromYmdHms(year, month, dayOfMonth, hourOfDay, minute, second)
        // 阴历
        val lunarDate = Lunar(solar)
        val tianGan = lunarDate.getTimeGan()
        val diZhi = lunarDate.getTimeZhi()
        val jiXiong = lunarDate.getTimeTianShenLuck()
        // Start and end of the current period as hour:minute strings, joined with a dash.
        val jiXiongHour = lunarDate.getTime().getMinHm() + "-" + lunarDate.getTime().getMaxHm()
        val caiShen = lunarDate.getTimePositionCaiDesc()
        val xiShen = lunarDate.getTimePositionXiDesc()
        val fuShen = lunarDate.getTimePositionFuDesc()
        val yangGui = lunarDate.getTimePositionYangGuiDesc()

        // Builds the clash text in the form 冲<zodiac>(<stem><branch>)煞<direction>.
        val chongSha = lunarDate.getTime().let { item ->
            val builder = StringBuilder("冲")
                .append(item.getChongShengXiao())
                .append("(")
                .append(item.getChongGan())
                .append(item.getChong())
                .append(")")
                .append("煞")
                .append(item.getSha())
            builder.toString()
        }


        chongShaView?.text = chongSha
        tianGanView?.text = tianGan
        diZhiView?.text = diZhi
        jiXiongHourView?.text = jiXiongHour
        // Only the two exact values 吉 and 凶 change the icon; any other value leaves the image as
        // it was.
        if (jiXiong == "吉") {
            jiXiongImage?.setImageResource(R.mipmap.ic_jixiong_ji)
        } else if (jiXiong == "凶") {
            jiXiongImage?.setImageResource(R.mipmap.ic_jixiong_xiong)
        }
        caiShenView?.text = caiShen
        xiShenView?.text = xiShen
        fuShenView?.text = fuShen
        yangGuiView?.text = yangGui
        val hour = (Calendar.getInstance()[Calendar.HOUR_OF_DAY] + 1) / 2 % 12
        // getTimes returns the periods of this lunar day, which are handed whole to
        // AlmanacHourView to draw.
        val items = lunarDate.getTimes()
        almanacHourView?.setHourEntries(items)
    }

    /**
     * These handlers ignore the clicked view and use no holder state, which lets them live in the
     * companion object; init wires them to the three click areas.
     */
    companion object {
        private fun onCompassClick(view: View) {
            // The compass route opens only while the COMPASS feature flag is on; otherwise the tap
            // does nothing.
            if (FeatureToggle.isEnabled(FeatureKey.COMPASS)) {
                ARouter.getInstance().build("/wnl/almanacCompass")
                    .withInt("dateType", 1).navigation()
            }
        }

        private fun onHourClick(view: View) {
            // The hour area and the almanac hour strip lead to the same route with the same from
            // value of 1.
            ARouter.getInstance().build("/wnl/yiJiHour")
                .withInt("from", 1).navigation()
        }

        private fun onAlmanacHourClick(view: View) {
            ARouter.getInstance().build("/wnl/yiJiHour")
                .withInt("from", 1).navigation()
        }
    }
}
