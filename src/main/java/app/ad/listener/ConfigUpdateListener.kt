/*
 * Called by ConfigFetchCallback after a fetched config has been cached and saved.
 */
package app.ad.listener

/**
 * 配置更新监听器
 */
interface ConfigUpdateListener {
    fun onConfigUpdated()
}
