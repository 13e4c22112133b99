package app.notepad.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanberia.notepad.db.entity.ToDoListEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ToDoListDaoImpl implements ToDoListDao {
  /**
   * Shared database handle: the adapters are bound to it, and every method uses it for its
   * transaction or query.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ToDoListEntity> __insertionAdapterOfToDoListEntity;

  public final EntityDeletionOrUpdateAdapter<ToDoListEntity> __deletionAdapterOfToDoListEntity;

  public final EntityDeletionOrUpdateAdapter<ToDoListEntity> __updateAdapterOfToDoListEntity;

  public ToDoListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE swaps out any row that collides on a unique key instead of failing; bind
    // fills the seven placeholders in the listed column order.
    this.__insertionAdapterOfToDoListEntity = new EntityInsertionAdapter<ToDoListEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `to_do_list` (`title`,`todo_list`,`todo_status`,`create_time`,`remote_id`,`update_time`,`data_status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToDoListEntity value) {
        // Text fields are bound as SQL NULL when absent because bindString rejects null.
        if (value.title == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.title);
        }
        if (value.todoList == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.todoList);
        }
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        _tmp = value.todoStatus ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.createTime);
        stmt.bindLong(5, value.remoteId);
        stmt.bindLong(6, value.updateTime);
        stmt.bindLong(7, value.dataStatus);
      }
    };
    // Rows are removed only by create_time, so every row whose create_time equals the entity's is
    // deleted, whatever its other fields hold.
    this.__deletionAdapterOfToDoListEntity = new EntityDeletionOrUpdateAdapter<ToDoListEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `to_do_list` WHERE `create_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToDoListEntity value) {
        stmt.bindLong(1, value.createTime);
      }
    };
    // UPDATE OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful in
    // the caller and rolls the transaction back.
    this.__updateAdapterOfToDoListEntity = new EntityDeletionOrUpdateAdapter<ToDoListEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `to_do_list` SET `title` = ?,`todo_list` = ?,`todo_status` = ?,`create_time` = ?,`remote_id` = ?,`update_time` = ?,`data_status` = ? WHERE `create_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToDoListEntity value) {
        if (value.title == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.title);
        }
        if (value.todoList == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.todoList);
        }
        final int _tmp;
        _tmp = value.todoStatus ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.createTime);
        stmt.bindLong(5, value.remoteId);
        stmt.bindLong(6, value.updateTime);
        stmt.bindLong(7, value.dataStatus);
        // create_time fills both placeholder 4 in SET and placeholder 8 in WHERE, so an update
        // never changes it: an entity with createTime 500 can only rewrite the row keyed 500. If
        // no such row exists, nothing changes and no error is raised.
        stmt.bindLong(8, value.createTime);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM to_do_list";
        return _query;
      }
    };
  }

  @Override
  public long insert(ToDoListEntity toDoList) {
    // Room's guard, which throws if a suspending transaction holds this database and this blocking
    // call is not part of it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The rowid that SQLite reports for the new row is returned to the caller once the
      // transaction has been marked successful.
      final long _result = __insertionAdapterOfToDoListEntity.insertAndReturnId(toDoList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<ToDoListEntity> toDoLists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list: if any element fails, the rows inserted before it
      // are rolled back too, and an empty list commits nothing.
      __insertionAdapterOfToDoListEntity.insert(toDoLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ToDoListEntity toDoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so deleting an item that is not stored
      // gives no signal.
      __deletionAdapterOfToDoListEntity.handle(toDoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ToDoListEntity toDoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Success is marked only after the adapter returns; an exception leaves it unmarked, and
      // endTransaction then rolls the update back.
      __updateAdapterOfToDoListEntity.handle(toDoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<ToDoListEntity> toDoLists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update runs once per element inside this single transaction; elements that match no
      // row are skipped silently.
      __updateAdapterOfToDoListEntity.handleMultiple(toDoLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<ToDoListEntity> toDoLists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is deleted by its create_time; a throw partway through undoes the earlier
      // deletions of this call.
      __deletionAdapterOfToDoListEntity.handleMultiple(toDoLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ToDoListEntity> getActiveToDoLists() {
    // Leaves out rows whose data_status is 3 and puts the largest create_time first.
    final String _sql = "SELECT * FROM to_do_list WHERE data_status != 3 ORDER BY create_time DESC";
    // The query object takes zero arguments and comes from Room's pool; it is released in finally
    // once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop, and getColumnIndexOrThrow throws if
      // any of these columns is missing from the result.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTodoList = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_list");
      final int _cursorIndexOfTodoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
      // Sized to the row count; with no matching rows the result is an empty list rather than
      // null.
      final List<ToDoListEntity> _result = new ArrayList<ToDoListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ToDoListEntity _item;
        _item = new ToDoListEntity();
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfTodoList)) {
          _item.todoList = null;
        } else {
          _item.todoList = _cursor.getString(_cursorIndexOfTodoList);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTodoStatus);
        // Any nonzero value maps to true, so 1 and even 2 read as true and only 0 reads as false,
        // matching the 1/0 written by bind.
        _item.todoStatus = _tmp != 0;
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ToDoListEntity> getChangedToDoLists() {
    // Returns every row whose data_status is not 0; with no ORDER BY, the row order is whatever
    // SQLite produces.
    final String _sql = "SELECT * FROM to_do_list WHERE data_status != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTodoList = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_list");
      final int _cursorIndexOfTodoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
      final List<ToDoListEntity> _result = new ArrayList<ToDoListEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ToDoListEntity _item;
        _item = new ToDoListEntity();
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfTodoList)) {
          _item.todoList = null;
        } else {
          _item.todoList = _cursor.getString(_cursorIndexOfTodoList);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTodoStatus);
        _item.todoStatus = _tmp != 0;
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query is released after it, and both happen even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
