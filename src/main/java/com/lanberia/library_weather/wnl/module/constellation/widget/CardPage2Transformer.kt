/*
 * Gives ViewPager2 pages a stacked-card look: each page shrinks with its distance from the centre
 * and is pulled back toward it.
 */
package com.lanberia.library_weather.wnl.module.constellation.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class CardPage2Transformer : ViewPager2.PageTransformer {
    // 缩放系数与最小缩放比例
    private val scaleRatio = 0.2f
    private val minScale = 0.4f

    override fun transformPage(page: View, position: Float) {
        // Elevation is the negative distance from the centre, so the current page (0) is drawn
        // above its neighbours (-1, -2 …).
        page.elevation = -abs(position)
        // 计算缩放比例
        val scale = (max(1 - abs(scaleRatio * position), minScale))
        page.scaleX = scale
        page.scaleY = scale

        //根据缩放比例设置位移
        var translationX = 0f
        if (position != 0f) {
            if (position > 0) {
                // For position 1, scale is 0.8, so the shift is -width × 0.2 × 2.2 = -0.44 ×
                // width. This pulls a right-hand page left so it peeks out behind the centre card.
                translationX = -page.width * (1 - scale) * 2.2f
            } else if (position < 0) {
                translationX = page.width * (1 - scale) * 2.2f
            }
        }
        page.translationX = translationX
    }
}
