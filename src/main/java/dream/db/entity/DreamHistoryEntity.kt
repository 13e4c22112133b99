/*
 * Room row for one dream lookup history entry, keyed by dream_id, so inserting the same dream
 * again through the REPLACE insert overwrites the earlier row.
 */
package dream.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Description 周公解梦
 */
@Entity(tableName = "dream_history")
class DreamHistoryEntity {
    /**
     * id
     */
    @PrimaryKey
    @ColumnInfo(name = "dream_id")
    @JvmField
    var dreamId: Long = 0

    /**
     * word
     */
    @ColumnInfo(name = "word")
    var word = ""
        private set

    fun setWord(word: String) {
        this.word = word
    }

    /**
     * 更新时间
     */
    @ColumnInfo(name = "update_date")
    @JvmField
    var updateDate: Long = 0
}
