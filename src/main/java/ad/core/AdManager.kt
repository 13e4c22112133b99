package ad.core

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ad.config.AdConfigManager
import app.ad.config.AppContext
import app.ad.listener.AdCallback
import app.ad.listener.AdEventListener
import app.ad.listener.ChainAdCallback
import app.ad.listener.FragmentAdListener
import app.ad.listener.SplashAdListener
import ad.loader.ChainAdLoader
import ad.loader.FragmentAdLoader
import ad.loader.NotificationAdHelper
import ad.loader.SplashAdLoader
import ad.loader.SecondarySplashAdLoader
import ad.loader.SplashSession
import ad.loader.SplashTimeoutListener
import ad.loader.SplashTotalListener
import ad.loader.TableAdLoader
import ad.loader.TableTotalListener
import ad.loader.TemplateAdLoader
import ad.provider.baidu.BannerProvider
import ad.provider.baidu.RewardVideoProvider
import ad.provider.baidu.SplashLoadAndShowProvider
import ad.provider.baidu.SplashProvider
import ad.provider.baidu.InterstitialProvider
import app.ads.csj.SplashDrawAd
import app.ads.csj.SplashFullTemplateAd
import app.ads.csj.SplashFullScreenVideoAd
import app.ads.csj.FallbackSplashLoader
import app.ads.csj.RewardVideoLoader
import app.ads.csj.SplashCsjLoader
import app.ads.csj.SplashLoader
import app.ad.loader.SplashAdLoader as GdtSplashAdLoader
import app.ad.loader.InterstitialLoader
import app.ad.loader.SplashDirectLoader
import app.ads.csj2.SplashAdapter
import app.ads.csj2.FullScreenVideoAdapter
import app.ad.ks.KsSplashScreenLoader
import app.ad.ks.KsRewardVideoLoader
import app.ad.ks.KsSplashLoader
import app.ad.ks.SplashAdLoader as KsSplashAdLoader
import app.ad.ks.InterstitialAdLoader as KsInterstitialAdLoader
import app.ad.operation.view.OperationSplashAd
import app.ad.operation.view.OperationDialogAd
import ad.stats.StatEvent
import ad.stats.StatReporter
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.tencent.mmkv.MMKV
import java.util.Collections

class AdManager {

    /** 开屏 广告加载处理（含单源超时切换）*/
    @JvmField
    var splashLoader: SplashSession? = null

    /** 插屏 广告加载处理 */
    @JvmField
    var tableLoader: TableAdLoader? = null

    /** banner 广告加载处理 */
    @JvmField
    var bannerLoader: TemplateAdLoader? = null

    /** feed 广告加载处理 */
    @JvmField
    var feedLoader: FragmentAdLoader? = null

    /** 激励视频 广告加载处理 */
    @JvmField
    var rewardVideoLoader: ChainAdLoader? = null

    /** 通知栏广告处理 */
    @JvmField
    var notificationLoader: NotificationAdHelper? = null

    /**
     * 销毁广告缓存
     */
    fun destroy() {
        // 闪屏
        splashLoader?.also {
            it.adSlot?.also { adSlot ->
                for ((_, value) in adSlot.loaders) {
                    value?.release()
                }
                adSlot.loaders.clear()
            }
            it.loader?.also { loader ->
                for ((_, value) in loader.loaders) {
                    value?.release()
                }
                loader.loaders.clear()
            }
        }
        // 插屏
        tableLoader?.also { table ->
            for ((_, value) in table.loaders) {
                value?.release()
            }
            table.loaders.clear()
        }
        // 通栏
        bannerLoader?.also { banner ->
            for ((_, value) in banner.adapters) {
                value?.release()
            }
            banner.adapters.clear()
        }
    }

    /**
     * 插屏广告迭代
     */
    fun iterateTableAds() {
        tableLoader?.also { table ->
            for ((_, value) in table.loaders) {
                // 仅遍历，不做处理
            }
        }
    }

