/*
 * Declares the to-do list queries on top of BaseNotepadDao: one returns rows whose data_status is
 * not 3, newest first, and the other returns rows whose data_status is not 0.
 */
package app.notepad.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.lanberia.notepad.db.entity.ToDoListEntity;

import java.util.List;

@Dao
public interface ToDoListDao extends BaseNotepadDao<ToDoListEntity> {

    // 获取 data_status 不为 3 的待办事项，按创建时间倒序
    @Query("SELECT * FROM to_do_list WHERE data_status != 3 ORDER BY create_time DESC")
    List<ToDoListEntity> getActiveToDoLists();

    // 获取 data_status 不为 0 的待办事项
    @Query("SELECT * FROM to_do_list WHERE data_status != 0")
    List<ToDoListEntity> getChangedToDoLists();

}
