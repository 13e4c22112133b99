/*
 * Starts third-party SDKs from an abstract Application subclass, gated on a privacy-consent flag
 * kept in MMKV. onCreate publishes the static instance, initializes ARouter and MMKV,
 * pre-initializes Umeng with the manifest channel, registers an activity lifecycle tracker and
 * then calls initSdks. With consent, the main process builds an AdConfig, stores it in AppContext,
 * starts each ad SDK whose id is non-empty, picks a push registration path from the ROM name, and
 * sets AMap privacy and social-share config; other processes only set a WebView data directory
 * suffix. Without consent, version and install-time values are cached once in MMKV.
 */
package app.init

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocationClient
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.heytap.msp.push.HeytapPushManager
import com.qq.e.R
import com.qq.e.comm.managers.GDTAdSdk
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.util.VivoPushException
import com.tencent.tauth.Tencent
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.RomUtils
import app.bridge.WeatherInfoProvider
import app.bridge.DeviceInfoProvider
import app.bridge.EmptyListener
import app.bridge.PushExtraProvider
import ad.core.AdConfig
import app.ad.config.AppContext
import app.ad.config.AdConfigManager
import app.ads.csj.CsjAdInitializer
import app.ad.ks.KsAdInitializer
import app.ad.loader.SdkStartListener
import app.info.AppInfo
import app.crypto.aes.AesCodec
import app.stats.ActivityLifecycleTracker
import app.push.PushManager
import app.push.HuaweiTokenFetcher
import app.push.OppoRegisterCallback
import app.push.VivoRegIdListener
import java.util.UUID

/**
 * 应用基类：初始化 ARouter、MMKV、友盟及各广告、推送 SDK。
 */
abstract class SdkBootstrapApplication : Application() {

    /**
     * Static handle for Java and other callers; it stays null until onCreate assigns it, so
     * everything below that reads instance depends on onCreate running first.
     */
    companion object {
        @JvmField
        var instance: SdkBootstrapApplication? = null

        @JvmStatic
        fun getInstance(): SdkBootstrapApplication? = instance
    }

