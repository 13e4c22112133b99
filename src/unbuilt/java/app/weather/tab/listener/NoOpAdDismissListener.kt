package app.weather.tab.listener

import ad.core.FragmentAdListener

/**
 * 空实现的监听器
 */
class NoOpAdDismissListener : FragmentAdListener {
    /**
     * Both the loaded and dismiss events are ignored.
     */
    override fun onAdLoaded() {}
    override fun onAdDismiss() {}
}
