package app.almanac.taboo.db;

import androidx.room.Dao;
import androidx.room.Query;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBFestivalModel;

import java.util.List;

/**
 * Room queries on the festival table.
 */
@Dao
public interface FestivalDao {

    /**
     * Returns every row, with an empty list when the table is empty.
     */
    @Query("SELECT * FROM festival")
    List<DBFestivalModel> getAll();

    // Festivals on the given solar date, or on the given lunar date.
    @Query("SELECT DISTINCT * FROM festival WHERE month = :month and day = :day and lunar = 0 or (month = :lunarMonth and day = :lunarDay and lunar = 1)")
    List<DBFestivalModel> findByDate(int month, int day, int lunarMonth, int lunarDay);

}
