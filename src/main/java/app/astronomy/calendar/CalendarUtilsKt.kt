/*
 * Copies a Calendar as a new instance with the same time zone and instant.
 */
package app.astronomy.calendar

import java.util.Calendar

fun Calendar.cloneCalendar(): Calendar {
    return Calendar.getInstance(timeZone).also {
        it.timeInMillis = timeInMillis
    }
}
