/*
 * Implements the reminder callbacks on top of the app. Cancel opens the main screen, show posts
 * the value as a TextHolder event to the RxBus subject, and buildIntent wraps a splash-screen
 * intent in a PendingIntent created by the app object.
 */
package app.bridge

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.model.TextHolder
import d.w.e.rx.RxBus
import app.reminder.Reminder
import com.lanberia.jimiweather.WeatherApp
import com.lanberia.jimiweather.home.MainActivity
import com.lanberia.jimiweather.home.SplashActivity

class WeatherHostBridge(@JvmField val app: WeatherApp) : Reminder {

    override fun cancel(context: Context?) {
        // A null context makes cancel a no-op.
        if (context != null) {
            val intent = Intent(context, MainActivity::class.java)
            // Without an Activity context, NEW_TASK is required to launch the screen.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 通过事件总线发出携带 [value] 的事件
     */
    override fun show(context: Context?, value: String?) {
        val hub = RxBus.getInstance()
        val event = TextHolder(value)
        // If the bus has no subject, the event is dropped without error.
        hub.subject?.onNext(event)
    }

    /**
     * 生成打开启动页的 PendingIntent，[from] 作为 Intent 的 action
     */
    override fun buildIntent(context: Context?, from: String): PendingIntent? {
        // No context means no PendingIntent can be built, so the caller gets null.
        if (context == null) {
            return null
        }
        val intent = Intent(context, SplashActivity::class.java)
        // The caller's tag travels as the intent action, so the splash screen receives where it
        // was opened from.
        intent.action = from
        // 10000 is passed to createPendingActivity as a fixed request code.
        return app.createPendingActivity(context, 10000, intent)
    }
}
