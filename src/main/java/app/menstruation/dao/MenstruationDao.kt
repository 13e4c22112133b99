/*
 * Room queries over period start records, each matched by the calendar day of create_date rather
 * than by the full timestamp.
 */
package app.menstruation.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import menstruation.db.entity.MenstruationEntity

@Dao
interface MenstruationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: MenstruationEntity)

    /**
     * date() reduces create_date to YYYY-MM-DD, so queryDate must have that shape, and every row
     * starting on that day is removed.
     */
    @Query("DELETE FROM `menstruation` WHERE :queryDate = date(`create_date`)")
    fun deleteByDate(queryDate: String)

    /**
     * If several rows start on the same day, the earliest one is returned, and the result is null
     * when there is none.
     */
    @Query("SELECT * FROM `menstruation` WHERE :queryDate = date(`create_date`) ORDER BY create_date ASC LIMIT 1 ")
    fun getByDate(queryDate: String): MenstruationEntity?

    @Query("SELECT * FROM `menstruation` WHERE :queryDate > date(`create_date`) ORDER BY create_date DESC LIMIT 1 ")
    fun getPrevious(queryDate: String): MenstruationEntity?

    @Query("SELECT * FROM `menstruation` WHERE :queryDate < date(`create_date`) ORDER BY create_date ASC LIMIT 1 ")
    fun getNext(queryDate: String): MenstruationEntity?

    @Update
    fun update(entity: MenstruationEntity)
}
