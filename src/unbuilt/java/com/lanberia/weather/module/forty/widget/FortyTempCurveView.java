/*
 * Draws a 40-day curve of each day's high temperature, with three dashed temperature rows, a grey
 * vertical line per day, five date labels along the bottom and a tooltip for the selected day.
 * init scales dp defaults to pixels, then builds the paints, then derives the layout sizes from
 * their font metrics, so that order is required. setData turns the list into per-day DayItems,
 * label text, pixel coordinates and smoothed Path segments, then invalidates. onDraw only reads
 * that state. Touch events move selectedIndex to the nearest column and redraw.
 */
package com.lanberia.weather.module.forty.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lanberia.weather.R;
import com.lanberia.weather.module.forty.bean.FortyBean;

import lib.common.ui.util.DisplayUtils;
import lib.tools.core.util.ListUtils;
import lib.tools.core.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 未来40天 每日最高温 折线图（贝塞尔曲线 + 动态极值映射 + 点击交互）
 */
public class FortyTempCurveView extends View {
    /**
     * Static and shared by every instance; init sets it once from the system display metrics while
     * it is still 0, and every dp size in the view is multiplied by it.
     */
    public static float density;

    public int viewWidth;
    public int viewHeight;

    // 画笔
    public Paint tempPaint;     // 左侧温度标签
    public Paint datePaint;      // 底部日期
    public Paint gridPaint;      // 竖向网格线
    public Paint dashPaint;      // 横向虚线网格
    public Paint curvePaint;     // 曲线
    public Paint pointPaint;     // 点
    public Paint haloPaint;
    public Paint fillPaint;
    public Paint tooltipPaint;       // 气泡背景
    public Paint tooltipTextPaint;   // 气泡文字
    private static final int LINE_COUNT = 3;

    // 常量与默认值
    private static final int DEFAULT_POINT_COUNT = 40;
    /**
     * "MM/dd" is used for the bottom axis labels; monthDayFormat on the next line builds the
     * tooltip text for each day.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    public final SimpleDateFormat monthDayFormat = new SimpleDateFormat("M月d日", Locale.getDefault());
    // 尺寸
    public float tempTextSize = 14f;
    public float dateTextSize = 12f;
    public int tempTextColor = Color.parseColor("#999999");
    public int dateTextColor = Color.parseColor("#666666");
    // 仅显示三条网格线对应的温度文本
    public String[] tempLabels = new String[4];
    public int gridColor = Color.parseColor("#f0f0f0");
    public int highlightColor = Color.parseColor("#71b8ff");
    public int gridStrokeWidth = 1;
    public int dashColor = Color.parseColor("#eeeeee");
    public int dashWidth = 1;
    public int curveColor = Color.parseColor("#3097FD");
    public int curveStrokeWidth = 2;
    public int pointColor = Color.parseColor("#30C8FD");
    public float pointRadius = 3.5f;

  public int fillColor = Color.parseColor("#DCE3EA");

    public float horizontalPadding = 15f;

    /**
     * Layout values in pixels, filled by initSizes: label x, the baseline of the first temperature
     * label, the y of the top grid row, and the distance between rows.
     */
    public float labelX, labelBaselineY, topPadding, rowSpacing;
    public float gap;
    public float dateLabelY;
    public float chartBottom;
    public float columnSpacing;
    /**
     * Always set to DEFAULT_POINT_COUNT by init and setData; the loops also stop at
     * dayItems.length, so both arrays bound every index.
     */
    public int pointCount;
    // 日期标签文本集合
    public String[] dateLabels;
    // 日期标签跨度（相邻标签间的数据点数量）
    public int[] dateSpans;

    // 交互
    public int selectedIndex = 0;
    /**
     * Minimum horizontal travel before the parent is asked to stop intercepting the gesture.
     */
    public float touchSlop;
    public float touchDownX, touchDownY;

