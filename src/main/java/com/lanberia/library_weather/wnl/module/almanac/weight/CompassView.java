/*
 * Drives a compass dial and a tilt bubble from the orientation sensor, and places five marker
 * layouts around the dial from lunar-calendar direction names. initView inflates the layout into
 * this frame, caches the child views, and turns 40dp into the bubble's travel radius. Between
 * registerListeners and unRegisterListeners, each orientation event animates the dial to the
 * negated azimuth and moves the spirit image by pitch and roll, clamped to a circle.
 * updateDirections converts a CalendarDate to a Lunar and reads five direction strings. It then
 * rotates each marker by the angle getAngleForDirection returns, using eight counters to fan out
 * markers that share a direction.
 */
package com.lanberia.library_weather.wnl.module.almanac.weight;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberia.library_weather.R;

import app.init.SdkBootstrapApplication;
import calendar.date.CalendarDate;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * desc   : 指南针View
 */
public class CompassView extends FrameLayout implements SensorEventListener {

    /**
     * initView overwrites this with 40dp in pixels. It is the farthest, in pixels, that the spirit
     * image may sit from the view centre.
     */
    public int radius = 100;
    /**
     * Holds the dial's last target angle, already negated, so each rotate animation starts where
     * the previous one ended.
     */
    public float currentAzimuth;

    public SensorManager sensorManager;
    public RelativeLayout compassLayout;
    public ImageView compassImage;
    public RelativeLayout caiShenLayout;
    public RelativeLayout xiShenLayout;
    public RelativeLayout fuShenLayout;
    public RelativeLayout yangGuiLayout;
    public RelativeLayout yinGuiLayout;

    public ImageView spiritImage;
    public TextView caiShenText;
    public TextView xiShenText;
    public TextView fuShenText;
    public TextView yangGuiText;
    public TextView yinGuiText;

    // 记录方向出现次数
    public int southCount = 0; // 正南
    /**
     * Each counter holds how many markers have already been placed in its direction during the
     * current updateDirections call. Every further marker in that direction is pushed 4 degrees
     * more clockwise.
     */
    public int southEastCount = 0; // 东南
    public int eastCount = 0; // 正东
    public int northEastCount = 0; // 东北
    public int northCount = 0; // 正北
    public int northWestCount = 0; // 西北
    public int westCount = 0; // 正西
    public int southWestCount = 0; // 西南

