/*
 * Draws a dashed arc for the sun's path, with sunrise and sunset labels under its ends, a shaded
 * area below the arc up to the sun's current point, and a sun icon at that point. Sizing runs from
 * onMeasure (the width, then a height of half that width plus padding) to onSizeChanged, which
 * calls updateArc to rebuild the arc and its PathMeasure for the new size. updateArc asks
 * computeSunProgress how far along the arc "now" falls, and startAnimation moves a distance from 0
 * up to that value, writing each point into position. onDraw reads arcRect, horizonY and position
 * on every frame, and setSunTimes stores new times and rebuilds.
 */
package com.lanberia.weather.weight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import com.lanberia.weather.R

import lib.common.ui.util.DensityUtil
import lib.common.ui.util.SunProgressUtil

import java.util.Calendar
import kotlin.math.sin

/**
 * 日出与日落时间显示
 */
open class SunRiseSetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val density = context.resources.displayMetrics.density

    //文本的高度
    private var textHeight = 0f

    //弧的高度,同时也是图标的bottom值
    private var horizonY = 0F

    //弧的半径
    private var arcRadius = 0F

    //刚进入屏幕时的初始进度
    private var initialProgress = 0F

    /**
     * Only one animation runs at a time: updateArc cancels this before it may start a new one.
     */
    private var animator: ValueAnimator? = null

    private val bitmapLazy: Lazy<Bitmap>
    private var textSize = DensityUtil.dp2px(12f)
    private var swapColor = Color.parseColor("#66455C7B")

    init {
        // The lambda reads bitmapHeight only on first access, which comes after the attribute
        // block below has run, so a styled bitmapHeight sets the icon size.
        bitmapLazy = lazy {
            Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(
                    resources, R.mipmap.w_d_clear, null
                ), bitmapHeight, bitmapHeight, true
            )
        }
    }

    //偏移的度数
    private var offsetDegree = 15f
    private var bitmapHeight = DensityUtil.dp2pxInt(23)
    private var animateDuration: Long = 3 * 1000

    private var dashPathWidth = DensityUtil.dp2px(3f)
    private var dashPathColor = Color.parseColor("#ffffffff")
    private val arcRect = RectF()
    private val arcPath = Path()
    /**
     * Lazy so that a styled dashPathWidth is already in place when the dash pattern is built;
     * dashes and gaps share that one length.
     */
    private val dashEffect by lazy {
        DashPathEffect(
            floatArrayOf(dashPathWidth, dashPathWidth), 1F
        )
    }
    private val calendar = Calendar.getInstance()

    //需要绘制的进行动画的路径
    private val progressPath = Path()
    private val pathMeasure = PathMeasure()

    /**
     * The x and y of the sun's current point on the arc. updateArc sets it to the arc's start, the
     * animation listener moves it, and onDraw uses it as the shade's right edge and the icon's
     * centre.
     */
    private val position = FloatArray(2)

    //日出
    var sunrise = "00:00"

    //日落
    var sunset = "00:00"

    init {
        // Attributes only override the defaults above; without attrs every default stays.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SunRiseSetView, 0, 0)
            offsetDegree =
                typedArray.getFloat(R.styleable.SunRiseSetView_offsetDegree, offsetDegree)
            bitmapHeight =
                typedArray.getDimensionPixelSize(R.styleable.SunRiseSetView_bitmapHeight, bitmapHeight)
            animateDuration =
                typedArray.getInt(R.styleable.SunRiseSetView_animateDuration, animateDuration.toInt()).toLong()
            dashPathWidth =
                typedArray.getDimensionPixelSize(
                    R.styleable.SunRiseSetView_dashPathWidth, dashPathWidth.toInt()
                ).toFloat()
            dashPathColor =
                typedArray.getColor(R.styleable.SunRiseSetView_dashPathColor, dashPathColor)
            swapColor =
                typedArray.getColor(R.styleable.SunRiseSetView_swapColor, swapColor)

            textSize =
                typedArray.getDimensionPixelSize(R.styleable.SunRiseSetView_textSize, textSize.toInt())
                    .toFloat()
            typedArray.recycle()
        }
    }

    private val bitmap: Bitmap
        get() {
            return bitmapLazy.value
        }

    private val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    /**
     * Built after the attribute block, so it starts with the styled swapColor; onDraw sets the
     * colour again anyway.
     */
    private val shadePaint = Paint().apply {
        style = Paint.Style.FILL
        color = swapColor
    }

    /**
     * 是否显示进度
     */
    var showProgress = true

    /**
     * 计算需要移动的值
     */
    private fun computeSunProgress(): Float {
        val sr = sunrise.split(":")
        // Times must be "H:mm" style; for example "06:30" gives 6*3600 + 30*60 = 23400 seconds. A
        // part that is not a number makes toInt throw, and a string without ":" makes sr[1] throw.
        val srTime = sr[0].toInt() * 60 * 60 + sr[1].toInt() * 60 + 0
        val ss = sunset.split(":")
        val ssTime = ss[0].toInt() * 60 * 60 + ss[1].toInt() * 60 + 0
        // calendar is refreshed on each call, so "now" is the moment of this computation.
        calendar.timeInMillis = System.currentTimeMillis()
        val nowTime = calendar[Calendar.HOUR_OF_DAY] * 60 * 60 + calendar
            .get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND)

        // Progress is 0 when it is turned off or when sunrise is not before sunset; otherwise
        // SunProgressUtil.mapRange turns nowTime, within the sunrise-to-sunset span, into a
        // distance along the arc between 0 and its full length.
        return if (!showProgress || srTime >= ssTime) {
            0F
        } else {
            SunProgressUtil.mapRange(
                srTime, ssTime, 0F, pathMeasure.length, nowTime
            )
        }
    }

    private fun drawSunTimeLabels(canvas: Canvas?) {
        var bT = "日出"
        // Each label is centred under one end of the arc and pulled inward if half its width would
        // cross a view edge. For example, width 400, arcRadius 180 and a 80px label give bL = 20,
        // which becomes 40.
        var bL = width / 2f - arcRadius
        val sr = "$sunrise $bT"
        textPaint.textAlign = Paint.Align.CENTER
        //日出日落y显示坐标
        val bY = horizonY + textSize + bitmapHeight
        val bWidth = textPaint.measureText(sr)
        if (bL - bWidth / 2 < 0) {
            bL = bWidth / 2
        }
        canvas?.drawText(
            sr, bL, bY, textPaint
        )
        bT = "日落"
        // Mirrors the already shifted left x, then shifts again only if the sunset label is wider;
        // with width 400, bL 40 and a 100px label, bR goes from 360 to 350.
        var bR = width - bL
        val ss = "$sunset $bT"
        val bWidthR = textPaint.measureText(ss)
        if (bR + bWidthR / 2 > width) {
            bR = width - bWidthR / 2
        }
        canvas?.drawText(
            ss, bR, bY, textPaint
        )
    }

    /**
     * 计算尺寸
     */
    private fun resolveSize(specSize: Int, specMode: Int, id: Int, baseWidth: Int): Int {
        var result = specSize
        // EXACTLY keeps the given size; AT_MOST takes the smaller of the given size and half the
        // base width plus padding; any other mode takes that expected value alone.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else {
            val expect: Int
            // id 0 is the width pass and any other id is the height pass. Both use half the
            // width being measured (the offered width, then the resolved one) plus padding, as
            // the view's current width is still 0 on the first pass.
            expect = if (id == 0) {
                baseWidth / 2 + paddingLeft + paddingRight
            } else {
                baseWidth / 2 + paddingBottom + paddingTop
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = minOf(specSize, expect)
            } else {
                result = expect
            }
        }
        return result
    }

    /**
     * 获取文本的高度
     */
    private fun getFontHeight(paint: Paint): Float {
        val fm = paint.fontMetrics
        return fm.bottom - fm.top
    }

    /**
     * 基准线偏移的y值
     */
    private fun getBaselineOffset(paint: Paint): Float {
        val fm = paint.fontMetrics
        return -(fm.bottom - fm.top) / 2f - fm.top
    }

    /**
     * 初始化信息
     */
    private fun updateArc() {
        // onSizeChanged also lands here, so a running animator stops before a new one starts.
        animator?.cancel()
        //文本信息
        textPaint.textSize = textSize
        //基准线y值偏移量
        getBaselineOffset(textPaint)
        textHeight = getFontHeight(textPaint) //文本高度
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Leaves room below the arc for the icon and one line of text, which drawSunTimeLabels
        // puts at horizonY + textSize + bitmapHeight.
        horizonY = height - bitmapHeight - textHeight
        // The radius is scaled up so that the arc fits into horizonY; with horizonY 200 and
        // offsetDegree 15, sin(15°) ≈ 0.259 gives 200 / 0.741 ≈ 270.
        arcRadius = ((horizonY)
            .div(1.0 - sin(Math.toRadians(offsetDegree.toDouble())))).toFloat()

        val arcLeft = width / 2f - arcRadius

        // arc
        arcPath.reset()
        // The rect is centred on the view, so the arc is symmetric. The arc added to it starts at
        // -165° and sweeps 150°, covering the upper part from left to right.
        arcRect.apply {
            left = arcLeft
            top = bitmapHeight / 2f
            right = width - arcLeft
            bottom = arcRadius * 2
        }

        //得到弧线
        arcPath.addArc(arcRect, -165f, 150f)
        //塞了路径之后要循迹
        progressPath.set(arcPath)

        // The measure gives the arc's length for computeSunProgress and the points the animation
        // samples.
        pathMeasure.setPath(progressPath, false)
        // Puts the sun at the arc's start, where it stays when progress is 0 and no animation
        // runs.
        pathMeasure.getPosTan(0f, position, null)
        progressPath.moveTo(position[0], position[1])

        //初始化一下
        initialProgress = computeSunProgress()
        if (initialProgress != 0F) {
            startAnimation(initialProgress)
        }
    }

    /**
     * 设置日出日落
     */
    fun setSunTimes(sunset: String, sunrise: String, showProgress: Boolean) {
        //如果一样则不绘制
        this.sunset = sunset
        this.sunrise = sunrise
        // When both times match, only the two strings change; showProgress, the redraw and the
        // rebuild are skipped.
        if (sunset == sunrise) {
            return
        }
        this.showProgress = showProgress
        postInvalidate()
        // end() jumps a running animation to its final value before updateArc rebuilds the arc and
        // may animate again from 0.
        if (animator?.isRunning == true) animator?.end()
        updateArc()
    }

    private fun startAnimation(initialProgress: Float) {
        animator = ValueAnimator.ofFloat(0F, initialProgress).also {
            it.addUpdateListener { valueAnimator ->
                val progress = valueAnimator.animatedValue as Float
                pathMeasure.getPosTan(progress, position, null)
                progressPath.moveTo(position[0], position[1])
                invalidate()
            }
            it.duration = animateDuration
            it.start()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        //之前的字体大小
        val oldSize = textPaint.textSize

        //绘制弧线路径
        textPaint.apply {
            color = Color.WHITE
            strokeWidth = density
            style = Paint.Style.STROKE
            color = dashPathColor
            pathEffect = dashEffect
        }
        // textPaint is shared: it strokes the dashed arc first, then is set back to fill with no
        // dash effect for the labels.
        canvas?.drawPath(arcPath, textPaint)
        textPaint.pathEffect = null
        textPaint.style = Paint.Style.FILL

        textPaint.color = Color.WHITE
        //日出，日落的文本
        drawSunTimeLabels(canvas)

        canvas?.save()
        //画布剪切出弧线区域内容
        canvas?.clipPath(arcPath)
        //绘制日出到实时位置之间的背景
        shadePaint.color = swapColor
        canvas?.drawRect(
            arcRect.left, (oldSize - DensityUtil.dp2pxInt(3)), position[0], horizonY + oldSize, shadePaint
        )
        //结束剪切,恢复画布
        canvas?.restore()
        //绘制实时位置的图标
        canvas?.drawBitmap(
            bitmap, position[0] - bitmap.width / 2, position[1] - bitmap.height / 2, textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        val width = resolveSize(widthSpecSize, widthSpecMode, 0, widthSpecSize)
        val height = resolveSize(heightSpecSize, heightSpecMode, 1, width)

        // A measured height of 0 falls back to half the width.
        setMeasuredDimension(width, if (height == 0) width / 2 else height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        //先计算尺寸
        updateArc()
    }
}
