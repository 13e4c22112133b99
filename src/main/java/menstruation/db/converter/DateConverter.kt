package menstruation.db.converter

import androidx.room.TypeConverter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The instance is shared by every converted column, and SimpleDateFormat is not thread-safe.
 */
class DateConverter {
    var dateFormat: DateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss")

    @TypeConverter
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
    fun toDatetime(date: Date?): String {
        return dateFormat.format(date)
    }
}
