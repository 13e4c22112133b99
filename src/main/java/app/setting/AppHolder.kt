/*
 * Keeps a process-wide, nullable Reminder reference that starts unset, so readers must handle
 * null.
 */
package app.setting

import app.reminder.Reminder

object AppHolder {

    var service: Reminder? = null
}
