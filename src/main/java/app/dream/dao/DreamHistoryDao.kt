/*
 * Room queries for the dream lookup history table: an insert replaces any row with the same
 * dream_id, and the history is streamed as LiveData with the newest update_date first.
 */
package app.dream.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import dream.db.entity.DreamHistoryEntity

@Dao
interface DreamHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DreamHistoryEntity)

    @Query("DELETE FROM `dream_history`")
    fun deleteAll()

    @Query("SELECT * FROM dream_history ORDER BY `update_date` DESC")
    fun getHistory(): LiveData<List<DreamHistoryEntity>>
}
