package app.notepad.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.lanberia.notepad.db.entity.BaseNotepadEntity;

import java.util.List;

/**
 * 一个泛型接口，用于封装便签数据库操作的基本方法。
 * 数据库操作包含增删改功能。
 * @param <T> 指数据库中的一张表的数据类型。
 */
public interface BaseNotepadDao<T extends BaseNotepadEntity> {

    /**
     * 插入便签实体，冲突时替换
     * @param entity 要添加的便签实体
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(T entity);

    /**
     * 插入便签实体集合，冲突时替换
     * @param entityList 要添加的便签实体集合
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<T> entityList);

    @Delete
    void delete(T entity);

    /**
     * 更新已存在的便签实体
     * @param entity 要更新的便签实体
     */
    @Update
    void update(T entity);

    /**
     * 更新已存在的便签实体
     * @param entities 要更新的便签实体集合
     */
    @Update
    void updateAll(List<T> entities);

    /**
     * Rows are matched by primary key; entities with no matching row are ignored.
     */
    @Delete
    void deleteAll(List<T> notepadEntities);
}
