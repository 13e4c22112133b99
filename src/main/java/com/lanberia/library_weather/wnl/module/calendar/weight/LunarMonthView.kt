/*
 * Draws each day cell of a month grid built on the haibin CalendarView MonthView. A cell shows a
 * solar day number, a lunar day or festival name, an optional second festival tag and rest/work
 * marks. It can also show period and fertility marks, depending on MMKV switches, and a pale mask
 * over days outside the shown month. onPreviewHook loads per-date pictures through Glide into a
 * map keyed by yyyy-MM-dd and reads the yi-ji shortcut settings. onDrawText checks that map for
 * each cell; when a picture exists it switches to a shorter layout with the picture, a smaller day
 * number and the holiday mark only. Lunar objects and festival lists are cached per date in two
 * public maps, and paints and icon bitmaps are built once in init.
 */
package com.lanberia.library_weather.wnl.module.calendar.weight

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import app.ad.config.AdConfigManager
import app.init.SdkBootstrapApplication
import app.info.BitmapLoadListener
import calendar.weight.cache.LunarCacheKey
import menstruation.calc.MenstruationCalculator
import calendar.date.FestivalProvider
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import ui.util.StringUtils
import com.bumptech.glide.Glide
import com.haibin.calendarview.MonthView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.core.dto.DTOFestivalDate
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Every drawing coordinate is relative to the cell origin (x, y) passed in by the library, with
 * mItemWidth and mItemHeight from MonthView giving the cell size.
 */
class LunarMonthView(context: Context) : MonthView(context) {
    private val dayNumberPaint: Paint = Paint()
    private val highlightFillPaint: Paint = Paint()
    private val bitmapPaint: Paint = Paint()
    private val backgroundRect: RectF = RectF()
    private val periodRect: RectF = RectF()
    private val yijiRect: RectF = RectF()
    private val festivalRect: RectF = RectF()
    private var fontBaselineOffset = 0f
    private var hasDayBitmap = false
    /**
     * Keyed by year, zero-based month and day; entries are never removed here, so the map gains
     * one entry per distinct date drawn unless a caller replaces or clears it.
     */
    var mLunarCacheMap: MutableMap<LunarCacheKey, Lunar> = mutableMapOf()
    /**
     * Uses the same key as mLunarCacheMap; a null or empty list is stored too, so dates without
     * festivals are not looked up again.
     */
    var mFestivalCacheMap: MutableMap<LunarCacheKey, List<DTOFestivalDate.DTOFestival>?> = mutableMapOf()

    // 广告Bitmap缓存: Key=yyyy-MM-dd, Value=Bitmap
    private val adBitmapCache = mutableMapOf<String, Bitmap?>()

    /**
     * Matched against the day's yi list in onDrawText; set from MMKV in onPreviewHook, and null
     * when unset or when reading fails.
     */
    var yijiShortcutKey: String? = null
    /**
     * Read in onPreviewHook with a default of true, but a failed read sets it to false.
     */
    var yijiShortcutEnabled: Boolean = false

    /**
     * Draws nothing; all per-day decoration comes from onDrawText.
     */
    override fun onDrawScheme(
        canvas: Canvas,
        calendarDate: com.haibin.calendarview.Calendar?,
        x: Int,
        y: Int
    ) {
    }


    override fun onDrawSelected(
        canvas: Canvas,
        calendarDate: com.haibin.calendarview.Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        // No selection shape is drawn here; the selected outline or fill is drawn in onDrawText
        // through drawPeriodBackground.
        return true
    }

