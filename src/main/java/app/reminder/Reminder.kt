/*
 * Declares a reminder contract: build a PendingIntent from a source string, show a message, and
 * cancel, each with an optional Context.
 */
package app.reminder

import android.app.PendingIntent
import android.content.Context

interface Reminder {
    fun buildIntent(context: Context?, from: String): PendingIntent?
    fun show(context: Context?, message: String?)
    fun cancel(context: Context?)
}
