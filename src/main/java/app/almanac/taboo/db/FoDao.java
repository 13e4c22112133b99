/*
 * Room data-access interface returning every row of the fo table, unfiltered and unordered.
 */
package app.almanac.taboo.db;

import androidx.room.Dao;
import androidx.room.Query;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBFoModel;

import java.util.List;

@Dao
public interface FoDao {

    @Query("SELECT * FROM fo")
    List<DBFoModel> getAll();
}