    /**
     * Steps run in a fixed order so later layers paint over earlier ones: yi-ji highlight, then
     * the picture or the today/selected background, then texts and marks, and last the
     * not-current-month mask, which therefore dims everything in the cell, pictures included.
     */
    override fun onDrawText(
        canvas: Canvas?,
        calendarDate: com.haibin.calendarview.Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // With no canvas nothing is drawn and the caches are left untouched.
        canvas ?: return

        // 初始化基准线偏移量 (以顶部为0，计算基线的相对位置)
        dateTextPaint?.let {
            // fontMetrics.top is negative, so its negation is the distance from the top of the
            // text to its baseline; drawing at y + fontBaselineOffset puts the top of the day
            // number at the cell's top edge.
            fontBaselineOffset = -it.fontMetrics.top
        }

        // --- 1. 准备数据：农历对象缓存 (Cache) ---
        val cacheKey = LunarCacheKey(calendarDate.year, calendarDate.month - 1, calendarDate.day)
        // containsKey is checked instead of a null result, so a cached null is reused rather than
        // recomputed. The key takes calendarDate.month - 1 while Solar.fromYmd takes calendarDate.month, so
        // both caches share this zero-based month key.
        val lunarDate = if (mLunarCacheMap.containsKey(cacheKey)) {
            mLunarCacheMap[cacheKey]
        } else {
            // The conversion runs once per date; later draws of the same cell read the map.
            val solar = Solar.fromYmd(calendarDate.year, calendarDate.month, calendarDate.day)
            val lunar = Lunar(solar)
            mLunarCacheMap[cacheKey] = lunar
            lunar
        }

        // --- 2. 绘制宜忌快捷背景 ---
        if (yijiShortcutEnabled && yijiShortcutKey != null && lunarDate?.getDayYi()?.contains(
                yijiShortcutKey
            ) == true
        ) {
            // The highlight uses the same inset rectangle as the today background and
            // drawPeriodBackground: inset horizontally by edgePadding plus calculateRectLeft, and
            // ending 4 dp plus edgePadding above the cell bottom. It is drawn before the picture,
            // so a picture for that day covers it.
            val rectLeft = calculateRectLeft()
            yijiRect.apply {
                left = x + edgePadding + rectLeft.toFloat()
                right = x + mItemWidth - rectLeft.toFloat()
                top = y + edgePadding.toFloat()
                bottom = y + mItemHeight - edgePadding - 4.dpToPx()
            }

            // 绘制背景圆角矩形
            canvas.drawRoundRect(yijiRect, 15f, 15f, highlightFillPaint)
        }

        // Reset for every cell because drawPeriodBackground reads this field; it must be decided
        // before drawPeriodBackground is called below.
        hasDayBitmap = false
        // 先绘制当天广告背景Bitmap
        try {
            // The key is formatted in the default locale and time zone from the day's millisecond
            // value and must equal the adCalendarDate strings stored by onPreviewHook; a new
            // formatter is built for each cell.
            val adKey = SimpleDateFormat("yyyy-MM-dd").format(Date(calendarDate.timeInMillis))
            val adBitmap = adBitmapCache[adKey]
            if (adBitmap != null) {
                if (!adBitmap.isRecycled) {
                    // The bitmap is centred in the cell minus edgePadding on both sides. For
                    // example, with mItemWidth = 150, edgePadding = 3 and a 120 px bitmap:
                    // (150 - 6 - 120) / 2 = 12, so it is drawn at x + 15.
                    val drawSpaceX = (mItemWidth - edgePadding * 2 - adBitmap.width) / 2f
                    val drawSpaceY = (mItemHeight - edgePadding * 2 - adBitmap.height) / 2f
                    canvas.drawBitmap(
                        adBitmap,
                        x + edgePadding + drawSpaceX,
                        y + edgePadding + drawSpaceY,
                        bitmapPaint
                    )
                }
                // Set whenever a map entry exists, even one whose bitmap is recycled and so not
                // drawn, which still switches the cell to the picture layout.
                hasDayBitmap = true
            }
        } catch (e: Exception) {
            // A failure here is logged; if it happens before the flag is set, hasDayBitmap stays
            // false and the cell uses the plain layout.
            e.printStackTrace()
        }

        // --- 3. 绘制选中/当前状态 ---
        if (hasDayBitmap) {
            // Picture layout: today gets no fill, since hasDayBitmap makes drawPeriodBackground
            // draw only the outline. The day number uses the separate 21 dp dayNumberPaint with
            // its top at the cell top, and lunar text, festivals and period marks are skipped.
            if (isSelected) {
                drawPeriodBackground(canvas, calendarDate, x, y)
            }

            val baseline = -dayNumberPaint.fontMetrics.top
            val day = calendarDate.day.toString()
            val cx = mItemWidth / 2f + x
            canvas.drawText(day, cx, baseline + y, dayNumberPaint)

            if (hasScheme) {
                drawHolidayMark(canvas, calendarDate, x, y)
            }
        } else {

            // --- 1. 绘制底层背景 ---
            if (calendarDate.isCurrentDay) {
                // Today's cell gets the yijiBgPaint fill even when unselected; a selected today
                // then gets the solid fill from drawPeriodBackground on top of it.
                val rectLeft = calculateRectLeft()
                yijiRect.apply {
                    left = x + edgePadding + rectLeft.toFloat()
                    right = x + mItemWidth - rectLeft.toFloat()
                    top = y + edgePadding.toFloat()
                    bottom = y + mItemHeight - edgePadding - 4.dpToPx()
                }
                yijiBgPaint?.let { canvas.drawRoundRect(yijiRect, 15f, 15f, it) }
            }

            // --- 1.5 绘制选中背景 ---
            if (isSelected) {
                drawPeriodBackground(canvas, calendarDate, x, y)
            }

            // ---2.2 绘制阳历日期数字 (New Day Number) ---
            if (calendarDate.isWeekend) {
                // 重要颜色
                dateTextPaint?.setColor(Color.parseColor("#FFC52C1F"))
            } else {
                // 普通颜色
                dateTextPaint?.setColor(Color.parseColor("#FF333333"))
            }

            val cx = mItemWidth / 2f + x

            // The colour is set on every draw because the shared paint keeps its last value; the
            // white override applies only when today is also selected, where the text sits on the
            // solid fill.
            if (calendarDate.isCurrentDay && isSelected) {
                // 选中且今天时，文字变白色
                dateTextPaint?.color = Color.parseColor("#FFFFFFFF")
            }

            dateTextPaint?.let {
                canvas.drawText(
                    calendarDate.day.toString(), cx, fontBaselineOffset + y, it
                )
            }
            // --- 2.3. 绘制默认假日小圆标签和日期（休/班）---
            if (hasScheme) {
                drawHolidayMark(canvas, calendarDate, x, y)
            }

            // --- 2.4. 绘制农历与节日/节气 (Calculations) ---
            val calendar = Calendar.getInstance()
            // Only year, month and day are set, so the time fields keep the current time; this
            // Calendar is passed only to FestivalProvider.
            calendar.set(Calendar.YEAR, calendarDate.year)
            calendar.set(Calendar.MONTH, calendarDate.month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, calendarDate.day)

            val festivalCacheKey =
                LunarCacheKey(calendarDate.year, calendarDate.month - 1, calendarDate.day)
            val festivals: List<DTOFestivalDate.DTOFestival>? =
                if (mFestivalCacheMap.containsKey(festivalCacheKey)) {
                    mFestivalCacheMap[festivalCacheKey]
                } else {
                    val festivalDate = FestivalProvider.getFestivals(calendar, lunarDate, false)
                    mFestivalCacheMap[festivalCacheKey] = festivalDate
                    festivalDate
                }

            var festivalText: String? = null
            var festivalIsJieQi = false
            var festivalText2: String? = null
            var festivalIsJieQi2 = false

            // At most two festivals are shown: the first replaces the lunar text, and the second
            // goes in a tag box below it. Further entries are ignored. A first entry whose
            // shortName is null leaves festivalText null, so the lunar date is drawn instead.
            if (!festivals.isNullOrEmpty()) {
                festivalText = festivals.firstOrNull()?.shortName
                festivalIsJieQi = festivals.firstOrNull()?.isJieQi == true
                if (festivals.size > 1) {
                    festivalText2 = festivals[1].shortName
                    festivalIsJieQi2 = festivals[1].isJieQi == true
                }
            }

            var lunarDrawn = false
            val centerX = mItemWidth / 2f + x
            var lunarTextHeight = 0f
            // 3. 绘制节日/节气 或 农历
            // A. 绘制节气/节日
            if (festivalText != null) {
                // Text colour priority: white for selected today, then one colour for solar terms
                // (isJieQi true) and another for other festivals.
                if (calendarDate.isCurrentDay && isSelected) {
                    // 今天且选中时文字为白色
                    lunarTextPaint?.color = Color.parseColor("#FFFFFFFF")
                } else if (festivalIsJieQi) {
                    // 节气为绿色
                    lunarTextPaint?.color = Color.parseColor("#FF3A8C1D")
                } else {
                    lunarTextPaint?.color = Color.parseColor("#FFC52C1F")
                }

                lunarTextPaint?.let {
                    // The lunar text's top lands 1 dp below the day number's baseline: its
                    // baseline is the day baseline plus the lunar ascent plus 1 dp.
                    val baselineInCell = -it.fontMetrics.top + 1f.dpToPx() // 整体下移1dp

                    // Kept for the second festival tag, which is placed this far below the day
                    // baseline; it stays 0 when no first line is drawn.
                    lunarTextHeight =
                        it.fontMetrics.bottom - it.fontMetrics.top
                    // 绘制文本
                    canvas.drawText(festivalText, centerX, fontBaselineOffset + y + baselineInCell, it)

                    // 此处标记农历 (节日、节气) 已绘制
                    lunarDrawn = true
                }
            }

            // B. 绘制农历日期 (若无节气/节日)
            if (!lunarDrawn && lunarDate != null) {
                // Reached when there is no first festival or lunarTextPaint is null; lunarDrawn is
                // not set in this branch.
                val lunar = lunarDate
                // On the first lunar day, the month name plus "月" is drawn in green in place of
                // the day name.
                if (lunar.day == 1) {
                    lunar.getMonthInChinese()?.let { monthName ->
                        if (calendarDate.isCurrentDay && isSelected) {
                            // 今天且选中时文字为白色
                            lunarTextPaint?.color = Color.parseColor("#FFFFFFFF")
                        } else {
                            lunarTextPaint?.color = Color.parseColor("#FF3A8C1D")
                        }

                        lunarTextPaint?.let { paint ->
                            val baselineInCell = -paint.fontMetrics.top + 1f.dpToPx() // 整体下移1dp

                            lunarTextHeight =
                                paint.fontMetrics.bottom - paint.fontMetrics.top
                            // 绘制文本
                            canvas.drawText(
                                monthName + "月",
                                centerX,
                                fontBaselineOffset + y + baselineInCell,
                                paint
                            )
                        }
                    }
                } else {
                    // Other days show the lunar day name in a neutral colour, or white when today
                    // is selected.
                    lunar.getDayInChinese()?.let { dayName ->
                        if (calendarDate.isCurrentDay && isSelected) {
                            // 今天且选中时文字为白色
                            lunarTextPaint?.color = Color.parseColor("#FFFFFFFF")
                        } else {
                            lunarTextPaint?.color = Color.parseColor("#ff585252")
                        }

                        lunarTextPaint?.let { paint ->
                            val baselineInCell = -paint.fontMetrics.top + 1f.dpToPx() // 整体下移1dp

                            lunarTextHeight =
                                paint.fontMetrics.bottom - paint.fontMetrics.top
                            // 绘制文本
                            canvas.drawText(
                                dayName, centerX,
                                fontBaselineOffset + y + baselineInCell, paint
                            )
                        }
                    }
                }
            }
            // The height of one line of the 8 dp festival text, used as the height of the tag box.
            val festivalTextHeight = festivalTextPaint?.let {
                it.fontMetrics.bottom - it.fontMetrics.top
            } ?: 0f
            // C. 绘制第二个节日/节气
            if (festivalText2 != null) {
                // The box is the text width plus 2 dp on each side, centred on the cell; with a
                // null festivalTextPaint the width is 0 and no text is drawn.
                val rectWidth = festivalTextPaint?.measureText(festivalText2) ?: 0f

                val padding = 2f.dpToPx()
                festivalBgPaint?.let { paint ->
                    festivalRect.apply {
                        left = centerX - rectWidth / 2 - padding
                        right = centerX + rectWidth / 2 + padding
                        // The box starts 2 dp under the lunar line, whose bottom is
                        // lunarTextHeight below the day baseline, and is exactly one festival line
                        // tall; the text's top sits at the box top.
                        top = fontBaselineOffset + y + lunarTextHeight + 2f.dpToPx()
                        bottom = fontBaselineOffset + y + lunarTextHeight + festivalTextHeight + 2f.dpToPx()
                    }
                    canvas.drawRoundRect(
                        festivalRect,
                        2f.dpToPx(),
                        2f.dpToPx(),
                        paint
                    )
                }

                festivalTextPaint?.let {
                    if (festivalIsJieQi2) it.color = Color.parseColor("#FF3A8C1D") else it.color =
                        Color.parseColor("#FFC52C1F")
                    // 绘制文本
                    canvas.drawText(
                        festivalText2, centerX,
                        fontBaselineOffset + y + lunarTextHeight + (-it.fontMetrics.top) + 2f.dpToPx(),
                        it
                    )
                }
            }


            // --- 4. 绘制经期预测 ---
            // 点的大小
            val radius = 4f.dpToPx()

            // Each switch is read from MMKV on every cell draw, and a failed read is logged and
            // treated as off. With this home switch off, no period marks are drawn.
            val menstruationHomeSwitch = try {
                MMKV.defaultMMKV().decodeBool("cache_key_menstruation_switch_home", false)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
                false
            }
            // 是否显示
            if (menstruationHomeSwitch) {
                // Marks are placed against the day number's baseline, not the cell height. Icons
                // are 12 dp squares whose bottom-right corner meets the cell's right edge at y +
                // baseline. Dots of 4 dp radius touch that same right edge and baseline.
                val baseline = fontBaselineOffset
                // Takes a zero-based month like the cache keys; only the ordinal of the returned
                // type is used to pick a mark.
                val typeResult = MenstruationCalculator.calculateState(
                    calendarDate.year,
                    calendarDate.month - 1,
                    calendarDate.day
                )
                // 未来
                val futureOption = try {
                    MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_future", false)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                    false
                }
                // 经期
                val menstruationOption = try {
                    MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_menstruation", false)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                    false
                }
                // 安全
                val safeOption = try {
                    MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_safe", false)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                    false
                }
                // 都显示
                val allOption = try {
                    MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_all", false)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                    false
                }
                // 容易受孕
                val easyOption = try {
                    MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_easy", false)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                    false
                }

                // Each ordinal group pairs an icon with a fallback dot. The icon is drawn when its
                // own option or allOption is on; otherwise the dot is drawn when the matching
                // option is on. Groups 0–2 use menstruationOption for the begin icon, 3 uses
                // futureOption for the same icon and 5 uses the ovulation switch, while 4, 6 and 7
                // only ever draw a dot. For example, ordinal 3 with futureOption and allOption off
                // but safeOption on draws only the dot.
                when (typeResult.type.ordinal) {
                    0, 1, 2 -> {
                        val drawX = x + mItemWidth - 12f.dpToPx()
                        val drawY = y + baseline - 12f.dpToPx()
                        if (menstruationOption || allOption) {
                            // 绘制经期开始图标
                            menstruationBeginBitmap?.let {
                                canvas.drawBitmap(it, drawX, drawY, bitmapPaint)
                            }
                        } else if (safeOption) {
                            val cx = x + mItemWidth - radius
                            val cy = y + baseline - radius
                            // 绘制绿点
                            menstruationDotPaint?.color = Color.parseColor("#FF4EBF25")
                            menstruationDotPaint?.let {
                                canvas.drawCircle(cx, cy, radius, it)
                            }
                        }
                    }

                    3 -> {
                        val drawX = x + mItemWidth - 12f.dpToPx()
                        val drawY = y + baseline - 12f.dpToPx()
                        if (futureOption || allOption) {
                            // 绘制经期开始图标
                            menstruationBeginBitmap?.let {
                                canvas.drawBitmap(it, drawX, drawY, bitmapPaint)
                            }
                        } else if (safeOption) {
                            val cx = x + mItemWidth - radius
                            val cy = y + baseline - radius
                            // 绘制绿点
                            menstruationDotPaint?.color = Color.parseColor("#FF4EBF25")
                            menstruationDotPaint?.let {
                                canvas.drawCircle(cx, cy, radius, it)
                            }
                        }
                    }

                    // Group 4 needs easyOption or allOption; safeOption has no effect here.
                    4 -> {
                        if (easyOption || allOption) {
                            val cx = x + mItemWidth - radius
                            val cy = y + baseline - radius
                            // 绘制紫点
                            menstruationDotPaint?.color = Color.parseColor("#FFBC8DFA")
                            menstruationDotPaint?.let {
                                canvas.drawCircle(cx, cy, radius, it)
                            }
                        }
                    }

                    // The ovulation switch is read only for this group; when it and allOption are
                    // off, easyOption gives the dot instead.
                    5 -> {
                        val drawX = x + mItemWidth - 12f.dpToPx()
                        val drawY = y + baseline - 12f.dpToPx()
                        // 开启排卵日或全部显示时显示图标，否则开启容易受孕时显示紫点
                        val ovulationOption = try {
                            MMKV.defaultMMKV().decodeBool("cache_key_menstruation_home_ovulation", false)
                        } catch (ignored: Exception) {
                            ignored.printStackTrace()
                            false
                        }
                        if (ovulationOption || allOption) {
                            ovulationBitmap?.let {
                                canvas.drawBitmap(it, drawX, drawY, bitmapPaint)
                            }
                        } else if (easyOption) {
                            val cx = x + mItemWidth - radius
                            val cy = y + baseline - radius
                            // 绘制紫点
                            menstruationDotPaint?.color = Color.parseColor("#FFBC8DFA")
                            menstruationDotPaint?.let {
                                canvas.drawCircle(cx, cy, radius, it)
                            }
                        }
                    }

                    // menstruationDotPaint's colour is set before each dot because all groups
                    // share the paint.
                    6, 7 -> {
                        if (safeOption || allOption) {
                            val cx = x + mItemWidth - radius
                            val cy = y + baseline - radius
                            // 绘制绿点
                            menstruationDotPaint?.color = Color.parseColor("#FF4EBF25")
                            menstruationDotPaint?.let {
                                canvas.drawCircle(cx, cy, radius, it)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }


        // --- 最终遮罩 ---
        // 绘制“非当月”遮罩
        if (!calendarDate.isCurrentMonth) {
            // The mask covers the whole cell without insets and is drawn for both layouts after
            // all other content, so out-of-month days appear dimmed rather than hidden.
            backgroundRect.apply {
                left = x.toFloat()
                right = (x + mItemWidth).toFloat()
                top = y.toFloat()
                bottom = (y + mItemHeight).toFloat()
            }
            pastBgPaint?.let {
                canvas.drawRect(backgroundRect, it)
            }
        }
    }

    /**
     * Called only from onDrawText for selected days, after hasDayBitmap has been set for the same
     * cell. The filled shape is used only for today without a picture; every other selected day
     * gets the stroked outline in the same rectangle.
     */
    fun drawPeriodBackground(canvas: Canvas, calendarDate: com.haibin.calendarview.Calendar, x: Int, y: Int) {
        val rectLeft = calculateRectLeft()
        // 绘制 period 范围背景
        if (calendarDate.isCurrentDay && !hasDayBitmap) {
            // 今天 (实心+圆角)
            periodRect.apply {
                left = x + edgePadding + rectLeft.toFloat()
                right = x + mItemWidth - rectLeft.toFloat()
                top = y + edgePadding.toFloat()
                bottom = y + mItemHeight - edgePadding - 4.dpToPx()
            }
            // The colour is 0 when SdkBootstrapApplication.instance was null at construction, and
            // ARGB 0 is fully transparent, so the shape does not show.
            solidRangePaint?.let { canvas.drawRoundRect(periodRect, 15f, 15f, it) }
        } else {
            // 其他选中日期 (空心+圆角)
            periodRect.apply {
                left = x + edgePadding + rectLeft.toFloat()
                right = x + mItemWidth - rectLeft.toFloat()
                top = y + edgePadding.toFloat()
                bottom = y + mItemHeight - edgePadding - 4.dpToPx()
            }
            strokeRangePaint?.let { canvas.drawRoundRect(periodRect, 15f, 15f, it) }
        }
    }

    /**
     *  日期背景左右内缩的距离：格子宽于高时，内缩到接近正方形
     */
    private fun calculateRectLeft(): Float {
        // When mItemWidth exceeds mItemHeight, each side is inset by half the difference plus
        // 2.5 dp. For example, mItemWidth = 150, mItemHeight = 120 at density 3 gives 15 + 8 = 23 px.
        val rectLeft = if (mItemWidth > mItemHeight) {
            (mItemWidth - mItemHeight) / 2.0f + 2.5f.dpToPx()
        } else {
            0f
        }
        return rectLeft
    }

    /**
     *  dp 转 px，无法获取 Resources 或密度为 0 时按 3 倍计算
     */
    private fun Number.dpToPx(): Float {
        // Adds 0.5 to every non-zero result, so 4 dp at density 3 gives 12.5 px; callers that need
        // whole pixels truncate with toInt().
        val value = toFloat()
        // Zero short-circuits, so a zero input never picks up the 0.5 rounding term.
        if (value == 0f) return 0f
        // Without an application instance, a density of 3 is assumed.
        val resources = SdkBootstrapApplication.instance?.resources
            ?: return value * 3f + 0.5f
        val density = resources.displayMetrics.density
        return (if (density == 0f) value * 3f else density * value) + 0.5f
    }

    /**
     * For the schemes 休 and 班, draws a circle of 7 dp radius in the cell's top-right corner,
     * touching the right and top edges. It then writes the scheme text centred on that point; the
     * text is drawn for any scheme, the circle only for those two.
     */
    fun drawHolidayMark(canvas: Canvas, calendarDate: com.haibin.calendarview.Calendar, x: Int, y: Int) {
        val radius = 7f.dpToPx()

        dotPaint?.let {
            val target = calendarDate.scheme
            when (target) {
                "休" -> {
                    it.color = Color.parseColor("#FF3A8C1D") // 绿色
                    canvas.drawCircle(x + mItemWidth - radius, y + radius, radius, it)
                }

                "班" -> {
                    it.color = Color.parseColor("#C52C1F") // 深红色
                    canvas.drawCircle(x + mItemWidth - radius, y + radius, radius, it)
                }

                else -> {
                    // 如果没有标记，不绘制
                }
            }
        }

        dotTextPaint?.let {
            val fm = it.fontMetrics
            // 文字在圆内垂直居中
            val baseY = (fm.descent - fm.ascent) / 2 - fm.descent
            // For vertical centring, baseY = (descent - ascent) / 2 - descent puts the middle of
            // the text box on the circle centre; for example, ascent -20 and descent 5 give 7.5,
            // so the baseline is 7.5 px below the centre.
            canvas.drawText(calendarDate.scheme, x + mItemWidth - radius, y + radius + baseY, it)
        }
    }

    /**
     * Set to 1 dp in init; it insets every background, the picture area and Glide's target size on
     * each side.
     */
    var edgePadding = 0f

    /**
     * Scaled to 12 dp squares in init; public, so callers may replace them before drawing.
     */
    var ovulationBitmap: Bitmap? = null
    var menstruationEndBitmap: Bitmap? = null // 预留
    var menstruationBeginBitmap: Bitmap? = null
    /**
     * Assigned in init before any drawing; several of these paints have their colour changed
     * during drawing, so each draw must set the colour it needs before use.
     */
    private var dateTextPaint: Paint? = null
    private var dotPaint: Paint? = null
    private var dotTextPaint: Paint? = null
    private var lunarTextPaint: Paint? = null
    private var festivalTextPaint: Paint? = null
    private var festivalBgPaint: Paint? = null
    private var solidRangePaint: Paint? = null
    private var strokeRangePaint: Paint? = null
    private var yijiBgPaint: Paint? = null
    private var pastBgPaint: Paint? = null
    private var menstruationDotPaint: Paint? = null

    init {
        // Text sizes are computed once here with dpToPx.
        dateTextPaint = StringUtils.newAntiAliasPaint(true).apply {
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
            color = Color.parseColor("#FFC52C1F")
            textSize = 25f.dpToPx()
        }
        dotPaint = StringUtils.newAntiAliasPaint(true).apply {
            style = Paint.Style.FILL
            isFakeBoldText = true
            color = Color.WHITE
        }

        dotTextPaint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            textSize = 9f.dpToPx()
            isFakeBoldText = true
        }


        lunarTextPaint = StringUtils.newAntiAliasPaint(true).apply {
            textAlign = Paint.Align.CENTER
            textSize = 12f.dpToPx()
            color = Color.parseColor("#ff585252")
        }

        festivalTextPaint = StringUtils.newAntiAliasPaint(true).apply {
            textAlign = Paint.Align.CENTER
            textSize = 8f.dpToPx()
            color = Color.parseColor("#FF9E6D14") // Yellow text
        }

        festivalBgPaint = StringUtils.newAntiAliasPaint(true).apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#FFFFEFB1") // Yellow background
        }

        // Both range paints take their colour from the app resources through
        // SdkBootstrapApplication.instance, falling back to 0 when no instance exists.
        solidRangePaint = StringUtils.newAntiAliasPaint(true).apply {
            style = Paint.Style.FILL
            // R.color.wnl_app_red
            color =
                SdkBootstrapApplication.instance?.let { ContextCompat.getColor(it, R.color.wnl_app_red) }
                    ?: 0
            strokeWidth = 1f.dpToPx().dpToPx()
        }
        strokeRangePaint = StringUtils.newAntiAliasPaint(true).apply {
            style = Paint.Style.STROKE
            // wnl_app_red
            color =
                SdkBootstrapApplication.instance?.let { ContextCompat.getColor(it, R.color.wnl_app_red) }
                    ?: 0
            strokeWidth = 1.5f.dpToPx()
        }

        yijiBgPaint = StringUtils.newAntiAliasPaint(true).apply {
            style = Paint.Style.FILL
            // 粉红色
            color = Color.parseColor("#44C52C1F")
            strokeWidth = 1.5f.dpToPx()
        }

        pastBgPaint = StringUtils.newAntiAliasPaint(true).apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#99FFFFFF")
        }

        menstruationDotPaint = StringUtils.newAntiAliasPaint(true).apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#FF4EBF25")
        }

        bitmapPaint.isAntiAlias = true

        // 1. 日期数字样式
        dayNumberPaint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
            color = Color.parseColor("#FFC52C1F")
            textSize = 21f.dpToPx()
        }

        // 2. 宜忌快捷背景样式
        highlightFillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#33BD9D76")
            strokeWidth = 1.5f.dpToPx()
        }

