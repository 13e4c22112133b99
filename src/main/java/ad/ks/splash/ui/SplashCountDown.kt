/*
 * Small function objects that drive a skip countdown on a custom splash view. CountDownCoroutine
 * is a flow body that emits the remaining seconds. The start, completion and tick wrappers turn
 * plain lambdas into flow callbacks. The view actions write the skip text, dismiss the splash or
 * report a click. Each object keeps only the view, holder or lambda it was built with.
 */
package ad.ks.splash.ui

import com.kwad.sdk.api.KsNativeAd
import com.lanberia.library.ad.adsdk.ks.custom.KsCustomSplashView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import lib.shared.ad.core.sdk.platform.click.ClickReporter

/*
 * 快手自渲染开屏的倒计时：每秒发出剩余秒数写在跳过按钮上，数完（或被取消）时结束开屏。
 */

/** 从 [total] 数到 1，每个数停一秒 */
class CountDownCoroutine(private val total: Int) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        // Counts down to 1 inclusive, so a total of 5 emits 5, 4, 3, 2, 1. A total of 0 or less
        // emits nothing and completes at once.
        for (i in total downTo 1) {
            collector.emit(i)
            // The delay comes after each emit, so the final 1 stays on screen for a full second
            // before the flow completes.
            delay(1000)
        }
    }
}

/** 倒计时开始时调用 [action] */
class CountDownEndCoroutine(private val action: () -> Unit) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        action()
    }
}

/** 倒计时结束时调用 [action] */
class CountDownErrorCoroutine(private val action: () -> Unit) : suspend (FlowCollector<Int>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>, cause: Throwable?) {
        // The cause is ignored, so normal completion, cancellation and failure all run the same
        // action.
        action()
    }
}

/** 每个数交给 [action] */
class CountDownTickCoroutine(private val action: (Int) -> Unit) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        action(value)
    }
}

/** 把剩余秒数写在跳过按钮上 */
class UpdateCountText(private val view: KsCustomSplashView) : (Int) -> Unit {
    override fun invoke(value: Int) {
        view.skipTimeText?.text = value.toString()
    }
}

/** 开始时显示的秒数，与 CountDownCoroutine(5) 一致 */
class ShowInitialCount(private val view: KsCustomSplashView) : () -> Unit {
    override fun invoke() {
        // This value is hard-coded, so it has to match the total given to CountDownCoroutine or
        // the first frame shows a different number.
        view.skipTimeText?.text = "5"
    }
}

/** 结束开屏 */
class DismissAdAction(private val view: KsCustomSplashView) : () -> Unit {
    override fun invoke() {
        // Does nothing when the view has no listener.
        view.listener?.onAdDismiss()
    }
}

/** 摇一摇按点击视频处理 */
class SimulateTapAction(private val holder: KsCustomSplashView.VideoHolder) : () -> Unit {
    override fun invoke() {
        ClickReporter.report(holder.videoContainer)
    }
}

/** 视频播放的各个回调都不需要处理 */
class EmptyVideoPlayListener : KsNativeAd.VideoPlayListener
