/*
 * Runs the cold-start splash screen. It reads the agreement flag from MMKV, reports notification
 * or widget launch clicks when that flag is false, and then either shows the agreement dialog or
 * goes straight to prepareSplash. prepareSplash starts the holiday and app-config requests, then
 * loads the splash ad either after or before the ad config refresh, depending on a first-run flag.
 * An ad error or dismissal calls navigateNext, which shares hasResumed with onPause and onResume,
 * so a jump requested while paused waits for the next resume. Navigation picks city selection or
 * the main page and then finishes this activity.
 */
package com.lanberia.jimiweather.home

import android.content.Intent
import android.os.Bundle
import ad.core.AdManager
import ad.core.AdParams
import app.ad.config.AdConfigManager
import app.ad.listener.SplashAdListener
import app.agreement.AgreementDialog
import app.agreement.AgreementSecondDialog
import app.agreement.AgreementItem
import app.calendar.holiday.ErrorConsumer
import app.calendar.holiday.HolidayCache
import app.calendar.holiday.HolidayLoadConsumer
import app.init.SdkBootstrapApplication
import app.network.RetrofitFactory
import app.network.api.ApiService.ApiServiceHolder
import app.network.api.PrayVipApi
import app.network.api.PrayVipApi.PrayVipApiHolder
import app.permission.SplashCloseAction
import app.permission.SplashLaunchAction
import app.permission.SplashSkipAction
import app.permission.SplashSkipAltAction
import app.setting.AppConfigCallback
import app.setting.BooleanConstants
import app.stats.EventReporter
import app.stats.StatsEvent
import app.weather.area.repo.AreaRepository
import com.dongchu.purerl.R
import com.lanberia.jimiweather.databinding.ActivitySplashBinding
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.weather.city.SelectCityActivity
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 冷启动开屏页
 *
 * App 冷启动时最早展示的页面，负责以下职责：
 * 1. **事件上报**：已处理过协议时，上报从通知栏或桌面小部件启动的点击事件。
 * 2. **隐私协议展示**：协议标志为 true 时显示 [AgreementDialog]。
 * 3. **初始化**：拉取节假日数据、请求应用配置并加载开屏广告。
 * 4. **路由**：根据配置和城市数据跳转到城市选择页或主页。
 *
 * 跳转逻辑（[navigateNext]）：
 * - 天气版（[BooleanConstants.is_weather_app] = true）：
 *   - 城市列表为空 → 跳转到 [SelectCityActivity]
 *   - 城市列表不为空 → 跳转到 [MainActivity]
 * - 其他：直接跳转到 [MainActivity]
 */
class SplashActivity : BaseActivity() {

    /**
     * loadSplashAd uses its adContainer as the ad's container, so the layout has to be inflated
     * before any ad is loaded.
     */
    private var binding: ActivitySplashBinding? = null

    /** 广告管理器（可复用）*/
    private var splashAd: AdManager? = null

    /** 标记页面是否处于 resume 状态，用于决定广告回调时是否立即跳转 */
    private var hasResumed = false

    /** MMKV 存储的隐私协议标志 key */
    val agreementKey = "sp_key_agreement"

