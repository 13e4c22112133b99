/*
 * Shows a list of widget types as rows with a preview image and a label, and when a row is tapped
 * it asks the launcher to pin the matching widget provider or opens AppWidgetCourseActivity as a
 * guide instead. onCreateViewHolder inflates one row layout and wraps it in
 * AppWidgetListViewHolder. bindData maps each WidgetType to its preview drawable and text.
 * onItemClick maps the same type to a provider ComponentName and a broadcast PendingIntent, then
 * chooses between requestPinAppWidget and the guide based on API level, launcher support, device
 * brand and ROM name. The ROM name is kept in OsDetector's shared state, so only the first
 * qualifying click runs the detection.
 */
package com.lanberia.library_weather.appwidget.adapter

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.setting.device.os.util.OsDetector
import weather.widget.WidgetType
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.AppWidgetCourseActivity
import com.lanberia.library_weather.appwidget.provider.WeatherWidget41Provider
import com.lanberia.library_weather.appwidget.provider.WeatherWidget42Provider
import com.lanberia.library_weather.appwidget.provider.WnlChongSha41Provider
import com.lanberia.library_weather.appwidget.provider.WnlLunar22Provider
import com.lanberia.library_weather.appwidget.provider.WnlLunar42Provider
import com.lanberia.library_weather.appwidget.provider.WnlSolar42Provider
import java.util.Locale

/**
 * Items are typed as Any but the holder casts them to WidgetType?, so the list may hold only
 * WidgetType values or null; any other object throws ClassCastException when it is bound or
 * clicked.
 */
class AppWidgetAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    /**
     * viewType is ignored, so every row uses the same layout and holder class whatever the item
     * is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_app_widget_list, parent, false)
        return AppWidgetListViewHolder(itemView)
    }

    /**
     * 小部件列表ViewHolder
     */
    internal class AppWidgetListViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

        /**
         * These are nullable because findViewById returns null when the layout lacks the id; every
         * use goes through ?. and then does nothing for that view.
         */
        private var previewImage: ImageView? = itemView.findViewById(R.id.img_appwidget)
        private var nameView: TextView? = itemView.findViewById(R.id.tv_name)

        /**
         * For null data, or for a type the when below does not list, nothing is set, so a recycled
         * row keeps the image and text it showed before.
         */
        override fun bindData(data: Any?, position: Int) {
            val widgetData = data as WidgetType?
            widgetData?.let {
                // Each listed type sets one preview drawable and one label; the labels must stay
                // in step with the provider chosen for the same type in onItemClick.
                when (widgetData) {
                    WidgetType.WEATHER_41 -> {
                        previewImage?.setImageResource(R.mipmap.widget_sample_1)
                        nameView?.text = "天气4 X 1"
                    }
                    WidgetType.WEATHER_42 -> {
                        previewImage?.setImageResource(R.mipmap.widget_sample_2)
                        nameView?.text = "天气4 X 2"
                    }
                    WidgetType.LUNAR_22 -> {
                        previewImage?.setImageResource(R.mipmap.widget_preview_lunar_22)
                        nameView?.text = "农历小卡片"
                    }
                    WidgetType.LUNAR_42 -> {
                        previewImage?.setImageResource(R.mipmap.widget_preview_lunar_42)
                        nameView?.text = "农历4 X 1"

                    }
                    WidgetType.SOLAR_42 -> {
                        previewImage?.setImageResource(R.mipmap.widget_preview_solar_42)
                        nameView?.text = "公历4 X 1"
                    }

                    WidgetType.CHONG_SHA -> {
                        previewImage?.setImageResource(R.mipmap.widget_preview_chongsha_41)
                        nameView?.text = "农历冲煞"
                    }
                    else -> {}
                }
            }
        }

        /**
         * Every path ends in one of two outcomes: a pin request to the launcher, or a start of
         * AppWidgetCourseActivity. The pin request is tried only when all of these hold: API 26 or
         * newer, a known widget type, launcher support, a brand other than the one checked below,
         * and a detected ROM name outside the two excluded ones.
         */
        override fun onItemClick(data: Any?, position: Int) {
            val widgetData: WidgetType? = data as WidgetType?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // AppWidgetManager.getInstance returns the platform manager, so this is normally
                // non-null; the null check before the pin request still covers it.
                val mAppWidgetManager: AppWidgetManager? =
                    AppWidgetManager.getInstance(itemView.context) // 获取AppWidgetManager对象
                // Host id 1024 is passed as given; the id allocated below is released at once and
                // the host stops listening.
                val mAppWidgetHost = AppWidgetHost(itemView.context, 1024)

                mAppWidgetHost.startListening()
                val allocatedId = mAppWidgetHost.allocateAppWidgetId()
                mAppWidgetHost.deleteAppWidgetId(allocatedId)
                mAppWidgetHost.stopListening()

                // Both stay null for a type not matched below, such as a null item, and the check
                // before the pin request then falls through to the guide.
                var mAppWidgetProvider: ComponentName? = null
                var successCallback: PendingIntent? = null
                when (widgetData) {
                    WidgetType.WEATHER_41 -> {
                        mAppWidgetProvider =
                            ComponentName(itemView.context, WeatherWidget41Provider::class.java)
                        val aIntent = Intent(itemView.context, WeatherWidget41Provider::class.java)
                        // Request code 0 with an explicit Intent to the provider class gives one
                        // PendingIntent per provider. requestPinAppWidget sends it only if the
                        // widget is actually pinned. FLAG_IMMUTABLE gives the explicit mutability
                        // flag that Android 12 and newer require.
                        successCallback = PendingIntent.getBroadcast(
                            itemView.context,
                            0,
                            aIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                    // Same pattern as WEATHER_41, with only the provider class changed; the
                    // following branches repeat it for their own providers.
                    WidgetType.WEATHER_42 -> {
                        mAppWidgetProvider =
                            ComponentName(itemView.context, WeatherWidget42Provider::class.java)
                        val bIntent = Intent(itemView.context, WeatherWidget42Provider::class.java)
                        successCallback = PendingIntent.getBroadcast(
                            itemView.context,
                            0,
                            bIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                    WidgetType.LUNAR_22 -> {
                        mAppWidgetProvider =
                            ComponentName(itemView.context, WnlLunar22Provider::class.java)
                        val cIntent = Intent(itemView.context, WnlLunar22Provider::class.java)
                        successCallback = PendingIntent.getBroadcast(
                            itemView.context,
                            0,
                            cIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                    WidgetType.LUNAR_42 -> {
                        mAppWidgetProvider =
                            ComponentName(itemView.context, WnlLunar42Provider::class.java)
                        val cIntent = Intent(itemView.context, WnlLunar42Provider::class.java)
                        successCallback = PendingIntent.getBroadcast(
                            itemView.context,
                            0,
                            cIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                    WidgetType.SOLAR_42 -> {
                        mAppWidgetProvider =
                            ComponentName(itemView.context, WnlSolar42Provider::class.java)
                        val cIntent = Intent(itemView.context, WnlSolar42Provider::class.java)
                        successCallback = PendingIntent.getBroadcast(
                            itemView.context,
                            0,
                            cIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    }

                    WidgetType.CHONG_SHA -> {
                        mAppWidgetProvider =
                            ComponentName(itemView.context, WnlChongSha41Provider::class.java)
                        val cIntent = Intent(itemView.context, WnlChongSha41Provider::class.java)
                        successCallback = PendingIntent.getBroadcast(
                            itemView.context,
                            0,
                            cIntent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                    else -> {}
                }

                // The guide replaces the pin request when no provider or callback was built, or
                // when the launcher reports that it cannot pin widgets. The return keeps the brand
                // and ROM logic below from running at all.
                if (successCallback == null || mAppWidgetProvider == null || mAppWidgetManager == null || !mAppWidgetManager.isRequestPinAppWidgetSupported) {
                    itemView.context?.apply {
                        val intent = Intent(
                            this,
                            AppWidgetCourseActivity::class.java
                        )
                        // Starting an activity from a context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws; the same guard is
                        // repeated at every place the guide is opened below.
                        if (this !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                    }
                    return
                }

                // BRAND and MANUFACTURER are both compared, ignoring case, so a device goes
                // straight to the guide if either of them matches the checked string.
                val brand = Build.BRAND
                val manufacturer = Build.MANUFACTURER
                if (!"xiaomi".equals(
                        brand,
                        ignoreCase = true
                    ) && !"xiaomi".equals(manufacturer, ignoreCase = true)
                ) {
                    // 首次使用时识别系统 ROM 名称
                    if (!OsDetector.detected) {
                        // SystemProperties is a hidden platform class, so it is reached by
                        // reflection. Any failure in this block is printed and swallowed, and
                        // detected is still set to true afterwards, so detection is not retried
                        // while that flag stays true.
                        try {
                            val properties = Class.forName("android.os.SystemProperties")
                            val get = properties.getMethod("get", String::class.java)
                            // The Method handle is passed to OsDetector.is360Os; when that returns
                            // true, the property checks below are skipped and osName is left to
                            // whatever OsDetector holds.
                            if (!OsDetector.is360Os(get)) {
                                var isFindAppName = false
                                // 阿里云OS
                                get?.let {
                                    try {
                                        // A value is accepted only if it is non-empty after
                                        // trimming every char up to and including the space
                                        // character, so a value of three spaces is treated as
                                        // absent.
                                        val os = get.invoke(null, "ro.yunos.version") as String?
                                        if (!TextUtils.isEmpty(os) && !TextUtils.isEmpty(os!!.trim { it <= ' ' })) {
                                            OsDetector.osName = "yunos"
                                            isFindAppName = true
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                // The brand property is read only if the first property check did
                                // not already set a name.
                                if (!isFindAppName) {
                                    // A null or empty brand skips the when, so osName is left
                                    // unchanged and key stays null.
                                    val device = get.invoke(null, "ro.product.brand") as String?

                                    var key: String? = null

                                    if (!TextUtils.isEmpty(device)) {
                                        // Lowercasing with Locale.ROOT keeps the comparison
                                        // independent of the device locale. Each recognised brand
                                        // sets a ROM name in OsDetector.osName together with a
                                        // property key. Any other brand sets osName to the empty
                                        // string, which is not one of the two excluded names, so
                                        // the pin request still goes ahead.
                                        when (device!!.lowercase(Locale.ROOT)) {
                                            "huawei" -> {
                                                run {
                                                    OsDetector.osName = "EMUI"
                                                }
                                                key = "ro.build.version.emui"
                                            }
                                            "honor" -> {
                                                run {
                                                    OsDetector.osName = "EMUI"
                                                }
                                                key = "ro.build.version.emui"
                                            }
                                            "vivo" -> {
                                                run {
                                                    OsDetector.osName = "Funtouch OS"
                                                }
                                                key = "ro.vivo.os.build.display.id"
                                            }
                                            "xiaomi" -> {
                                                run {
                                                    OsDetector.osName = "MIUI"
                                                }
                                                key = "ro.build.version.incremental"
                                            }
                                            "oppo" -> {
                                                run {
                                                    OsDetector.osName = "Color OS"
                                                }
                                                key = "ro.build.version.opporom"
                                            }
                                            "gionee" -> {
                                                run {
                                                    OsDetector.osName = "Amigo"
                                                }
                                                key = "ro.build.display.id"
                                            }
                                            "meizu" -> {
                                                run {
                                                    OsDetector.osName = "Flyme OS"
                                                }
                                                key = "ro.build.display.id"
                                            }
                                            "koobee" -> {
                                                run {
                                                    OsDetector.osName = "Dido"
                                                }
                                                key = "ro.product.system.version"
                                            }
                                            "smartisan" -> {
                                                run {
                                                    OsDetector.osName = "smartisan os"
                                                }
                                                key = "ro.smartisan.version"
                                            }
                                            else -> run {
                                                OsDetector.osName = ""
                                            }
                                        }
                                    }

                                    if (!TextUtils.isEmpty(key)) {
                                        val version = get.invoke(null, key) as String?
                                        if (!TextUtils.isEmpty(version)) {
                                            for (i in 0 until version!!.length) {
                                                if (Character.isDigit(version[i])) {
                                                    version.substring(i)
                                                    break
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        OsDetector.detected = true
                    }
                    // osName is read here whether detection ran on this click or on an earlier
                    // one.
                    val osTemp = OsDetector.osName
                    var success = false
                    // Funtouch OS、Color OS 上不直接请求固定小部件
                    if (!TextUtils.equals(
                            osTemp,
                            "Funtouch OS"
                        ) && !TextUtils.equals(osTemp, "Color OS")
                    ) {
                        // The extras Bundle is null, so the launcher receives no extra
                        // configuration. A true result only means the launcher accepted the
                        // request; whether the widget gets placed is reported through
                        // successCallback.
                        success = mAppWidgetManager.requestPinAppWidget(
                            mAppWidgetProvider,
                            null,
                            successCallback
                        )
                    }
                    // success stays false both when the request was skipped for an excluded ROM
                    // and when the launcher refused it, so both cases open the guide.
                    if (!success) {
                        itemView.context?.apply {
                            val intent = Intent(
                                this,
                                AppWidgetCourseActivity::class.java
                            )
                            if (this !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            startActivity(intent)
                        }
                    }
                } else {
                    // 小米机型直接打开添加教程页
                    itemView.context?.apply {
                        val intent = Intent(
                            this,
                            AppWidgetCourseActivity::class.java
                        )
                        if (this !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(intent)
                    }
                }
            } else {
                // Below API 26, AppWidgetManager has no requestPinAppWidget, so these devices
                // always get the guide.
                itemView.context?.apply {
                    val intent = Intent(
                        this,
                        AppWidgetCourseActivity::class.java
                    )
                    if (this !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }
            }
        }
    }
}
