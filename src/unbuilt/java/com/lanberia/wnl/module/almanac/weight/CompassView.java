/*
 * Shows a compass dial that turns against the device heading, a bubble that slides with device
 * tilt, and five spirit markers placed around the dial at angles taken from the selected date's
 * almanac directions. Construction inflates the layout, reads the almanac through
 * AlmanacDateManager and AlmanacStore, and rotates each marker once through directionToDegree. Its
 * per-direction counters make repeated directions fan out. Sensor events arrive only between
 * registerSensor and unregisterSensor, which callers must pair, and each event drives both
 * rotateCompass and moveSpirit. selectSpiritGroup highlights one marker by index 0 to 4.
 */
package com.lanberia.wnl.module.almanac.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberia.wnl.R;
import com.lanberia.wnl.core.db.mdoel.api.ApiAlmanacModel;

import shared.base.common.display.DisplayUtils;
import shared.base.common.log.Logger;
import shared.calendar.core.data.CalendarData;
import shared.calendar.core.data.db.AlmanacStore;
import shared.calendar.core.module.almanac.AlmanacDateManager;

public class CompassView extends FrameLayout implements SensorEventListener {
    private SensorManager sensorManager;

    /**
     * 范围
     */
    private static int sensorRange = 30;
    /**
     * Start angle for the next rotation animation. Each event animates from here to the new angle
     * and then stores the new angle, so consecutive animations chain without a jump.
     */
    private float currentDegree;//上一次旋转角度

    private RelativeLayout compassLayout;
    private RelativeLayout caiShenLayout;
    private RelativeLayout xiShenLayout;
    private RelativeLayout fuShenLayout;
    private RelativeLayout yangGuiLayout;
    private RelativeLayout yinGuiLayout;
    private ImageView spiritImage;
    private TextView caiShenText, xiShenText, fuShenText, yangGuiText, yinGuiText;

    /**
     * Largest bubble offset in pixels from the view centre. initViews replaces it with 40dp
     * converted to pixels.
     */
    private int radius = 100;

