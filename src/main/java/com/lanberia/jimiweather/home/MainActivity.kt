/*
 * Runs the app's home screen. onCreate builds the bottom navigation from a TabProvider picked by
 * BooleanConstants.is_weather_app, refreshes any placed home-screen widgets and the cached widget
 * weather, and fires the update, festival and push requests. After a one-second delay it may start
 * a first-run permission chain: phone state, then device-id collection, then storage.
 * onRequestPermissionsResult drives that chain, which ends in checkPermissions plus a forced
 * loadAd. switchTab swaps cached tab fragments in one transaction and loads per-tab ads. Shared
 * fields such as adManager, adShowing, adRepairPending and dialogsEnabled tie the ad, config and
 * dialog paths together, and onDestroy undoes the RxBus and config-listener registrations.
 */
package com.lanberia.jimiweather.home

import android.content.DialogInterface
import android.content.Intent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanberia.jimiweather.databinding.ActivityMainBinding
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.PermissionTipsView
import com.lanberia.library_ui.R
import com.lanberia.library_ui.bottomnavigation.BottomNavigationView
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.appwidget.provider.WnlChongSha41Provider
import com.lanberia.library_weather.appwidget.provider.WnlLunar22Provider
import com.lanberia.library_weather.appwidget.provider.WnlLunar42Provider
import com.lanberia.library_weather.appwidget.provider.WnlSolar42Provider
import com.lanberia.library_weather.config.dto.DTOAppConfig
import com.lanberia.library_weather.location.LocationViewModel
import com.lanberia.library_weather.mine.MineTabFragment
import com.lanberia.library_weather.weather.aqi.AqiTabFragment
import com.lanberia.library_weather.weather.fifteen.FifteenTabFragment
import com.lanberia.library_weather.weather.forty.FortyTabFragment
import com.lanberia.library_weather.weather.tab.WeatherTabFragment
import com.lanberia.library_weather.wnl.module.almanac.AlmanacAndConstellationTabFragment
import com.lanberia.library_weather.wnl.module.almanac.AlmanacYijiChooseTabFragment
import com.lanberia.library_weather.wnl.module.calendar.CalendarTabFragment
import com.lanberia.library_weather.wnl.module.constellation.ConstellationHomeTabFragment
import com.lanberia.library_weather.wnl.module.pray.tab.PrayTabFragment
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.blankj.utilcode.util.ScreenUtils
import app.tabs.AlmanacTabProvider
import app.tabs.DefaultTabProvider
import app.tabs.TabProvider
import app.permission.MainTabClickListener
import app.permission.SilentAdCallback
import app.permission.MainBannerAdListener
import app.permission.MainAdListener
import app.permission.MainLocationAction
import app.permission.MainLoadAction
import app.permission.MainReloadAction
import app.permission.ShowPermissionDialogAction
import app.permission.MainPermissionAction
import app.permission.ShowUpdateDialogAction
import app.permission.MainRetryAction
import app.permission.ExitConfirmDialog
import app.permission.NotificationPermissionDialog
import app.permission.requestPhoneStatePermission
import app.permission.requestStoragePermission
import app.model.TextHolder
import app.setting.BooleanConstants
import app.weather.setting.config.FeatureToggle
import app.lib.weather.guide.StartupGuide
import app.weather.setting.dialog.LocationTipDialog
import app.weather.setting.dialog.UpdateDialog
import weather.widget.update.WidgetUpdater
import app.weather.widget.Lunar22Widget
import app.weather.widget.Lunar42Widget
import app.weather.widget.Solar42Widget
import app.weather.widget.ChongSha41Widget
import app.network.api.ApiService
import app.weather.area.repo.AreaRepository
import calendar.date.FestivalDataCallback
import app.info.JsonUtils
import app.init.SdkBootstrapApplication
import app.crypto.aes.AesCodec
import app.network.ApiGateway
import app.stats.EventReporter
import app.stats.StatsEvent
import app.stats.UploadTimeCallback
import app.stats.OaidUploader
import app.update.dialog.UnitFunction
import app.update.dialog.UpdateFinishCallback
import app.user.UserManager
import d.w.e.rx.RxBus
import app.push.report.PushReporter
import ad.core.AdManager
import ad.core.AdParams
import app.ad.listener.AdCallback
import app.ad.listener.ConfigUpdateListener
import app.ad.config.AdConfigManager
import app.ad.lifecycle.AdGate
import ad.stats.StatEvent
import ad.stats.StatReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import permissions.dispatcher.PermissionUtils

