/*
 * Inflates a fixed splash layout into this FrameLayout, keeps its picture, skip area and countdown
 * text, and turns a tap on the skip area into a dismiss callback. Callers fill imgSplash and
 * tvSkipTime and set dismissListener themselves; both constructors wire the view the same way, so
 * it works from XML or from code.
 */
package com.lanberia.library.ad.adsdk.operation.splashview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ad.listener.SplashAdListener
import com.lanberia.library.ad.R

class OperationSplashView : FrameLayout {

    /**
     * Receives onAdDismiss when the skip area is tapped; while it is null, a tap does nothing.
     */
    var dismissListener: SplashAdListener? = null

    var imgSplash: ImageView? = null

    private var linearSkip: LinearLayout? = null

    var tvSkipTime: TextView? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val v = LayoutInflater.from(context).inflate(
            R.layout.ad_view_custom_splash,
            this
        )

        if (v != null) {
            imgSplash = v.findViewById(R.id.img_splash)
            linearSkip = v.findViewById(R.id.linear_skip)
            tvSkipTime = v.findViewById(R.id.tv_skip_time)
        }

        linearSkip?.setOnClickListener {
            onSkipClick(it)
        }
    }

    /**
     * Repeats the XML constructor step for step, so a change to one must be copied to the other.
     */
    constructor(context: Context) : super(context) {
        val v = LayoutInflater.from(context).inflate(
            R.layout.ad_view_custom_splash,
            this
        )

        if (v != null) {
            imgSplash = v.findViewById(R.id.img_splash)
            linearSkip = v.findViewById(R.id.linear_skip)
            tvSkipTime = v.findViewById(R.id.tv_skip_time)
        }

        linearSkip?.setOnClickListener {
            onSkipClick(it)
        }
    }

    /**
     * The clicked view is not used; only the listener is told.
     */
    private fun onSkipClick(view: View) {
        dismissListener?.onAdDismiss()
    }
}
