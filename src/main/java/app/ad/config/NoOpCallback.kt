package app.ad.config

/**
 * [AdConfigManager.fetchConfig] 的默认空操作。
 */
internal val NoOpCallback: () -> Unit = {}
