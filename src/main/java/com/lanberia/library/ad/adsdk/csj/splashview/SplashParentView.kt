/*
 * Frames a splash ad: the ad view fills the frame, and a skip label at the top end reports the ad
 * as dismissed when tapped.
 */
package com.lanberia.library.ad.adsdk.csj.splashview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ad.listener.SplashAdListener

/**
 * 开屏广告的外框：铺满的广告视图，右上角一个跳过按钮（点了即结束开屏）。
 *
 * @param skipText 跳过按钮的文字，为空时显示"跳过"
 */
class SplashParentView(context: Context, private val skipText: String) : FrameLayout(context) {

    fun setAdView(activity: FragmentActivity, adView: View, listener: SplashAdListener?) {
        // Clearing first makes a repeated call replace the previous ad and skip label instead of
        // stacking them.
        removeAllViews()
        addView(adView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val skip = TextView(activity)
        skip.text = skipText.ifEmpty { "跳过" }
        // This is 12dp in pixels, for example 36 at density 3, and the vertical padding is half of
        // it.
        val padding = (resources.displayMetrics.density * 12).toInt()
        skip.setPadding(padding, padding / 2, padding, padding / 2)
        skip.setOnClickListener { listener?.onAdDismiss() }
        addView(skip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }
}
