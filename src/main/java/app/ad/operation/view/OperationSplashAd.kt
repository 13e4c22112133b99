/*
 * Renders a self-operated splash ad. An OperationSplashView is added to container, the first data
 * item is bound to its image, and a countdown drives the skip label until dismissal. Null or empty
 * data reports error -2 and adds nothing. onAdShow fires once setup is done, before the first tick
 * is shown.
 */
package app.ad.operation.view

import ad.loader.FeedAdLoader
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ad.listener.SplashAdListener
import app.ad.operation.OperationAdBinder
import com.lanberia.library.ad.adsdk.operation.splashview.OperationSplashView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 自运营开屏广告样式
 */
class OperationSplashAd : FeedAdLoader() {

    private var splashView: OperationSplashView? = null

    override fun loadAd(
        activity: FragmentActivity, listener: SplashAdListener?
    ) {
        val data = operationData
        if (data == null) {
            listener?.onAdError(-2, "无广告数据")
            return
        }

        if (data.isEmpty()) {
            listener?.onAdError(-2, "无广告数据")
            return
        }

        val splashView = OperationSplashView(activity)
        this.splashView = splashView
        container?.addView(splashView)

        val adData = data[0]
        this.splashView?.apply {
            this.dismissListener = listener
            // 倒计时从 5 到 0，每秒一次，结束后关闭开屏
            flow<Int> {
                var time = 5
                // The loop emits 5, 4, 3, 2, 1 and 0, with a one-second delay after each. That
                // makes six emissions, so about six seconds pass before completion.
                while (time >= 0) {
                    emit(time--)
                    delay(1000L)
                }
            }.flowOn(Dispatchers.Default)
                .onStart {
                    this@apply.tvSkipTime?.text = "5"
                }
                .onCompletion {
                    // onCompletion also runs when lifecycleScope is cancelled, so leaving the
                    // activity triggers onAdDismiss as well.
                    this@apply.dismissListener?.onAdDismiss()
                }
                .onEach {
                    // flowOn moves only the emitting loop to Dispatchers.Default. This collector
                    // runs in lifecycleScope, which dispatches on the main thread, so the text
                    // view is updated there.
                    this@apply.tvSkipTime?.text = it.toString()
                }.launchIn(activity.lifecycleScope)
            OperationAdBinder.bind(adData, this.imgSplash, this.imgSplash) {
                // Clicks on the splash image are forwarded to the listener as onAdClicked.
                listener?.onAdClicked()
            }
        }

        listener?.onAdShow()
    }

    override fun release() {
    }
}
