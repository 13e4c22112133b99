/*
 * Shows a pager of share pages built in onCreate, captures the current page's full scroll content
 * as a bitmap, and hands it to the share SDK for WeChat, WeChat Moments or QQ. onCreate reads two
 * extras written by launch: a page-order flag and an optional constellation list. The weather page
 * depends only on an MMKV cache keyed by the current area's full name. captureShareBitmap maps the
 * pager position back into the fragments list. onActivityResult passes every result on to
 * UMShareAPI.
 */
package com.lanberia.library_weather.wnl.module.share

import com.blankj.utilcode.util.ObjectUtils
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.info.JsonUtils
import app.stats.EventReporter
import app.stats.StatsEvent
import d.w.e.wx.WxAppChecker
import app.weather.area.repo.AreaRepository
import app.share.ShareBackListener
import app.media.share.image.util.ImageShareUtils
import ui.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_ui.viewpager.ViewPagerAdapter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.Serializable

class WnlShareActivity : BaseActivity() {

    var titleBar: TitleBar? = null
    var viewPager: ViewPager? = null
    var shareWxView: ImageView? = null
    var shareWxCircleView: ImageView? = null
    var shareQqView: ImageView? = null
    var wxLayout: LinearLayout? = null
    var wxCircleLayout: LinearLayout? = null
    var qqLayout: LinearLayout? = null