    public CompassView(Context context) {
        super(context);
        initView(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setCompassImageResource(int resId) {
        if (compassImage != null) {
            compassImage.setImageResource(resId);
        }
    }

    /**
     * Every constructor calls this, and it must run before any other method, since the sensor
     * manager and each cached view are assigned only here.
     */
    public final void initView(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // With a non-null root, inflate attaches the children to this frame and returns the frame
        // itself, so the lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_compass, this);
        compassLayout = view.findViewById(R.id.rel_compass);
        compassImage = view.findViewById(R.id.img_compass);
        caiShenLayout = view.findViewById(R.id.rel_cai_shen);
        xiShenLayout = view.findViewById(R.id.rel_xi_shen);
        fuShenLayout = view.findViewById(R.id.rel_fu_shen);
        yangGuiLayout = view.findViewById(R.id.rel_yang_gui);
        yinGuiLayout = view.findViewById(R.id.rel_yin_gui);
        spiritImage = view.findViewById(R.id.img_spirit);
        caiShenText = view.findViewById(R.id.tv_cai_shen);
        xiShenText = view.findViewById(R.id.tv_xi_shen);
        fuShenText = view.findViewById(R.id.tv_fu_shen);
        yangGuiText = view.findViewById(R.id.tv_yang_gui);
        yinGuiText = view.findViewById(R.id.tv_yin_gui);
        // 40dp 转像素，取不到屏幕密度时按 3 倍计算
        float px = 0.0F;
        if (40.0F != 0.0F) {
            boolean converted = false;
            // Density is read from the application instance, not from the passed context. If the
            // application or its resources are unavailable, a factor of 3 is used instead.
            Application application = SdkBootstrapApplication.instance;
            if (application != null) {
                Resources resources = application.getResources();
                if (resources != null) {
                    float density = resources.getDisplayMetrics().density;
                    // The +0.5 rounds to nearest once cast to int. At density 2.75, 40*2.75+0.5 =
                    // 110.5 becomes 110, and the 3x fallback gives 120.5, which becomes 120.
                    px = density == 0.0F ? 40.0F * 3.0F + 0.5F : density * 40.0F + 0.5F;
                    converted = true;
                }
            }
            if (!converted) {
                px = 40.0F * 3.0F + 0.5F;
            }
        }
        radius = (int) px;
    }

    /**
     * Does nothing when date or its date value is null. A true isHourDirection reads the lunar
     * day's position descriptions; false reads the time's position descriptions.
     */
    public void updateDirections(CalendarDate date, boolean isHourDirection) {
        if (date != null && date.getDate() != null) {
            String finalCaiShen;
            String finalXiShen;
            String finalFuShen;
            String finalYangGui;
            String finalYinGui;
            Lunar lunarDate;
            Calendar calendar = date.getCalendar();
            if (calendar == null) {
                lunarDate = null;
            } else {
                // Calendar.MONTH is zero-based while Solar takes 1 to 12, hence the +1. Hour,
                // minute and second are passed too, so the time-based descriptions match that
                // moment.
                Solar solar = Solar.fromYmdHms(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND));
                lunarDate = new Lunar(solar);
            }
            // A CalendarDate without a Calendar falls back to the current device time.
            if (lunarDate == null) {
                Calendar calendar1 = Calendar.getInstance();
                lunarDate = Solar.fromYmdHms(calendar1.get(Calendar.YEAR),
                        calendar1.get(Calendar.MONTH) + 1,
                        calendar1.get(Calendar.DAY_OF_MONTH),
                        calendar1.get(Calendar.HOUR_OF_DAY),
                        calendar1.get(Calendar.MINUTE),
                        calendar1.get(Calendar.SECOND)).getLunar();
            }
            if (isHourDirection) {
                finalCaiShen = lunarDate.getDayPositionCaiDesc();
                finalXiShen = lunarDate.getDayPositionXiDesc();
                finalFuShen = lunarDate.getDayPositionFuDesc();
                finalYangGui = lunarDate.getDayPositionYangGuiDesc();
                finalYinGui = lunarDate.getDayPositionYinGuiDesc();
            } else {
                finalCaiShen = lunarDate.getTimePositionCaiDesc();
                finalXiShen = lunarDate.getTimePositionXiDesc();
                finalFuShen = lunarDate.getTimePositionFuDesc();
                finalYangGui = lunarDate.getTimePositionYangGuiDesc();
                finalYinGui = lunarDate.getTimePositionYinGuiDesc();
            }

            // Counters restart at zero on every update, so offsets left from an earlier date do
            // not pile up.
            southCount = southEastCount = eastCount = northEastCount = 0;
            northCount = northWestCount = westCount = southWestCount = 0;
            // 根据方位字符串设置旋转角度
            float caiShenRotation = getAngleForDirection(finalCaiShen);
            // Markers are resolved in this fixed order, so when two share a direction the earlier
            // one keeps the base angle. For example, caiShen and xiShen both on 正南 get 180 and
            // 184.
            caiShenLayout.setRotation(caiShenRotation);
            float xiShenRotation = getAngleForDirection(finalXiShen);
            xiShenLayout.setRotation(xiShenRotation);
            float fuShenRotation = getAngleForDirection(finalFuShen);
            fuShenLayout.setRotation(fuShenRotation);
            float yangGuiRotation = getAngleForDirection(finalYangGui);
            yangGuiLayout.setRotation(yangGuiRotation);
            float yinGuiRotation = getAngleForDirection(finalYinGui);
            yinGuiLayout.setRotation(yinGuiRotation);
        }
    }

    /**
     * Returns the base angle for one of eight direction names, in degrees clockwise from north as
     * setRotation expects, plus 4 for each earlier marker in that direction since the last reset.
     * It then increments that direction's counter. Null or any other string returns 0 and leaves
     * every counter unchanged.
     */
    public final float getAngleForDirection(String direction) {
        if (direction == null) return 0;
        int angle = 0;
        switch (direction) {
            case "东南":
                // 东南的角度介于南和东之间
                angle = 135 + 4 * southEastCount;
                southEastCount++;
                break;
            case "东北":
                // 东北的角度介于东和北之间
                angle = 45 + 4 * northEastCount;
                northEastCount++;
                break;
            case "正北":
                // 正北的角度为0
                angle = 0 + 4 * northCount;
                northCount++;
                break;
            case "西北":
                // 西北的角度介于北和西之间
                angle = 315 + 4 * northWestCount;
                northWestCount++;
                break;
            case "正西":
                // 正西的角度为270
                angle = 270 + 4 * westCount;
                westCount++;
                break;
            case "西南":
                // 西南的角度介于西和南之间
                angle = 225 + 4 * southWestCount;
                southWestCount++;
                break;
            case "正南":
                // 正南的角度为180
                angle = 180 + 4 * southCount;
                southCount++;
                break;
            case "正东":
                // 正东的角度为90
                angle = 90 + 4 * eastCount;
                eastCount++;
                break;
        }
        return angle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view takes the size straight from each spec, whatever its mode, so it fills what the
        // parent offers instead of wrapping its children.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only orientation-sensor events turn the dial. values[0] holds the azimuth in degrees.
        if (event != null && event.sensor != null && event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            if (event.values != null && event.values.length > 0) {
                // 获取当前方向
                float azimuth = -event.values[0];
                // The azimuth is negated so the dial turns against the device's heading. The
                // animation pivots on the dial's own centre and runs 200 ms from the previous
                // angle to the new one.
                RotateAnimation rotateAnimation = new RotateAnimation(currentAzimuth, azimuth,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(200);
                compassLayout.startAnimation(rotateAnimation);
                currentAzimuth = azimuth;
            }
        }

        // 获取传感器数据
        if (event != null && event.sensor != null) {
            // The tilt part needs pitch in values[1] and roll in values[2], hence the length check
            // of at least 3.
            if (event.values != null && event.values.length >= 3
                    && event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float y = event.values[1];
                float z = event.values[2];
                // Tilt beyond 30 degrees either way is clamped, then scaled so that 30 degrees
                // reaches radius. With radius 120, a pitch of 15 gives yPos 60, and a roll of 45
                // clamps to 30, giving x 120.
                float maxTilt = 30; // 最大倾斜角度（三十度）
                // 限制指针位置
                float limitedY = Math.max(Math.min(y, maxTilt), -maxTilt);
                float limitedZ = Math.max(Math.min(z, maxTilt), -maxTilt);
                // 计算指针位置
                int x = (int) (limitedZ * radius / maxTilt); // 指针的 X 坐标
                int yPos = (int) (limitedY * radius / maxTilt); // 指针的 Y 坐标
                // 判断是否超出了圆形区域
                boolean isOutOfCircle = Math.pow(x, 2) + Math.pow(yPos, 2) > Math.pow(radius, 2);
                // 如果超出了圆形区域，限制指针位置
                if (isOutOfCircle) {
                    // Clamping each axis alone lets a diagonal offset reach past the circle, so
                    // the offset is scaled back onto its edge. From the example above, x 120 and
                    // yPos 60 have length about 134.2 and become 107 and 53.
                    double distance = Math.sqrt(Math.pow(x, 2) + Math.pow(yPos, 2));
                    if (distance != 0) { // 避免除以零错误
                        x = (int) (radius * x / distance); // 重新计算 X 坐标
                        yPos = (int) (radius * yPos / distance); // 重新计算 Y 坐标
                    }
                }
                // 将指针偏移量设置到 ImageView 上
                spiritImage.setX(getWidth() / 2 - spiritImage.getWidth() / 2 + x);
                // Offsets are measured from the frame's centre minus half the image size, so zero
                // tilt centres the image.
                spiritImage.setY(getHeight() / 2 - spiritImage.getHeight() / 2 + yPos);
            }
        }
    }

    /** Starts following the orientation sensor. */
    public void registerListeners() {
        // Registers at SENSOR_DELAY_GAME rate. The manager keeps calling onSensorChanged until
        // unRegisterListeners runs, so every registration needs a matching unregister.
        if (sensorManager != null) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unRegisterListeners() {
        if (sensorManager != null) {
            // Removes this view from every sensor it was registered with through this manager.
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Positions 0 to 4 select caiShen, xiShen, fuShen, yangGui and yinGui and bring that marker to
     * the front; any other position leaves none selected.
     */
    public void selectDirection(int position) {
        TextView[] texts = {caiShenText, xiShenText, fuShenText, yangGuiText, yinGuiText};
        RelativeLayout[] layouts = {caiShenLayout, xiShenLayout, fuShenLayout, yangGuiLayout, yinGuiLayout};
        for (TextView text : texts) {
            text.setSelected(false);
        }
        if (position >= 0 && position < texts.length) {
            // bringToFront moves the chosen marker above its siblings, so it draws over any marker
            // rotated to a nearby spot.
            layouts[position].bringToFront();
            texts[position].setSelected(true);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
