/*
 * Flows children left to right and starts a new row when the next child plus its margins would
 * pass the content width. setAdapter rebuilds every child from the adapter list. onMeasure sums
 * row heights and tracks the widest row, and onLayout repeats the same wrapping walk to place each
 * child. The layout-params overrides make every child carry MarginLayoutParams, which both passes
 * cast to.
 */
package com.lanberia.library_ui.labellayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * 标签流式布局：子视图从左到右排列，一行放不下时换行。
 */
class LaybelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    fun setAdapter(adapter: Adapter) {
        // Old tags are removed first, so each call replaces the content; a null list leaves the
        // layout empty.
        removeAllViews()
        adapter.list?.forEach {
            val view = adapter.createView()
            adapter.bindView(view, it)
            addView(view)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var lineHeight = 0
        var height = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val cw = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val ch = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The x > 0 check keeps a child wider than the row from opening an empty row first, so
            // it takes a row of its own. For example, a content width of 100 with children 60 and
            // 50 wide puts the 50 on a second row, giving width 60 and a height equal to both row
            // heights added.
            if (x + cw > maxWidth && x > 0) {
                height += lineHeight
                x = 0
                lineHeight = 0
            }
            x += cw
            width = maxOf(width, x)
            lineHeight = maxOf(lineHeight, ch)
        }
        // The last row never reaches the wrap branch, so its height is added after the loop.
        height += lineHeight
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val cw = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val ch = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Same wrap test as onMeasure, here against the width actually given by the parent in
            // onLayout.
            if (x + cw > maxWidth && x > 0) {
                y += lineHeight
                x = 0
                lineHeight = 0
            }
            val left = paddingLeft + x + lp.leftMargin
            val top = paddingTop + y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += cw
            lineHeight = maxOf(lineHeight, ch)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * addView converts params that fail this check through generateLayoutParams(p), so the
     * MarginLayoutParams casts in onMeasure and onLayout hold.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    /**
     * 每个数据项创建一个标签视图并绑定
     */
    abstract class Adapter(val list: List<*>?) {
        abstract fun createView(): View

        abstract fun bindView(v: View, o: Any?)
    }

    /**
     * 带类型的标签适配器
     */
    abstract class LabelAdapter<T>(list: List<T>) : Adapter(list) {
        abstract fun createItemView(): View

        abstract fun bindItemView(view: View, item: T)

        override fun createView(): View = createItemView()

        @Suppress("UNCHECKED_CAST")
        override fun bindView(v: View, o: Any?) = bindItemView(v, o as T)
    }
}