/**
 * App 首页（主 Activity）
 *
 * 职责：
 * 1. 管理底部导航 Tab 切换：每个 Tab 对应一个 Fragment，切换时隐藏旧 Fragment 显示新 Fragment
 * 2. 广告管理：Tab 切换时加载 table 广告 + notification 广告；onResume 时按条件加载 table 广告
 * 3. 权限流程：首次启动请求 READ_PHONE_STATE → 采集设备标识 → 请求存储权限
 * 4. 通知权限引导：未开启通知权限时按配置的间隔与次数弹出引导弹窗
 * 5. Widget 刷新：启动后刷新已添加的桌面小部件（Lunar/Solar/ChongSha）
 * 6. 配置刷新：距上次刷新超过 60s 回到前台时刷新广告配置
 */
class MainActivity : BaseActivity(), ConfigUpdateListener {

    /**
     * Assigned in onCreate right after inflation and null before that, which is why
     * syncBottomNavSelection reaches the navigation view only through safe calls.
     */
    var binding: ActivityMainBinding? = null

    /** 底部导航 Tab 配置提供者 */
    var navigationProvider: TabProvider? = null

    /** 当前正在显示的 Fragment，用于 Tab 切换时 hide/show */
    var currentFragment: Fragment? = null

    /** 广告管理器实例，负责 table 广告的加载 */
    var adManager: AdManager? = null

    /** 标记广告是否正在展示中，防止重复展示 */
    var adShowing = false

    /** 广告修复标记，onConfigUpdated 时据此重新加载广告 */
    var adRepairPending = false

    /** 上次刷新广告配置的时间戳，用于计算 60s 间隔 */
    var lastResumeTime = 0L

    /**
     * Both dialog references are read only for isShowing in showNotificationGuide, so the
     * notification guide is skipped while either of them is on screen.
     */
    var notificationGuideDialog: LocationTipDialog? = null
    var updateDialog: UpdateDialog? = null
    /**
     * Turns true once the startup path reaches checkPermissions and loadAd; until then onResume
     * requests no table ad.
     */
    var permissionGranted = false
    /**
     * While false, showNotificationGuide returns at once; it is cleared while the permission tips
     * view is up and set back when the storage result arrives.
     */
    var dialogsEnabled = true

    /** 权限相关的 MMKV key, 用于首期系统权限请求的防重标记 */
    val permissionSpKey = "sp_key_permission"

    /** 已创建的 Tab Fragment，按标签缓存 */
    var fragmentCache: MutableMap<String, Fragment> = LinkedHashMap()

