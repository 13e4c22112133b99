/*
 * Renders the living-index card. bind() works out today's lunar date from the device clock and
 * joins that day's 宜 and 忌 word lists into two text views. It then copies almanac strings and
 * life-index data from the model and requests a banner ad and a feed ad. The grid adapter and the
 * lunar font are set up once in init. The two ad loaders are created on the first bind and reused
 * on later binds, and the private fdp() extension turns dp sizes into pixels for the ads.
 */
package com.lanberia.library_weather.weather.tab.adapter.viewholder

import com.blankj.utilcode.util.ScreenUtils
import android.annotation.SuppressLint
import android.graphics.Typeface
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabIndexOfLivingBinding
import com.lanberia.library_weather.weather.tab.adapter.IndexOfLivingAdapter
import com.lanberia.library_weather.weather.tab.adapter.model.BaseWeatherTabModel
import ad.core.AdManager
import ad.core.AdParams
import app.init.SdkBootstrapApplication
import app.weather.tab.listener.NoOpAdCallback
import app.weather.tab.listener.NoOpAdDismissListener
import com.alibaba.android.arouter.launcher.ARouter
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

/**
 * 生活指数
 *
 */
class WeatherTabIndexOfLivingViewHolder(viewBinding: ViewHolderWeatherTabIndexOfLivingBinding) : BaseWeatherTabViewHolder(viewBinding.root) {
    private var binding = viewBinding

    /**
     * Created once per holder; each bind pushes new life-index data into this same instance.
     */
    private var adapter = IndexOfLivingAdapter()

    init {
        binding.rvIndexOfLiving.apply {
            // The grid has 4 columns, so eight life-index items fill two rows.
            layoutManager = GridLayoutManager(itemView.context, Integer.valueOf(4))
            adapter = this@WeatherTabIndexOfLivingViewHolder.adapter
        }
        // The font is loaded once per holder, not on each bind. If loading throws, the exception
        // is printed and the view keeps its current typeface.
        binding.tvLunarMonth?.let {
            try {
                it.typeface = Typeface.createFromAsset(SdkBootstrapApplication.instance?.assets, "lunar_font.ttf")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both loaders start null and are created lazily in bind(). The same loader then serves every
     * later bind of this holder.
     */
    private var firstAdLoader : AdManager? = null
    private var secondAdLoader : AdManager? = null

    @SuppressLint("SetTextI18n")
    override fun bind(data: BaseWeatherTabModel?, position: Int) {
        val now = Calendar.getInstance()
        val solar: Solar?
        val lunar: Lunar?
        solar = if (null == now) null else Solar.fromYmdHms(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND))
        lunar = if (null == now || solar == null) null else Lunar(solar)
        var yiText: String
        var jiText: String
        // Calendar.getInstance() here does not return null, so this branch runs only if Lunar(...)
        // yields null; it rebuilds the date from a fresh Calendar.
        if (null == lunar) {
            val freshCalendar = Calendar.getInstance()
            val freshSolar = Solar.fromYmdHms(freshCalendar.get(Calendar.YEAR),
                    freshCalendar.get(Calendar.MONTH) + 1,
                    freshCalendar.get(Calendar.DAY_OF_MONTH),
                    freshCalendar.get(Calendar.HOUR_OF_DAY),
                    freshCalendar.get(Calendar.MINUTE),
                    freshCalendar.get(Calendar.SECOND))
            val freshLunar = freshSolar.lunar
            yiText = ""
            jiText = ""
            val yiList = freshLunar.getDayYi()
            // Joins the 宜 words with single spaces and no trailing space; null parts are
            // skipped, but their separator is still added.
            yiList.forEachIndexed { index, s ->
                s?.let {
                    yiText += it
                }
                if (index != yiList.size - 1) {
                    yiText += " "
                }
            }
            val jiList = freshLunar.getDayJi()
            // Same joining rule for the 忌 words: spaces between parts, no trailing space, null
            // parts skipped.
            jiList.forEachIndexed { index, s ->
                s?.let {
                    jiText += it
                }
                if (index != jiList.size - 1) {
                    jiText += " "
                }
            }
            // The 宜 text goes into tvGanZhiYear and the 忌 text into tvGanZhiDay, as in the other
            // branch.
            binding.tvGanZhiYear.text = yiText
            binding.tvGanZhiDay.text = jiText
        } else {
            yiText = ""
            jiText = ""
            val yiList = lunar.getDayYi()
            // For example, ["嫁娶", "出行"] becomes "嫁娶 出行". An empty list leaves the text as "".
            yiList.forEachIndexed { index, s ->
                s?.let {
                    yiText += it
                }
                if (index != yiList.size - 1) {
                    yiText += " "
                }
            }
            val jiList = lunar.getDayJi()
            jiList.forEachIndexed { index, s ->
                s?.let {
                    jiText += it
                }
                if (index != jiList.size - 1) {
                    jiText += " "
                }
            }
            binding.tvGanZhiYear.text = yiText
            binding.tvGanZhiDay.text = jiText
        }
        // If almanacInfo is null, these three views keep the text they already had.
        data?.dtoWeather?.almanacInfo?.apply {
            binding.tvLunarMonth.text = lunarMonth
            binding.tvDateYear.text = dateYear
            binding.tvDateWeek.text = dateWeek
        }
        // setData is called only when lifeIndex is non-null; otherwise the adapter keeps its
        // earlier data.
        data?.dtoWeather?.lifeIndex?.let {
            adapter.setData(it)
        }
        if (null == firstAdLoader) {
            firstAdLoader = AdManager()
        }
        val params = AdParams().apply {
            container =binding.bannerAdContainer
            // Banner width is the value from ScreenUtils.getScreenWidth() minus 20dp converted to px.
            pointX =  (ScreenUtils.getScreenWidth()- 20f.fdp())
            placeId =   "10016templateEPTW"
        }
        // The ad is requested only when the view's context is a FragmentActivity; in any other
        // context the container gets nothing.
        if (itemView.context is FragmentActivity){
            firstAdLoader?.showBannerAd(itemView.context as FragmentActivity, params, NoOpAdCallback())
        }
        if (null == secondAdLoader) {
            secondAdLoader = AdManager()
        }
        itemView.let {
            val params = AdParams().apply {
                container = binding.feedAdContainer
                // The feed ad area is 200 dp by 30 dp, which is 600.5 by 90.5 px at density 3.
                pointX = 200f.fdp()
                pointY = 30f.fdp()
                placeId = ""
            }
            if (itemView.context is FragmentActivity){
                secondAdLoader?.loadFeedAd(itemView.context as FragmentActivity, params, NoOpAdDismissListener())
            }
        }
        // The listener is set again on every bind and opens the "/wnl/almanacTab" route.
        binding.almanacEntry.setOnClickListener {
            ARouter.getInstance().build("/wnl/almanacTab").navigation()
        }
    }

    /**
     * dp to px; falls back to a density of 3 when no usable density is available.
     */
    private fun Float.fdp(): Float {
        // Zero returns exactly 0 and skips the +0.5 rounding offset that the other paths add.
        if (this == 0f) {
            return 0f
        }
        // With no application instance, density 3 is assumed: 20f becomes 60.5.
        val resources = SdkBootstrapApplication.instance?.resources ?: return this * 3.0f + 0.5f
        val density = resources.displayMetrics.density
        return (if (density == 0f) this * 3.0f else density * this) + 0.5f
    }

}
