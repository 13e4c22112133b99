/*
 * Draws a fixed 40-column daily precipitation strip: a title, one vertical grid line per day
 * ending in a snow icon, a rain icon or a plain dot, date labels along the bottom, and a rounded
 * tooltip over the selected day. init scales every size by the shared screen density, builds the
 * paints and bitmaps, and then calls calculateLayout, which takes the width from the screen width
 * minus 32dp and derives the column spacing from it. Callers fill entries, labels and labelSpans
 * directly, and onDraw reads them together with selectedIndex. Touch handling moves selectedIndex
 * through selectIndexAt and redraws. buildCurvePath turns a point list into a smoothed Bézier
 * path, and the small helpers format dates and measure text.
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
 * 40 天降雨趋势曲线图
 */
public class FortyRainCurveView extends View {

    // 图标绘制区域
    public RectF iconRect = new RectF();
    // 雪天图标
    public Bitmap snowBitmap;
    // 雨天图标
    public Bitmap rainBitmap;
    // 标题绘制坐标
    public float titleX, titleY;
    // 视图宽度
    public int viewWidth;
    // 视图高度
    public int viewHeight;
    // 标题/标签画笔
    public Paint titlePaint, labelPaint;
    /**
     * These text sizes are placeholders: init overwrites them with 14 and 12 multiplied by
     * displayDensity before any paint is built from them.
     */
    public float titleTextSize = 14f;
    public float labelTextSize = 12f;
    public int titleColor = Color.parseColor("#999999");
    public int labelColor = Color.parseColor("#666666");
    // 标题
    public String title_ = new String();
    // 标签
    public String[] labels;
    // 竖线颜色与选中颜色
    public int gridColor = Color.parseColor("#f0f0f0");
    /**
     * Colour of the selected day's grid line; onDraw switches the shared gridPaint between this
     * and gridColor column by column.
     */
    public int highlightColor = Color.parseColor("#71b8ff");
    /**
     * Replaced in init by 1 × displayDensity truncated to int, so it becomes 0 on densities below
     * 1.
     */
    public int gridStrokeWidth = 1;
    /**
     * Set only on ACTION_DOWN, so every ACTION_MOVE measures its drag from the press point rather
     * than from the previous move.
     */
    public float lastTouchX;
    public float lastTouchY;
    // 虚线、曲线与圆点的颜色和尺寸
    public int dashColor = Color.parseColor("#eeeeee");
    /**
     * Stroke widths and the dot size are scaled by displayDensity in init; the int fields truncate
     * the scaled value.
     */
    public int dashStrokeWidthInt = 1;
    public int curveColorInt = Color.parseColor("#3097FD");
    public int curveStrokeWidthInt = 2;
    public int dotStrokeColorInt = Color.parseColor("#30C8FD");
    public float dotSizeFloat = 3.5f;
    public int dotFillColorInt = Color.parseColor("#DCE3EA");
    /**
     * Horizontal padding, scaled by density in init; the first column sits at 3 × paddingX and the
     * last one sits paddingX in from the right edge.
     */
    public float paddingX = 15f;
    // 画笔
    public Paint gridPaint, curvePaint, dotStrokePaint, dotPaint, dashPaint, circlePaint;
    // 选择框画笔
    public Paint tooltipPaint, tooltipTextPaint;
    // 选择框背景/字体区域
    public RectF tooltipRect = new RectF();
    // 触摸相关
    public float touchSlop;
    // 每个标签跨越的列数
    public int[] labelSpans;
    // 顶部边距
    public float topMargin;
    // 圆点半径/竖线底端/列间距
    public float dotRadius, chartHeight, columnWidth;
    // 绘制文字基线
    public float labelY;
    public List<Path> paths = new ArrayList<>();
    // 每天的数据
    public DayEntry[] entries = new DayEntry[40];
    // 点的坐标集合
    public float[][] points = new float[40][2];
    // 屏幕密度
    public static float displayDensity;
    // 点的数量
    public int pointCount;
    public float innerMargin;
    // 当前选择的索引
    public int selectedIndex = 0;
    // 短/常用日期格式
    public final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    // 中文日期格式
    public final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("M月d日", Locale.getDefault());

