/*
 * Plays a looping tilt animation on an image and turns accelerometer readings into shake events.
 * registerSensors starts both the sensor listener and the animation. onSensorChanged then checks
 * each reading against per-axis limits and calls shakeListener at most once per 300 ms, and
 * unregisterSensors stops both. The view never unregisters on its own, so callers must pair each
 * register with an unregister.
 */
package com.lanberia.library.ad.adsdk.ks.custom

import android.animation.ValueAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.lanberia.library.ad.R

import kotlin.math.abs

class SplashShakeView : FrameLayout, SensorEventListener {

    /**
     * Starts at 0, so the first reading above a limit always passes the 300 ms gap check.
     */
    private var lastShakeTime: Long = 0

    /**
     * Stays null if the service lookup or cast fails; every use is null-safe, so the animation
     * still runs but shakes are never seen.
     */
    private var sensorManager: SensorManager? = null
    private var shakeImage: ImageView? = null
    private var animator: ValueAnimator? = null

    var shakeListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.ad_view_splash_shake_view, this)?.apply {
            shakeImage = findViewById(R.id.img_shake)
        }
        try {
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.ad_view_splash_shake_view, this)?.apply {
            shakeImage = findViewById(R.id.img_shake)
        }
        try {
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerSensors() {
        try {
            sensorManager?.registerListener(
                this,
                sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cancelling first keeps repeated calls from stacking animators on the same image.
        animator?.cancel()
        // The value goes 0 → 0.2 → 0 over 1000 ms, so the rotation swings from 0° to 72° and back,
        // repeating until cancelled.
        animator = ValueAnimator.ofFloat(0f, 0.2f, 0f).apply {
            addUpdateListener { animator ->
                // 给摇晃的控件添加旋转的动画
                val value = animator.animatedValue as Float
                shakeImage?.apply {
                    // The pivot is reset every frame from the current size, so it stays centred
                    // even if the image is laid out after the animation starts.
                    pivotX = width / 2f
                    pivotY = height / 2f
                    rotation = 360 * value
                }
            }
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun unregisterSensors() {
        try {
            sensorManager?.unregisterListener(this)
            animator?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val eventData = event?.values ?: return
        // Accelerometer readings carry x, y and z; any other size is ignored.
        if (eventData.size != 3) {
            return
        }
        // Readings include gravity in m/s², so a phone held upright reads about 9.8 on y and one
        // lying flat about 9.8 on z; the 13 limits on those axes need extra motion, while x
        // triggers above 6.
        val x: Float = eventData[0]
        val y: Float = eventData[1]
        val z: Float = eventData[2]
        // 检测摇晃
        if (abs(x) > 6f || abs(y) > 13f || abs(z) > 13f) {
            // For example, readings at 0 ms and 200 ms fire once, and one at 350 ms fires again,
            // because the gap is measured from the last fired shake rather than the last reading.
            if (System.currentTimeMillis() - lastShakeTime > 300) {
                lastShakeTime = System.currentTimeMillis()
                shakeListener?.invoke()
            }
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
