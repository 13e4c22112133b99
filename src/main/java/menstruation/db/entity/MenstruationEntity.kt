/*
 * Room row for one period: its start timestamp, stored as text through DateConverter, and how many
 * days it lasted.
 */
package menstruation.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date
import menstruation.db.converter.DateConverter

/**
 * Description 月经
 */
@Entity(tableName = "menstruation")
@TypeConverters(
    DateConverter::class
)
class MenstruationEntity {
    @PrimaryKey
    @ColumnInfo(name = "id")
    @JvmField
    var id: Long? = null

    @ColumnInfo(name = "create_date")
        /**
         * 开始日期
         */
    @JvmField
    var createDate: Date? = null

    /**
     * Duration in days; calculateState treats day duration minus 1 after the start as the last
     * period day.
     */
    @ColumnInfo(name = "duration")
        /**
         * 持续时间
         */
    @JvmField
    var duration = 0
}
