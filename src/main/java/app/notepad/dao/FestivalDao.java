package app.notepad.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.lanberia.notepad.db.entity.FestivalEntity;

import java.util.List;

/**
 * 节日数据库操作
 */
@Dao
public interface FestivalDao extends BaseNotepadDao<FestivalEntity>{

    /**
     * 获取data_status不为3的节日实体，按日期降序
     * @return List<FestivalEntity>
     */
    @Query("SELECT * FROM festival WHERE data_status != 3 ORDER BY festival_date DESC")
    List<FestivalEntity> getAllFestivals();

    /**
     * 获取data_status不为0的节日实体
     * @return List<FestivalEntity>
     */
    @Query("SELECT * FROM festival WHERE data_status != 0")
    List<FestivalEntity> getDeletedFestivals();

    /**
     * 获取data_status不为3且festival_type为0的节日实体，按日期降序
     * @return List<FestivalEntity>
     */
    @Query("SELECT * FROM festival WHERE data_status != 3 AND festival_type == 0 ORDER BY festival_date DESC")
    List<FestivalEntity> getSolarFestivals();

    /**
     * 获取data_status不为3且festival_type为2的节日实体，按日期降序
     * @return List<FestivalEntity>
     */
    @Query("SELECT * FROM festival WHERE data_status != 3 AND festival_type == 2 ORDER BY festival_date DESC")
    List<FestivalEntity> getCustomFestivals();

    /**
     * 获取data_status不为3且festival_type为1的节日实体，按日期降序
     * @return List<FestivalEntity>
     */
    @Query("SELECT * FROM festival WHERE data_status != 3 AND festival_type == 1 ORDER BY festival_date DESC")
    List<FestivalEntity> getLunarFestivals();

}
