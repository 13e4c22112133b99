/*
 * Shows a notification ad as a NotificationView added to the activity's decor view, but only when
 * no NotificationView is already a direct child. A template ad is loaded into the view's frame.
 * When it shows, the view slides in, an automatic close is scheduled and the show time is written
 * to MMKV. Closing by touch or timeout slides the view up by its own height and then removes it,
 * while errors and dismissals remove it at once. The animations and handlers live on the helper
 * instance and are reused for later notifications.
 */
package ad.loader

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import ad.core.AdParams
import app.ad.listener.AdEventListener
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.lanberia.library.ad.widget.notifiticationview.NotificationView
import com.tencent.mmkv.MMKV

class NotificationAdHelper(val adPlace: DTOAdConfig.DTOAdPlace) {

    /**
     * Created on the first dismiss and reused. Its listener is replaced on each dismiss, so it
     * removes the view passed most recently.
     */
    private var hideAnim: TranslateAnimation? = null
    private var showAnim: TranslateAnimation? = null
    /**
     * Posts the timed auto-close. Each new show clears any close still pending on it first.
     */
    var showHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Removal is posted rather than done inside onAnimationEnd, so the view leaves its parent
     * after the animation callback has returned.
     */
    private var hideHandler: Handler = Handler(Looper.getMainLooper())

    private fun dismissView(notificationView: View?) {
        // Moves the view from its place to one full own-height above it (Y 0 to -1) over 1500 ms,
        // with X unchanged.
        if (hideAnim == null) {
            // 滑出屏幕 Y
            hideAnim = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                -1.0f
            ).apply {
                duration = 1500
            }
        }
        hideAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                hideHandler.post {
                    (notificationView?.parent as? ViewGroup)?.removeView(notificationView)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // Stops any running slide-in before the slide-out starts.
        notificationView?.clearAnimation()
        notificationView?.startAnimation(hideAnim)
    }

    companion object {
        /**
         * Shared by the close touch and the timeout, so both run the same slide-out.
         */
        fun onCloseClick(instance: NotificationAdHelper, notificationView: View?) {
            instance.dismissView(notificationView)
        }

        fun showNotification(
            activity: FragmentActivity,
            instance: NotificationAdHelper,
            adSources: List<DTOAdConfig.DTOAdSource>,
            adParams: AdParams,
            adListener: AdEventListener?
        ) {
            // Only a FrameLayout decor view is handled. With any other type nothing is added and
            // no listener is called.
            val activityView = activity.window.decorView
            var isFind = false
            if (activityView is FrameLayout) {
                // Only direct children are checked, so a NotificationView nested deeper does not
                // block another one.
                for (i in 0 until activityView.childCount) {
                    val view = activityView.getChildAt(i)
                    if (view is NotificationView) {
                        isFind = true
                        break
                    }
                }
            }
            if (!isFind && activityView is FrameLayout) {
                val notificationView = NotificationView(activity)
                // Wraps the caller's listener so that an error or a dismiss also detaches the
                // view, without animation.
                val listenerProxy: AdEventListener = object : AdEventListener {
                    override fun onAdError(code: Int, errorMsg: String?) {
                        adListener?.onAdError(code, errorMsg)
                        activityView.removeView(notificationView)
                    }

                    override fun onAdDismiss() {
                        adListener?.onAdDismiss()
                        activityView.removeView(notificationView)
                    }

                    override fun onAdShow() {
                        adListener?.onAdShow()
                        // 显示动画 从上滑入到Y
                        var showTime = instance.adPlace.showTime
                        // 展示时间不大于0时使用默认时间(5s)
                        if (showTime <= 0) {
                            showTime = 5L
                        }
                        // The slide-in is built once per helper and moves from one own-height
                        // above (-1) down to its place (0) over 1500 ms.
                        if (instance.showAnim == null) {
                            instance.showAnim = TranslateAnimation(
                                Animation.RELATIVE_TO_SELF,
                                0.0f,
                                Animation.RELATIVE_TO_SELF,
                                0.0f,
                                Animation.RELATIVE_TO_SELF,
                                -1.0f,
                                Animation.RELATIVE_TO_SELF,
                                -0.0f
                            ).apply {
                                repeatMode = Animation.REVERSE
                                duration = 1500
                            }
                        }
                        notificationView.clearAnimation()
                        notificationView.startAnimation(instance.showAnim)

                        // 超时关闭
                        instance.showHandler.removeCallbacksAndMessages(null)
                        // showTime is in seconds; for example, 8 closes the view after 8000 ms.
                        instance.showHandler.postDelayed({
                            onCloseClick(instance, notificationView)
                        }, showTime * 1000L)
                        // 展示时间
                        val showTimestamp = System.currentTimeMillis()
                        // Stores the wall-clock show time in milliseconds under a fixed key; this
                        // file only writes it.
                        MMKV.defaultMMKV()
                            .encode("cache_key_notification_ad_show_time", showTimestamp)
                    }

                }
                notificationView.also {
                    // A TemplateAdLoader is created only when the view has no tracker yet.
                    if (it.adTracker == null) {
                        it.adTracker = TemplateAdLoader()
                    }
                    // The caller's adParams is changed so that the ad loads into the
                    // notification's own frame, replacing any container it held.
                    adParams.container = it.adFrame
                    it.adTracker?.load(activity, adParams, adSources, listenerProxy)
                    it.setOnAdTouchCloseListener {
                        onCloseClick(instance, notificationView)
                    }
                    // The view is attached after the load is started, and the proxy later removes
                    // it from this same decor view.
                    activityView.addView(it)
                }
            }
        }
    }
}
