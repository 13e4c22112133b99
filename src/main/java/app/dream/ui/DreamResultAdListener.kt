/*
 * Drives the dream result screen's rewarded video step. Dismissal requests the pay order only once
 * onLoadSuccess has set videoCompleted, a failed ad requests it anyway, and both cases clear
 * videoLoading.
 */
package app.dream.ui

import com.lanberia.library_weather.wnl.module.dream.DreamResultActivity
import app.ad.listener.ChainAdCallback

class DreamResultAdListener(private val activity: DreamResultActivity) : ChainAdCallback {
    override fun onAdDismiss() {
        // Only continue once the rewarded video has been watched to the end
        if (activity.videoCompleted) {
            activity.requestPayOrder(1, null)
        }
        activity.videoLoading = false
    }

    override fun onFail() {
        activity.requestPayOrder(1, null)
        activity.videoLoading = false
    }

    override fun onLoadSuccess() {
        activity.videoCompleted = true
    }
}
