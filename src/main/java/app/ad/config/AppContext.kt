package app.ad.config

import android.app.Application
import ad.core.AdConfig

/**
 * 应用上下文管理
 *
 * 仅保存 Application 与 AdConfig 等引用，不持有 Activity
 */
object AppContext {

    /** 缓存的 Application，用于获取 Context */
    var application: Application? = null

    /** 库配置 */
    var appConfig: AdConfig? = null
}
