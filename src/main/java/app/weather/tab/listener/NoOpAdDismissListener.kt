/*
 * Fragment ad listener that ignores both failure and dismissal.
 */
package app.weather.tab.listener

import app.ad.listener.FragmentAdListener

/**
 * 空实现的监听器
 */
class NoOpAdDismissListener : FragmentAdListener {
    override fun onFail() {}
    override fun onAdDismiss() {}
}