    /**
     * Pages in pager order; captureShareBitmap indexes this list with viewPager.currentItem, so it
     * must stay in step with what the adapter shows.
     */
    val fragments: MutableList<BaseShareFragment> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wnl_activity_share)
        StringUtils.initStatusBar(
            ImmersionBar.with(this).statusBarView(findViewById(R.id.status_bar_view)),
            R.color.transparent,
            false,
            0.0f
        )
        titleBar = findViewById(R.id.title_bar_wnl_share)
        viewPager = findViewById(R.id.view_pager)
        shareWxView = findViewById(R.id.img_share_wx)
        shareWxCircleView = findViewById(R.id.img_share_wx_circle)
        shareQqView = findViewById(R.id.img_share_qq)
        wxLayout = findViewById(R.id.linear_wx)
        qqLayout = findViewById(R.id.linear_qq)
        wxCircleLayout = findViewById(R.id.linear_wx_circle)

        // These defaults survive when the intent lacks the extras or reading them throws: type 1
        // and no constellation list.
        var currentFragmentType = 1
        var currentFragmentData: List<CalendarTabBean.Constellation>? = null
        try {
            // 获取初始序号
            intent?.apply {
                currentFragmentType =
                    getIntExtra("arg_data_from", 1)
                // A value that is not a List makes the cast throw; the catch then leaves the list
                // null, so no constellation page is added.
                if (getSerializableExtra("arg_data_constellation") != null) {
                    @Suppress("UNCHECKED_CAST")
                    currentFragmentData =
                        getSerializableExtra("arg_data_constellation") as List<CalendarTabBean.Constellation>
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        titleBar?.setLeftButtonClickListener(ShareBackListener(this))
        shareWxView?.setOnClickListener {
            shareToWeixin(it)
        }
        shareWxCircleView?.setOnClickListener {
            shareToWeixinCircle(it)
        }
        shareQqView?.setOnClickListener {
            shareToQq(it)
        }

        // The three fixed pages come first. A constellation page follows only for a non-empty
        // list.
        fragments.add(WnlShareCalendarFragment())
        fragments.add(WnlShareAlmanacFragment())
        fragments.add(WnlShareHourFragment())
        if (!ObjectUtils.isEmpty(currentFragmentData)) {
            val bundle = Bundle()
            currentFragmentData?.let {
                bundle.putSerializable("arg_data", it as Serializable)
            }
            val constellationFragment = WnlShareConstellationFragment()
            constellationFragment.arguments = bundle
            fragments.add(constellationFragment)
        }

        // The weather page needs cached data: an area whose areaFullName is "A" is read from the
        // key "A_cache_key_weather_home". No current area, a null full name, an empty cache or a
        // null parse each leave weatherData null, and no weather page is added.
        val currentArea = AreaRepository.getCurrentArea()
        if (currentArea != null) {
            var weatherData: DTOWeather? = null
            currentArea.areaFullName?.apply {
                val cacheKey = this + "_cache_key_weather_home"
                var weatherDataStr: String? = null
                try {
                    weatherDataStr = MMKV.defaultMMKV().decodeString(cacheKey, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (weatherDataStr.isNullOrEmpty()) {
                    weatherData = null
                } else {
                    weatherData =
                        JsonUtils.fromJsonClass(weatherDataStr, DTOWeather::class.java)
                }
            }
            if (weatherData != null) {
                // Only from == 2 puts the weather page at index 0, so the pager opens on it; any
                // other value appends it after the last page.
                if (currentFragmentType == 2) {
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "arg_weather_data",
                        weatherData
                    )
                    val weatherFragment = WnlShareWeatherFragment()
                    weatherFragment.arguments = bundle
                    fragments.add(
                        0,
                        weatherFragment
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "arg_weather_data",
                        weatherData
                    )
                    val weatherFragment = WnlShareWeatherFragment()
                    weatherFragment.arguments = bundle
                    fragments.add(weatherFragment)
                }
            }
        }

        // 填充数据
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        // captureShareBitmap relies on the adapter showing pages in the same order as fragments.
        viewPagerAdapter.setData(fragments)
        viewPager?.adapter = viewPagerAdapter

        // 微信是否可分享
        val isSupportWx = !TextUtils.isEmpty("5/KSCcQ+DtzVjSr1ZURAJRv6dMBJHcMhc1NMa+dlp2E=")
        // Both WeChat rows follow one flag and the QQ row its own; a row set to GONE hides its
        // share icon, so it can't be tapped.
        wxLayout?.visibility = if (isSupportWx) View.VISIBLE else View.GONE
        wxCircleLayout?.visibility = if (isSupportWx) View.VISIBLE else View.GONE
        // QQ是否可分享
        val isSupportQQ = !TextUtils.isEmpty("QQ_APP_ID")
        qqLayout?.visibility = if (isSupportQQ) View.VISIBLE else View.GONE

        // 事件上报
        EventReporter.enqueue(
            StatsEvent().apply {
                // One page_share event is queued each time onCreate runs, recreation included.
                name = "page_share"
            }
        )
    }

    /**
     * Renders the current page's whole scroll content, not just the visible part, by sizing the
     * bitmap to the summed child heights. For example, children 900 and 1300 px tall in a 1080 px
     * wide scroll view give a 1080×2200 bitmap. Returns null when there is no pager or scroll
     * view, or when creation throws, such as at zero width or height before layout.
     */
    fun captureShareBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            viewPager?.apply {
                // Inside the inner apply, width, childCount and draw belong to the scroll view,
                // while currentItem comes from the pager.
                fragments.get(currentItem).getScrollView()?.apply {
                    var h = 0
                    for (i in 0 until childCount) {
                        h += getChildAt(i).height
                    }
                    bitmap = Bitmap.createBitmap(
                        width,
                        h,
                        Bitmap.Config.ARGB_8888
                    )
                    bitmap?.let {
                        val canvas = Canvas(it)
                        draw(canvas)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Each share recaptures the page, so the image matches the page shown at tap time. A null
     * capture does nothing. The WeChat targets also need the WeChat app, or a toast asks the user
     * to install it.
     */
    fun shareToWeixin(view: View) {
        val bitmap = captureShareBitmap()
        bitmap?.also {
            if (WxAppChecker.getInstance().isWxAppInstalled(this)) {
                ImageShareUtils.shareImage(this, it, SHARE_MEDIA.WEIXIN)
            } else {
                ToastUtils.showShort("请先安装微信App")
            }
        }
    }

    fun shareToWeixinCircle(view: View) {
        val bitmap = captureShareBitmap()
        bitmap?.also {
            if (WxAppChecker.getInstance().isWxAppInstalled(this)) {
                ImageShareUtils.shareImage(this, it, SHARE_MEDIA.WEIXIN_CIRCLE)
            } else {
                ToastUtils.showShort("请先安装微信App")
            }
        }
    }

    /**
     * Unlike the WeChat actions, no installed-app check is made before handing the image to the
     * share SDK.
     */
    fun shareToQq(view: View) {
        val bitmap = captureShareBitmap()
        bitmap?.also {
            ImageShareUtils.shareImage(this, bitmap, SHARE_MEDIA.QQ)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on, whatever its request code, so the share SDK receives the
        // results of the screens it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /** Opens the share pages; [from] picks the page order (see onCreate). */
        fun launch(context: Context?, constellationList: List<CalendarTabBean.Constellation>? = null, from: Int = 1) {
            // A list that is not Serializable becomes null through as?, so no constellation page
            // appears; a null context makes the call a no-op.
            context?.startActivity(Intent(context, WnlShareActivity::class.java)
                .putExtra("arg_data_from", from)
                .putExtra("arg_data_constellation", constellationList as? Serializable))
        }
    }
}
