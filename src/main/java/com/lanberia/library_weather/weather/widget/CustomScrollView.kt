/*
 * A horizontal scroll view that passes each horizontal scroll change to one optional listener and
 * drops the vertical offsets. Setting a listener through the property or through the setter
 * replaces any earlier listener.
 */
package com.lanberia.library_weather.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class CustomScrollView : HorizontalScrollView {

    private var scrollListener: OnUserScrollChangeListener? = null

    interface OnUserScrollChangeListener {
        fun onUserScrolled(scrollX: Int, oldX: Int)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 重写SCrollView滚动事件
     */
    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        // This runs after the view's own scroll handling. Only the new and old x positions are
        // passed on, and nothing happens when no listener is set.
        onUserScrollChangeListener?.onUserScrolled(x,oldX)
    }

    fun setOnScrollChangedListener(listener: OnUserScrollChangeListener) {
        this.onUserScrollChangeListener = listener
    }

    var onUserScrollChangeListener: OnUserScrollChangeListener?
        get() = scrollListener
        set(value) {
            scrollListener = value
        }
}
