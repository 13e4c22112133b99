package menstruation.db.converter

import androidx.room.TypeConverter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The instance is shared by every converted column; SimpleDateFormat is not thread-safe, so both
 * conversions hold the instance's lock.
 */
class DateConverter {
    var dateFormat: DateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss")

    @TypeConverter
    @Synchronized
    fun toDate(dateTime: String): Date? {
        // A string that does not parse gives null instead of an exception.
        return try {
            dateFormat.parse(dateTime)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    @Synchronized
    fun toDatetime(date: Date?): String {
        return dateFormat.format(date)
    }
}
