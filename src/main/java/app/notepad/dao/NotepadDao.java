package app.notepad.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.lanberia.notepad.db.entity.NotepadEntity;

import java.util.List;

/**
 * 记事本相关数据访问对象
 * 1、继承 BaseNotepadDao 基础增删改查功能，这里主要是实体类泛型的绑定
 * 2、自定义的查询方法写在此处
 */
@Dao
public interface NotepadDao extends BaseNotepadDao<NotepadEntity> {

    // 获取 data_status 不为 3 的笔记，按创建时间倒序
    @Query("SELECT * FROM notepad WHERE data_status != 3 ORDER BY create_time DESC")
    List<NotepadEntity> getActiveNotes();

    // 获取 data_status 不为 0 的笔记
    @Query("SELECT * FROM notepad WHERE data_status != 0")
    List<NotepadEntity> getNotesWithStatus();
}