    /**
     * A missing key decodes as true, so only the first prepareSplash waits for the ad config; the
     * key is then written false.
     */
    private val firstLoadAdConfigKey = "cache_key_first_load_ad_config"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A missing key decodes as true, which skips reporting; a read failure is treated as
            // false, so the click event is still reported.
            val isAgreement = try {
                MMKV.defaultMMKV().decodeBool(agreementKey, true)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (!isAgreement) {
                // Only these two action strings are reported; any other action, including a null
                // one, matches no branch and reports nothing.
                when (intent.action) {
                    "from_notification" -> {
                        EventReporter.enqueue(StatsEvent().apply {
                            name = "app_notification_click"
                        })
                    }

                    "from_widget" -> {
                        EventReporter.enqueue(StatsEvent().apply {
                            name = "app_widget_click"
                        })
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Set before prepareSplash can run, because the ad is placed into this binding's
        // adContainer.
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // 检查是否已签署隐私协议
        val isAgreement = try {
            MMKV.defaultMMKV().decodeBool(agreementKey, true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // True, which includes the default on a fresh install, shows the agreement dialog; its two
        // actions are handed this activity, and prepareSplash is not called on this branch.
        if (isAgreement) {
            // 首次启动或未签署协议 → 展示协议详情弹窗
            val agreementList = listOf(
                AgreementItem(
                    R.mipmap.base_ic_agreement_file,
                    title = "存储控件",
                    description = "用于语音播报和背景等"
                ),
                AgreementItem(
                    R.mipmap.base_ic_agreement_phone,
                    title = "设备信息",
                    description = "用于天气资讯推送等"
                ),
                AgreementItem(
                    R.mipmap.base_ic_agreenment_location,
                    title = "定位信息",
                    description = "用于提供定位城市天气等"
                )
            )
            // A null application instance or null resources yields a null name here instead of
            // throwing.
            val name = try {
                SdkBootstrapApplication.instance?.getResources()?.getString(com.qq.e.R.string.app_name)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val dialog = AgreementDialog(
                this, name, agreementList,
                SplashLaunchAction(this),
                SplashSkipAction(this)
            )
            dialog.show()
        } else {
            // 已签署协议 → 直接初始化
            prepareSplash()
        }
        // Written on every cold start whichever branch ran above, under the same key the hot
        // splash screen writes.
        val currentTime = System.currentTimeMillis()
        MMKV.defaultMMKV().encode("cache_key_leave_app_time", currentTime)
    }

    /**
     * Activity 进入暂停状态时将 [hasResumed] 置为 false。
     */
    override fun onPause() {
        super.onPause()
        // Once cleared, a navigateNext call made while paused only sets the flag, which defers the
        // jump to onResume.
        hasResumed = false
    }

    /**
     * Activity 恢复到前台时调用。
     *
     * - [hasResumed] 为 true（广告回调已在页面暂停期间到达）→ 执行跳转
     * - 随后将 [hasResumed] 置为 true
     *
     * 跳转目标由 [navigateNext] 决定。
     */
    override fun onResume() {
        super.onResume()
        // onPause clears the flag, so it is true here when navigateNext ran while the page was
        // paused; the deferred jump happens now.
        if (hasResumed) {
            // 广告已在暂停期间结束 → 执行页面跳转
            navigateNext()
        }
        // Marks the page as visible, so a later ad callback navigates at once.
        hasResumed = true
    }

    /**
     * 根据应用类型标志和城市数据决定跳转目标。
     *
     * 页面未处于 resume 状态时不跳转，仅将 [hasResumed] 置为 true。
     *
     * 跳转逻辑：
     * - 天气版（is_weather_app=true）：
     *   - 城市列表为空 → [SelectCityActivity]（强制选择城市）
     *   - 城市列表不为空 → [MainActivity]（直接进入主页）
     * - 其他：直接跳转到 [MainActivity]。
     */
    private fun navigateNext() {
        // Example: the ad is dismissed while the page is visible, so the flag is true and the
        // activity navigates and finishes; if it is dismissed while paused, the flag is set true
        // and onResume makes the jump.
        if (hasResumed) {
            if (BooleanConstants.is_weather_app) {
                // 天气版 → 检查城市列表
                val areaList = AreaRepository.getAreaList()
                // A null list counts as empty and sends the user to city selection.
                if (areaList.isNullOrEmpty()) {
                    // 城市列表为空 → 跳转到城市选择页（强制选择）
                    val intent = Intent(this, SelectCityActivity::class.java)
                    intent.putExtra("arg_from_splash", true)
                    startActivity(intent)
                    overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                } else {
                    // 城市列表不为空 → 直接进入主页
                    startActivity(Intent(this, MainActivity::class.java))
                    overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                }
            } else {
                // 其他 → 直接进入主页
                startActivity(Intent(this, MainActivity::class.java))
                overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }
            // Reached by every navigation branch, so the splash is removed and Back does not
            // return to it.
            finish()
        } else {
            hasResumed = true
        }
    }

    /**
     * 拉取节假日数据、请求应用配置并加载开屏广告。
     */
    fun prepareSplash() {
        // The same cache instance is passed to both the success and the error consumer of the
        // holiday request.
        val holidayCache = HolidayCache.getInstance()

        // 单例创建 API 实例
        if (PrayVipApiHolder.instance == null) {
            PrayVipApiHolder.instance = RetrofitFactory.create(
                PrayVipApi::class.java,
                "https://api.weather-service.example"
            )
        }

        // 拉取节假日列表数据（IO 线程执行）
        PrayVipApiHolder.instance!!.getHolidays()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HolidayLoadConsumer(holidayCache), ErrorConsumer(holidayCache))

        // 请求应用云控配置
        ApiServiceHolder.getInstance().getAppConfig().enqueue(AppConfigCallback())

        // 检查是否是首次拉取广告配置
        val isChannelFirst = try {
            MMKV.defaultMMKV().decodeBool(firstLoadAdConfigKey, true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // On the first run the flag is cleared at once and the ad loads only inside fetchConfig's
        // callback. Later runs load the ad immediately and refresh the config alongside it.
        if (isChannelFirst) {
            MMKV.defaultMMKV().encode(firstLoadAdConfigKey, false)
            // 首次 → 等待配置就绪后再加载广告
            AdConfigManager.fetchConfig {
                loadSplashAd()
            }
        } else {
            // 非首次 → 直接加载开屏广告 + 刷新广告配置
            loadSplashAd()
            AdConfigManager.fetchConfig()
        }
    }

    /**
     * 展示隐私协议签署弹窗。
     */
    fun showAgreementDialog() {
        // Resolved the same way as the name for the first agreement dialog.
        val name = try {
            SdkBootstrapApplication.instance?.getResources()?.getString(com.qq.e.R.string.app_name)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        val dialog = AgreementSecondDialog(
            this, name,
            SplashSkipAltAction(this),
            SplashCloseAction(this)
        )
        dialog.show()
    }

    /**
     * 加载并展示开屏广告。
     */
    private fun loadSplashAd() {
        // One AdManager is reused for the life of this activity instance.
        if (splashAd == null) {
            splashAd = AdManager()
        }
        val params = AdParams().apply {
            container = binding?.adContainer
            placeId = "10016splashJ9"
        }
        splashAd?.loadSplashAd(this, params, object : SplashAdListener {
            override fun onAdShow() {}
            override fun onAdClicked() {}
            // Failure and dismissal both go through navigateNext, so the screen leaves the same
            // way whether or not an ad was shown.
            override fun onAdError(code: Int, message: String?) {
                // 广告加载失败 → 执行跳转
                navigateNext()
            }
            override fun onAdDismiss() {
                // 广告展示结束/用户跳过 → 执行跳转
                navigateNext()
            }
        })
    }
}
