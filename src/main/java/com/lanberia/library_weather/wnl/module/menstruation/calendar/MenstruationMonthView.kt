/*
 * Draws each day cell of a com.haibin.calendarview month grid with menstrual-cycle styling. The
 * constructor prepares the paints and three scaled icon bitmaps once. For every cell, onDrawText
 * draws a bottom divider. For days of the shown month only, it also asks MenstruationCalculator
 * for that day's state and picks text colors plus a fill or an icon from the state's ordinal. It
 * then marks today and the selected day, and draws the day number last. The paints are shared and
 * recolored in place on each call, and onDrawScheme and onDrawSelected draw nothing.
 */
package com.lanberia.library_weather.wnl.module.menstruation.calendar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.lanberia.library_weather.R

import menstruation.calc.MenstruationCalculator

class MenstruationMonthView(context: Context) : MonthView(context) {
    /**
     * Drawn with only for the 今 mark on today's cell, so the mark takes whatever color the state
     * branch set.
     */
    private var lunarTextPaint: Paint? = null
    /**
     * Every state branch resets this color before the number is drawn, so no cell inherits the
     * previous cell's color.
     */
    private var dayTextPaint: Paint? = null
    private var gridLinePaint: Paint? = null
    /**
     * Solid fill used by ordinals 0 to 2 through drawPeriodBackground.
     */
    private var periodPaint: Paint? = null
    /**
     * Used by the ordinal 3 branch for its translucent fill, not by the today check.
     */
    private var todayBackgroundPaint: Paint? = null

    // 선택 상태 테두리 브러시
    private var selectedBorderPaint: Paint? = null

    // 아이콘 관련
    private var iconPaint: Paint? = null
    /**
     * Decoded, then scaled in init. It stays null if decoding fails, and the matching icon draw is
     * then skipped.
     */
    private var beginIcon: Bitmap? = null
    private var endIcon: Bitmap? = null
    private var ovulationIcon: Bitmap? = null

    init {
        // "今" 표시용 텍스트 브러시
        lunarTextPaint = Paint().apply {
            color = Color.WHITE
            // Text sizes and stroke widths are fixed at construction from the context's screen
            // density.
            textSize = context.dipToPx(14f)
            isAntiAlias = true
        }

        // 일자 브러시
        dayTextPaint = Paint().apply {
            color = Color.parseColor("#FF4EBF25")
            textSize = context.dipToPx(18f)
            isAntiAlias = true
        }

        // 가로 구분선 브러시
        gridLinePaint = Paint().apply {
            color = Color.parseColor("#FFF0F0F0")
            isAntiAlias = true
            strokeWidth = context.dipToPx(1f)
        }

        // 생리기 배경색 브러시
        periodPaint = Paint().apply {
            color = Color.parseColor("#FFFE4E87")
            isAntiAlias = true
        }

        // 반투명 배경색 브러시
        todayBackgroundPaint = Paint().apply {
            color = Color.parseColor("#59FE4E87")
            isAntiAlias = true
        }

        // 선택된 테두리 브러시 초기화
        selectedBorderPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = context.dipToPx(2f)
            style = Paint.Style.STROKE
        }

        // 아이콘 브러시 초기화
        iconPaint = Paint().apply {
            isAntiAlias = true
        }
        iconPaint?.style = Paint.Style.STROKE

        // 아이콘 로딩 및 크기 조정
        beginIcon = BitmapFactory.decodeResource(
            resources, R.mipmap.wnl_ic_menstruation_begin,
            null
        )
        // decodeResource can return null, so scaling runs only after a successful decode, and the
        // scaled copy replaces the decoded bitmap.
        if (beginIcon != null) beginIcon = Bitmap.createScaledBitmap(
            beginIcon!!,
            context.dipToPx(12f).toInt(), context.dipToPx(16f).toInt(), true
        )

        endIcon = BitmapFactory.decodeResource(
            resources, R.mipmap.wnl_ic_menstruation_end,
            null
        )
        if (endIcon != null) endIcon = Bitmap.createScaledBitmap(
            endIcon!!,
            context.dipToPx(15f).toInt(), context.dipToPx(15f).toInt(), true
        )