    /**
     * MMKV key read by hasAgreedToPrivacy.
     */
    @JvmField
    val agreementKey: String = "sp_key_agreement"

    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
     * before any SDK code touches them.
     */
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // 安装多Dex
        MultiDex.install(this)
    }

    /**
     * Called at the end of onCreate; MMKV must already be initialized because both branches and
     * the consent check read MMKV.defaultMMKV().
     */
    fun initSdks() {
        // 检查是否同意隐私协议
        if (hasAgreedToPrivacy()) {
            // 初始化各个广告SDK
            if (ProcessUtils.isMainProcess()) {
                val app: Application = this
                // Channel comes from the UMENG_CHANNEL meta-data in the manifest; it is null when
                // the key is absent and an empty string when instance is unset or the lookup
                // throws.
                val umengChannel: String? = try {
                    val application: Application? = instance
                    if (application != null) {
                        application.packageManager?.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                            ?.metaData?.getString("UMENG_CHANNEL")
                    } else {
                        ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // SDK初始化，SDK配置加载
                UMConfigure.setLogEnabled(false)
                // Full Umeng init, completing the preInit done in onCreate once consent is known.
                UMConfigure.init(app, "", umengChannel, UMConfigure.DEVICE_TYPE_PHONE, "")
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
                val appName: String? = try {
                    instance?.resources?.getString(R.string.app_name)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // Fixed version name and code; they fall back to null and 1 only when instance is
                // unset.
                val versionName: String? = if (instance == null) null else "6.2.1"
                val versionCode = (if (instance == null) 1 else 10108).toString()
                val versionCacheCid = AppInfo.getCachedCid()
                // Same manifest lookup as umengChannel, read again for AdConfig.channel.
                val channel: String? = try {
                    val application: Application? = instance
                    if (application != null) {
                        application.packageManager?.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                            ?.metaData?.getString("UMENG_CHANNEL")
                    } else {
                        ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // A read failure yields null, which is then treated like a missing id.
                var uuid: String? = try {
                    MMKV.defaultMMKV().decodeString("", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                try {
                    if (TextUtils.isEmpty(uuid))
                        // A random UUID without dashes is 32 hex characters; the first 16 become
                        // the id, and it is written back under the key it was read from, so later
                        // launches reuse it.
                        uuid = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
                    if (!TextUtils.isEmpty(uuid))
                        MMKV.defaultMMKV().encode("", uuid)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                val adUserListener = WeatherInfoProvider()
                val paramsListener = DeviceInfoProvider()
                //初始化广告参数
                val adConfig = AdConfig()
                adConfig.debug = false
                adConfig.version = versionName
                adConfig.versionCode = versionCode
                adConfig.appName = appName
                adConfig.csjAppId = ""
                adConfig.gdtAppId = ""
                adConfig.baiduAppId = ""
                adConfig.ksAppId = ""
                adConfig.cid = versionCacheCid
                adConfig.channel = channel
                adConfig.adUserListener = adUserListener
                adConfig.uuid = uuid
                adConfig.paramsListener = paramsListener
                val listener = EmptyListener()
                // AppContext is filled before any ad initializer runs; the Baidu builder below
                // reads appName and every branch reads the debug flag from it.
                AppContext.appConfig = adConfig
                AppContext.application = app

                // Each ad SDK sits in its own try block so a failure in one does not stop the
                // others from starting.
                try {
                    if (AdConfigManager.getCsjAppId().isNotEmpty())
                        CsjAdInitializer.init(app, listener)
                    else if (AppContext.appConfig?.debug == true)
                        Log.e("", "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (AdConfigManager.getGdtAppId().isNotEmpty()) {
                        if (AppContext.appConfig?.debug == true)
                            Log.e("", "广点通 appId 初始化开始 (无 init callback)")
                        // GDT is set up in two steps: initWithoutStart registers the app id, then
                        // start launches it with SdkStartListener as the callback.
                        GDTAdSdk.initWithoutStart(app, AdConfigManager.getGdtAppId())
                        GDTAdSdk.start(SdkStartListener())
                    } else if (AppContext.appConfig?.debug == true)
                        Log.e("", "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (AdConfigManager.getBaiduAppId().isNotEmpty()) {
                        // The app name falls back to an empty string when AppContext holds no
                        // config or no name.
                        val config = BDAdConfig.Builder().setAppName(AppContext.appConfig?.appName
                            ?: "")
                            .setAppsid(AdConfigManager.getBaiduAppId())
                            .build(app)
                        config.init()
                        // Permission switches are set after config.init(), all granted.
                        MobadsPermissionSettings.setPermissionReadDeviceID(true)
                        MobadsPermissionSettings.setPermissionLocation(true)
                        MobadsPermissionSettings.setPermissionStorage(true)
                        MobadsPermissionSettings.setPermissionAppList(true)
                    } else if (AppContext.appConfig?.debug == true)
                        Log.e("", "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (AdConfigManager.getKsAppId().isNotEmpty())
                        KsAdInitializer.initSdk(app)
                    else if (AppContext.appConfig?.debug == true)
                        Log.e("", "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The extras provider is attached only after whichever registration branch below
                // has run.
                val manager = PushManager.getInstance()
                val provider = PushExtraProvider()
                if (ProcessUtils.isMainProcess()) {
                    // The push path is chosen from the ROM name reported by RomUtils: an oppo ROM
                    // registers through HeytapPushManager, a vivo ROM through PushClient, other
                    // cases either fetch a token with HuaweiTokenFetcher or fall back to
                    // manager.init.
                    if (!(TextUtils.isEmpty("") ||
                                !TextUtils.equals("", RomUtils.getRomInfo().name) &&
                                !TextUtils.equals("unknown", RomUtils.getRomInfo().name))
                    ) {
                        manager.init(app)
                    } else if (!TextUtils.isEmpty("") && TextUtils.equals("", RomUtils.getRomInfo().name)) {
                        HuaweiTokenFetcher(manager, app).start()
                    } else if (!TextUtils.isEmpty("") && TextUtils.equals("oppo", RomUtils.getRomInfo().name)) {
                        HeytapPushManager.register(app, "", "", OppoRegisterCallback(manager))
                    } else if (!TextUtils.isEmpty("") && TextUtils.equals("vivo", RomUtils.getRomInfo().name)) {
                        try {
                            // The vivo client must be initialized with a config that accepts the
                            // privacy statement before turnOnPush; only VivoPushException is
                            // caught here.
                            val pushConfig = PushConfig.Builder().agreePrivacyStatement(true)
                                .build()
                            PushClient.getInstance(app).initialize(pushConfig)
                            PushClient.getInstance(app).turnOnPush(VivoRegIdListener(manager, app))
                        } catch (e: VivoPushException) {
                            e.printStackTrace()
                        }
                    } else {
                        manager.init(app)
                    }
                    manager.extrasProvider = provider
                }

                // AMap requires its privacy display and agreement calls before a location client
                // is used; both are passed as true here.
                AMapLocationClient.updatePrivacyShow(instance, true, true)
                AMapLocationClient.updatePrivacyAgree(instance, true)

                // The WeChat app id is passed through AesCodec.decrypt before registration.
                PlatformConfig.setWeixin(AesCodec.decrypt(""), "")
                // The file provider authority is the package name with ".fileprovider" appended.
                PlatformConfig.setWXFileProvider(
                    (try {
                        instance?.packageManager?.getPackageInfo(instance!!.packageName, 0)?.packageName
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }) + ".fileprovider"
                )

                PlatformConfig.setQQZone("", "")
                PlatformConfig.setQQFileProvider(
                    (try {
                        instance?.packageManager?.getPackageInfo(instance!!.packageName, 0)?.packageName
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }) + ".fileprovider"
                )

                // QQ 授权：设备型号的获取与缓存
                Tencent.setIsPermissionGranted(true)
            } else {
                // 非主进程设置 WebView 数据目录后缀
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // On Android P and later each process that uses WebView needs its own data
                    // directory; the suffix must be set before any WebView is created in that
                    // process. Application.getProcessName is the fallback when ProcessUtils
                    // returns null.
                    var process: String? = ProcessUtils.getCurrentProcessName()
                    if (process == null) {
                        process = Application.getProcessName()
                    }
                    if (!TextUtils.isEmpty(process)) {
                        WebView.setDataDirectorySuffix(process!!)
                    }
                }
            }
        } else {
            // 未同意隐私协议时，首次仅缓存版本名、版本号与安装时间
            val isAppInfoLoadAtFirst: Boolean = try {
                // The first-run flag defaults to true when absent; a read failure gives false, and
                // this block is skipped.
                MMKV.defaultMMKV().decodeBool("cache_key_load_app_info_at_first", true)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (isAppInfoLoadAtFirst) {
                val hasVersionName: Boolean = try {
                    MMKV.defaultMMKV().containsKey("cache_key_version_name")
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                // Each value is written only when its key is missing, so an existing entry is
                // never overwritten.
                if (!hasVersionName) {
                    val versionName: String? = if (instance == null) null else "6.2.1"
                    val mmkv = MMKV.defaultMMKV()
                    if (versionName != null) {
                        mmkv.encode("cache_key_version_name", versionName)
                    } else {
                        mmkv.remove("cache_key_version_name")
                    }
                }
                val hasVersionCode: Boolean = try {
                    MMKV.defaultMMKV().containsKey("cache_key_version_code")
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (!hasVersionCode) {
                    MMKV.defaultMMKV().encode("cache_key_version_code", if (instance == null) 1 else 10108)
                }
                val hasInstallDate: Boolean = try {
                    MMKV.defaultMMKV().containsKey("cache_key_install_date")
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (!hasInstallDate) {
                    // Install time is the wall-clock time of the first launch without consent.
                    MMKV.defaultMMKV().encode("cache_key_install_date", System.currentTimeMillis())
                }
                // Clearing the flag makes this block run at most once per install.
                MMKV.defaultMMKV().encode("cache_key_load_app_info_at_first", false)
            }
        }
    }

    /**
     * The stored value is inverted: true, which is also the default when the key is absent, means
     * consent has not been given, so a fresh install returns false.
     */
    fun hasAgreedToPrivacy(): Boolean {
        val stored = try {
            MMKV.defaultMMKV().decodeBool(agreementKey, true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        return !stored
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first, because the channel lookups, initSdks and the lifecycle registration all
        // go through instance.
        instance = this

        //ARouter 组件化
        ARouter.init(this)

        // Must come before any MMKV.defaultMMKV() call, including the consent check inside
        // initSdks.
        MMKV.initialize(this)//显式初始化MMKV
        //友盟初始化 提前预加载
        UMConfigure.setLogEnabled(false)
        // preInit takes only the channel and collects nothing; the full UMConfigure.init waits for
        // consent in initSdks.
        UMConfigure.preInit(this, "", try {
            val application: Application? = instance
            if (application != null) {
                application.packageManager?.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                    ?.metaData?.getString("UMENG_CHANNEL")
            } else {
                ""
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        })
        instance?.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        // Runs on every launch; without consent only the one-time MMKV caching happens.
        initSdks()
    }

}