    /**
     * The content view and bottom navigation are set up first, then the network calls, widget
     * refresh and listener registrations. The permission chain is deferred by one second inside a
     * lifecycle-bound coroutine.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // 根据是否为天气版初始化导航提供者
        navigationProvider = if (BooleanConstants.is_weather_app) {
            // The weather build uses DefaultTabProvider and every other build uses
            // AlmanacTabProvider. The same provider later decides, through isTabBarHidden, whether
            // the first-run permission requests are made.
            DefaultTabProvider()
        } else {
            AlmanacTabProvider()
        }
        binding.bottomNavigationMain.apply {
            setBottomNavigationSelectListener(MainTabClickListener(this@MainActivity))
            navigationProvider?.getTabs()?.let { tabList ->
                this.items.clear()
                // Together with the clear above, the provider's list replaces the view's items,
                // and removeAllViews drops the old children, so the bar ends up with one child per
                // non-null item.
                this.items.addAll(tabList)
                removeAllViews()
                for (index in this.items.indices) {
                    // Null entries are skipped but keep their index, so the index passed to
                    // onItemClick still matches the position in items.
                    val item = this.items[index] ?: continue
                    val itemView =
                        LayoutInflater.from(context).inflate(R.layout.ui_view_bottom_item, this, false)
                    // A zero width with weight 1 makes every item share the bar's width equally.
                    val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    params.weight = 1f
                    itemView.layoutParams = params
                    val iv = itemView.findViewById<ImageView>(R.id.img_bottom_navigation_icon)
                    val tv = itemView.findViewById<TextView>(R.id.tv_bottom_navigation_label)
                    // item.level is used as a drawable resource id; a value of 0 leaves the
                    // layout's default icon untouched.
                    if (item.level != 0) {
                        iv.setImageResource(item.level)
                    }
                    // A null or empty content hides the label with GONE rather than leaving an
                    // empty TextView taking space.
                    if (!TextUtils.isEmpty(item.content)) {
                        tv.text = item.content
                        tv.visibility = View.VISIBLE
                    } else {
                        tv.visibility = View.GONE
                    }
                    itemView.setOnClickListener {
                        onItemClick(
                            itemView,
                            index,
                            item,
                            it
                        )
                    }
                    // Initial selection comes from selectedIndex, then setSelected(0) below moves
                    // it to the first tab once all item views exist.
                    itemView.isSelected = index == this.selectedIndex
                    addView(itemView)
                }
                setSelected(0)
            }
        }
        // The same update check runs again in onNewIntent, so an existing instance brought back by
        // a new intent also checks for updates.
        ApiGateway.FeedbackApi.getInstance().checkUpdate()
            .enqueue(UpdateFinishCallback(UnitFunction, this, BooleanConstants.is_weather_app))

        // 刷新月历widget
        val application = SdkBootstrapApplication.instance
        // All widget lookups below are skipped when the application instance is null.
        application?.let {
            var hasLunarWidget = false
            // A failure in getAppWidgetIds is printed and treated as no widget placed, so a broken
            // lookup never stops onCreate.
            try {
                val appWidgetManager = AppWidgetManager.getInstance(it)
                val ids = appWidgetManager.getAppWidgetIds(
                    ComponentName(it, WnlLunar22Provider::class.java)
                )
                // A refresh happens only when at least one instance of this provider is on the
                // home screen; a null or empty id array counts as none.
                hasLunarWidget = !(ids == null || ids.isEmpty())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (hasLunarWidget) {
                // 该应用程序有微件实例
                Lunar22Widget(it).updateContent()
            }

            // 刷新通用黄历小部件
            var hasLunar42Widget = false
            try {
                val appWidgetManager = AppWidgetManager.getInstance(it)
                val ids = appWidgetManager.getAppWidgetIds(
                    ComponentName(it, WnlLunar42Provider::class.java)
                )
                hasLunar42Widget = !(ids == null || ids.isEmpty())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (hasLunar42Widget) {
                // 该应用程序有微件实例
                Lunar42Widget(it).updateContent()
            }

            // 刷新通用日历小部件
            var hasSolar42Widget = false
            try {
                val appWidgetManager = AppWidgetManager.getInstance(it)
                val ids = appWidgetManager.getAppWidgetIds(
                    ComponentName(it, WnlSolar42Provider::class.java)
                )
                hasSolar42Widget = !(ids == null || ids.isEmpty())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (hasSolar42Widget) {
                // 该应用程序有微件实例
                Solar42Widget(it).updateContent()
            }

            // ChongSha widgets are refreshed one instance id at a time, unlike the three providers
            // above. A failed lookup yields an empty array, so the loop does nothing.
            val appWidgetIds: IntArray? = try {
                val appWidgetManager = AppWidgetManager.getInstance(it)
                appWidgetManager.getAppWidgetIds(
                    ComponentName(it, WnlChongSha41Provider::class.java)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                IntArray(0)
            }
            if (appWidgetIds != null) {
                for (appWidgetId in appWidgetIds) {
                    ChongSha41Widget(it).refreshChongSha(appWidgetId)
                }
            }
        }
        // 用缓存的天气数据更新默认城市的 widget 和通知栏
        val areaEntity = AreaRepository.getDefaultOrLocationArea()
        // The cache key is the area's full name plus a fixed suffix, e.g. an area named X reads
        // X_cache_key_weather_notification_widget. A missing name, a missing or empty entry, or a
        // read error leaves widgetWeather null.
        val widgetWeather = areaEntity?.areaFullName?.let { fullName ->
            var result: String? = null
            try {
                result = MMKV.defaultMMKV().decodeString("${fullName}_cache_key_weather_notification_widget", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (result.isNullOrEmpty()) null else JsonUtils.fromJsonClass(
                result,
                DTOWidgetAndNotificationWeather::class.java
            )
        }
        // Widgets and the notification bar are updated only when both the area and its cached
        // weather are present.
        if (null != widgetWeather && null != areaEntity) {
            WidgetUpdater.updateWidgets(areaEntity, widgetWeather)
        }

        PushReporter.getInstance().report()

        // 底部导航切换事件订阅
        RxBus.getInstance().register(this, TextHolder::class.java) {
            // Each TextHolder posted on the bus moves the bottom-navigation selection. The
            // registration is keyed on this activity and undone in onDestroy.
            syncBottomNavSelection(this@MainActivity, it)
        }

        // 注册广告修复监听
        AdConfigManager.configListeners.add(this)

        // 传入本地节日数据版本号请求节日数据
        val festivalVersion: String? = try {
            // An empty version string is sent when no festival version is cached or MMKV throws.
            MMKV.defaultMMKV().decodeString("cache_key_festival_version", "")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        ApiService.ApiServiceHolder.getInstance()
            .getFestival(festivalVersion.orEmpty())
            .enqueue(FestivalDataCallback())

        // 延迟 1s 后按导航配置决定权限流程
        lifecycleScope.launch {
            // The one-second wait runs on the IO dispatcher. The rest of the block resumes on
            // lifecycleScope's main dispatcher, so the permission and dialog work below runs on
            // the UI thread, and the coroutine is cancelled if the activity is destroyed first.
            withContext(Dispatchers.IO) {
                delay(1000)
            }
            // A null provider counts as true and takes the permission branch.
            val hasLocalPermission = navigationProvider?.isTabBarHidden() ?: true
            if (hasLocalPermission) {
                var grantedBefore = false
                try {
                    // A read error leaves grantedBefore false, so the first-run request chain
                    // runs.
                    grantedBefore = MMKV.defaultMMKV().decodeBool(permissionSpKey, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!grantedBefore) {
                    // The flag is written before any request is made. As long as it stays stored,
                    // the chain below runs only once, even if the user leaves part way; later
                    // launches take the else branch.
                    MMKV.defaultMMKV().encode(permissionSpKey, true)
                    if (PermissionUtils.hasSelfPermissions(this@MainActivity, android.Manifest.permission.READ_PHONE_STATE)) {
                        requestPhoneStatePermission()
                    } else {
                        // 展示权限说明提示，并暂停通知引导弹窗
                        PermissionTipsView.showIn(this@MainActivity, 0)
                        // This blocks showNotificationGuide while the permission tips view is on
                        // screen, so the two prompts do not overlap. The storage permission step
                        // sets the flag back to true.
                        dialogsEnabled = false
                        requestPhoneStatePermission()
                    }
                } else {
                    // Later launches skip the requests and go straight to the guide dialogs and a
                    // forced table-ad load, then let onResume load ads.
                    checkPermissions()
                    loadAd(true)
                    permissionGranted = true
                }
            } else {
                // When isTabBarHidden returns false, no permission request is made from here.
                // loadAd() still uses its default force = true.
                checkPermissions()
                loadAd()
                permissionGranted = true
            }
        }

        UserManager.refreshUser()
    }

    /**
     * Tears down what onCreate and ad loading set up, namely the adManager instance, the RxBus
     * subscription and the config listener, so these registrations do not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        adManager?.destroy()
        RxBus.getInstance().unregister(this)
        AdConfigManager.configListeners.remove(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed, and the activity finishes only when the exit dialog's confirm
        // callback runs. If showing the dialog throws, the key press is swallowed with nothing
        // else happening.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                ExitConfirmDialog(this) { finish() }.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // The new intent's contents are not read; the only work done here is the update check.
        ApiGateway.FeedbackApi.getInstance().checkUpdate()
            .enqueue(UpdateFinishCallback(UnitFunction, this, BooleanConstants.is_weather_app))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // verifyPermissions reports true only when every entry in grantResults is granted.
        val granted = PermissionUtils.verifyPermissions(*grantResults)
        // The codes chain the startup flow. Code 0 leads to device-id collection, which continues
        // to storage itself, or straight to the storage step when denied. Code 1 closes the chain,
        // and code 2 only starts locating on grant.
        when(requestCode) {
            0 -> if (granted) {
                collectDeviceIds()
            } else {
                PermissionTipsView.removeFrom(this)
                requestStoragePermissionFlow()
            }
            // Both outcomes of this step do the same work: hide the tips view, re-enable dialogs,
            // show the guides, force an ad load and let onResume load ads.
            1 -> if (granted) {
                PermissionTipsView.removeFrom(this)
                dialogsEnabled = true
                checkPermissions()
                loadAd(true)
                permissionGranted = true
            } else {
                PermissionTipsView.removeFrom(this)
                dialogsEnabled = true
                checkPermissions()
                loadAd(true)
                permissionGranted = true
            }
            2 -> if (granted) {
                LocationViewModel.startLocating(this)
            }
        }
    }

    /**
     * This is called through AdConfigManager.configListeners. It reloads only when an earlier forced
     * load marked the ad as needing repair, and it clears the flag first so one repair request
     * triggers one reload.
     */
    override fun onConfigUpdated() {
        if (adRepairPending) {
            adRepairPending = false
            loadAd(false)
            val event = StatEvent()
            event.eventName = "table_ad_load_repair"
            StatReporter.enqueue(event)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs before the reload check; while adManager is still null this call does nothing.
        adManager?.iterateTableAds()
        // A table ad is requested on resume only when the startup path has finished, no ad is on
        // screen, and AdGate reports that the interval for that key has not elapsed.
        if (permissionGranted && !adShowing && !AdGate.isIntervalElapsed("10016splashJ9")) {
            if (adManager == null) {
                adManager = AdManager()
            }
            val adParams = AdParams().apply {
                placeId = "10016tableQW"
            }
            // loadTableAdIfDue leaves the timing decision to AdManager. Unlike loadAd, this path
            // never sets adRepairPending.
            adManager?.loadTableAdIfDue(this, "main", adParams, MainAdListener(this))
        }

        // lastResumeTime starts at 0, so the first resume always fetches config. After a fetch at
        // 0:00, resumes at 0:10 and 0:50 do nothing, and one at 1:05 fetches again because more
        // than 60 000 ms have passed.
        if (System.currentTimeMillis() - lastResumeTime > 60000) {
            lastResumeTime = System.currentTimeMillis()
            AdConfigManager.fetchConfig()
        }
    }

    /**
     * 天气版在启动引导需要展示时先展示启动引导，否则展示通知权限引导弹窗
     */
    fun checkPermissions() {
        if (BooleanConstants.is_weather_app) {
            // The startup guide is shown only when StartupGuide wants to and BooleanConstants.off
            // is false. Its callbacks then take over, and the notification guide is not shown on
            // this path.
            if (StartupGuide.shouldShow() && !BooleanConstants.off) {
                StartupGuide.show(
                    activity = this,
                    onGranted = MainLocationAction(this),
                    onDenied = MainLoadAction(this),
                    onNeverAsk = MainReloadAction(this),
                    onServiceDisabled = ShowPermissionDialogAction(this),
                    onOpenSetting = MainPermissionAction(false, this),
                    onRationale = ShowUpdateDialogAction(this),
                    onCancel = MainRetryAction(this)
                )
            } else {
                // 弹出通知权限引导弹窗
                showNotificationGuide()
            }
        } else {
            showNotificationGuide()
        }
    }

    /**
     * 展示通知引导弹窗
     */
    fun showNotificationGuide() {
        if (!dialogsEnabled) {
            return
        }
        // 通知栏操作的开关
        if (FeatureToggle.appConfig == null) {
            // App config is loaded lazily from the MMKV cache into the shared
            // FeatureToggle.appConfig, and only while that is still null. A missing, empty or
            // unreadable entry leaves it null.
            var result: String? = null
            try {
                result = MMKV.defaultMMKV().decodeString("cache_key_app_config", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (result != null && !result.isEmpty()) {
                FeatureToggle.appConfig =
                    JsonUtils.fromJsonClass(result, DTOAppConfig::class.java)
            }
        }
        // notificationDuration is compared in seconds, since it is multiplied by 1000 below, and
        // notificationNumber caps the total showings. Without config both are 0; showNumCount < 0
        // is never true, so no guide appears.
        val showTime: Long = FeatureToggle.appConfig?.notificationConfig?.notificationDuration ?: 0L
        val notificationNumber = FeatureToggle.appConfig?.notificationConfig?.notificationNumber ?: 0

        var thisTime = 0L
        try {
            thisTime = MMKV.defaultMMKV().decodeLong("cache_key_notification_guide_show_time", 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var showNumCount = 0
        try {
            showNumCount = MMKV.defaultMMKV().decodeInt("cache_key_notification_guide_show_num", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Example: with duration 86400 and number 3, a guide last shown 30 hours ago with count 2
        // gives 108 000 000 ms elapsed, which exceeds 86 400 000, and 2 < 3 holds. So the guide
        // may show, and the count becomes 3, blocking later calls. Math.abs counts a clock set
        // backwards as elapsed time.
        if (Math.abs(System.currentTimeMillis() - thisTime) > showTime * 1000 && showNumCount < notificationNumber) {
            val hasNotificationPerm = NotificationManagerCompat.from(this).areNotificationsEnabled()
            if (!hasNotificationPerm) {
                // 已有弹窗时不重复弹出
                val hasOtherDialog = notificationGuideDialog?.isShowing == true || updateDialog?.isShowing == true
                if (!hasOtherDialog) {
                    val nowTime = System.currentTimeMillis()
                    // Time and count are stored before the dialog is built and before the
                    // destroyed check, so a call that ends up not showing still uses up one
                    // allowed showing.
                    MMKV.defaultMMKV().encode("cache_key_notification_guide_show_time", nowTime)
                    showNumCount = 0
                    try {
                        // The count is read again from MMKV instead of reusing the earlier value,
                        // then incremented and written back.
                        showNumCount = MMKV.defaultMMKV().decodeInt("cache_key_notification_guide_show_num", 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val newShowNumCount = ++showNumCount
                    MMKV.defaultMMKV().encode("cache_key_notification_guide_show_num", newShowNumCount)

                    // The click handler first tries the app's notification settings screen. If
                    // starting it throws, the same intent is reused for this package's app details
                    // screen.
                    val dialog = NotificationPermissionDialog(this) {
                        val intent = Intent()
                        try {
                            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                            intent.putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
                            intent.putExtra("app_package", packageName)
                            intent.putExtra("app_uid", applicationInfo.uid)
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", packageName, null)
                            intent.putExtra("package", packageName)
                            startActivity(intent)
                        }
                    }
                    // Keeps the dialog from being shown on an activity that is finishing or
                    // already destroyed.
                    if (!isDestroyed && !isFinishing) {
                        dialog.show()
                    }
                }
            }
        }
    }

    fun collectDeviceIds() {
        // On Android 10 and above, the OAID is fetched asynchronously and handed to OaidUploader.
        // Below that, the IMEI is read, wrapped in JSON, AES-encrypted and uploaded, and a null
        // IMEI uploads nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UMConfigure.getOaid(SdkBootstrapApplication.instance, OaidUploader::onOaidReceived)
        } else {
            // 用户id
            val userId: String? = DeviceConfig.getImei(SdkBootstrapApplication.instance)
            val userIdType = "IMEI"
            if (userId != null) {
                val dataJsonObject = JSONObject().apply {
                    put("userId", userId)
                    put("userIdType", userIdType)
                }
                // 明文
                val content = dataJsonObject.toString()
                val encrypt = AesCodec.encrypt(content)
                "dataJsonObject:$dataJsonObject"
                ApiGateway.FeedbackApi.getInstance().uploadVivoMarket(encrypt)
                    .enqueue(UploadTimeCallback())
            }
        }
        // Whatever the API level or result, the tips view is removed and the storage step follows,
        // making this the hand-off point of the startup chain.
        PermissionTipsView.removeFrom(this)
        requestStoragePermissionFlow()
    }

    fun requestStoragePermissionFlow() {
        // The tips view with type 1 is shown only when hasSelfPermissions is false; either way the
        // storage request is issued.
        if (PermissionUtils.hasSelfPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestStoragePermission()
        } else {
            PermissionTipsView.showIn(this, 1)
            requestStoragePermission()
        }
    }

    // ── 广告加载 ──

    fun loadAd(force: Boolean = true) {
        // The AdManager is created lazily and shared with onResume and switchTab, which also
        // create it when missing.
        if (adManager == null) {
            adManager = AdManager()
        }
        val adParams = AdParams().apply {
            placeId = "10016tableQW"
        }
        adManager?.loadTableAd(this, "main", adParams, object : AdCallback {
            // These callbacks keep adShowing in step with the ad on screen, and onResume checks
            // that flag so it does not load another table ad over it.
            override fun onAdShow() { adShowing = true }
            override fun onAdDismiss() { adShowing = false }
            override fun onAdError(code: Int, msg: String?) { adShowing = false }
        }) {
            // This trailing lambda marks a repair as pending only for forced loads. onConfigUpdated
            // itself loads with force = false, so a failed repair does not re-arm itself.
            if (force) adRepairPending = true
        }
    }

    companion object {
        /** 切换底部导航 Tab：隐藏旧 Fragment，显示/创建目标 Fragment，并上报 Tab 切换统计事件及加载对应 Tab 专属广告 */
        @JvmStatic
        fun switchTab(
            activity: MainActivity,
            tag: String,
        ) {
            // Tab fragments are created on first use, added to frame_main and cached by tag. Later
            // switches only hide and show, so each fragment stays alive for the activity's
            // lifetime.
            val fm = activity.supportFragmentManager
            val ft = fm.beginTransaction()
            var target = activity.fragmentCache[tag]
            if (target == null) {
                // An unknown tag yields null, so no fragment is added and the switch below is
                // skipped.
                target = when (tag) {
                    "constellation" -> {
                        val constellationFrag = ConstellationHomeTabFragment()
                        val constellationArgs = Bundle()
                        constellationFrag.arguments = constellationArgs
                        constellationFrag
                    }

                    "rl_almanac" -> {
                        AlmanacAndConstellationTabFragment.newInstance()
                    }

                    "fifteen" -> {
                        FifteenTabFragment.newInstance(false, false, null)
                    }

                    "calendar" -> {
                        CalendarTabFragment()
                    }

                    "my" -> {
                        val mineFrag = MineTabFragment()
                        val args = Bundle()
                        mineFrag.arguments = args
                        mineFrag
                    }

                    "aqi" -> {
                        val aqiFrag = AqiTabFragment()
                        val aqiArgs = Bundle().apply {
                            putBoolean("arg_has_back", false)
                        }
                        aqiFrag.arguments = aqiArgs
                        aqiFrag
                    }

                    "pray" -> {
                        PrayTabFragment.newInstance()
                    }

                    "forty" -> {
                        val fortyFragment = FortyTabFragment()
                        val bundle = Bundle().apply {
                            putBoolean("arg_has_back", false)
                        }
                        fortyFragment.arguments = bundle
                        fortyFragment
                    }

                    "rl_my" -> {
                        val mineTabFragment = MineTabFragment()
                        val args = Bundle()
                        mineTabFragment.arguments = args
                        mineTabFragment
                    }

                    "rl_weather", "weather" -> {
                        // Both weather tags share this branch but are cached under their own tag,
                        // so each gets its own fragment instance.
                        val weatherTabFragment = WeatherTabFragment()
                        val args = Bundle()
                        weatherTabFragment.arguments = args
                        weatherTabFragment
                    }

                    "rl_calendar" -> {
                        CalendarTabFragment()
                    }

                    "choose_day" -> {
                        val fragment = AlmanacYijiChooseTabFragment()
                        val bundle = Bundle().apply {
                            putBoolean(
                                "arg_has_back", false
                            )
                        }
                        fragment.arguments = bundle
                        fragment
                    }

                    else -> {
                        null
                    }
                }
                if (target != null) {
                    ft.add(com.dongchu.purerl.R.id.frame_main, target)
                    activity.fragmentCache.put(tag, target)
                }
            }

            // Switching to the tab already shown changes nothing: there is no commit, no ad
            // request and no switch event.
            if (target != null && activity.currentFragment != target) {
                activity.currentFragment?.let {
                    ft.hide(it)
                }
                target.let { activity.currentFragment = it }
                ft.show(target)
                // commitAllowingStateLoss lets the switch happen even after the state has been
                // saved, at the cost of the change possibly being lost on restore.
                ft.commitAllowingStateLoss()
                if (activity.adManager == null) {
                    activity.adManager = AdManager()
                }
                val adParams = AdParams().apply {
                    placeId = "10016table7Q"
                }
                // Tags not listed, such as constellation, pray or choose_day, get an empty
                // position string.
                val tagPos = when (tag) {
                    "rl_almanac" -> "tab_almanac"
                    "almanac" -> "tab_almanac"
                    "fifteen" -> "tab_fifteen"
                    "calendar" -> "tab_calendar"
                    "my" -> "tab_mine"
                    "aqi" -> "tab_aqi"
                    "forty" -> "tab_forty"
                    "rl_my" -> "tab_mine"
                    "rl_weather" -> "tab_weather"
                    "weather" -> "tab_weather"
                    "rl_calendar" -> "tab_calendar"
                    else -> ""
                }
                activity.adManager?.loadTableAdForTag(
                    activity,
                    tagPos,
                    adParams,
                    MainBannerAdListener(activity)
                )
                // Built from the same table as tagPos, so both ad requests carry the same
                // position.
                val tagNotify = when (tag) {
                    "rl_almanac" -> "tab_almanac"
                    "almanac" -> "tab_almanac"
                    "fifteen" -> "tab_fifteen"
                    "calendar" -> "tab_calendar"
                    "my" -> "tab_mine"
                    "aqi" -> "tab_aqi"
                    "forty" -> "tab_forty"
                    "rl_my" -> "tab_mine"
                    "rl_weather" -> "tab_weather"
                    "weather" -> "tab_weather"
                    "rl_calendar" -> "tab_calendar"
                    else -> ""
                }
                val notifyParams = AdParams().apply {
                    // The notification ad is anchored 32 dp in from the ScreenUtils.getScreenWidth() value horizontally
                    // and 96 dp down from the top.
                    pointX = ScreenUtils.getScreenWidth() - dpToPx(32f)
                    pointY = dpToPx(96f)
                    placeId = "10016templateEZ79"
                }
                // A separate AdManager is created for each notification ad request instead of
                // using activity.adManager.
                AdManager().loadNotificationAd(
                    activity,
                    tagNotify,
                    notifyParams,
                    SilentAdCallback()
                )
                // The switch event records the raw tag, not the mapped tab position.
                val tabSwitchEvent = StatsEvent()
                tabSwitchEvent.name = "home_tab_switch"
                tabSwitchEvent.addParam("tag", tag)
                EventReporter.enqueue(tabSwitchEvent)
            }
        }

        /** dp 转 px，取不到屏幕密度时按 3 倍密度计算 */
        private fun dpToPx(dp: Float): Float {
            // Zero returns exactly 0 rather than 0.5. Other values add 0.5, e.g. 32 dp at density
            // 2.75 gives 88.5.
            if (dp == 0f) {
                return 0f
            }
            return SdkBootstrapApplication.instance?.resources?.let {
                val density = it.displayMetrics.density
                (if (density == 0f) dp * 3.0f else density * dp) + 0.5f
            } ?: (dp * 3.0f + 0.5f)
        }

        /** 更新底部导航栏选中项：天气版直接使用标签，否则将 calendar/my/weather 映射为对应的 rl_ 标签 */
        @JvmStatic
        fun syncBottomNavSelection(
            activity: MainActivity,
            textHolder: TextHolder?
        ) {
            // A null holder or null text leaves the selection unchanged.
            val tab = textHolder?.text ?: return

            if (BooleanConstants.is_weather_app) {
                activity.binding?.bottomNavigationMain?.setSelectedWithTag(tab)
            } else {
                // Example: in the non-weather build a posted calendar selects rl_almanac, not
                // rl_calendar. Tags outside the three pass through unchanged.
                val mappedTag = when (tab) {
                    "calendar" -> "rl_almanac"
                    "my" -> "rl_my"
                    "weather" -> "rl_weather"
                    else -> tab
                }
                activity.binding?.bottomNavigationMain?.setSelectedWithTag(mappedTag)
            }
        }

        @JvmStatic
        fun runNotificationGuide(activity: MainActivity) {
            // Applies the same gating as showNotificationGuide, so it does nothing while
            // dialogsEnabled is false or while the interval or count rules block it.
            activity.showNotificationGuide()
        }

        @JvmStatic
        fun onGuideDialogCancel(dialog: DialogInterface) {}

        @JvmStatic
        fun onGuideDialogDismiss(dialog: DialogInterface) {}
    }
}