    // ===== 日期点辅助数据 =====
    public static class DayItem {
        /**
         * One slot per day starting at the base date; hasData is false for days with no matching
         * list entry, and text then holds the "no data" tooltip string.
         */
        public boolean hasData; public Calendar date; public String text; public int tempHigh; public boolean rain; public boolean snow;
        public boolean isRain() { return rain; } public boolean isSnow() { return snow; }
    }
    /**
     * Fully replaced by setData; before the first setData every slot is null, so getDayItem
     * returns null and no tooltip is drawn.
     */
    public DayItem[] dayItems = new DayItem[DEFAULT_POINT_COUNT];

    // 图标缓存
    public Bitmap rainIcon;
    public Bitmap snowIcon;

    public RectF tooltipRect = new RectF();

    /**
     * Clears hour, minute, second and millisecond in the default time zone, so two timestamps on
     * the same calendar day give the same value.
     */
    public static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
    /**
     * Whole days between the two midnights, rounded to the nearest day; for example, 10:00 today to
     * 08:00 two days later gives 2, and a timestamp before the start gives a negative value that
     * setData skips.
     */
    public static int daysBetween(long startMs, long endMs) {
        long s = startOfDay(startMs);
        long e = startOfDay(endMs);
        return (int) Math.round((e - s) / (double) (24L * 60 * 60 * 1000));
    }

    // 各数据点坐标（无数据时为 0）
    public float[][] pointCoords = new float[DEFAULT_POINT_COUNT][2];
    /**
     * Reused for each dashed row in onDraw; it is reset before each use, so no path object is made
     * per frame.
     */
    public Path linePath = new Path();
    /**
     * One smoothed Path per run of consecutive days that have data; a day without data ends the
     * current run, so the curve has gaps there.
     */
    public List<Path> curvePaths = new ArrayList<>();

    public FortyTempCurveView(Context context) {
        super(context);
        init(context);
    }