    /**
     * 通知栏广告
     */
    fun loadNotificationAd(
        activity: FragmentActivity?,
        tabId: String,
        adParams: AdParams,
        adListener: AdEventListener
    ) {
        if (activity == null || activity.isFinishing) {
            return
        }

        // vip
        val adConfig = AppContext.appConfig
        val isVip = adConfig?.adUserListener?.isEnabled() ?: false
        if (isVip) {
            adListener.onAdError(-1001, "vip无广告")
            return
        }

        // 后台广告位配置
        val placeId = adParams.placeId
        val adPlace = AdConfigManager.getAdPlace(placeId)
        if (null == adPlace) {
            adListener.onAdError(-3, "后台未配置placeId")
            // 统计 ⚠ placeId未匹配到后台下发的广告数据
            StatReporter.enqueue(
                StatEvent().apply {
                    eventName = "ad_no_ad_place_id"
                    addParam("place_id", placeId.orEmpty())
                }
            )
            return
        }

        // tab 筛选
        val tabs = adPlace.tabsConfig ?: return
        if (!tabs.contains(tabId)) {
            return
        }

        // 配置设置的间隔时间
        val delay = adPlace.intervalTime * 1000L
        var last = 0L
        try {
            val mmkv = MMKV.defaultMMKV()
            last = mmkv.decodeLong("cache_key_notification_ad_show_time", 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 时间配置未生效，默认10s
        var space = if (delay <= 0) 10000L else delay
        val curTime = System.currentTimeMillis()
        // 时间差达到需间隔的最低标准
        if (curTime - last > space) {
            if (notificationLoader == null) {
                notificationLoader = NotificationAdHelper(adPlace)
            }

            notificationLoader?.also {
                val sources = adPlace.adList
                if (activity.isFinishing || sources.isNullOrEmpty()) {
                    adListener.onAdError(-1000, "数据异常")
                } else {
                    // 停留时间配置
                    val st = it.adPlace.delayShowTime * 1000L
                    it.showHandler.removeCallbacksAndMessages(null)
                    it.showHandler.postDelayed(
                        {
                            NotificationAdHelper.showNotification(
                                activity,
                                it,
                                sources,
                                adParams,
                                adListener
                            )
                        },
                        st
                    )
                }
            }
        }
    }

    /**
     * 加载激励视频广告
     */
    fun loadRewardVideoAd(
        activity: FragmentActivity,
        arg: String?,
        adParams: AdParams,
        adListener: ChainAdCallback
    ) {
        if (activity.isFinishing) {
            return
        }
        // vip
        val adConfig = AppContext.appConfig
        val isVip = adConfig?.adUserListener?.isEnabled() ?: false
        if (isVip) {
            adListener.onFail()
            return
        }

        // 后台广告位配置
        val placeId = adParams.placeId
        val adPlace = AdConfigManager.getAdPlace(placeId)
        if (null == adPlace) {
            adListener.onFail()
            // 统计 ⚠ placeId未匹配到后台下发的广告数据
            StatReporter.enqueue(
                StatEvent().apply {
                    eventName = "ad_no_ad_place_id"
                    addParam("place_id", placeId.orEmpty())
                }
            )
            return
        }

        if (rewardVideoLoader == null) {
            rewardVideoLoader = ChainAdLoader()
        }

        val key = "cache_key_reward_video_ad_show_time" + arg
        val mmkv = MMKV.defaultMMKV()
        val curTime = System.currentTimeMillis()
        mmkv.encode(key, curTime)

        rewardVideoLoader?.also {
            val sources: MutableList<DTOAdConfig.DTOAdSource>? = adPlace.adList
            if (activity.isFinishing || sources.isNullOrEmpty()) {
                adListener.onFail()
            } else {
                // 优先级排序
                Collections.sort(sources)

                for (adSourceConfig in sources) {
                    val adSource = adSourceConfig?.adSource
                    if (null == adSource) {
                        continue
                    }

                    if (it.loaders.containsKey(adSource)) {
                        continue
                    }

                    // 对应平台处理
                    val loader = when (adSourceConfig.adSource) {
                        "baidu" -> {
                            RewardVideoProvider()
                        }

                        "csj" -> {
                            RewardVideoLoader()
                        }

                        "gdt" -> {
                            app.ad.loader.RewardVideoLoader()
                        }

                        "ks" -> {
                            KsRewardVideoLoader()
                        }

                        else -> {
                            null
                        }
                    }

                    loader ?: continue

                    it.loaders?.put(adSource, loader)
                }

                it.sourceIndex = 0
                it.loadNext(activity, adParams, sources, adListener)
            }
        }
    }

    /**
     * 开屏广告
     */
    fun loadSplashAd(
        activity: FragmentActivity,
        adParams: AdParams,
        adListener: SplashAdListener
    ) {
        if (activity.isFinishing) {
            return
        }
        // vip
        val adConfig = AppContext.appConfig
        val isVip = adConfig?.adUserListener?.isEnabled() ?: false
        if (isVip) {
            adListener.onAdError(-1001, "VIP用户无广告")
            return
        }

        // 后台广告位配置
        val placeId = adParams.placeId
        val adPlace = AdConfigManager.getAdPlace(placeId)

        if (null == adPlace) {
            adListener.onAdError(-3, "未匹配到后台下发的广告数据")
            // 统计 ⚠ placeId未匹配到后台下发的广告数据
            StatReporter.enqueue(
                StatEvent().apply {
                    eventName = "ad_no_ad_place_id"
                    addParam("place_id", placeId.orEmpty())
                }
            )
            return
        }

        if (splashLoader == null) {
            splashLoader = SplashSession(adPlace)
        }


        splashLoader?.also {
            // 配置与来源
            val primarySources = adPlace.adList
            val secondarySources = adPlace.adList2
            if (activity.isFinishing) {
                adListener.onAdError(-1000, "后台配置数据异常")
                return
            }

            // 重置状态
            it.hasStarted = false
            it.finished = false
            it.aborted = false
            // 单链模式
            if (it.adSlot == null) {
                it.adSlot = SplashAdLoader()
            }
            // 单链+双链策略
            val adPlaceTmp = it.place
            val standby = if (!it.hasStarted) {
                val doubleConfig = adPlaceTmp?.doubleConfig ?: 0
                // 开启了双链
                if (doubleConfig != 0) {
                    // [1 3] 需要
                    (1 == doubleConfig || 3 == doubleConfig)
                } else {
                    false
                }
            } else {
                // 已开始则不启用双链
                false
            }

            // 双链模式（加载2-链）
            if (standby) {
                // 创建
                if (it.loader == null) {
                    it.loader = SecondarySplashAdLoader()
                }

                StatReporter.enqueue(
                    StatEvent().apply {
                        eventName = "splash_ad_total_load_2"
                        addParam("place_id", adParams.placeId)
                    }
                )
                it.loader?.also { total ->
                    total.apply {
                        val adListenerTmp = SplashTotalListener(it, adListener, adParams)
                        if (activity.isFinishing || secondarySources.isNullOrEmpty()) {
                            adListenerTmp.onAdError(-1000, "数据异常")
                        } else {
                            // 优先级排序
                            Collections.sort(secondarySources)
                            val iterator = secondarySources.iterator()
                            while (iterator.hasNext()) {
                                val adSourceConfig = iterator.next()
                                val adSource = adSourceConfig.adSource ?: continue
                                // 已经初始化过了
                                if (loaders.containsKey(adSource)) {
                                    continue
                                }

                                // 对应平台处理
                                val loader = when (adSourceConfig.adSource) {
                                    "baidu" -> {
                                        SplashProvider()
                                    }

                                    "csj" -> {
                                        SplashLoader()
                                    }

                                    "gdt" -> {
                                        GdtSplashAdLoader()
                                    }

                                    "ks" -> {
                                        KsSplashScreenLoader()
                                    }

                                    else -> {
                                        null
                                    }
                                }

                                if (loader == null) {
                                    continue
                                }
                                loaders.put(adSource, loader)
                            }
                            // 链
                            index = 0
                            // 清空预加载
                            preloaded = null
                            loadNext(activity, adParams, secondarySources, adListenerTmp)
                        }
                    }
                }
            }

            // <单链开屏>
            // 统计
            StatReporter.enqueue(
                StatEvent().apply {
                    eventName = "splash_ad_total_load"
                    addParam("place_id", adParams.placeId)
                }
            )
            it.adSlot?.also { slot ->
                val adListenerTmp = SplashTimeoutListener(it, standby, activity, adListener, adParams)
                slot.apply {
                    if (activity.isFinishing || primarySources.isNullOrEmpty()) {
                        adListenerTmp.onAdError(-1000, "数据异常")
                        return@apply
                    }

                    // 优先级排序
                    Collections.sort(primarySources)
                    val iterator = primarySources.iterator()
                    while (iterator.hasNext()) {
                        val adSourceConfig = iterator.next()
                        val adSource = adSourceConfig?.adSource
                        if (null == adSource) {
                            continue
                        }

                        // 已经初始化过了
                        if (loaders.containsKey(adSource)) {
                            continue
                        }

                        // 对应平台处理
                        val loader = when (adSourceConfig.adSource) {
                            "csj" -> {
                                FallbackSplashLoader()
                            }

                            "gdt" -> {
                                SplashDirectLoader()
                            }

                            "baidu" -> {
                                SplashLoadAndShowProvider()
                            }

                            "gromore" -> {
                                SplashAdapter()
                            }

                            "csj_splash_template" -> {
                                SplashFullTemplateAd()
                            }

                            "csj_splash_template_full" -> {
                                SplashCsjLoader()
                            }

                            "operation" -> {
                                OperationSplashAd()
                            }

                            "csj_splash_draw_video" -> {
                                SplashDrawAd()
                            }

                            "ks" -> {
                                KsSplashLoader()
                            }

                            "ks_splash_rendering" -> {
                                KsSplashAdLoader()
                            }

                            else -> {
                                null
                            }
                        }

                        if (loader == null) {
                            continue
                        }
                        loaders?.put(adSource, loader)
                    }


                    // 链
                    sourceIndex = 0
                    loadNext(activity, adParams, primarySources, adListenerTmp)
                }
            }
            // 单源请求时间
            it.handler.removeCallbacksAndMessages(null)
            it.handler.postDelayed({
                SplashSession.onTimeout(activity, adListener, adParams)
            }, 15000L)
        }
    }

    /**
     * 插屏广告
     */
    fun loadTableAd(
        activity: FragmentActivity?,
        tag: String,
        adParams: AdParams?,
        adListener: AdCallback?,
        noPlaceIdListener: () -> Unit
    ) {
        if (activity == null || activity.isFinishing) {
            return
        }
        if (null == adParams) {
            return
        }

        // vip
        val adConfig = AppContext.appConfig
        val isVip = adConfig?.adUserListener?.isEnabled() ?: false
        if (isVip) {
            adListener?.onAdError(-1001, "Vip用户无广告")
            return
        }

        // 后台广告位配置
        val placeId = adParams.placeId
        val adPlace = AdConfigManager.getAdPlace(placeId)

        if (null == adPlace) {
            adListener?.onAdError(-3, "未匹配到后台下发的广告数据")
            // 统计 ⚠ placeId未匹配到后台下发的广告数据
            StatReporter.enqueue(
                StatEvent().apply {
                    eventName = "ad_no_ad_place_id"
                    addParam("place_id", placeId.orEmpty())
                }
            )

            noPlaceIdListener()
            return
        }

        if (tableLoader == null) {
            tableLoader = TableAdLoader()
        }

        tableLoader?.also {
            val sources = adPlace.adList
            if (activity.isFinishing) {
                adListener?.onAdError(-1000, "数据异常")
                return@also
            }

            // 统计
            StatReporter.enqueue(
                StatEvent().apply {
                    eventName = "table_ad_total_load"
                    addParam("ad_tag", tag)
                    addParam("place_id", adParams.placeId)
                }
            )

            it.apply {
                if (sources == null) {
                    return@apply
                }
                val adListenerTmp = TableTotalListener(adListener, adParams, tag)
                // 优先级排序
                Collections.sort(sources)
                val iterator = sources.iterator()
                while (iterator.hasNext()) {
                    val adSourceConfig = iterator.next()
                    val adSource = adSourceConfig?.adSource
                    if (null == adSource) {
                        continue
                    }

                    // 已经初始化过了
                    if (loaders.containsKey(adSource)) {
                        continue
                    }

                    // 对应平台处理
                    val loader = when (adSourceConfig.adSource) {
                        "csj" -> {
                            SplashFullScreenVideoAd()
                        }

                        "gdt" -> {
                            InterstitialLoader()
                        }

                        "baidu" -> {
                            InterstitialProvider()
                        }

                        "ks" -> {
                            KsInterstitialAdLoader()
                        }

                        "gromore" -> {
                            FullScreenVideoAdapter()
                        }

                        "operation" -> {
                            OperationDialogAd()
                        }

                        else -> {
                            null
                        }
                    }

                    if (loader == null) {
                        continue
                    }
                    loaders.put(adSource, loader)
                }

                // 链
                index = 0
                loadNext(activity, adParams, sources, adListenerTmp)
            }
        }

        // 缓存 记录上一次广告显示时间
        val key = "cache_key_table_ad_show_time" + tag
        val mmkv = MMKV.defaultMMKV()
        val curTime = System.currentTimeMillis()
        mmkv.encode(key, curTime)
    }

    /**
     * 插屏广告
     */
    fun loadTableAdIfDue(
        activity: FragmentActivity,
        tag: String,
        adParams: AdParams?,
        adListener: AdCallback?
    ) {
        if (null == adParams) {
            return
        }

        // 后台广告位配置
        val placeId = adParams.placeId
        val adPlace = AdConfigManager.getAdPlace(placeId)
        if (null == adPlace) {
            return
        }

        // 配置设置的间隔时间
        val delay = adPlace.intervalTime * 1000

        // 记录上一次广告显示时间
        var last = 0L
        val key = "cache_key_table_ad_show_time" + tag
        try {
            val mmkv = MMKV.defaultMMKV()
            last = mmkv.decodeLong(key, 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 时间差达到需间隔的最低标准
        var space = if (delay <= 0) 500000L else delay
        val curTime = System.currentTimeMillis()
        if (curTime - last > space) {
            loadTableAd(
                activity,
                tag,
                adParams,
                adListener,
                {}
            )
        }
    }

    /**
     * 插屏广告（按 tag 筛选）
     */
    fun loadTableAdForTag(
        activity: FragmentActivity,
        tag: String,
        adParams: AdParams,
        adListener: AdCallback?
    ) {
        // 后台广告位配置
        val placeId = adParams.placeId
        val adPlace = AdConfigManager.getAdPlace(placeId)
        val tabs = adPlace?.tabsConfig
        val suc = if (null == adPlace || null == tabs) {
            false
        } else {
            if (tabs.contains(tag)) {
                loadTableAdIfDue(activity, tag, adParams, adListener)
            }
            true
        }
        if (!suc) {
            StatReporter.enqueue(
                StatEvent().apply {
                    eventName = "ad_no_ad_place_id"
                    addParam("place_id", placeId.orEmpty())
                }
            )
        }
    }

    /**
     * 展示banner
     * vip 时隐藏并清空容器
     */
    fun showBannerAd(
        activity: FragmentActivity?,
        adParams: AdParams,
        adListener: AdEventListener
    ) {
        if (activity == null || activity.isFinishing) {
            return
        }
        val disableShow = adParams.enabled

        // vip处理
        val adConfig = AppContext.appConfig
        val isVip = adConfig?.adUserListener?.isEnabled() ?: false
        if (isVip && !disableShow) {
            // 隐藏显示盒子
            val container = adParams.container
            container?.visibility = View.GONE
            // 销毁布局
            container?.removeAllViews()
            // 外部销毁
            adListener.onAdDismiss()
            return
        }

        // 后台广告位配置
        val placeId = adParams.placeId
        val adPlace = AdConfigManager.getAdPlace(placeId)
        if (null == adPlace) {
            adListener.onAdError(-3, "后台未配置placeId")
            // 统计 ⚠ placeId未匹配到后台下发的广告数据
            StatReporter.enqueue(
                StatEvent().apply {
                    eventName = "ad_no_ad_place_id"
                    addParam("place_id", placeId.orEmpty())
                }
            )
            return
        }

        if (bannerLoader == null) {
            bannerLoader = TemplateAdLoader()
        }

        bannerLoader?.apply {
            load(
                activity,
                adParams,
                adPlace.adList,
                adListener
            )
        }
    }

    /**
     * feed加载：百度信息流
     */
    fun loadFeedAd(
        activity: FragmentActivity?,
        adParams: AdParams,
        adListener: FragmentAdListener
    ) {
        if (activity == null || activity.isFinishing) {
            return
        }
        // vip
        val adConfig = AppContext.appConfig
        val isVip = adConfig?.adUserListener?.isEnabled() ?: false
        if (isVip) {
            adListener.onFail()
            return
        }

        // 后台广告位配置
        val placeId = adParams.placeId
        val adPlace = AdConfigManager.getAdPlace(placeId)

        if (null == adPlace) {
            adListener.onFail()
            // 统计 ⚠ placeId未匹配到后台下发的广告数据
            StatReporter.enqueue(
                StatEvent().apply {
                    eventName = "ad_no_ad_place_id"
                    addParam("place_id", placeId.orEmpty())
                }
            )
            return
        }

        if (feedLoader == null) {
            feedLoader = FragmentAdLoader()
        }

        feedLoader?.also {
            val sources = adPlace.adList
            if (activity.isFinishing || sources.isNullOrEmpty()) {
                adListener.onFail()
            } else {
                // 优先级排序
                Collections.sort(sources)

                for (adSourceConfig in sources) {
                    val adSource = adSourceConfig?.adSource
                    if (null == adSource) {
                        continue
                    }

                    if (it.adapters.containsKey(adSource)) {
                        continue
                    }

                    // 对应平台处理
                    val loader = when (adSourceConfig.adSource) {
                        "baidu" -> {
                            BannerProvider()
                        }

                        else -> {
                            null
                        }
                    }

                    loader ?: continue

                    it.adapters?.put(adSource, loader)
                }

                it.sourceIndex = 0
                it.load(activity, adParams, sources, adListener)
            }
        }
    }
}
