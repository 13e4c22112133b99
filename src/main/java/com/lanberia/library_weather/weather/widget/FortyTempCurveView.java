/*
 * Draws a 40-column daily temperature chart and lets a touch select one column. init scales the dp
 * sizes by the static screen density, builds the paints and then calls computeLayout, which fixes
 * the label rows, the column spacing and the view height. onMeasure reports that fixed height.
 * onDraw paints, in order, the left-side labels, the dashed rows, the vertical grid, the bottom
 * labels, the stored curve paths, the selected point and a tooltip. Touch events map the finger's
 * x to selectedIndex and redraw, while buildSmoothPath turns a point list into a Path for the
 * curve.
 */
package com.lanberia.library_weather.weather.widget;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import android.annotation.SuppressLint;
import android.app.Application;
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

import com.lanberia.library_weather.R;

import app.init.SdkBootstrapApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 逐日温度折线图（40天），仅负责按天渲染与触摸选中。
 */
public class FortyTempCurveView extends View {
    // ========== 数据模型 ==========
    public static class DayForecast {
        /**
         * Only stored here; onDraw never reads valid, date, temperature, rainy or snowy.
         */
        public boolean valid;
        public Calendar date;
        /**
         * The tooltip draws this text as given; a null or empty label measures as width 0, so the
         * bubble shrinks to its padding.
         */
        public String label;    // 选中时在提示气泡中显示的文字
        public int temperature;
        public boolean rainy;
        public boolean snowy;
    }

    // ========== 常量与工具 ==========
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    public final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("M月d日", Locale.getDefault());