    public CompassView(Context context) {
        super(context);
        initViews(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Nothing reaches onSensorChanged until this runs, and orientation events keep arriving at
     * game rate until unregisterSensor is called.
     */
    public void registerSensor() {
        if (null != this.sensorManager) {
            this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    private void initViews(Context context) {
        //初始化传感器
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Inflating with this as root attaches the layout's children directly to this FrameLayout,
        // and the lookups below search that hierarchy.
        View rootview = LayoutInflater.from(context).inflate(R.layout.layout_compass, this);
        compassLayout = rootview.findViewById(R.id.rel_compass);
        caiShenLayout = rootview.findViewById(R.id.rel_cai_shen);
        xiShenLayout = rootview.findViewById(R.id.rel_xi_shen);
        fuShenLayout = rootview.findViewById(R.id.rel_fu_shen);
        yangGuiLayout = rootview.findViewById(R.id.rel_yang_gui);
        yinGuiLayout = rootview.findViewById(R.id.rel_yin_gui);
        spiritImage = rootview.findViewById(R.id.img_spirit);
        caiShenText = rootview.findViewById(R.id.tv_cai_shen);
        xiShenText = rootview.findViewById(R.id.tv_xi_shen);
        fuShenText = rootview.findViewById(R.id.tv_fu_shen);
        yangGuiText = rootview.findViewById(R.id.tv_yang_gui);
        yinGuiText = rootview.findViewById(R.id.tv_yin_gui);
        radius = DisplayUtils.dpToPx(getContext(), 40.0f);
        // Marker angles are set only here, during construction, from the date selected at that
        // moment. A later date change does not move them unless a new view is built.
        CalendarData calendarData = AlmanacDateManager.getInstance().getSelectedDate();
        if (null != calendarData) {
            ApiAlmanacModel apiAlmanacModel = AlmanacStore.getInstance().query(calendarData.getDateKey()).getAlmanac();
            if (null != apiAlmanacModel) {
                String caiShenDir = apiAlmanacModel.getCaiShen();
                // These calls run in a fixed order and share the direction counters. If two
                // spirits share a direction, the earlier one gets the base angle and the later one
                // gets 4 degrees more; for example, caiShen and fuShen both in the northeast give
                // 45 and 49.
                float caiShenDegree = directionToDegree(caiShenDir);
                caiShenLayout.setRotation(caiShenDegree);
                String xiShenDir = apiAlmanacModel.getXiShen();
                float xiShenDegree = directionToDegree(xiShenDir);
                xiShenLayout.setRotation(xiShenDegree);
                String fuShenDir = apiAlmanacModel.getFuShen();
                float fuShenDegree = directionToDegree(fuShenDir);
                fuShenLayout.setRotation(fuShenDegree);
                String yangGuiDir = apiAlmanacModel.getYangGui();
                float yangGuiDegree = directionToDegree(yangGuiDir);
                yangGuiLayout.setRotation(yangGuiDegree);
                String yinGuiDir = apiAlmanacModel.getYinGui();
                float yinGuiDegree = directionToDegree(yinGuiDir);
                yinGuiLayout.setRotation(yinGuiDegree);

                Logger.d("CompassView", "caiShenDegree:" + caiShenDegree + caiShenDir);
                Logger.d("CompassView", "xiShenDegree:" + xiShenDegree + xiShenDir);
                Logger.d("CompassView", "fuShenDegree:" + fuShenDegree + fuShenDir);
                Logger.d("CompassView", "yangGuiDegree:" + yangGuiDegree + yangGuiDir);
            }
        }
    }

    private void rotateCompass(SensorEvent event) {
        if (event == null || event.sensor == null) {
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // event.values[0] 是一个浮点值，代表沿当前地表的 z 轴的方位角度，用于确定转向的角度。此值表示设备 y 轴与地磁北极之间的角度。正北方角度为 0，正东方角度为 90°，正南方角度为 180°，正西方角度为 270°。
            if (event.values != null && event.values.length > 0) {
                // Negating the heading turns the dial opposite to the device, so the dial's north
                // keeps pointing to magnetic north. A heading of 90 (facing east) rotates the dial
                // to -90.
                float degree = -event.values[0];
                // Pivots on the centre of compassLayout and runs for 200 ms, from the last stored
                // angle to the new one.
                RotateAnimation ra = new RotateAnimation(currentDegree, degree, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                ra.setDuration(200);
                compassLayout.startAnimation(ra);
                currentDegree = degree;
            }
        }
    }

    private void moveSpirit(SensorEvent event) {
        if (event == null) {
            return;
        }

        if (event.sensor == null) {
            return;
        }

        if (event.values == null) {
            return;
        }

        // Indices 1 and 2 (the two tilt angles) are needed, so shorter arrays are ignored.
        if (event.values.length < 3) {
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float y, z;
            y = event.values[1];
            z = event.values[2];
            Log.e("Pico", "y:" + y + ", z:" + z);
            // Clamps both tilts to plus or minus sensorRange (30) degrees, so full tilt maps to an
            // offset of exactly radius.
            y = Math.max(Math.min(y, sensorRange), -1 * sensorRange);
            z = Math.max(Math.min(z, sensorRange), -1 * sensorRange);
            //以z为横向偏移，y为纵向偏移
            int iniX = (int) (radius * z / sensorRange);
            int iniY = (int) (radius * y / sensorRange);
            // Keeps the bubble inside a circle of radius around the centre, comparing squared
            // lengths so that the common case needs no square root.
            if (iniX * iniX + iniY * iniY <= radius * radius) {
                // Centres the image by subtracting half its width and height (integer division),
                // then adds the offset.
                spiritImage.setX(getWidth() / 2 - spiritImage.getWidth() / 2 + iniX);
                spiritImage.setY(getHeight() / 2 - spiritImage.getHeight() / 2 + iniY);
            } else {
                //超出半径时按比例缩放到圆周上
                double hypotenuse = Math.sqrt(iniX * iniX + iniY * iniY);
                // Outside the circle, the offset is pulled back onto the rim along the same
                // direction. For 60 and -120 the length is about 134.16, which gives 53 and -107
                // after truncation.
                if (hypotenuse != 0) {
                    iniX = (int) (radius * iniX / hypotenuse);

                    iniY = (int) (radius * iniY / hypotenuse);
                }
                spiritImage.setX(getWidth() / 2 - spiritImage.getWidth() / 2 + iniX);
                spiritImage.setY(getHeight() / 2 - spiritImage.getHeight() / 2 + iniY);
            }
        }
    }

    /**
     * Clears all five text selections first, so at most one stays selected. Indexes 0 to 4 map to
     * caiShen, xiShen, fuShen, yangGui and yinGui in that order, and bringToFront draws the chosen
     * marker above the others. Any other index leaves none selected.
     */
    public void selectSpiritGroup(int position) {
        try {
            caiShenText.setSelected(false);
            xiShenText.setSelected(false);
            fuShenText.setSelected(false);
            yangGuiText.setSelected(false);
            yinGuiText.setSelected(false);

            switch (position) {
                case 0:
                    caiShenLayout.bringToFront();
                    caiShenText.setSelected(true);
                    break;
                case 1:
                    xiShenLayout.bringToFront();
                    xiShenText.setSelected(true);
                    break;
                case 2:
                    fuShenLayout.bringToFront();
                    fuShenText.setSelected(true);
                    break;
                case 3:
                    yangGuiLayout.bringToFront();
                    yangGuiText.setSelected(true);
                    break;
                case 4:
                    yinGuiLayout.bringToFront();
                    yinGuiText.setSelected(true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-direction counts of markers already placed there. They last for the life of the view and
     * are not reset in this class.
     */
    private int eastCount, westCount, southCount, northCount, southEastCount, northEastCount, southWestCount, northWestCount;

    /**
     * Maps one of eight direction strings to a clockwise angle, with north at 0 and steps of 45
     * degrees, adding 4 degrees for each earlier use of the same direction. A null or any other
     * string yields 0 and changes no counter.
     */
    private float directionToDegree(String direction) {

        if (null == direction) {
            return 0;
        }
        int order = 0;
        int degree = 0;
        switch (direction) {
            case "\u4e1c\u5317": // 东北
                //同一方向重复出现时每次偏移4度，避免重叠
                order = northEastCount;
                // Because order is read before the increment, the first northeast call returns 45,
                // the second 49 and the third 53.
                northEastCount++;
                degree = 45 + order * 4;
                break;
            case "\u4e1c\u5357": // 东南
                order = southEastCount;
                southEastCount++;
                degree = 135 + order * 4;
                break;
            case "\u897f\u5317": // 西北
                order = northWestCount;
                northWestCount++;
                degree = 315 + order * 4;
                break;
            case "\u897f\u5357": // 西南
                order = southWestCount;
                southWestCount++;
                degree = 225 + order * 4;
                break;
            case "\u6b63\u5317": // 正北
                order = northCount;
                northCount++;
                degree = order * 4;
                break;
            case "\u6b63\u5357": // 正南
                order = southCount;
                southCount++;
                degree = 180 + order * 4;
                break;
            case "\u6b63\u4e1c": // 正东
                order = eastCount;
                eastCount++;
                degree = 90 + order * 4;
                break;
            case "\u6b63\u897f": // 正西
                order = westCount;
                westCount++;
                degree = 270 + order * 4;
                break;
            default:
                break;
        }
        return degree;
    }

    /**
     * Removes this listener from every sensor it was registered for.
     */
    public void unregisterSensor() {
        if (null != this.sensorManager) {
            this.sensorManager.unregisterListener(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("pico", "onDraw");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the size part of each spec whatever its mode, so the view reports the full size
        // offered by the parent rather than the size of its content.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Both steps run for every event and each checks the sensor type itself, so events from other
     * sensor types change nothing.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        rotateCompass(event);
        moveSpirit(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
