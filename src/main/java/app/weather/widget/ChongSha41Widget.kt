/*
 * Renders a widget that shows today's lunar date and the day's clash and sha direction over a
 * background bitmap tinted per widget. refreshChongSha builds a Lunar from the current clock and
 * writes two text views. It then reads this widget's alpha and colour from MMKV, under keys
 * suffixed with the widget id, and scales a fixed dp size to pixels for the background. It
 * finishes with updateWidget. bindClickListeners attaches one shared click intent to the root and
 * refresh views.
 */
package app.weather.widget

import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.provider.WnlChongSha41Provider
import com.tencent.mmkv.MMKV
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import app.init.SdkBootstrapApplication
import weather.widget.WidgetDrawables
import java.util.Calendar

class ChongSha41Widget(context: Context) : AppWidgetRenderer(context) {
    override fun getLayoutId(): Int {
        return R.layout.widget_wnl_chongsha_41
    }

    override fun getProviderComponent(context: Context): ComponentName {
        return ComponentName(context, WnlChongSha41Provider::class.java)
    }

    override fun bindClickListeners() {
        remoteViews?.apply {
            // If the intent is null, neither view gets a click handler.
            createClickIntent(context, "from_widget")?.let {
                setOnClickPendingIntent(R.id.root_view, it)
                setOnClickPendingIntent(R.id.img_refresh, it)
            }
        }
    }

    fun refreshChongSha(widgetId: Int) {
        // Lunar date of the current moment
        val dateTime = Calendar.getInstance()
        val cu = dateTime?.let {
            // Calendar.MONTH is zero-based, so +1 gives the 1-based month that fromYmdHms expects:
            // January is 0 and becomes 1.
            Lunar(Solar.fromYmdHms(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH], it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.SECOND]))
        } ?: Calendar.getInstance().let {
            Solar.fromYmdHms(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH], it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.SECOND]).lunar
        }
        val chongSha = cu.daySha
        val chongshaContent = "本日对属${cu.dayChongShengXiao}的人不太有利、煞神方位在${chongSha}，向${chongSha}行事要小心"
        remoteViews?.setTextViewText(R.id.tv_chongsha, chongshaContent)
        val lunarMonth = "${cu.monthInChinese}月${cu.dayInChinese}"
        remoteViews?.setTextViewText(R.id.tv_lunar, lunarMonth)
        try {
            val backgroundAlpha = try {
                // Alpha defaults to 60 when nothing is stored for this widget id, and to 0 if the
                // read throws.
                MMKV.defaultMMKV().decodeFloat("cache_key_weather_app_widget_alpha$widgetId", 60F)
            } catch (exception: Exception) {
                exception.printStackTrace()
                0f
            }
            val bgColor = try {
                MMKV.defaultMMKV().decodeString("cache_key_weather_app_widget_color$widgetId", "#000000")
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
            // Background size in dp, converted to px (density 3 when unknown)
            var width = 294f
            var height = 110f
            if (width != 0.0f) {
                // Adding 0.5 before toInt rounds to the nearest pixel: at density 2.75, 294 × 2.75
                // + 0.5 = 809.0 gives 809; with no resources, 294 × 3 + 0.5 = 882.5 gives 882.
                width = SdkBootstrapApplication.instance?.resources?.let { it.displayMetrics.density.takeIf { density -> density != 0F }?.let { density -> width * density } ?: run { width * 3F } }?.plus(0.5f) ?: (width * 3F + 0.5f)
            }
            if (height != 0.0f) {
                height = SdkBootstrapApplication.instance?.resources?.let { it.displayMetrics.density.takeIf { density -> density != 0F }?.let { density -> height * density + 0.5f } ?: run { height * 3F + 0.5f } } ?: (height * 3F + 0.5f)
            }
            // A stored colour string that parseColor cannot read makes it throw; the outer catch
            // absorbs this, so no new background bitmap is set.
            val bg = createBackground(WidgetDrawables.createBackground(Color.parseColor(bgColor ?: "#000000"), backgroundAlpha), width.toInt(), height.toInt())
            remoteViews?.setImageViewBitmap(R.id.img_bg, bg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sits outside the try, so the text changes are still pushed when the background step
        // fails.
        updateWidget(widgetId)
    }
}