        ovulationIcon = BitmapFactory.decodeResource(
            resources, R.mipmap.wnl_ic_menstruation_ovulation,
            null
        )
        if (ovulationIcon != null) ovulationIcon = Bitmap.createScaledBitmap(
            ovulationIcon!!,
            context.dipToPx(16f).toInt(), context.dipToPx(16f).toInt(), true
        )
    }

    /**
     * The rounded rectangle is inset half a border on the top and left and a full border on the
     * bottom and right. At density 2 the border is 2.5 px, so a 100 px wide cell at x=0 spans from
     * 1.25 to 97.5.
     */
    fun drawPeriodBackground(canvas: Canvas, x: Int, y: Int) {
        val drawRect = RectF()
        val border = context.dipToPx(1f)
        val radius = context.dipToPx(4f)
        val offset = border / 2

        drawRect.left = x + offset
        drawRect.top = y + offset
        drawRect.bottom = y + mItemHeight - border
        drawRect.right = x + mItemWidth - border
        periodPaint?.let {
            canvas.drawRoundRect(
                drawRect,
                radius,
                radius,
                it
            )
        }
    }

    /**
     * Left empty: library scheme marks are never drawn, and all styling comes from onDrawText.
     */
    override fun onDrawScheme(
        canvas: Canvas?,
        calendar: Calendar,
        x: Int,
        y: Int
    ) {
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // The canvas is nullable in this override, and a null canvas draws nothing.
        if (canvas == null) return

        // Draw horizontal divider line at the bottom
        gridLinePaint?.let {
            // The divider sits half a dp above the cell bottom and is drawn for every cell,
            // including days outside the shown month.
            canvas.drawLine(
                x.toFloat(),
                (y + mItemHeight - context.dipToPx(0.5f)),
                (x + mItemWidth).toFloat(),
                (y + mItemHeight - context.dipToPx(0.5f)), it
            )
        }

        // Only days of the shown month get state styling, the today mark, the selection ring and a
        // day number.
        if (calendar.isCurrentMonth) {
            // The calculator receives calendar.month minus one, so a month value of 3 is passed as
            // 2. The branch is chosen by the ordinal of the state's type, so reordering that enum
            // changes which styling each state gets.
            val state = MenstruationCalculator.calculateState(
                calendar.year,
                calendar.month - 1,
                calendar.day
            ).type.ordinal

            // Apply background and text colors based on state
            when (state) {
                // Ordinals 0 to 2 use white text on the solid period fill, and 1 and 2 add an icon
                // near the bottom left.
                0 -> {
                    // 월경
                    dayTextPaint?.color = Color.WHITE
                    lunarTextPaint?.color = Color.WHITE
                    drawPeriodBackground(canvas, x, y)
                }

                1 -> {
                    // 월경 시작
                    dayTextPaint?.color = Color.WHITE
                    lunarTextPaint?.color = Color.WHITE
                    drawPeriodBackground(canvas, x, y)
                    beginIcon?.let {
                        // The icon's top sits 22 dp above the cell bottom, so this 16 dp tall icon
                        // ends about 6 dp above the bottom.
                        canvas.drawBitmap(
                            it, x + context.dipToPx(8f),
                            (y + mItemHeight) - context.dipToPx(22f), iconPaint
                        )
                    }
                }

                2 -> {
                    // 월경 종료
                    dayTextPaint?.color = Color.WHITE
                    lunarTextPaint?.color = Color.WHITE
                    drawPeriodBackground(canvas, x, y)
                    endIcon?.let {
                        // Offset 21 dp instead of 22 keeps the bottom of the 15 dp end icon at the
                        // same 6 dp height as the 16 dp begin icon.
                        canvas.drawBitmap(
                            it,
                            x + context.dipToPx(8f),
                            (y + mItemHeight) - context.dipToPx(21f),
                            iconPaint
                        )
                    }
                }

                // Uses the same insets as drawPeriodBackground but paints with
                // todayBackgroundPaint.
                3 -> {
                    // 반투명 배경
                    dayTextPaint?.color = Color.WHITE
                    lunarTextPaint?.color = Color.WHITE

                    // 반투명 둥근 사각형 배경 그리기
                    val drawRect = RectF()
                    val border = context.dipToPx(1f)
                    val radius = context.dipToPx(4f)
                    val offset = border / 2

                    drawRect.left = (x + offset).toFloat()
                    drawRect.top = (y + offset).toFloat()
                    drawRect.bottom = (y + mItemHeight - border).toFloat()
                    drawRect.right = (x + mItemWidth - border).toFloat()
                    todayBackgroundPaint?.let {
                        canvas.drawRoundRect(
                            drawRect,
                            radius,
                            radius,
                            it
                        )
                    }
                }

                // Ordinal 4 changes only the text color, with no fill or icon.
                4 -> {
                    // 보라색 텍스트만 표시
                    dayTextPaint?.color = Color.parseColor("#FFBC8DFA")
                    lunarTextPaint?.color = Color.parseColor("#FFBC8DFA")
                }

                // Ordinal 5 places the ovulation icon at the same spot as the begin icon.
                5 -> {
                    // 배란 (Ovulation) - Text becomes purple
                    dayTextPaint?.color = Color.parseColor("#FFBC8DFA")
                    lunarTextPaint?.color = Color.parseColor("#FFBC8DFA")
                    // Draw Ovulation Icon
                    ovulationIcon?.let {
                        canvas.drawBitmap(
                            it, x + context.dipToPx(8f),
                            (y + mItemHeight) - context.dipToPx(22f), iconPaint
                        )
                    }
                }

                else -> {
                    // 기타 상태
                    dayTextPaint?.color = Color.parseColor("#FF4EBF25")
                    // Any other ordinal restores the paints' initial color, which the shared
                    // paints need after a recolored cell.
                    lunarTextPaint?.color = Color.parseColor("#FF4EBF25")
                }
            }

            // 오늘 날짜에 "今" 텍스트 그리기
            if (calendar.isCurrentDay) {
                lunarTextPaint?.let { ld ->
                    val metrics = ld.fontMetrics
                    if (metrics != null) {
                        val text = "今"
                        val textWidth = ld.measureText(text)
                        // 대략 우측 정렬 (여백 8dp)
                        val textX = (x + mItemWidth - textWidth) - context.dipToPx(8f)
                        // Subtracting metrics.bottom lifts the baseline by the font's lowest
                        // extent, so the glyph's bottom sits 8 dp above the cell bottom.
                        val textY = (y + mItemHeight - metrics.bottom) - context.dipToPx(8f)

                        canvas.drawText(text, textX, textY, ld)
                    }
                }
            }

            // 선택 상태에 따라 테두리 그리기
            if (isSelected) {
                // Draws two stroked rings. The first is a 2 dp border centered 1 dp inside the
                // cell edge. The second is a white 2 dp ring inset a further 2 dp, and because it
                // comes after any state fill, it covers that fill just inside the border.
                selectedBorderPaint?.let { paint ->
                    val drawRect = RectF()
                    val borderWidth = context.dipToPx(2f)
                    val offset = borderWidth / 2
                    val radius = context.dipToPx(4f)

                    drawRect.left = x + offset
                    drawRect.top = y + offset
                    drawRect.bottom = y + mItemHeight - offset
                    drawRect.right = x + mItemWidth - offset

                    // One paint serves both rings, so its color is set before each draw and is
                    // left white afterward.
                    paint.color = Color.parseColor("#FFFE4E87")
                    canvas.drawRoundRect(drawRect, radius, radius, paint)

                    val incrCheckRect = RectF()
                    val innerOffset = (offset + borderWidth)
                    incrCheckRect.left = x + innerOffset
                    incrCheckRect.top = y + innerOffset
                    incrCheckRect.bottom = y + mItemHeight - innerOffset
                    incrCheckRect.right = x + mItemWidth - innerOffset

                    paint.color = Color.WHITE
                    canvas.drawRoundRect(incrCheckRect, radius, radius, paint)
                }
            }

            // The day number is drawn last so it sits above fills, icons and rings. Its baseline
            // is cY minus metrics.top, which is negative, so the glyph top lands about 4 dp below
            // the cell top.
            val dTV = dayTextPaint
            if (dTV != null) {
                val cYStr = calendar.day.toString()
                val cY = y + context.dipToPx(4f)

                val cX = x + context.dipToPx(8f)
                val metrics = dTV.fontMetrics
                if (metrics != null) {
                    canvas.drawText(cYStr, cX, cY - metrics.top, dTV)
                }
            }
        }
    }

    /**
     * Multiplies by density and adds 0.5 without truncating, so 8 dp at density 3 gives 24.5. The
     * icon sizes call toInt(), which turns 16 dp at density 3 (48.5) into 48.
     */
    fun Context.dipToPx(dip: Float): Float {
        val scale = resources.displayMetrics.density
        return (dip * scale + 0.5f)
    }

    /**
     * Draws nothing and returns true. The selection ring is drawn in onDrawText from its
     * isSelected flag.
     */
    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        return true
    }
}
