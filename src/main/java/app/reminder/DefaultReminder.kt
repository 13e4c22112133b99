/*
 * A no-op Reminder: buildIntent always returns null, and show and cancel do nothing.
 */
package app.reminder

import android.app.PendingIntent
import android.content.Context

class DefaultReminder : Reminder {
    override fun buildIntent(context: Context?, from: String): PendingIntent? = null
    override fun show(context: Context?, message: String?) {}
    override fun cancel(context: Context?) {}
}