    public FortyTempCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Text is centred on its x coordinate, which is why the date and tooltip drawing passes column
     * centres and shifts only the first and last date labels.
     */
    public final Paint createTextPaint(float textSize, int textColor) {
        Paint paint = new Paint();
        paint.setFakeBoldText(false);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    public final float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    /**
     * Columns start at 3 * horizontalPadding and are columnSpacing apart, so rounding picks the
     * nearest column; for example, a touch 2.6 spacings right of the first column gives 3. Touches
     * left of it select 0, and touches past the end select the last index.
     */
    public final void selectNearestIndex(float touchX) {
        // 以数据点列为基准计算最近索引：columnCount = pointCount
        float startX = horizontalPadding * 3f;
        int idx = Math.round((touchX - startX) / columnSpacing);
        if (idx < 0) {
            selectedIndex = 0;
        } else if (idx < pointCount && idx < pointCoords.length) {
            selectedIndex = idx;
        } else {
            selectedIndex = Math.min(pointCount - 1, pointCoords.length - 1);
        }
    }

    /**
     * Returns the share of the p0–p1 length in the total length p0–p1 plus p1–p2; equal segments
     * give 0.5, which places the two control points of p1 equally on both sides of it.
     */
    public final float controlRatio(float[] p0, float[] p1, float[] p2) {
        float len_p0p1_2 = distance(p0[0], p0[1], p1[0], p1[1]);
        float len_p1p2_2 = distance(p1[0], p1[1], p2[0], p2[1]);
        // 避免除零，退化为中点
        if (len_p0p1_2 + len_p0p1_2 == 0) return 0.5f;
        return len_p0p1_2 / (len_p0p1_2 + len_p1p2_2);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 保持默认分发，不做额外拦截，避免影响自身点击处理
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Needs tempPaint and datePaint to exist, because the baselines come from their font metrics.
     * Rows sit at topPadding, topPadding + rowSpacing and topPadding + 2 * rowSpacing.
     */
    public final void initSizes(Context context) {
        labelX = horizontalPadding + 10 * density;
        topPadding = 43 * density;
        rowSpacing = 34 * density;
        gap = 3 * density;
        Paint.FontMetrics tfm = tempPaint.getFontMetrics();
        // The font-metric top is negative, so subtracting the average of bottom and top centres
        // the first label vertically on the top grid row.
        labelBaselineY = topPadding - (tfm.bottom + tfm.top) / 2;

        // 画布总高度
        viewHeight = (int) ((topPadding + rowSpacing)* 2 + gap + 25 * density);

        // Width comes from the screen width minus 32dp, not from the measured width, so the
        // columns run from 3 * horizontalPadding to viewWidth - horizontalPadding. For example,
        // 360px with 15px padding gives (360 - 60) / 39 ≈ 7.7px per column.
        viewWidth = ScreenUtils.getScreenWidth()-DisplayUtils.dpToPx(getContext(), 32);
        columnSpacing = ((viewWidth - horizontalPadding*4) / (pointCount - 1));

        // 日期文本在底部显示，使用 bottom/top 计算基线
        Paint.FontMetrics dfm = datePaint.getFontMetrics();
        float textHeight = dfm.bottom + dfm.top;
        float shiftDown = 17f * density;
        // Centres the date text in the bottom band using the same metric average as the
        // temperature labels.
        dateLabelY = viewHeight - (shiftDown + textHeight) / 2;
        // Bottom of the vertical day lines, 2 * (topPadding + rowSpacing), which is below the
        // lowest dashed row at topPadding + 2 * rowSpacing.
        chartBottom = (topPadding + rowSpacing)*2;
    }


    /**
     * 将点列表转换为平滑路径
     */
    public final Path pointsToPath(List<PointF> originalPtsLst) {
        // Copies PointF values into an n × 2 array; a null entry stays at (0, 0). An empty or null
        // list gives null, which callers check before adding a path.
        if (ListUtils.isEmpty(originalPtsLst)) {
            return null;
        }
        float[][] originalPts = new float[originalPtsLst.size()][2];
        for (int i = 0; i < originalPtsLst.size(); i++) {
            if (originalPtsLst.get(i) != null) {
                originalPts[i][0] = originalPtsLst.get(i).x;
                originalPts[i][1] = originalPtsLst.get(i).y;
            }
        }
        return smoothPath(originalPts);
    }

    /**
     * Builds a curve through every point. One point becomes a small circle of stroke-width
     * diameter, two points a straight line, and three or more use control points built from the
     * midpoints of the neighbouring segments.
     */
    public final Path smoothPath(float[][] originalPts) {
        if (originalPts == null || originalPts.length <= 0) {
            return null;
        }
        if (originalPts.length <= 2) {
            Path mPath = new Path();
            mPath.reset();
            if (originalPts.length == 1) {
                mPath.addCircle(originalPts[0][0], originalPts[0][1], curveStrokeWidth / 2f, Path.Direction.CW);
                return mPath;
            }
            mPath.moveTo(originalPts[0][0], originalPts[0][1]);
            mPath.lineTo(originalPts[1][0], originalPts[1][1]);
            return mPath;
        }
        // For each inner point i + 1, control points 2i (before it) and 2i + 1 (after it) are
        // stored, so the array is sized 2n to leave room for every index.
        float[][] midPts = new float[originalPts.length][2];
        // 控制点
        float[][] vecDirection = new float[originalPts.length * 2][2];
        // 计算中点
        for (int i = 0; i < originalPts.length - 1; i++) {
            // midPts[i] is the middle of segment i; the last slot stays unused at (0, 0).
            midPts[i][0] = (originalPts[i][0] + originalPts[i + 1][0]) / 2f;
            midPts[i][1] = (originalPts[i][1] + originalPts[i + 1][1]) / 2f;
        }
        // 计算控制点
        for (int i = 0; i < originalPts.length - 2; i++) {
            // 比例因子
            float ratio = controlRatio(originalPts[i], originalPts[i + 1], originalPts[i + 2]);
            // 沿相邻中点连线方向按比例偏移得到前一个控制点
            vecDirection[i*2][0] = originalPts[i + 1][0] - (midPts[i + 1][0] - midPts[i][0]) * ratio;
            // Both control points lie on the line parallel to midPts[i]→midPts[i+1] through the
            // point. For example, (0,0), (10,10), (20,0) gives midpoints (5,5) and (15,5) and
            // ratio 0.5, so the controls are (5,10) before and (15,10) after.
            vecDirection[i*2][1] = originalPts[i + 1][1] - (midPts[i + 1][1] - midPts[i][1]) * ratio;
            // 同上，得到后一个控制点
            vecDirection[i*2 + 1][0] = originalPts[i + 1][0] + (midPts[i + 1][0] - midPts[i][0]) * (1 - ratio);
            vecDirection[i*2 + 1][1] = originalPts[i + 1][1] + (midPts[i + 1][1] - midPts[i][1]) * (1 - ratio);
        }
        Path mPath = new Path();
        mPath.reset();
        mPath.moveTo(originalPts[0][0], originalPts[0][1]);
        // The segment type is chosen by position: the first segment is quadratic, each inner
        // segment is cubic, and the final segment is quadratic.
        for (int i = 0; i < originalPts.length - 1; i++) {
            if (i == 0) {
                // With i equal to 0, vecDirection[i] is the before-control of point 1, the same as
                // index i * 2.
                mPath.quadTo(vecDirection[i][0], vecDirection[i][1], originalPts[i + 1][0], originalPts[i + 1][1]);
            } else if (i < originalPts.length - 2) {
                // Uses the after-control of point i (index 2i - 1) and the before-control of point
                // i + 1 (index 2i), so the tangent is continuous at each inner point.
                mPath.cubicTo(vecDirection[i*2-1][0], vecDirection[i*2-1][1], vecDirection[i*2][0], vecDirection[i*2][1], originalPts[i + 1][0], originalPts[i + 1][1]);
            } else if (i == originalPts.length - 2) {
                // With three points, the loop reaches this case at i equal to 1. In the example it
                // draws quadTo((15,10), (20,0)) from (10,10).
                mPath.moveTo(originalPts[i][0], originalPts[i][1]);
                mPath.quadTo(vecDirection[i*2-1][0], vecDirection[i*2-1][1], originalPts[i + 1][0], originalPts[i + 1][1]);
            }
        }
        return mPath;
    }

    /**
     * Returns "" for a null calendar or format, so callers can always concatenate the result.
     */
    public final String formatDate(Calendar c, SimpleDateFormat format) {
        return (c == null || format == null) ? "" : format.format(c.getTime());
    }

    public final float measureTextWidth(String text, Paint p) {
        if (p == null || TextUtils.isEmpty(text)) return 0;
        return p.measureText(text);
    }

    /**
     * Null is returned for any index outside both pointCount and the array, as well as for slots
     * not yet built.
     */
    public final DayItem getDayItem(int index) {
        return (index >= 0 && index < pointCount && index < dayItems.length) ? dayItems[index] : null;
    }

    // 设置数据：每日数据列表与起始日期
    public void setData(List<FortyBean.FortyItem> pListBeans, Calendar startDate) {
        // An empty or null list returns early, so the previous data, selection and paths stay on
        // screen.
        if(ListUtils.isEmpty(pListBeans)) return;
        // 构建 DayItem 映射，含 hasData/text/tempHigh
        pointCount = DEFAULT_POINT_COUNT;
        // The same formula as initSizes, repeated because pointCount is reassigned just above.
        columnSpacing = ((viewWidth - horizontalPadding*4) / (pointCount - 1));
        Calendar base = startDate == null ? Calendar.getInstance() : startDate;
        Calendar cursor = Calendar.getInstance();
        cursor.setTimeInMillis(base.getTimeInMillis());
        // 重置 dayItems
        for (int i = 0; i < dayItems.length && i < pointCount; i++) {
            // Each slot gets a date advanced one day at a time from the cursor, plus a "no data"
            // text that is replaced only if a list item falls on that day.
            DayItem d = new DayItem();
            d.hasData = false;
            d.date = Calendar.getInstance();
            d.date.setTimeInMillis(cursor.getTimeInMillis());
            String dStr = formatDate(d.date, monthDayFormat);
            d.text = dStr + " - 暂无";
            dayItems[i] = d;
            cursor.add(Calendar.DAY_OF_YEAR, 1);
        }
        int minTmax = Integer.MAX_VALUE;
        int maxTmax = Integer.MIN_VALUE;
        boolean hasSnowIcon = false;
        boolean hasRainIcon = false;
        for (FortyBean.FortyItem item : pListBeans) {
            long ts = item.getTimestamp();
            // Each item is placed by whole days from the base date; items before the base or 40 or
            // more days after it are ignored. Two items on the same day both count toward min and
            // max, and the later one supplies the text and temperature.
            int dayIndex = daysBetween(base.getTimeInMillis(), ts);
            if (dayIndex >= 0 && dayIndex < pointCount && dayIndex < dayItems.length) {
                DayItem d = dayItems[dayIndex];
                d.hasData = true;
                String dStr = formatDate(d.date, monthDayFormat);
                // 文本结构：日期 + 天气 + 温度
                d.text = String.format(Locale.getDefault(), "%s %s 最高%s°", dStr, TextUtils.isEmpty(item.getWeatherText()) ? "" : item.getWeatherText(), item.getTempHigh());
                int t = item.getTempHigh();
                d.tempHigh = t;
                d.rain = item.getIsRain() == 1;
                d.snow = item.getIsSnow() == 1;
                if (!hasSnowIcon && d.isSnow()) hasSnowIcon = true;
                if (!hasRainIcon && d.isRain()) hasRainIcon = true;
                // 默认选中最低温所在的日期
                if (minTmax > t) {
                    // The strict comparison keeps the first item, in list order, among days that
                    // share the lowest high, so that day is selected.
                    selectedIndex = dayIndex;
                    minTmax = t;
                }
                if (maxTmax < t) {
                    maxTmax = t;
                }
            }
        }
        // 侧边温度
        // 计算温度区间与显示标签
        int range = maxTmax - minTmax;
        // Both sentinels still unchanged means no item landed in range, so fixed labels are shown
        // and range is 0, which puts no points on the chart.
        if (maxTmax == Integer.MIN_VALUE && minTmax == Integer.MAX_VALUE) {
            // 无有效数据，显示三条常用等值标签
            tempLabels[0] = "20°";
            tempLabels[1] = "10°";
            tempLabels[2] = "0°";
        } else if (range <= 0) {
            // 单一温度：只保留中间标签，上下两行置空（不显示“-”）
            tempLabels[0] = "";
            // Integer division truncates; with min 30 and max 21, (21 + 30) / 2 gives 25, and the
            // middle label stays consistent with the point mapping.
            tempLabels[1] = String.format(Locale.getDefault(), "%d°", (minTmax + maxTmax) / 2);
            tempLabels[2] = "";
        } else if (range == 1) {
            // 温差为 1：显示最高与最低，中间为空
            tempLabels[0] = String.format(Locale.getDefault(), "%d°", maxTmax);
            tempLabels[1] = "";
            tempLabels[2] = String.format(Locale.getDefault(), "%d°", minTmax);
        } else {
            tempLabels[0] = String.format(Locale.getDefault(), "%d°", maxTmax);
            tempLabels[1] = String.format(Locale.getDefault(), "%d°", (maxTmax + minTmax) / 2);
            tempLabels[2] = String.format(Locale.getDefault(), "%d°", minTmax);
        }

        // 底部日期：从基准时间起，按 dateSpans 间隔生成标签
        Calendar cur = Calendar.getInstance();
        cur.setTimeInMillis(base.getTimeInMillis());
        // Spans 9 + 10 + 10 + 10 add up to 39, so the five labels fall on columns 0, 9, 19, 29 and
        // 39, the first and last day. The final 0 span makes the last step a no-op.
        dateLabels = new String[5];
        dateSpans = new int[]{9,10,10,10,0};
        for (int i = 0; i < dateLabels.length; i++) {
            dateLabels[i] = formatDate(cur, dateFormat);
            cur.add(Calendar.DAY_OF_YEAR, dateSpans[i]);
        }

        // 计算点坐标
        for (int i = 0; i < pointCoords.length; i++) {
            pointCoords[i][0] = 0f;
            pointCoords[i][1] = 0f;
        }
        // 将曲线起点固定为第一列的中心线，然后按列等距分布
        float startX = horizontalPadding*3;
        // Pixels per degree, so that the highest temperature sits on the top row and the lowest on
        // the bottom row. For example, a range of 10 gives 2 * rowSpacing / 10, and 25° with a 30°
        // maximum falls exactly on the middle row.
        float step = range > 0 ? (rowSpacing * (LINE_COUNT -1)) / range : 0f;
        List<PointF> tempPointList = new ArrayList<>();
        curvePaths.clear();
        for (int i = 0; i < pointCount; i++) {
            if (i >= dayItems.length) break;
            DayItem d = dayItems[i];
            if (d != null && d.hasData) {
                int t = d.tempHigh;
                // A (0, 0) coordinate marks a day without data; onDraw checks it before drawing
                // the selected point.
                pointCoords[i][0] = startX + (float) (columnSpacing) * i;
                float y;
                if (range <= 0) {
                    // 单一温度：固定在中间行高度（水平线）
                    y = topPadding + rowSpacing;
                } else {
                    // 通过 range 映射到行间，确保落点与三条网格对齐
                    y = topPadding + (maxTmax - t) * step;
                }
                pointCoords[i][1] = y;
                tempPointList.add(new PointF(pointCoords[i][0], pointCoords[i][1]));
            } else if (!tempPointList.isEmpty()) {
                // 当前点没有数据时终止了当前多段路径
                if (pointsToPath(tempPointList) != null) {
                    curvePaths.add(pointsToPath(tempPointList));
                }
                tempPointList.clear();
            }
        }
        // Flushes the last run, which has no following missing day to close it.
        if (!tempPointList.isEmpty()) {
            Path tmpPath = pointsToPath(tempPointList);
            if (tmpPath != null) curvePaths.add(tmpPath);
            tempPointList.clear();
        }

        invalidate();
    }



    @Override
    public void onDraw(Canvas canvas) {
        // Four label slots are walked, but only three are ever filled; empty or null slots are
        // skipped while y still advances.
        float x = labelX;
        float y = labelBaselineY;
        if (tempLabels != null) {
            for (int i = 0; i < tempLabels.length; i++) {
                if (!TextUtils.isEmpty(tempLabels[i])) {
                    canvas.drawText(tempLabels[i], x, y, tempPaint);
                }
                // 第三项之后间距=topPadding，其余=rowSpacing
                y += (i == 2) ? topPadding : rowSpacing;
            }
        }

        // 横向网格
        float lineStartX = horizontalPadding*3f;
        float lineStartY = topPadding;
        // Evaluates to viewWidth - horizontalPadding, the same last column that initSizes uses.
        float lineEndX = lineStartX + ScreenUtils.getScreenWidth()-DisplayUtils.dpToPx(getContext(), 32) - horizontalPadding*4f;
        // 绘制三条虚线网格
        for (int i = 0; i < 3; i++) {
            linePath.reset();
            linePath.moveTo(lineStartX, lineStartY);
            linePath.lineTo(lineEndX, lineStartY);
            canvas.drawPath(linePath, dashPaint);
            lineStartY += rowSpacing;
        }

        // 垂直灰线（全程高度），并对选中列进行高亮
        float colBottom = chartBottom;
        float verticalStartX = horizontalPadding*3f;
        for (int i = 0; i < pointCount; i++) {
            if (i >= dayItems.length) break;
            DayItem colItem = dayItems[i];
            // gridPaint is shared, so its colour must be set on every iteration; otherwise the
            // highlight colour would carry over to the following columns.
            if (i == selectedIndex) {
                gridPaint.setColor(highlightColor);
            } else {
                gridPaint.setColor(gridColor);
            }
            canvas.drawLine(verticalStartX, 0, verticalStartX, colBottom, gridPaint);
            verticalStartX += columnSpacing;
        }

        // 底部日期
        float dateStartX = horizontalPadding*3f;
        float dateY = dateLabelY;
        if (dateLabels != null) {
            for (int i = 0; i < dateLabels.length; i++) {
                if (!TextUtils.isEmpty(dateLabels[i])) {
                    // 首尾文本向内对齐到边界刻度
                    if (i == 0) {
                        // The first label is shifted right by half its width so that its left edge
                        // starts at column 0, and the last label is shifted left so that it ends
                        // at the last column.
                        float textW = measureTextWidth(dateLabels[i], datePaint);
                        canvas.drawText(dateLabels[i], dateStartX + textW / 2f, dateY, datePaint);
                    } else if (i == dateLabels.length - 1) {
                        float textW = measureTextWidth(dateLabels[i], datePaint);
                        canvas.drawText(dateLabels[i], dateStartX - textW / 2f, dateY, datePaint);
                    } else {
                        canvas.drawText(dateLabels[i], dateStartX, dateY, datePaint);
                    }
                }
                // Advances to the column of the next label by its span in days.
                dateStartX += columnSpacing * dateSpans[i];
            }
        }

        // 曲线
        for (Path pt : curvePaths) {
            // Each run is stroked separately; a single-day run is the tiny circle built by
            // smoothPath.
            canvas.drawPath( pt, curvePaint);
        }

        // 选中点
        if (selectedIndex >= 0 && selectedIndex < pointCoords.length && selectedIndex < pointCount) {
            // 仅在有数据时绘制
            if (pointCoords[selectedIndex][0] != 0 || pointCoords[selectedIndex][1] != 0) {
                // A white circle with a shadow, 1.5dp larger than the point, is drawn first so
                // that the point colour sits on top of it.
                canvas.drawCircle(pointCoords[selectedIndex][0], pointCoords[selectedIndex][1], pointRadius + 1.5f * density, haloPaint);
                canvas.drawCircle(pointCoords[selectedIndex][0], pointCoords[selectedIndex][1], pointRadius, pointPaint);
            }
        }

        // 在选中列上方绘制 tooltip
        DayItem selectedItem = getDayItem(selectedIndex);
        // Days without data still show their "no data" text, since every built slot has text.
        if (selectedItem != null) {
            float tooltipH = 24f * density;
            float tooltipPadding = 10f * density;
            float tw = measureTextWidth(selectedItem.text, tooltipTextPaint);
            float tooltipW = tw + tooltipPadding * 2f;
            // 垂直居中于 tooltip 框
            Paint.FontMetrics tfm = tooltipTextPaint.getFontMetrics();
            // Centres the text baseline inside the 24dp box using the same bottom/top metric
            // average, raised by one pixel.
            float tBaseline = (tooltipH - tfm.bottom - tfm.top) / 2f - 1;
            // The box starts centred on the selected column, then is clamped so that it stays
            // between 3 * horizontalPadding and viewWidth - horizontalPadding.
            float centerX = horizontalPadding * 3f + selectedIndex * columnSpacing;
            tooltipRect.top = 0;
            tooltipRect.bottom = tooltipH;
            float half = tooltipW / 2f;
            // For example, a 100px tooltip at column 0 (x = 45px) is pushed to centre 95px, so its
            // left edge lines up with the first column.
            float minLeft = horizontalPadding * 3f + half;
            float maxLeft = viewWidth - horizontalPadding - half;
            if (centerX < minLeft) centerX = minLeft;
            else if (centerX > maxLeft) centerX = maxLeft;
            tooltipRect.left = centerX - half;
            tooltipRect.right = centerX + half;
            //绘制tips
            canvas.drawRoundRect(tooltipRect, 13f * density, 13f * density, tooltipPaint);
            canvas.drawText(selectedItem.text, centerX, tBaseline, tooltipTextPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec, while height is always the fixed viewHeight from
        // initSizes, regardless of the height spec.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = viewHeight;
        setMeasuredDimension(width, height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept so that later moves can be classified as horizontal or
                // vertical.
                touchDownX = event.getX();
                touchDownY = event.getY();
                selectNearestIndex(event.getX());
                invalidate();
                // 暂时不请求拦截；等到出现水平滑动再拦截，避免影响父布局滚动
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - touchDownX;
                float dy = event.getY() - touchDownY;
                // Only a mainly horizontal drag of at least the slop stops the parent from
                // intercepting, so vertical scrolling of a parent still works.
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) >= touchSlop) {
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                selectNearestIndex(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets the parent intercept again once the gesture ends.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return true;
    }

    /**
     * Must run after init has scaled the sizes to pixels, since the stroke widths, text sizes and
     * dash lengths are read here.
     */
    public final void initPaints() {
        tempPaint = createTextPaint(tempTextSize, tempTextColor);
        datePaint = createTextPaint(dateTextSize, dateTextColor);

        gridPaint = new Paint();
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setColor(gridColor);
        gridPaint.setStyle(Paint.Style.FILL);

        dashPaint = new Paint();
        dashPaint.setColor(dashColor);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(dashWidth);
        // Dashes and gaps are both 2dp long.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{2 * density, 2 * density}, 0));

        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setAntiAlias(true);
        curvePaint.setColor(curveColor);
        curvePaint.setStrokeWidth(curveStrokeWidth);
        curvePaint.setStyle(Paint.Style.STROKE);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(pointColor);
        pointPaint.setStyle(Paint.Style.FILL);

        // 选中点外层光晕（白底 + 蓝色阴影）
        haloPaint = new Paint();
        haloPaint.setAntiAlias(true);
        haloPaint.setShadowLayer(2 * density, 0, density, Color.parseColor("#733097FD"));
        haloPaint.setColor(Color.parseColor("#FFFFFF"));
        haloPaint.setStyle(Paint.Style.FILL);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setColor(Color.parseColor("#3097fd"));
        tooltipPaint.setStyle(Paint.Style.FILL);

        tooltipTextPaint = createTextPaint(12 * density, Color.WHITE);
    }

    public final void init(Context context) {
        // A software layer lets the shadow layer on haloPaint render on circles, which
        // hardware-accelerated canvases don't support on older platform levels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (density == 0) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        pointCount = DEFAULT_POINT_COUNT;
        // Each size field is multiplied by density exactly once here, so calling init again would
        // scale them twice.
        touchSlop = ViewConfiguration.getTouchSlop();
        // 统一 dp -> px
        tempTextSize = tempTextSize * density;
        dateTextSize = dateTextSize * density;
        gridStrokeWidth = (int) (gridStrokeWidth * density);
        dashWidth = (int) (dashWidth * density);
        curveStrokeWidth = (int) (curveStrokeWidth * density);
        pointRadius = 3.5f * density;
        horizontalPadding = horizontalPadding * density;
        // 解码图标（px）
        rainIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.calendar_ic_rain);
        snowIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.calendar_ic_snow);
        // initSizes reads tempPaint and datePaint font metrics, so the paints must exist first.
        initPaints();
        initSizes(context);
    }
}
