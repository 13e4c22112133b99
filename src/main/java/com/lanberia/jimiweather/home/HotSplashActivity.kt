package com.lanberia.jimiweather.home

import android.os.Bundle
import app.permission.HotSplashAdListener
import ad.core.AdManager
import ad.core.AdParams
import app.ad.config.AdConfigManager
import com.lanberia.jimiweather.databinding.ActivitySplashBinding
import com.lanberia.library_base.base.BaseActivity
import com.tencent.mmkv.MMKV

/**
 * 热启动开屏页
 *
 * 热启动时展示开屏广告的页面（区别于冷启动的 [SplashActivity]）。
 *
 * 与 [SplashActivity] 的区别：
 * - 不处理隐私协议流程。
 * - 不处理城市选择跳转。
 */
class HotSplashActivity : BaseActivity() {

    /** ViewBinding 实例，包含广告展示容器。 */
    private var binding: ActivitySplashBinding? = null

    /**
     * 广告管理器实例（可复用）。
     */
    private var splashAd: AdManager? = null

    /**
     * 标记页面是否处于 resume 状态（[onPause] 时清除）。
     *
     * [onResume] 中若该标记仍为 `true`，调用 [finish] 关闭开屏。
     */
    var hasResumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 创建绑定并设置内容视图
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // 初始化广告管理器
        if (splashAd == null) {
            // Reuse the existing manager so a repeated onCreate does not build a second one.
            splashAd = AdManager()
        }
        // This place id matches the one in SplashActivity and the gate in WeatherApp. Change all
        // of them together.
        val params = AdParams().apply {
            container = binding?.adContainer
            placeId = "10016splashJ9"
        }

        // 拉取并展示开屏广告
        splashAd?.loadSplashAd(this, params, HotSplashAdListener(this))
        // 刷新广告配置
        AdConfigManager.fetchConfig()
        // 记录当前时间
        MMKV.defaultMMKV().encode("cache_key_leave_app_time", System.currentTimeMillis())
    }

    /**
     * Activity 进入暂停状态时清除 [hasResumed] 标记。
     */
    override fun onPause() {
        super.onPause()
        // Clearing the flag here means a resume that follows a pause, such as returning from an ad
        // page, does not close the splash on its own.
        hasResumed = false
    }

    /**
     * Activity 恢复到前台时调用。
     *
     * - [hasResumed] 仍为 `true`（上次 resume 后未经历 pause）→ 调用 [finish] 关闭开屏
     * - 随后总是将 [hasResumed] 置为 `true`
     */
    override fun onResume() {
        super.onResume()
        // This path is reached only when two resumes happen with no onPause between them, and then
        // the splash closes. The first resume only sets the flag below.
        if (hasResumed) {
            if (hasResumed) {
                // 标记未被 onPause 清除 → 关闭开屏
                finish()
            } else {
                // 标记为已 resume
                hasResumed = true
            }
        }
        // 无论哪种情况，都标记为已 resume
        hasResumed = true
    }
}
