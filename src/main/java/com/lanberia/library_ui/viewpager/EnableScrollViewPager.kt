/*
 * A ViewPager whose swiping can be switched off: while scrollEnabled is false it neither
 * intercepts touches from its children nor handles touches itself, so swipes stop changing pages.
 */
package com.lanberia.library_ui.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class EnableScrollViewPager : ViewPager {
    constructor(context: Context) : super(context)

    /**
     * Starts true, so the pager swipes normally until setEnableScroller(false) is called.
     */
    private var scrollEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }

    fun setEnableScroller(enable: Boolean) {
        scrollEnabled = enable
    }

    constructor(context: Context, attributesSet: AttributeSet?) : super(context, attributesSet)
}
