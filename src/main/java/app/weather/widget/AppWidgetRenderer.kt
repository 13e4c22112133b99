/*
 * Base class for home-screen widget renderers. At construction it builds a RemoteViews from the
 * layout a subclass names, then lets the subclass attach tap intents. The subclass later fills
 * those views and pushes them through AppWidgetManager, either to one widget id or to every
 * instance of its provider. Shared helpers draw a Drawable into a bitmap of a given size and build
 * the two PendingIntents used for taps: a general one from a Reminder, and one that starts the
 * speech service.
 */
package app.weather.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.RemoteViews
import app.init.SdkBootstrapApplication
import app.reminder.DefaultReminder
import app.reminder.Reminder
import app.setting.AppHolder
import com.lanberia.library_weather.nofitication.WeatherTTSpeechService

/**
 * 桌面小部件渲染基类。
 *
 * 提供各类桌面小部件共用的 RemoteViews 创建、刷新、背景绘制以及点击跳转逻辑。
 */
abstract class AppWidgetRenderer(var context: Context) {
    /** 当前桌面小部件对应的 RemoteViews；由子类对应的布局填充完成。 */
    var remoteViews: RemoteViews? = null

    /**
     * This runs in the base constructor, before any subclass property initializers, so the
     * getLayoutId and bindClickListeners overrides must not rely on subclass state. Any exception
     * here is printed, and remoteViews stays null, which turns both update methods into no-ops.
     */
    init {
        var packageName: String? = null
        try {
            try {
                // The package name is read back from PackageManager. If the application instance
                // is missing or the lookup throws, packageName stays null and is passed to
                // RemoteViews as is.
                SdkBootstrapApplication.instance?.let { application ->
                    application.packageManager?.let { pm ->
                        pm.getPackageInfo(
                            application.packageName,
                            0
                        )?.let { info ->
                            packageName =
                                info.packageName
                        }
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }

            // 每个子类只需要告诉基类：我使用哪份布局。
            val layoutId = getLayoutId()
            remoteViews = RemoteViews(packageName, layoutId)
            // 布局创建后由子类绑定点击事件。
            bindClickListeners()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * 子类返回各自使用的桌面小部件布局。
     */
    abstract fun getLayoutId(): Int

    /**
     * 子类返回对应的 AppWidgetProvider。
     */
    abstract fun getProviderComponent(context: Context): ComponentName?

    /**
     * 根据当前 RemoteViews 内容刷新单个桌面小部件。
     */
    fun updateWidget(appWidgetId: Int) {
        // Replaces the whole view set of this single widget id. When remoteViews is null the call
        // is skipped.
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = remoteViews
        if (views != null) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * 按当前渲染内容刷新该种类全部桌面小部件。
     */
    fun refreshWidget() {
        // Pushes the same views to every widget instance bound to the subclass's provider, not
        // just one id. Nothing happens if either the provider or the views are null.
        val provider = getProviderComponent(context)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = remoteViews
        if (provider != null && views != null) {
            appWidgetManager.updateAppWidget(provider, views)
        }
    }

    /**
     * 把传入的 Drawable 绘制成适合桌面小部件展示的位图。
     */
    open fun createBackground(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap: Bitmap
        // A drawable that is not fully opaque needs an alpha channel, so it gets ARGB_8888 at 4
        // bytes per pixel; an opaque one uses RGB_565 at 2. For example, 882 x 303 pixels in
        // ARGB_8888 takes 1,068,984 bytes.
        if (drawable.opacity != PixelFormat.OPAQUE) {
            bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
        } else {
            bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.RGB_565
            )
        }
        val canvas = Canvas(bitmap)
        // Bounds cover the whole bitmap, so the drawable is stretched to fill it.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * 统一创建桌面小部件点击后的跳转 Intent。
     */
    fun createClickIntent(context: Context?, from: String): PendingIntent? {
        // A registered AppHolder.service takes priority over a new DefaultReminder. A null result
        // from buildIntent is handed straight back to the caller.
        val defaultReminder: Reminder = AppHolder.service ?: DefaultReminder()
        return defaultReminder.buildIntent(context, from)
    }

    /**
     * 统一创建“语音引导”按钮点击后的跳转 Intent。
     */
    fun createVoiceIntent(context: Context): PendingIntent {
        val voiceWidgetIntent = Intent(
            context, WeatherTTSpeechService::class.java
        )
        // The action is part of the intent's identity, so it keeps this PendingIntent apart from
        // others aimed at the same service.
        voiceWidgetIntent.action = "action_widget"

        val voicePendingIntent: PendingIntent
        // From API 26 the service is started as a foreground service, which must then call
        // startForeground. Request code 10000 with an identical intent returns the same
        // PendingIntent each time, so every renderer shares it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            voicePendingIntent = PendingIntent.getForegroundService(
                context, 10000,
                voiceWidgetIntent, PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            voicePendingIntent = PendingIntent.getService(
                context, 10000,
                voiceWidgetIntent, PendingIntent.FLAG_IMMUTABLE
            )
        }
        return voicePendingIntent
    }

    /**
     * 统一为常见的点击区域绑定事件。
     */
    abstract fun bindClickListeners()
}
