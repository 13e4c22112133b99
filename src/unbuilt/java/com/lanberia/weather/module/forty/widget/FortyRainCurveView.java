/*
 * Draws a forty-day strip of daily weather. It shows a title naming the kinds of precipitation,
 * one vertical tick and icon per day, five date labels underneath, and a rounded tooltip with the
 * selected day's summary. Construction scales every size by screen density, then builds the
 * paints, then computes the layout. setData fills the fixed 40-slot days array, placing each item
 * by its day offset from the start date, and derives per-day points and curve paths. onDraw reads
 * that shared state, and touch input moves selectedIndex to the nearest column and redraws.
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

import app.base.ui.util.DisplayUtils;
import app.common.core.util.ListUtils;
import app.common.core.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FortyRainCurveView extends View {
    public final SimpleDateFormat SHORT_DATE_FORMAT = new SimpleDateFormat("MM/dd", Locale.getDefault());
    public final SimpleDateFormat LONG_DATE_FORMAT = new SimpleDateFormat("M月d日", Locale.getDefault());
    /**
     * Static, so it is shared by every instance; it is filled once in init from the system display
     * metrics, and every dp size below is multiplied by it.
     */
    public static float DENSITY; //实际屏幕密度
    /**
     * Sizes from here on start in dp; init multiplies them by DENSITY once, so after construction
     * they hold pixels.
     */
    public float dateTextSize = 14;
    public float labelTextSize = 12;
    public int dateColor = Color.parseColor("#999999");
    public int labelColor = Color.parseColor("#666666");
    public String summary = new String();
    public int gridColor = Color.parseColor("#f0f0f0");
    public int selectedColor = Color.parseColor("#71b8ff");
    /**
     * As an int, the compound multiply in init truncates: 1 dp at density 2.75 becomes 2 px.
     */
    public int gridStrokeWidth = 1;
    public int dashColor = Color.parseColor("#eeeeee");
    public int dashStrokeWidth = 1;
    public int lineColor = Color.parseColor("#3097FD");
    public int lineStrokeWidth = 2;
    public int dotColor = Color.parseColor("#30C8FD");
    public float dotStrokeWidth = 3.5f;
    public int emptyDotColor = Color.parseColor("#DCE3EA");
    /**
     * Day columns start at three times this padding, and the chart spans viewWidth minus four
     * times it.
     */
    public float horizontalPadding = 15;//左右间距
    public Bitmap rainBitmap;
    public Bitmap snowBitmap;
    /**
     * Reused for every rain or snow icon in onDraw instead of allocating a new rectangle per day.
     */
    public RectF iconRect = new RectF();
    public Paint datePaint;
    public float titleX;
    public float titleBaseline;
    public int viewWidth;
    public int viewHeight;
    public Paint gridPaint;
    public Paint dashPaint;
    public float paddingTop;
    public float iconY;
    public float dotRadius;
    public float chartHeight;      // 气温图占用的高度
    public RectF tooltipRect = new RectF();
    public Paint tooltipPaint; // 画悬浮提示框
    public Paint tooltipTextPaint; // 悬浮提示中文字画笔

    public Paint labelPaint;  // 日期下面的文字
    public float labelBaseline;
    public float touchSlop;
    public float touchDownX;
    public float touchDownY;
    /**
     * Day gaps between consecutive axis labels; set together with dateLabels in setData, and
     * onDraw advances x by dateSpans[i] columns after each label.
     */
    public int[] dateSpans; // 记录日期间距
    public String[] dateLabels;

    public Paint linePaint;  // 气温曲线画笔
    public Paint dotPaint;  // 顶层气温点画笔
    public Paint dotShadowPaint;  // 气温点阴影画笔
    public Paint emptyDotPaint;  // 无降水天气气温点画笔
    public List<Path> curvePaths = new ArrayList<>();

    /**
     * Reset to 40 in both init and setData; every per-day loop is bounded by both count and
     * days.length.
     */
    public int count; // 要展示的天数
    /**
     * Pixel distance between neighbouring days; 40 days leave 39 gaps across the chart width.
     */
    public float columnWidth;
    /**
     * Slots stay null until setData fills all of them, so getDay and onDraw must tolerate null
     * entries.
     */
    public DayWeather[] days = new DayWeather[40]; // 每天的天气
    /**
     * Pixel coordinates per day; zeroed on every setData, so days without data keep (0, 0).
     */
    public float[][] points = new float[40][2]; // 每天天气对应的x、y坐标

    /**
     * Also chooses the highlighted tick and the tooltip; updateSelectedIndex keeps it within 0 to
     * count - 1.
     */
    public int selectedIndex = 0; // 选中第index天的天气显示在界面上

    public FortyRainCurveView(Context context) {
        super(context);
        init(context);
    }

    public FortyRainCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public static int daysBetween(long from, long to) {
        // Subtracts two local midnights and divides by 86,400,000 ms, rounding to the nearest
        // whole day so 23- or 25-hour days still count as one; it is negative when to falls before
        // from. Example: 23:00 on one day to 01:00 the next gives 1.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (1000.0 * 3600 * 24));
    }

    public static long startOfDay(long t) {
        // Uses a default-time-zone calendar, so the result is local midnight of the same day.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public final Paint createTextPaint(float size, int color) {
        Paint paint = new Paint();
        paint.setFakeBoldText(false);
        paint.setAntiAlias(true);
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // Center alignment makes drawText's x the middle of the string, which the label and
        // tooltip placement in onDraw depend on.
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    //利用勾股定理计算两点间距离
    public final float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.sqrt(Math.pow((x1 - x0), 2) + Math.pow((y1 - y0), 2));
    }

    public final void updateSelectedIndex(float x) {
        // Maps a touch x to the nearest column by removing the three-padding offset and rounding
        // by column width. Example: padding 30 px, column 20 px and x 135 give round(45 / 20) = 2.
        int index = Math.round((x - horizontalPadding * 3) / columnWidth);
        if (index < 0) {
            selectedIndex = 0;
        } else {
            // Past the end, the index clamps to the last valid column; negative values already
            // went to 0 above.
            if (index < count && index < points.length)
                selectedIndex = index;
            else
                selectedIndex = Math.min(count - 1, points.length - 1);
        }
    }

    /**
     * 计算 P1 在线段 P0P2 的位置
     */
    public final float computeTensionRatio(float[] P0, float[] P1, float[] P2) {
        // Gives the share of the P0–P1 length in the whole P0–P1–P2 length. Example: lengths 3 and
        // 1 give 0.75, so buildSmoothPath puts the incoming control point farther back along the
        // longer side.
        float a = distance(P0[0], P0[1], P1[0], P1[1]);
        float b = distance(P1[0], P1[1], P2[0], P2[1]);
        if (a + a == 0) {
            return 0.5f;
        }
        return a / (a + b);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public final void initDimensions(Context context) {
        // Reads DENSITY and the already scaled horizontalPadding, and needs datePaint and
        // labelPaint to exist, so it must run after the scaling and initPaints in init.
        titleX = horizontalPadding + 10 * DENSITY;
        paddingTop = 20 * DENSITY;
        chartHeight = 34 * DENSITY;
        dotRadius = 3 * DENSITY;

        Paint.FontMetrics fontMetrics = datePaint.getFontMetrics();
        // FontMetrics.top is negative, so subtracting half of (bottom + top) centres the glyph box
        // on paddingTop. Example: top -20 and bottom 5 put the baseline 7.5 px below paddingTop.
        titleBaseline = paddingTop - (fontMetrics.bottom + fontMetrics.top) / 2;
        // Fixed height: at density 2 it is 40 * 2 + 6 + 50 = 136 px, and onMeasure reports it
        // whatever the parent asks.
        viewHeight = (int) (paddingTop * 2 + dotRadius + 25 * DENSITY);

        // Width comes from the screen width minus 32 dp, not from measurement, so layout assumes
        // the view spans that width.
        viewWidth = ScreenUtils.getScreenWidth() - DisplayUtils.dp2px(getContext(), 8 * 4f);
        // count - 1 is the number of gaps; count must stay at least 2 or this divides by zero.
        columnWidth = (viewWidth - horizontalPadding * 4) / (float) (count - 1);
        Paint.FontMetrics fmLabel = labelPaint.getFontMetrics();
        // Puts the date labels in the bottom band of the view, offset by 17 dp and half the label
        // font height.
        labelBaseline = viewHeight - (fmLabel.bottom + fmLabel.top + 17 * DENSITY) / 2;
        // Ticks run from the top edge down to this y, and the day icons are centred on it.
        iconY = paddingTop * 2;
    }

    public final Path buildCurvePath(List<PointF> pointFList) {
        // Returns null on an empty list, and callers skip null paths.
        if (ListUtils.isEmpty(pointFList)) {
            return null;
        }
        float[][] soucePoints = new float[pointFList.size()][2];
        for (int i = 0; i < pointFList.size(); i++) {
            // A null entry is skipped and leaves (0, 0) in its slot.
            if (pointFList.get(i) == null)
                continue;
            soucePoints[i][0] = pointFList.get(i).x;
            soucePoints[i][1] = pointFList.get(i).y;
        }
        return buildSmoothPath(soucePoints);
    }

    /**
     * Turns the knots into one smooth path. Every inner knot gets two control points on the line
     * through its neighbours' midpoints, split by the tension ratio. The first and last segments
     * are quadratic and the inner ones cubic.
     */
    public final Path buildSmoothPath(float[][] source) {
        if (source == null || source.length <= 0)
            return null;
        final float[][] knots = source;
        int size = knots.length;
        // Too few knots to curve: one knot becomes a circle of half the stroke width, and two
        // knots become a straight line.
        if (size <= 2) {
            //一个点画圆，两个点直接连接
            Path path = new Path();
            path.reset();
            if (size == 1) {
                path.addCircle(knots[0][0], knots[0][1], lineStrokeWidth / 2f, Path.Direction.CW);
            } else {
                path.moveTo(knots[0][0], knots[0][1]);
                path.lineTo(knots[1][0], knots[1][1]);
            }
            return path;
        }
        float[][] firstCP = new float[size - 1][2];
        float[][] secondCP = new float[size * 2 - 2][2];
        // firstCP holds the midpoint of each pair of adjacent knots; their differences give the
        // tangent direction at each inner knot.
        for (int i = 0; i < size - 1; i++) {   // 记录相邻顶点的中点
            firstCP[i][0] = (knots[i][0] + knots[i + 1][0]) / 2;
            firstCP[i][1] = (knots[i][1] + knots[i + 1][1]) / 2;
        }
        float ratio;
        for (int i = 0; i < size - 2; i++) {  // 记录贝塞尔曲线的控制点
            // secondCP[2i] is the control point before knot i+1 and secondCP[2i+1] the one after
            // it; only indices up to 2 * size - 5 get filled.
            ratio = computeTensionRatio(knots[i], knots[i + 1], knots[i + 2]);
            // 每个中间顶点两侧各有一个控制点，沿相邻中点连线方向按距离比例分配
            secondCP[2 * i][0] = knots[i + 1][0] - (firstCP[i + 1][0] - firstCP[i][0]) * ratio;
            secondCP[2 * i][1] = knots[i + 1][1] - (firstCP[i + 1][1] - firstCP[i][1]) * ratio;
            secondCP[2 * i + 1][0] = knots[i + 1][0] + (firstCP[i + 1][0] - firstCP[i][0]) * (1 - ratio);
            secondCP[2 * i + 1][1] = knots[i + 1][1] + (firstCP[i + 1][1] - firstCP[i][1]) * (1 - ratio);
        }
        Path path = new Path();
        path.reset();
        path.moveTo(knots[0][0], knots[0][1]);
        // Segment i runs from knot i to knot i+1; cubic segments use the control point after knot
        // i and the one before knot i+1.
        for (int i = 0; i < size - 1; i++) {
            if (i == 0) {
                // 首尾顶点模拟绘制二阶贝塞尔曲线
                path.quadTo(secondCP[i][0], secondCP[i][1], knots[i + 1][0], knots[i + 1][1]);
            } else if (i < size - 2) {
                // 中间绘制三阶贝塞尔曲线
                path.cubicTo(secondCP[2 * i - 1][0], secondCP[2 * i - 1][1], secondCP[2 * i][0], secondCP[2 * i][1],
                        knots[i + 1][0], knots[i + 1][1]);
            } else if (i == size - 2) {
                // 首尾顶点模拟绘制二阶贝塞尔曲线
                path.moveTo(knots[i][0], knots[i][1]);
                // For size 3 this is index 1, the control point after the middle knot. The moveTo
                // above starts the last segment anew at knot i.
                path.quadTo(secondCP[2 * size - 5][0], secondCP[2 * size - 5][1], knots[i + 1][0], knots[i + 1][1]);
            }
        }
        return path;
    }

    public final String formatDate(Calendar c, SimpleDateFormat sdf) {
        // A null calendar or format gives "", so summaries still build without dates.
        if (c == null || sdf == null)
            return "";
        return sdf.format(c.getTime());
    }

    public final float measureTextWidth(String text, Paint paint) {
        // Null paint or empty text measure as 0 instead of calling measureText.
        if (paint == null || TextUtils.isEmpty(text))
            return 0;
        return paint.measureText(text);
    }

    public final void init(Context context) {
        // Software rendering is used because Paint.setShadowLayer on non-text shapes needs it
        // under older hardware acceleration, and dotShadowPaint uses a shadow layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Only the first instance reads the metrics; later ones reuse the static value.
        if (DENSITY == 0)
            DENSITY = Resources.getSystem().getDisplayMetrics().density;
        //这里初始化给40天的气温
        count = 40;
        touchSlop = ViewConfiguration.getTouchSlop();
        // Runs once per instance on that instance's own fields, so no size is scaled twice.
        dateTextSize *= DENSITY;
        labelTextSize *= DENSITY;
        gridStrokeWidth *= DENSITY;
        dashStrokeWidth *= DENSITY;
        lineStrokeWidth *= DENSITY;
        dotStrokeWidth *= DENSITY;
        horizontalPadding *= DENSITY;

        rainBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.calendar_ic_rain);
        snowBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.calendar_ic_snow);
        // Paints must exist before initDimensions reads their font metrics.
        initPaints();
        initDimensions(context);
    }

    public final void initPaints() {
        datePaint = createTextPaint(dateTextSize, dateColor);
        labelPaint = createTextPaint(labelTextSize, labelColor);

        gridPaint = new Paint();
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setColor(gridColor);
        gridPaint.setStyle(Paint.Style.FILL);

        dashPaint = new Paint();
        dashPaint.setColor(dashColor);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(dashStrokeWidth);
        // Dashes and gaps are each 2 dp long.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{2 * DENSITY, 2 * DENSITY}, 0));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(dotColor);
        dotPaint.setStyle(Paint.Style.FILL);

        dotShadowPaint = new Paint();
        dotShadowPaint.setAntiAlias(true);
        // A 2 dp blur, offset 1 dp down, in a translucent tint of the line colour.
        dotShadowPaint.setShadowLayer(2 * DENSITY, 0, DENSITY, Color.parseColor("#733097FD"));
        dotShadowPaint.setColor(Color.parseColor("#FFFFFF"));
        dotShadowPaint.setStyle(Paint.Style.FILL);

        emptyDotPaint = new Paint();
        emptyDotPaint.setAntiAlias(true);
        emptyDotPaint.setColor(emptyDotColor);
        emptyDotPaint.setStyle(Paint.Style.FILL);

        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setColor(Color.parseColor("#3097fd"));
        tooltipPaint.setStyle(Paint.Style.FILL);

        tooltipTextPaint = createTextPaint(12 * DENSITY, Color.WHITE);
    }

    public void setData(List<FortyBean.FortyItem> weathers, Calendar first) {
        // An empty or null list returns early and keeps the previous days, labels and summary.
        if (ListUtils.isEmpty(weathers))
            return;
        count = 40;
        // Recomputed because viewWidth and count may differ from init time.
        columnWidth = (viewWidth - horizontalPadding * 4) / (float) (count - 1);
        if (first == null)
            first = Calendar.getInstance();
        Calendar cDate = (Calendar) first.clone();
        // Refills all 40 slots with "no data" placeholders; their dates count from first, the
        // same start by which incoming items are placed.
        for (int j = 0; j < days.length && j < count; j++) {
            //初始化数据,后面用接口传过来的数据
            DayWeather w = new DayWeather();
            w.hasData = false;
            w.date = Calendar.getInstance();
            w.date.setTimeInMillis(cDate.getTimeInMillis());
            w.summary = formatDate(w.date, LONG_DATE_FORMAT) + " - 暂无";
            days[j] = w;
            cDate.add(Calendar.DAY_OF_YEAR, 1);
        }

        cDate = Calendar.getInstance();
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        boolean containsSnow = false;
        boolean containsRain = false;

        for (FortyBean.FortyItem weatherNew : weathers) {
            // An item lands at its day offset from first; offsets outside 0..39 are dropped, and a
            // second item for the same day overwrites the first.
            int i = daysBetween(first.getTimeInMillis(), weatherNew.getTimestamp());
            if (i < 0 || i >= count || i >= days.length)
                continue;
            DayWeather w = days[i];
            w.hasData = true;
            // Adds the weather text, or nothing when it is empty, and the high temperature to the
            // long date.
            w.summary = String.format(Locale.getDefault(), "%s %s 最高%s°",
                    formatDate(w.date, LONG_DATE_FORMAT),
                    TextUtils.isEmpty(weatherNew.getWeatherText()) ? "" : weatherNew.getWeatherText(),
                    weatherNew.getTempHigh()
            );
            w.highTemp = weatherNew.getTempHigh();
            w.rain = weatherNew.getIsRain() == 1;
            w.snow = weatherNew.getIsSnow() == 1;

            // Records whether any placed day has snow or rain; the title below depends on these
            // flags.
            if (!containsSnow && w.isSnow())
                containsSnow = true;

            if (!containsRain && w.isRain())
                containsRain = true;

            // Only placed items count toward min and max, which set the vertical scale.
            if (min > w.highTemp)
                min = w.highTemp;

            if (max < w.highTemp)
                max = w.highTemp;
        }

        // If no item was placed, min and max keep their sentinels and this wraps around; no day
        // then has data, so the value is never used.
        int high = max - min;
        // Rain is the default title when no day has snow.
        if (containsSnow && containsRain) {
            summary = "雨雪";
        } else if (containsSnow) {
            summary = "雪";
        } else {
            summary = "雨";
        }
        dateLabels = new String[5];
        // Spans add up to 39, so labels sit at day offsets 0, 9, 19, 29 and 39, and the last one
        // lines up with the final column.
        dateSpans = new int[]{9, 10, 10, 10, 0};
        cDate.setTimeInMillis(first.getTimeInMillis());
        for (int i = 0; i < dateLabels.length; i++) {
            dateLabels[i] = formatDate(cDate, SHORT_DATE_FORMAT);
            cDate.add(Calendar.DAY_OF_YEAR, dateSpans[i]);
        }

        // Clears coordinates from an earlier call, so days that now lack data don't keep old
        // points.
        for (int i=0;i<points.length;i++){
            points[i][0] = 0;
            points[i][1] = 0;
        }
        float xpoint = horizontalPadding * 3;
        // Scales the temperature range to twice chartHeight. Example: max 30, min 20 and a 68 px
        // chartHeight give 13.6 px per degree.
        float yunit = (high > 0) ? chartHeight * 2 / high : 0;
        List<PointF> scPoints = new ArrayList<>();
        curvePaths.clear();

        for (int i = 0; i < count; i++) {
            if (i >= days.length) {
                break;
            }
            DayWeather w = days[i];
            // Consecutive days with data collect into scPoints, and each gap closes the current
            // run into its own path, so the curve breaks over missing days.
            if (w != null && w.hasData) { //有数据才显示
                int temp = w.highTemp;
                points[i][0] = xpoint + columnWidth * i;
                if (high <= 0) {//温差为0时画在图表中间
                    points[i][1] = paddingTop + chartHeight;
                } else {
                    // The hottest day sits at paddingTop and the coldest at paddingTop + 2 *
                    // chartHeight. Example: 25 with the scale above lands 68 px below paddingTop.
                    points[i][1] = paddingTop + (max - temp) * yunit;
                }
                scPoints.add(new PointF(points[i][0], points[i][1]));
            } else {
                //进入没有数据状态，如果之前有数据状态，把之前有数据的点构成线条
                if (!scPoints.isEmpty()) {
                    //一组曲线点制作成一条曲线
                    if (buildCurvePath(scPoints) != null)
                        curvePaths.add(buildCurvePath(scPoints));
                    scPoints.clear();
                }
            }
        }

        // Closes the run still open at the last day.
        if (!scPoints.isEmpty()) {
            Path path = buildCurvePath(scPoints);
            if (path != null)
                curvePaths.add(path);
            scPoints.clear();
        }

        // Requests a redraw with the new data.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (summary != null) {
            canvas.drawText(summary, titleX, titleBaseline, datePaint); // 标题文字
        }

        float x = horizontalPadding * 3;
        float y = iconY;
        DayWeather day;
        // x steps one column per day from three times the padding, matching the columns used by
        // setData and updateSelectedIndex.
        for (int i = 0; i < count && i < days.length; i++) {
            day = days[i];
            if (i == selectedIndex) {//选中的那一天
                // gridPaint is shared, so its colour is reset for every day, not just the selected
                // one.
                gridPaint.setColor(selectedColor);
            } else {
                gridPaint.setColor(gridColor);
            }

            //画网格线条
            canvas.drawLine(x, 0, x, y, gridPaint);

            float dot40Size = 4 * DENSITY;
            // Snow takes precedence over rain, and days without data or precipitation get a plain
            // grey dot.
            if (day == null || !day.hasData || !day.isSnow()) {
                if (day != null && day.hasData && day.isRain()) {
                    //画雨滴水珠
                    iconRect.left = x - dot40Size;
                    // The rain icon is 8 dp square and drawn 1 dp higher than the snow icon.
                    iconRect.top = y - dot40Size - DENSITY;
                    iconRect.right = x + dot40Size;
                    iconRect.bottom = y + dot40Size - DENSITY;
                    canvas.drawBitmap(rainBitmap, null, iconRect, emptyDotPaint);
                } else {
                    // 晴天或没有数据
                    canvas.drawCircle(x, y, dotRadius, emptyDotPaint);
                }
            } else {// 画雪花
                iconRect.left = x - dot40Size;
                iconRect.top = y - dot40Size;
                iconRect.right = x + dot40Size;
                iconRect.bottom = y + dot40Size;
                canvas.drawBitmap(snowBitmap, null, iconRect, emptyDotPaint);
            }

            //columnWidth是每天的宽度，循环：每天的X轴坐标
            x += columnWidth;
        }

        // 画日期下面的标签文字
        x = horizontalPadding * 3;
        // Centre-aligned text: the first label shifts right by half its width so it starts at the
        // first tick, and the last shifts left so it ends at the last tick.
        y = labelBaseline;
        if (dateLabels != null) {
            for (int i = 0; i < dateLabels.length; i++) {
                if (!TextUtils.isEmpty(dateLabels[i])) {
                    if (i == 0) {
                        float width = measureTextWidth(dateLabels[i], labelPaint);
                        canvas.drawText(dateLabels[i], x + width / 2, y, labelPaint);
                    } else if (i == dateLabels.length - 1) {
                        float last = measureTextWidth(dateLabels[i], labelPaint);
                        canvas.drawText(dateLabels[i], x - (last / 2), y, labelPaint);
                    } else {
                        canvas.drawText(dateLabels[i], x, y, labelPaint);
                    }
                }
                // Advances by this label's span in columns; the last span is 0.
                x += dateSpans[i] * columnWidth;
            }
        }

        // 画提示气泡
        DayWeather d = getDay(selectedIndex);
        // getDay gives null before setData or for an index out of range, and then no tooltip is
        // drawn.
        if (d != null) {
            float tRectHeight = 24 * DENSITY;
            // Text width plus 10 dp of padding on each side.
            float tRectWidth = measureTextWidth(d.summary, tooltipTextPaint) + (10 * DENSITY) * 2;
            Paint.FontMetrics fmTooltipText = tooltipTextPaint.getFontMetrics();
            // Centres the text vertically in the 24 dp bubble, raised 1 px.
            float tRectTextBaseline = (tRectHeight - fmTooltipText.bottom - fmTooltipText.top) / 2 - 1;

            // Centred on the selected column's x before clamping.
            float tRectX = selectedIndex * columnWidth + 3 * horizontalPadding;
            tooltipRect.top = 0;
            tooltipRect.bottom = tRectHeight;

            // Keeps the bubble between the first tick and one padding from the right edge.
            // Example: width 140 and padding 30 give minLeft 160, so index 0 moves the centre from
            // 90 to 160.
            float minLeft = tRectWidth / 2 + horizontalPadding * 3;
            float rightEdge = viewWidth - horizontalPadding;
            float maxRight = rightEdge - tRectWidth / 2;

            if (tRectX < minLeft) {
                tRectX = minLeft;
            } else if (tRectX > maxRight) {
                tRectX = maxRight;
            }
            tooltipRect.left = tRectX - tRectWidth / 2;
            tooltipRect.right = tRectX + tRectWidth / 2;
            // A 13 dp corner radius on a 24 dp height gives nearly round ends.
            canvas.drawRoundRect(tooltipRect, 13 * DENSITY, 13 * DENSITY, tooltipPaint);
            canvas.drawText(d.summary, tRectX, tRectTextBaseline, tooltipTextPaint);
        }
    }

    public final DayWeather getDay(int index) {
        if (index < 0 || index >= count || index >= days.length) {
            return null;
        }
        return days[index];
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width the parent offers, but always uses the fixed viewHeight from
        // initDimensions.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), viewHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // The down position is the reference for deciding the drag direction on move.
                touchDownX = event.getX();
                touchDownY = event.getY();
                updateSelectedIndex(event.getX());
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - touchDownX;
                float dy = event.getY() - touchDownY;
                // Once a drag is mainly horizontal and passes the touch slop, the parent is asked
                // not to intercept, so a scrolling container can't take the scrub gesture; up or
                // cancel hand interception back.
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) >= touchSlop) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                updateSelectedIndex(event.getX());
                invalidate();
                break;
        }
        // Consuming every event keeps the move and up events arriving after the down.
        return true;
    }

    /**
     * One day's slot; hasData separates items placed from the list from the placeholders created
     * in setData.
     */
    public static class DayWeather {
        public boolean hasData;
        public Calendar date;
        public String summary;
        public int highTemp;
        public boolean rain;
        public boolean snow;

        public boolean isRain() {
            return rain;
        }

        public boolean isSnow() {
            return snow;
        }
    }
}