        3f.dpToPx()

        // 边距控制
        edgePadding = 1f.dpToPx()

        // Each icon is decoded from resources and, if decoding succeeds, replaced by a 12 dp
        // square copy; at density 3 that is 36 px, since 12 * 3 + 0.5 = 36.5 truncates to 36.
        ovulationBitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.wnl_ic_menstruation_ovulation, null)
        // Check null
        ovulationBitmap?.let {
            ovulationBitmap = Bitmap.createScaledBitmap(
                it,
                12f.dpToPx().toInt(),
                12f.dpToPx().toInt(),
                true
            )
        }
        menstruationEndBitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.wnl_ic_menstruation_end_red, null)
        menstruationEndBitmap?.let {
            menstruationEndBitmap = Bitmap.createScaledBitmap(
                it,
                12f.dpToPx().toInt(),
                12f.dpToPx().toInt(),
                true
            )
        }
        menstruationBeginBitmap =
            BitmapFactory.decodeResource(resources, R.mipmap.wnl_ic_menstruation_begin_red, null)
        menstruationBeginBitmap?.let {
            menstruationBeginBitmap = Bitmap.createScaledBitmap(
                it,
                12f.dpToPx().toInt(),
                12f.dpToPx().toInt(),
                true
            )
        }
    }

    // 加载广告图与宜忌快捷配置
    override fun onPreviewHook() {
        // Reads the ad place config each time the hook runs and requests one bitmap per ad that
        // has an image URL; ads without a URL, or a view without a context, are skipped.
        val adPlace = AdConfigManager.getAdPlace("10016calendar9WDE")
        // 加载广告图
        var isFirstTime = true
        adPlace?.calendarAds?.forEach { ad ->
            val url = ad.calendarImage ?: return@forEach
            val context = context ?: return@forEach

            // 加载 Bitmap
            val width = (mItemWidth - edgePadding * 2).toInt()
            // Requested at the cell size minus edgePadding on each side, which is the area
            // onDrawText centres the picture in.
            val height = (mItemHeight - edgePadding * 2).toInt()

            // The listener's receiver is the loaded bitmap; a null bitmap or an ad without
            // adCalendarDate leaves the cache unchanged.
            val requestListener = BitmapLoadListener {
                val bitmap: Bitmap? = this
                if (bitmap != null) {
                    val dateKey = ad.adCalendarDate ?: return@BitmapLoadListener
                    // Glide calls this on its own thread: the cache that drawing reads is written
                    // on the UI thread, and the month is then drawn again with the picture.
                    post {
                        // 第一次清理旧缓存
                        if (isFirstTime) {
                            // isFirstTime is shared by all listeners of this hook call, so the old
                            // map is cleared once, on the UI thread, when the first new bitmap
                            // arrives. Pictures from an earlier call stay until then, and stay
                            // entirely if no new bitmap loads.
                            adBitmapCache.clear()
                            isFirstTime = false
                        }
                        adBitmapCache[dateKey] = bitmap
                        // Redraws the whole month view so the cell for dateKey switches to the
                        // picture layout.
                        invalidate()
                    }
                }
            }

            // 页面已销毁时不加载
            val isValid = if (context is Activity) {
                // Glide requests are not started for a destroyed or finishing Activity; other
                // context types always load.
                !(context.isDestroyed || context.isFinishing)
            } else {
                true
            }
            if (isValid) {
                Glide.with(context).asBitmap().load(url).dontAnimate()
                    .listener(requestListener)
                    .submit(width, height)
            }
        }

        // 加载宜忌快捷配置
        yijiShortcutKey = try {
            // A missing key or a failed read leaves the shortcut key null, which turns off the
            // highlight in onDrawText whatever the switch says.
            MMKV.defaultMMKV().decodeString("cache_key_yiji_shortcut", null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        yijiShortcutEnabled = try {
            MMKV.defaultMMKV().decodeBool("cache_key_yiji_shortcut_switch", true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }
}
