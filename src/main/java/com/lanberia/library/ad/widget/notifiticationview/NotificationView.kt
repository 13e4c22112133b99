/*
 * Frame that inflates the notification layout and exposes its ad slot, adFrame, for an ad to be
 * placed in. It watches touches before its children do and calls the registered close listener
 * when the finger drags upward past a threshold, so the user can swipe the notification away.
 */
package com.lanberia.library.ad.widget.notifiticationview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import ad.loader.TemplateAdLoader
import com.lanberia.library.ad.R

class NotificationView : FrameLayout {
    var adTracker: TemplateAdLoader? = null
    var adFrame: FrameLayout? = null
    private var touchStartY: Float = 0f

    private var closeListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.ad_view_notification_view, this)
        adFrame = findViewById(R.id.frame_ad)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.ad_view_notification_view, this)
        adFrame = findViewById(R.id.frame_ad)
    }

    /**
     * Y is measured from where the press began: down at 300 and a move to 190 gives -110, under
     * -100, so the listener fires; it fires again on every further move past the threshold, and
     * the event still goes to super so children keep receiving it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (ev.y - touchStartY < -100) {
                    closeListener?.invoke()
                }
            }
            else -> {

            }
        }

        return super.dispatchTouchEvent(ev)
    }

    fun setOnAdTouchCloseListener(listener: (() -> Unit)?) {
        this.closeListener = listener
    }
}
