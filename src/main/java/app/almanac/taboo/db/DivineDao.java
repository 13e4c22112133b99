/*
 * Room data-access interface that looks up one ji_xiong row by its key column.
 */
package app.almanac.taboo.db;

import androidx.room.Dao;
import androidx.room.Query;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel;

@Dao
public interface DivineDao {

    @Query("SELECT DISTINCT * FROM ji_xiong WHERE `key` = :key limit 1")
    DBDivineModel findByKey(String key);
}