    /**
     * 将时间戳规范化为当天零点（本地时区）。
     */
    public static long startOfDayMillis(long timestampMillis) {
        // Uses the default time zone, so one instant can map to different midnights on devices in
        // different zones; for example 15:30 local becomes 00:00:00.000 of that same local day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestampMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // ========== 显示配置 ==========
    public float topLabelTextSize = 14f;
    public float bottomLabelTextSize = 12f;
    public int topLabelColor = Color.parseColor("#999999");
    public int bottomLabelColor = Color.parseColor("#666666");
    /**
     * Drawn top to bottom at four fixed rows; null or empty entries are skipped but still advance
     * the row.
     */
    public String[] topLabels = new String[4];
    /**
     * Read together with bottomLabelSpans, which must have at least as many entries because onDraw
     * indexes it by the same j.
     */
    public String[] bottomLabels;
    /**
     * Number of columns to move right after each bottom label; for example spans {10,10,10} put
     * labels at columns 0, 10, 20 and 30.
     */
    public int[] bottomLabelSpans;

    // ========== 布局与绘制坐标 ==========
    public float labelX;
    public float labelBaseline;
    public float rowGap;
    public float gapSmall;
    public float bottomGap;
    public float bottomLabelY;

    // ========== 数据与坐标映射 ==========
    public DayForecast[] forecastDays = new DayForecast[40];
    public int columnCount;
    public float columnWidth;
    public float columnHeight;
    public int chartWidth;
    public int viewHeight;

    // ========== 画笔 ==========
    public Paint topLabelPaint;
    public Paint bottomLabelPaint;
    public Paint gridPaint;
    public Paint dashedPaint;
    public Paint linePaint;
    public Paint pointPaint;
    public Paint pointStrokePaint;
    public Paint dotFillPaint;
    public Paint tooltipPaint;
    public Paint tooltipTextPaint;

    // 雨、雪图标
    public Bitmap rainBitmap;
    public Bitmap snowBitmap;

    /**
     * Pixel centre of each column's point; onDraw treats a stored (0,0) as no point and skips the
     * selection marker.
     */
    public float[][] pointCoords = new float[40][2];
    /**
     * Drawn as-is with linePaint on every frame; buildSmoothPath can produce entries for it.
     */
    public List<Path> linePaths = new ArrayList<>();

    // 视觉样式
    public int gridColor = Color.parseColor("#f0f0f0");
    public int highlightColor = Color.parseColor("#71b8ff");
    public int gridStrokeWidth = 1;
    public int dashColor = Color.parseColor("#eeeeee");
    public int dashStrokeWidth = 1;
    public int lineColor = Color.parseColor("#3097FD");
    public int lineStrokeWidth = 2;
    public int pointStrokeColor = Color.parseColor("#3097FD");
    public float pointRadius = 3.5f;
    public int dotFillColor = Color.parseColor("#DCE3EA");
    public float padding = 15f;

    /**
     * Filled from the platform's touch slop in init; a horizontal move must reach it before the
     * parent is told to stop intercepting.
     */
    public float touchSlop;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Always kept in [0, 39] by updateSelectedIndex, so the grid highlight and the tooltip always
     * have a column.
     */
    public int selectedIndex = 0; // 默认选中第一项

    // 屏幕密度
    public static float density;
    // 绘制时复用的对象
    public Path reusablePath = new Path();
    /**
     * Reused on every onDraw call instead of allocating a rectangle per frame.
     */
    public RectF tooltipRect = new RectF();

    public FortyTempCurveView(Context context) {
        super(context);
        init(context);
    }

    public FortyTempCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FortyTempCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Centre alignment means every drawText x is the text's middle, which the bottom-label and
     * tooltip offsets rely on.
     */
    public final Paint createTextPaint(float textSize, int color) {
        Paint paint = new Paint();
        paint.setFakeBoldText(false);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * Scales fields in place, so it must run exactly once per instance; the sizes are scaled
     * before the paints are created because the paints copy them, and computeLayout runs last
     * because it needs topLabelPaint's font metrics.
     */
    public final void init(Context context) {
        // 使用软件层绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // 初始化屏幕密度
        if (density == 0) {
            // density is static, so the first view reads it from the system resources and all
            // later instances reuse it.
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        this.columnCount = 40;
        touchSlop = ViewConfiguration.getTouchSlop();

        // 按密度缩放像素尺寸
        topLabelTextSize *= density;
        bottomLabelTextSize *= density;
        gridStrokeWidth = (int) (gridStrokeWidth * density);
        dashStrokeWidth = (int) (dashStrokeWidth * density);
        lineStrokeWidth = (int) (lineStrokeWidth * density);
        pointRadius *= density;
        padding *= density;

        // 加载雨、雪图标资源
        rainBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.calendar_ic_rain);
        snowBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.calendar_ic_snow);

        topLabelPaint = createTextPaint(topLabelTextSize, topLabelColor);
        bottomLabelPaint = createTextPaint(bottomLabelTextSize, bottomLabelColor);

        // 网格画笔
        gridPaint = new Paint();
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setColor(gridColor);

        // 虚线画笔
        gridPaint.setStyle(Paint.Style.FILL);
        dashedPaint = new Paint();
        dashedPaint.setColor(dashColor);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStrokeWidth(dashStrokeWidth);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{2 * density, 2 * density}, 0));

        // 折线画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineStrokeWidth);

        // 交互点画笔
        linePaint.setStyle(Paint.Style.STROKE);
        pointStrokePaint = new Paint();
        pointStrokePaint.setAntiAlias(true);
        pointStrokePaint.setColor(pointStrokeColor);
        pointStrokePaint.setStyle(Paint.Style.FILL);
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        // The shadow is one reason for the software layer set at the top of init, since older
        // hardware-accelerated canvases apply setShadowLayer only to text.
        pointPaint.setShadowLayer(2 * density, 0, density, Color.parseColor("#733097FD"));
        pointPaint.setColor(Color.parseColor("#FFFFFF"));

        pointPaint.setStyle(Paint.Style.FILL);
        dotFillPaint = new Paint();
        dotFillPaint.setAntiAlias(true);
        dotFillPaint.setColor(dotFillColor);

        dotFillPaint.setStyle(Paint.Style.FILL);
        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setColor(Color.parseColor("#3097fd"));
        tooltipPaint.setStyle(Paint.Style.FILL);
        // The 12dp size is scaled here directly because it is not a field scaled above.
        tooltipTextPaint = createTextPaint(12 * density, Color.WHITE);

