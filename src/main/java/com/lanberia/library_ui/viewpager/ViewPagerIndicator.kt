/*
 * Draws one dot per page of an attached ViewPager, with the current page opaque and the rest at
 * half alpha. setViewPager registers this view as the pager's page change listener, and
 * onPageSelected then records the current item and redraws. The count comes from the pager's
 * adapter on each measure and draw.
 */
package com.lanberia.library_ui.viewpager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.lanberia.library_ui.R

class ViewPagerIndicator: View, ViewPager.OnPageChangeListener {

    //画点的画笔
    private var paint = Paint()

    //点的颜色
    private var dotColor = Color.WHITE

    //点的半径
    private var dotRadius = 15F

    //当前选中的item
    private var currentPosition = 0

    //轮播的内容
    private var viewPager: ViewPager? = null

    //选中的点与没选中的点，横向比例为1:selectedWidthRatio
    private var selectedWidthRatio = 1

    private val count: Int
        get() = viewPager?.adapter?.count?:0

    constructor(context: Context?): this(context,null)

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        setBackgroundColor(Color.TRANSPARENT)
    }

    constructor(context: Context?, attrs: AttributeSet?):super(context,attrs) {
        // Reads the colour and a pixel dimension, defaulting to white and 15, then recycles the
        // typed array; the one-argument constructor delegates here.
        context?.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator)?.let {
            dotColor = it.getColor(R.styleable.ViewPagerIndicator_dotColor, Color.WHITE)
            dotRadius = it.getDimension(R.styleable.ViewPagerIndicator_dotRadius, 15F)
            it.recycle()
        }
    }

    fun updateCurrentItem() {
        currentPosition = viewPager?.currentItem?:0
        // Requests layout because the page count, and so the measured width, may change with the
        // pager.
        requestLayout()
    }

    fun setViewPager(viewPager: ViewPager?) {
        if (this.viewPager != null) {
            //首先移除之前的监听
            this.viewPager?.removeOnPageChangeListener(this)
            this.viewPager = null
        }
        this.viewPager = viewPager
        viewPager?.addOnPageChangeListener(this)
        updateCurrentItem();
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas == null) return

        val dotCount = count
        //点之间的间距与高度相同
        val ratioWidth = height

        //选中了
        var selected = false
        if (dotCount > 0) {
            // The range 0 until dotCount is exclusive, so dotCount shapes are drawn.
            for(i in 0 until dotCount) {
                //颜色替换并且替换宽度
                if (currentPosition == i) {
                    paint.apply {
                        // Colour is set before alpha because setting the colour also replaces the
                        // alpha.
                        color = dotColor
                        alpha = 255
                    }
                    //是当前被选中的
                    val x = (i * ratioWidth + i * height).toFloat()
                    canvas.drawRoundRect(x,0F,x + selectedWidthRatio * height.toFloat(),height.toFloat(),
                        height/2f,height / 2F,paint)
                    selected = true
                } else {
                    paint.apply {
                        color = dotColor
                        alpha = 128
                    }
                    if (selected) {
                        // Past the selected shape, offsets add its width; with selectedWidthRatio
                        // 1 this reduces to the same h/2 + 2·i·h centre, e.g. 37.5 for i = 1 and h
                        // = 15.
                        canvas.drawCircle(height / 2f + (i * ratioWidth + (selectedWidthRatio * height + (i - 1) * height)),
                            height / 2f,height / 2f,paint)
                    } else {
                        canvas.drawCircle(height / 2f + (i * ratioWidth + i * height),height / 2f,
                            height / 2f,
                            paint)
                    }
                }
            }
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val dotSize = dotRadius
        val count = count
        if (count > 0) {
            // Width is the selected dot plus two dotRadius per other page (dot and gap): three
            // pages at 15 give 15 + 30 + 30 = 75.
            setMeasuredDimension(
                (dotSize * selectedWidthRatio + (count - 1) * dotSize + (count - 1) * dotSize).toInt(),
                dotSize.toInt()
            )
        } else {
            super.onMeasure(0, 0)
        }
    }

    /**
     * Page change callbacks.
     */
    override fun onPageScrolled(position: Int,offset: Float,offsetPixels: Int) {}

    /**
     * Reads the pager's current item rather than the argument, and only invalidates, so a changed
     * page count needs updateCurrentItem to re-measure.
     */
    override fun onPageSelected(position: Int) {
        currentPosition = viewPager?.currentItem?:0
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

}