    /**
     * Every constructor runs init, so the view has its paints, its bitmaps and a computed
     * viewHeight before the first measure pass.
     */
    public FortyRainCurveView(Context context) {
        super(context);
        new Path();
        init(context);
    }

    public FortyRainCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Path();
        init(context);
    }

    public FortyRainCurveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new Path();
        init(context);
    }

    /**
     * Returns local midnight of the given instant, using the default time zone and calendar; for
     * example, 15:42:10.123 on some day becomes 00:00:00.000 of that same day.
     */
    public static long startOfDay(long timeMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Center alignment makes the x passed to drawText the horizontal middle of the text; the label
     * and tooltip placement in onDraw depends on this.
     */
    public final Paint createTextPaint(float fontSize, int textColor) {
        Paint paint = new Paint();
        paint.setFakeBoldText(false);
        paint.setAntiAlias(true);
        paint.setTextSize(fontSize);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * Plain Euclidean distance, used by buildCurvePath to weight its control points by segment
     * length.
     */
    public final float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    /**
     * Maps a touch x to the nearest column by rounding. Example at density 3: chartLeft 135 and
     * columnWidth about 20.59, so x = 300 gives (300 − 135) / 20.59 ≈ 8.01, which selects index 8.
     * Touches left of the first column clamp to 0, and touches past the last column clamp to the
     * last valid index.
     */
    public final void selectIndexAt(float x) {
        float chartLeft = paddingX * 3f;
        int index = Math.round((x - chartLeft) / columnWidth);
        if (index < 0) {
            selectedIndex = 0;
        } else if (index >= pointCount || index >= points.length) {
            selectedIndex = Math.min(pointCount - 1, points.length - 1);
        } else {
            selectedIndex = index;
        }
    }

    /**
     * Must run after paddingX, pointCount, titlePaint and labelPaint are set, because it reads all
     * four; init calls it last for that reason.
     */
    public final void calculateLayout() {
        // 标题基线 X 坐标
        titleX = paddingX + 10 * displayDensity;
        // 顶部边距
        topMargin = 20 * displayDensity;
        // Computed here but not read by any of the drawing code.
        innerMargin = 34 * displayDensity;
        // 圆点半径
        dotRadius = 3 * displayDensity;
        // 标题基线 Y 坐标
        Paint.FontMetrics titleMetrics = titlePaint.getFontMetrics();
        // Subtracting half of (top + bottom) centres the title's glyph box vertically on topMargin
        // rather than placing its baseline there.
        titleY = topMargin - (titleMetrics.top + titleMetrics.bottom) / 2f;
        // 视图总高度
        viewHeight = (int) (topMargin * 2 + dotRadius + 25 * displayDensity);
        // 视图宽度：屏幕宽度减去 32dp
        float windowW = ScreenUtils.getScreenWidth();
        float marginPx = 0f;
        boolean resolved = false;
        Application application = SdkBootstrapApplication.instance;
        if (application != null) {
            Resources resources = application.getResources();
            if (resources != null) {
                float density = resources.getDisplayMetrics().density;
                // Converts 32dp to pixels with +0.5 for rounding; when the density is missing or
                // 0, it assumes density 3, giving 96.5 px.
                marginPx = density == 0f ? 32f * 3f + 0.5f : density * 32f + 0.5f;
                resolved = true;
            }
        }
        if (!resolved) {
            marginPx = 32f * 3f + 0.5f;
        }
        // Width comes from the screen, not from the measured width, so the column spacing assumes
        // the view spans the screen minus 32dp. Example: 1080 − 96.5 truncates to 983.
        viewWidth = (int) (windowW - marginPx);
        float totalPadding = paddingX * 4;
        // 列间距
        columnWidth = (viewWidth - totalPadding) / (pointCount - 1);
        // 标签文字基线
        Paint.FontMetrics labelMetrics = labelPaint.getFontMetrics();
        // Places the labels' glyph box centred within a 17dp band at the bottom of the view, which
        // means centred 8.5dp above the bottom edge.
        labelY = viewHeight - (17 * displayDensity + labelMetrics.bottom + labelMetrics.top) / 2f;
        // 竖线底端，也是图标/圆点中心的 Y 坐标
        chartHeight = topMargin * 2f;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns null when ScreenUtils.isEmpty reports the list empty. A null element leaves its slot
     * at (0, 0), so the curve passes through the origin there.
     */
    public final Path buildCurvePath(List<PointF> gradientStops) {
        if (ObjectUtils.isEmpty(gradientStops)) {
            return null;
        }
        float[][] point = new float[gradientStops.size()][2];
        for (int i = 0; i < gradientStops.size(); i++) {
            if (gradientStops.get(i) != null) {
                point[i][0] = gradientStops.get(i).x;
                point[i][1] = gradientStops.get(i).y;
            }
        }
        if (point != null && point.length > 0) {
            int size = point.length;
            // Three or more points get a smooth curve; one point becomes a small circle and two
            // points become a straight line.
            if (point.length > 2) {
                // 相邻点的中点
                float[][] ctrlPoint = new float[size][2];
                // 贝塞尔控制点，每个中间点前后各一个
                float[][] midPoint = new float[size * 2][2];
                for (int i = 0; i < size - 1; i++) {
                    ctrlPoint[i][0] = (point[i][0] + point[i + 1][0]) / 2;
                    ctrlPoint[i][1] = (point[i][1] + point[i + 1][1]) / 2;
                }
                for (int i = 0; i < size - 2; i++) {
                    float x0 = point[i][0];
                    float y0 = point[i][1];
                    float x1 = point[i + 1][0];
                    float y1 = point[i + 1][1];
                    float x2 = point[i + 2][0];
                    float y2 = point[i + 2][1];
                    float halfDistance01 = distance(x0, y0, x1, y1);
                    float halfDistance12 = distance(x1, y1, x2, y2);
                    float ratio;
                    // The ratio is the share of the first segment in the combined length of the
                    // two segments, falling back to 0.5 when the first segment has zero length.
                    // This avoids 0/0 when both segments have zero length.
                    ratio = (halfDistance01 + halfDistance01 == 0) ? 0.5f : halfDistance01 / (halfDistance01 + halfDistance12);
                    // The two control points lie on a line parallel to the segment between
                    // neighbouring midpoints, shifted to pass through point i+1 and split by
                    // ratio. Example: with (0,0), (10,0), (20,10) the midpoints are (5,0) and
                    // (15,5) and the ratio is about 0.414, giving controls (5.86, −2.07) and
                    // (15.86, 2.93).
                    midPoint[i * 2][0] = point[i + 1][0] - (ctrlPoint[i + 1][0] - ctrlPoint[i][0]) * ratio;
                    midPoint[i * 2][1] = point[i + 1][1] - (ctrlPoint[i + 1][1] - ctrlPoint[i][1]) * ratio;
                    midPoint[i * 2 + 1][0] = point[i + 1][0] + (ctrlPoint[i + 1][0] - ctrlPoint[i][0]) * (1 - ratio);
                    midPoint[i * 2 + 1][1] = point[i + 1][1] + (ctrlPoint[i + 1][1] - ctrlPoint[i][1]) * (1 - ratio);
                }
                Path path = new Path();
                path.reset();
                path.moveTo(point[0][0], point[0][1]);
                for (int i = 0; i < size - 1; i++) {
                    // The first segment has no control point behind point 0, so it is a quadratic
                    // using only the leading control of point 1.
                    if (i == 0) {
                        path.quadTo(midPoint[i * 2][0], midPoint[i * 2][1], point[i + 1][0], point[i + 1][1]);
                    } else if (i < size - 2) {
                        // Inner segments are cubic, using the trailing control of point i and the
                        // leading control of point i+1, which keeps the tangents continuous
                        // through each data point.
                        path.cubicTo(midPoint[i * 2 - 1][0], midPoint[i * 2 - 1][1],
                                midPoint[i * 2][0], midPoint[i * 2][1],
                                point[i + 1][0], point[i + 1][1]);
                    } else if (i == size - 2) {
                        // The last segment begins a new contour at the point where the previous
                        // one ended, then draws a quadratic using only the trailing control of
                        // point size − 2.
                        path.moveTo(point[i][0], point[i][1]);
                        path.quadTo(midPoint[i * 2 - 1][0], midPoint[i * 2 - 1][1],
                                point[i + 1][0], point[i + 1][1]);
                    }
                }
                return path;
            } else {
                Path linePath = new Path();
                linePath.reset();
                if (size == 1) {
                    // A single point is drawn as a circle with a radius of half the curve stroke,
                    // so it shows as a dot the width of the line.
                    linePath.addCircle(point[0][0], point[0][1], curveStrokeWidthInt / 2f, Path.Direction.CW);
                } else {
                    linePath.moveTo(point[0][0], point[0][1]);
                    linePath.lineTo(point[1][0], point[1][1]);
                }
                return linePath;
            }
        }
        return null;
    }

    public final String formatDate(Calendar calendar, SimpleDateFormat simpleDateFormat) {
        // Returns an empty string when either argument is null, so callers never receive null.
        return (calendar == null || simpleDateFormat == null) ? "" : simpleDateFormat.format(calendar.getTime());
    }

    public final float measureTextWidth(String text, Paint paint) {
        // Null paint or empty text measures as 0, so the callers' half-width offsets collapse to
        // no shift.
        return (paint == null || TextUtils.isEmpty(text)) ? 0 : paint.measureText(text);
    }

    public final void init(Context context) {
        // Software rendering is needed for dotPaint's shadow layer to be drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // 密度
        if (0.0f == displayDensity) {
            // displayDensity is static, so the first instance reads it once from the system
            // resources and every later instance reuses that value.
            displayDensity = Resources.getSystem().getDisplayMetrics().density;
        }

        // 40天
        pointCount = 40;
        // 触摸
        touchSlop = ViewConfiguration.getTouchSlop();
        // 标题/标签字体大小
        titleTextSize = 14 * displayDensity;
        labelTextSize = 12 * displayDensity;
        gridStrokeWidth = (int) (1 * displayDensity);
        dashStrokeWidthInt = (int) (1 * displayDensity);
        curveStrokeWidthInt = (int) (2 * displayDensity);
        dotSizeFloat = 3.5f * displayDensity;
        paddingX = 15f * displayDensity;
        rainBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.calendar_ic_rain);
        snowBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.calendar_ic_snow);

        titlePaint = createTextPaint(titleTextSize, titleColor);
        labelPaint = createTextPaint(labelTextSize, labelColor);

        // 绘制竖线的 Paint
        gridPaint = new Paint();
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setColor(gridColor);

        gridPaint.setStyle(Paint.Style.FILL);
        dashPaint = new Paint();
        dashPaint.setColor(dashColor);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(dashStrokeWidthInt);
        float displayDensity1 = 2 * displayDensity;
        // Dash and gap are both 2dp long.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{displayDensity1, displayDensity1}, 0));

        // 绘制曲线
        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setAntiAlias(true);
        curvePaint.setColor(curveColorInt);
        curvePaint.setStrokeWidth(curveStrokeWidthInt);

        curvePaint.setStyle(Paint.Style.STROKE);
        dotStrokePaint = new Paint();
        dotStrokePaint.setAntiAlias(true);
        dotStrokePaint.setColor(dotStrokeColorInt);

        dotStrokePaint.setStyle(Paint.Style.FILL);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        // A white dot with a 2dp blur and a 1dp downward shadow in a translucent version of the
        // curve colour.
        dotPaint.setShadowLayer(2 * displayDensity, 0, displayDensity, Color.parseColor("#733097FD"));
        dotPaint.setColor(Color.parseColor("#FFFFFF"));

        // 圆点
        dotPaint.setStyle(Paint.Style.FILL);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(dotFillColorInt);

        // 选择框/标签
        circlePaint.setStyle(Paint.Style.FILL);
        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setColor(Color.parseColor("#3097fd"));
        tooltipPaint.setStyle(Paint.Style.FILL);

        tooltipTextPaint = createTextPaint(12 * displayDensity, Color.WHITE);

        // Runs last, because it reads the paints, the scaled paddingX and pointCount that are set
        // above.
        calculateLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 标题
        float titleX = this.titleX;
        float titleY = this.titleY;
        String title = this.title_;
        if (title != null) {
            canvas.drawText(title, titleX, titleY, titlePaint);
        }

        // Column x positions start at 3 × paddingX and advance by columnWidth, matching
        // selectIndexAt and the tooltip's selectedX.
        float columnCenter = paddingX * 3f;
        float chartTop = 0;
        float chartBottom = chartHeight;
        // 每天一列：竖线加底部图标/圆点
        for (int i = 0; i < pointCount && i < entries.length; i++) {
            DayEntry entry = entries[i];
            // gridPaint is shared across columns, so its colour must be reset on every iteration,
            // not only on the highlighted one.
            Paint paint = gridPaint;
            // 选中列高亮
            if (i == selectedIndex) {
                paint.setColor(highlightColor);
            } else {
                paint.setColor(gridColor);
            }
            canvas.drawLine(columnCenter, chartTop, columnCenter, chartBottom, gridPaint);

            float centerY = chartBottom;
            float iconHalf = 4f * displayDensity;
            // 是否启用
            if (entry != null && entry.enabled && entry.hasSnow) {
                // Icons are drawn as 8dp squares centred on the bottom end of the grid line.
                iconRect.left = columnCenter - iconHalf;
                iconRect.top = centerY - iconHalf;
                iconRect.right = columnCenter + iconHalf;
                iconRect.bottom = centerY + iconHalf;
                // 绘制雪天
                canvas.drawBitmap(snowBitmap, null, iconRect, circlePaint);
            } else if (entry != null && entry.enabled && entry.hasRain) {
                iconRect.left = columnCenter - iconHalf;
                // The rain icon sits 1dp higher than the snow icon.
                iconRect.top = centerY - iconHalf - displayDensity;
                iconRect.right = columnCenter + iconHalf;
                iconRect.bottom = centerY + iconHalf - displayDensity;
                // 绘制雨天
                canvas.drawBitmap(rainBitmap, null, iconRect, circlePaint);
            } else {
                canvas.drawCircle(columnCenter, centerY, dotRadius, circlePaint);
            }
            // 列间隔
            columnCenter += columnWidth;
        }

        float labelBaseX = paddingX * 3f;
        float baselineY = labelY;
        // 标签
        if (labels != null) {
            for (int i = 0; i < labels.length; i++) {
                // Empty labels are skipped, but they still advance the position by their span.
                if (!TextUtils.isEmpty(labels[i])) {
                    if (i == 0) {
                        float labelLeftWidth = measureTextWidth(labels[i], labelPaint) / 2f;
                        // Because the paint is centre-aligned, shifting by half the width
                        // left-aligns the first label at the first column, and the last label is
                        // right-aligned the same way.
                        canvas.drawText(labels[i], labelBaseX + labelLeftWidth, baselineY, labelPaint);
                    } else if (i == labels.length - 1) {
                        float halfWidth = measureTextWidth(labels[i], labelPaint) / 2f;
                        canvas.drawText(labels[i], labelBaseX - halfWidth, baselineY, labelPaint);
                    } else {
                        canvas.drawText(labels[i], labelBaseX, baselineY, labelPaint);
                    }
                }
                // labelSpans must be non-null and at least as long as labels; each span moves the
                // next label by that many columns.
                labelBaseX += (columnWidth * labelSpans[i]);
            }
        }

        DayEntry selectedEntry = (selectedIndex >= 0 && selectedIndex < pointCount && selectedIndex < entries.length)
                ? entries[selectedIndex] : null;

        // 选中项上方的提示框
        if (selectedEntry != null) {
            float boxHeight = displayDensity * 24f;
            float boxPaddingX = displayDensity * 10f;
            // The entry's label goes straight to drawText below, so any entry reachable at
            // selectedIndex needs a non-null label.
            float textWidth = measureTextWidth(selectedEntry.label, tooltipTextPaint);
            float tooltipWidth = textWidth + boxPaddingX * 2f;

            Paint.FontMetrics fontMetrics = tooltipTextPaint.getFontMetrics();
            // 文字在提示框内垂直居中，基于顶部0为原点
            float textOffsetY = (boxHeight - fontMetrics.bottom - fontMetrics.top) / 2f;

            float boxTop = 0;
            float boxBottom = boxTop + boxHeight;

            float selectedX = paddingX * 3f + columnWidth * selectedIndex;
            float halfTooltip = tooltipWidth / 2f;
            // Clamps the tooltip centre so the pill stays between the first column and paddingX
            // from the right edge. Near the edges it therefore sits off-centre from the selected
            // line.
            float leftLimit = paddingX * 3f + halfTooltip;
            float rightLimit = viewWidth - paddingX - halfTooltip;
            float centerTooltip = selectedX;
            if (centerTooltip < leftLimit) {
                centerTooltip = leftLimit;
            } else if (centerTooltip > rightLimit) {
                centerTooltip = rightLimit;
            }

            tooltipRect.top = boxTop;
            tooltipRect.bottom = boxBottom;
            tooltipRect.left = centerTooltip - halfTooltip;
            tooltipRect.right = centerTooltip + halfTooltip;
            // A 13dp corner radius on a 24dp-high box rounds both ends fully into a pill.
            float radius = 13f * displayDensity;
            // 绘制位于当前选择索引的圆角矩形
            canvas.drawRoundRect(tooltipRect, radius, radius, tooltipPaint);
            canvas.drawText(selectedEntry.label, centerTooltip, boxTop + textOffsetY - 1f, tooltipTextPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight = viewHeight;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width follows the measure spec, while the height is always the precomputed viewHeight.
        setMeasuredDimension(width, measureHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 按下位置/横/纵
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                selectIndexAt(event.getX());
                invalidate();
                // Returning true on DOWN is what makes this view receive the later MOVE and UP
                // events of the gesture.
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - lastTouchX;
                float dy = event.getY() - lastTouchY;
                // Only a mainly horizontal drag of at least touchSlop from the press point asks
                // the parent to stop intercepting; vertical drags are left to a scrolling parent.
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) >= touchSlop && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The selection follows the finger on every move, even before the slop is
                // exceeded.
                selectIndexAt(event.getX());
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (getParent() != null) {
                    // Releases the parent's interception lock. The selection itself stays where
                    // the finger lifted.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * Per-day input for onDraw: enabled gates the icons, hasSnow outranks hasRain, and label is
     * the tooltip text.
     */
    public static class DayEntry {
        public Calendar date;
        public boolean enabled;
        public int value;
        public boolean hasRain;
        public boolean hasSnow;
        public String label;
    }
}