        computeLayout();
    }

    public final void computeLayout() {
        // 左侧标签的X位置与行距
        labelX = padding + 10 * density;
        rowGap = 43 * density; // 第一行基线位置及第2、3个标签之间的间距
        gapSmall = 34 * density; // 其余标签之间的间距
        bottomGap = 3 * density;

        // 起始基线Y
        labelBaseline = rowGap - (topLabelPaint.getFontMetrics().bottom + topLabelPaint.getFontMetrics().top) / 2;

        // 画布高度：标签区域总高度 + 底部留白
        float singleGroupHeight = rowGap + gapSmall;
        float totalLabelsHeight = singleGroupHeight * 2 + bottomGap;
        // In dp this is (43 + 34) * 2 + 3 + 25 = 182dp, or 546px at density 3.
        viewHeight = (int) (totalLabelsHeight + density * 25);

        // 左右共 32dp 的边距，按应用资源的密度换算，取不到时按 3 倍计算
        float horizontalMargin;
        // The margin is 32dp converted with the application's density plus 0.5 for rounding;
        // without an application, resources or a density it assumes 3, giving 96.5px.
        Application application = SdkBootstrapApplication.instance;
        Resources resources = application != null ? application.getResources() : null;
        if (resources != null) {
            float appDensity = resources.getDisplayMetrics().density;
            horizontalMargin = appDensity == 0 ? 32 * 3 + 0.5f : appDensity * 32 + 0.5f;
        } else {
            horizontalMargin = 32 * 3 + 0.5f;
        }
        // Example: with a 1080px screen at density 3, chartWidth = (int)(1080 - 96.5) = 983.
        chartWidth = (int) (ScreenUtils.getScreenWidth() - horizontalMargin);
        // Leaves 3 paddings on the left and 1 on the right across 39 gaps; with the numbers above
        // that is (983 - 180) / 39 ≈ 20.6px per column.
        columnWidth = (chartWidth - padding * 4) / (float) (columnCount - 1);
        {
            // 底部标签的基线
            float bottomOffset = density * 17f;
            Paint.FontMetrics fm = bottomLabelPaint.getFontMetrics();
            float metricsSum = fm.bottom + fm.top;
            // Places the bottom labels so their glyph centre sits 8.5dp above the view's bottom
            // edge.
            bottomLabelY = viewHeight - (bottomOffset + metricsSum) / 2f;
        }

        // The vertical grid lines end here, which is also the fourth left-side label's row.
        columnHeight = (rowGap + gapSmall) * 2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the given width whatever the spec mode and ignores the height spec, so the height
        // is always viewHeight.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(measuredWidth, viewHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int count = columnCount - 1;
        // Y轴标签
        float x = labelX;
        float y = labelBaseline;
        // The row steps are gapSmall, gapSmall, then rowGap, so the labels land at 43, 77, 111 and
        // 154dp; the first three sit on the dashed lines.
        if (topLabels != null) {
            for (int i = 0; i < topLabels.length; i++) {
                if (!TextUtils.isEmpty(topLabels[i])) {
                    canvas.drawText(topLabels[i], x, y, topLabelPaint);
                }
                if (i == 2) {
                    y += rowGap;
                } else {
                    y += gapSmall;
                }
            }
        }
        // 横向虚线
        float startX = padding * 3;
        float startY = rowGap;
        // Repeats computeLayout's margin rule so the dashes end at chartWidth - padding, on the
        // last vertical grid line.
        float horizontalMargin;
        Application application = SdkBootstrapApplication.instance;
        Resources resources = application != null ? application.getResources() : null;
        if (resources != null) {
            float appDensity = resources.getDisplayMetrics().density;
            horizontalMargin = (appDensity == 0 ? 32 * 3 : appDensity * 32) + 0.5f;
        } else {
            horizontalMargin = 32 * 3 + 0.5f;
        }
        // With the example numbers this is 1080 + 135 - 96.5 - 180 = 938.5, and the last grid line
        // sits at 135 + 39 * 20.6 ≈ 938.
        float stopX = (ScreenUtils.getScreenWidth() + padding * 3) - horizontalMargin - (padding * 4);

        // Three dashed rows at rowGap, rowGap + gapSmall and rowGap + 2 * gapSmall.
        for (int i = 0; i < 3; i++) {
            reusablePath.reset();
            reusablePath.moveTo(startX, startY);
            reusablePath.lineTo(stopX, startY);
            canvas.drawPath(reusablePath, dashedPaint);
            startY += gapSmall;
        }
        startX = padding * 3;
        startY = columnHeight;
        // Draws columnCount lines (40), stopping early if forecastDays is shorter.
        for (int i = 0; i < count + 1; i++) {
            if (i >= forecastDays.length) {
                break;
            }
            // gridPaint's color is set on every pass, so the highlight never carries over to the
            // next column.
            if (i == selectedIndex) {
                gridPaint.setColor(highlightColor);
            } else {
                gridPaint.setColor(gridColor);
            }
            canvas.drawLine(startX, 0, startX, startY, gridPaint);
            startX += columnWidth;
        }
        // 底部标签
        startX = padding * 3;
        startY = bottomLabelY;
        // 每个标签之后按 bottomLabelSpans 中的列数向右推进

        if (bottomLabels != null) {
            for (int j = 0; j < bottomLabels.length; j++) {
                if (!TextUtils.isEmpty(bottomLabels[j])) {
                    // The first label is shifted right by half its width so its left edge starts
                    // on column 0, and the last is shifted left so its right edge ends on its
                    // column; the others are centred on their columns.
                    if (j == 0) {
                        float textWidth = measureTextWidth(bottomLabels[j], bottomLabelPaint);
                        canvas.drawText(bottomLabels[j], textWidth / 2 + startX, startY, bottomLabelPaint);
                    } else if (j == bottomLabels.length - 1) {
                        float textWidth = measureTextWidth(bottomLabels[j], bottomLabelPaint);
                        canvas.drawText(bottomLabels[j], startX - (textWidth / 2), startY, bottomLabelPaint);
                    } else {
                        canvas.drawText(bottomLabels[j], startX, startY, bottomLabelPaint);
                    }
                }
                // The position advances even for empty labels, so an empty entry still takes up
                // its span.
                startX += columnWidth * bottomLabelSpans[j];
            }
        }

        for (Path linePath : linePaths) {
            canvas.drawPath(linePath, linePaint);
        }

        // 选中点
        if (selectedIndex >= 0
                && selectedIndex < pointCoords.length
                && selectedIndex < columnCount) {
            // Draws a white shadowed disc 1.5dp larger than pointRadius, then the blue ring on
            // top, so the ring sits on a white halo.
            if (pointCoords[selectedIndex][0] != 0 || pointCoords[selectedIndex][1] != 0) {
                // 带阴影的白色底圆
                canvas.drawCircle(
                        pointCoords[selectedIndex][0],
                        pointCoords[selectedIndex][1],
                        pointRadius + 1.5f * density,
                        pointPaint
                );
                // 描边
                canvas.drawCircle(
                        pointCoords[selectedIndex][0],
                        pointCoords[selectedIndex][1],
                        pointRadius,
                        pointStrokePaint
                );
            }
        }

        {
            // 选中项的提示气泡
            DayForecast currentForecast = (selectedIndex >= 0 && selectedIndex < columnCount && selectedIndex < forecastDays.length) ? forecastDays[selectedIndex] : null;
            // The tooltip spans 0 to 24dp at the top of the view, over the grid lines that start
            // at y = 0.
            if (currentForecast != null) {
                float tooltipHeight = 24 * density; // 气泡高度
                float textPad = 10 * density;
                float textWidth = measureTextWidth(currentForecast.label, tooltipTextPaint);
                float boxWidth = textWidth + textPad * 2;
                // 文字垂直居中基线
                Paint.FontMetrics fmT = tooltipTextPaint.getFontMetrics();
                // Centres the text in the bubble's 24dp height using the font metrics, then raises
                // it 1px.
                float textBaselineY = (tooltipHeight - fmT.bottom - fmT.top) / 2f - 1;
                // 计算x：与点对齐
                float cx = padding * 3 + columnWidth * selectedIndex;
                tooltipRect.top = 0f;
                tooltipRect.bottom = tooltipHeight;
                // X轴边界合理限制
                float half = boxWidth / 2f;
                // Keeps the bubble inside [3 * padding, chartWidth - padding]. Example at density
                // 3 with a 120px box: column 0 gives cx = 135, which is raised to 195, and column
                // 39 gives cx ≈ 938, which is lowered to 983 - 45 - 60 = 878.
                float minLeft = padding * 3 + half;
                float maxRight = chartWidth - padding;
                if (cx < minLeft) {
                    cx = minLeft;
                } else if (cx > maxRight - half) {
                    cx = maxRight - half;
                }
                tooltipRect.left = cx - half;
                tooltipRect.right = cx + half;
                // 背景
                float tooltipRadius = 13 * density;
                // The 13dp corner radius exceeds half of the 24dp height, so the ends are drawn
                // fully rounded.
                canvas.drawRoundRect(tooltipRect, tooltipRadius, tooltipRadius, tooltipPaint);
                // 文本
                canvas.drawText(currentForecast.label, cx, textBaselineY, tooltipTextPaint);
            }
        }
    }

    /**
     * Returns an empty string when either argument is null, rather than throwing.
     */
    public final String formatDate(Calendar calendar, SimpleDateFormat sdf) {
        if (calendar == null || sdf == null) {
            return "";
        }
        return sdf.format(calendar.getTime());
    }

    /**
     * Returns 0 for a null paint or empty text, which lets callers position a missing label
     * without a null check.
     */
    public final float measureTextWidth(String text, Paint paint) {
        if (paint == null || TextUtils.isEmpty(text)) {
            return 0;
        }
        return paint.measureText(text);
    }

    public final float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    /**
     * 根据点集生成平滑曲线：一个点画小圆点，两个点画线段，更多点用相邻中点与距离比例求控制点。
     */
    public final Path buildSmoothPath(List<PointF> points) {
        // Returns null for a null or empty list; a null element leaves its coordinates at (0,0).
        if (ObjectUtils.isEmpty(points)) {
            return null;
        }
        float[][] coords = new float[points.size()][2];
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i) != null) {
                coords[i][0] = points.get(i).x;
                coords[i][1] = points.get(i).y;
            }
        }
        Path path = null;
        if (coords != null && coords.length > 0) {
            // One point becomes a dot with the line's half-width as radius, and two points become
            // a straight segment.
            if (coords.length <= 2) {
                path = new Path();
                path.reset();
                if (coords.length == 1) {
                    // 单个点，绘制一个小圆点
                    path.addCircle(coords[0][0], coords[0][1], lineStrokeWidth / 2f, Path.Direction.CW);
                } else {
                    // 两个点，绘制线段
                    path.moveTo(coords[0][0], coords[0][1]);
                    path.lineTo(coords[1][0], coords[1][1]);
                }
            } else {
                // Each interior point gets two control points, one before it and one after, stored
                // at 2i and 2i+1 for point i+1.
                float[][] midCoords = new float[coords.length][2];
                float[][] controlCoords = new float[2 * (coords.length)][2];

                // 计算相邻点的中点坐标
                for (int i = 0; i < coords.length - 1; i++) {
                    midCoords[i][0] = (coords[i][0] + coords[i + 1][0]) / 2;
                    midCoords[i][1] = (coords[i][1] + coords[i + 1][1]) / 2;
                }

                // 计算控制点
                for (int i = 0; i < coords.length - 2; i++) {
                    // Each interior point's control points are weighted by how long its two
                    // neighbouring segments are; for example lengths 10 and 30 give prevRatio 0.25
                    // and nextRatio 0.75.
                    float prevToCurrentDistance = distance(coords[i][0], coords[i][1], coords[i + 1][0], coords[i + 1][1]);
                    float currentToNextDistance = distance(coords[i + 1][0], coords[i + 1][1], coords[i + 2][0], coords[i + 2][1]);
                    float totalDistance = prevToCurrentDistance + currentToNextDistance;

                    float prevRatio = prevToCurrentDistance + prevToCurrentDistance == 0.0F ? 0.5f : prevToCurrentDistance / totalDistance;
                    float nextRatio = 1.0f - prevRatio;

                    controlCoords[i * 2][0] = coords[i + 1][0] - (midCoords[i + 1][0] - midCoords[i][0]) * prevRatio;
                    controlCoords[i * 2][1] = coords[i + 1][1] - (midCoords[i + 1][1] - midCoords[i][1]) * prevRatio;

                    // The control point after the point is the point moved along the chord between
                    // its two midpoints, scaled by nextRatio; with midpoints (5,0) and (25,0)
                    // around (10,0) and nextRatio 0.75, it is (25,0).
                    controlCoords[i * 2 + 1][0] = (midCoords[i + 1][0] - midCoords[i][0]) * nextRatio + coords[i + 1][0];
                    controlCoords[i * 2 + 1][1] = (midCoords[i + 1][1] - midCoords[i][1]) * nextRatio + coords[i + 1][1];
                }

                // 绘制平滑曲线
                path = new Path();
                path.reset();
                path.moveTo(coords[0][0], coords[0][1]);

                // The first segment is quadratic through controlCoords[0], the middle ones are
                // cubic using the control point after point i and the one before point i+1, and
                // the last is quadratic through the control point after the second-to-last point.
                for (int i = 0; i < coords.length - 1; i++) {
                    if (i == 0) {
                        path.quadTo(controlCoords[i][0], controlCoords[i][1], coords[i + 1][0], coords[i + 1][1]);
                    } else if (i < coords.length - 2) {
                        path.cubicTo(controlCoords[i * 2 - 1][0], controlCoords[i * 2 - 1][1],
                                controlCoords[i * 2][0], controlCoords[i * 2][1],
                                coords[i + 1][0], coords[i + 1][1]);
                    } else if (i == coords.length - 2) {
                        // Starts a new subpath at the second-to-last point before drawing the last
                        // curve.
                        path.moveTo(coords[i][0], coords[i][1]);
                        path.quadTo(controlCoords[i * 2 - 1][0], controlCoords[i * 2 - 1][1],
                                coords[i + 1][0], coords[i + 1][1]);
                    }
                }
            }
        }
        return path;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only x decides the selection; y is used only to tell horizontal drags from vertical
        // ones.
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                updateSelectedIndex(x);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the DOWN position, because lastTouchX and lastTouchY are not
                // updated during a move.
                float lastDeltaX = x - lastTouchX;
                float lastDeltaY = y - lastTouchY;
                // A mostly horizontal drag past the slop stops a scrolling parent from taking the
                // gesture, so the finger can keep scrubbing across columns.
                if (Math.abs(lastDeltaX) > Math.abs(lastDeltaY) && Math.abs(lastDeltaX) >= touchSlop) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                updateSelectedIndex(x);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets the parent intercept again for the next gesture.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
        }
        return true;
    }

    public final void updateSelectedIndex(float touchX) {
        float startX = padding * 3;
        // Rounds to the nearest column; for example, with columnWidth 20.6 and start 135, x = 160
        // gives round(1.21) = 1.
        int index = Math.round((touchX - startX) / columnWidth);
        if (index < 0) {
            selectedIndex = 0;
        } else if (index >= columnCount || index >= pointCoords.length) {
            // Clamps to the last valid column, 39, given both array sizes.
            selectedIndex = Math.min(columnCount - 1, pointCoords.length - 1);
        } else {
            selectedIndex = index;
        }
    }

}
