/*
 * Stores and reads notepad rows in a Room database. Writes go through three prepared-statement
 * adapters built once in the constructor. Reads run fixed SQL and copy each cursor row into a
 * NotepadEntity by hand. Every write method opens a transaction, runs one adapter, marks success
 * and ends the transaction in finally, so a throw anywhere rolls back the whole call, including
 * every element of a list. Inserts replace conflicting rows, while updates and deletes find rows
 * only by create_time. The two queries differ only in their data_status filter and in whether
 * results are sorted.
 */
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

import com.lanberia.notepad.db.entity.NotepadEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NotepadDaoImpl implements NotepadDao {
  /**
   * Shared database handle: every adapter below is bound to it, and each method uses it for its
   * transaction or query.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NotepadEntity> __insertionAdapterOfNotepadEntity;

  public final EntityDeletionOrUpdateAdapter<NotepadEntity> __deletionAdapterOfNotepadEntity;

  public final EntityDeletionOrUpdateAdapter<NotepadEntity> __updateAdapterOfNotepadEntity;

  public NotepadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that collides with an existing unique key is replaced rather
    // than making the insert fail; bind fills the six placeholders in the column order listed
    // here.
    this.__insertionAdapterOfNotepadEntity = new EntityInsertionAdapter<NotepadEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notepad` (`title`,`desc`,`create_time`,`remote_id`,`update_time`,`data_status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotepadEntity value) {
        // Text fields are bound as SQL NULL when absent because bindString rejects null; the
        // numeric fields are primitives, so they are always bound as values.
        if (value.title == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.title);
        }
        if (value.desc == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.desc);
        }
        // These four longs fill placeholders 3 to 6, matching the order create_time, remote_id,
        // update_time, data_status in the statement above.
        stmt.bindLong(3, value.createTime);
        stmt.bindLong(4, value.remoteId);
        stmt.bindLong(5, value.updateTime);
        stmt.bindLong(6, value.dataStatus);
      }
    };
    // Deletion matches on create_time alone: every row whose create_time equals the entity's is
    // removed, and the entity's other fields play no part.
    this.__deletionAdapterOfNotepadEntity = new EntityDeletionOrUpdateAdapter<NotepadEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notepad` WHERE `create_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotepadEntity value) {
        stmt.bindLong(1, value.createTime);
      }
    };
    // UPDATE OR ABORT makes a constraint violation stop the statement and throw, so the calling
    // method never reaches setTransactionSuccessful and the transaction rolls back.
    this.__updateAdapterOfNotepadEntity = new EntityDeletionOrUpdateAdapter<NotepadEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `notepad` SET `title` = ?,`desc` = ?,`create_time` = ?,`remote_id` = ?,`update_time` = ?,`data_status` = ? WHERE `create_time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotepadEntity value) {
        if (value.title == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.title);
        }
        if (value.desc == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.desc);
        }
        stmt.bindLong(3, value.createTime);
        stmt.bindLong(4, value.remoteId);
        stmt.bindLong(5, value.updateTime);
        stmt.bindLong(6, value.dataStatus);
        // create_time is bound twice, once as the new value (3) and once as the WHERE key (7), so
        // the SET leaves it unchanged: an entity with createTime 1000 rewrites the row keyed 1000
        // and can never move it to another timestamp. A createTime that matches no row updates
        // nothing and raises no error.
        stmt.bindLong(7, value.createTime);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notepad";
        return _query;
      }
    };
  }

  @Override
  public long insert(NotepadEntity note) {
    // Room's guard, which throws if a suspending transaction is open on this database and this
    // blocking call is not part of it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid that SQLite reports for the inserted row, and that id is passed straight
      // back to the caller.
      final long _result = __insertionAdapterOfNotepadEntity.insertAndReturnId(note);
      // Success is marked only after the adapter returns; if it throws, endTransaction in finally
      // rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<NotepadEntity> notes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements share this one transaction, so a failure on any of them also undoes the rows
      // inserted before it; an empty list simply commits nothing.
      __insertionAdapterOfNotepadEntity.insert(notes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NotepadEntity note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is dropped here, so deleting a note that
      // is not stored passes silently.
      __deletionAdapterOfNotepadEntity.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NotepadEntity note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A note whose createTime is not stored changes nothing, and the caller gets no count to
      // detect that.
      __updateAdapterOfNotepadEntity.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(List<NotepadEntity> notes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the update once for each element, all inside this single
      // transaction.
      __updateAdapterOfNotepadEntity.handleMultiple(notes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<NotepadEntity> notes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is deleted by its create_time; an exception partway through rolls back the
      // deletions already made in this call.
      __deletionAdapterOfNotepadEntity.handleMultiple(notes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NotepadEntity> getActiveNotes() {
    // Leaves out rows whose data_status is 3 and sorts by create_time descending, so the largest
    // timestamp comes first.
    final String _sql = "SELECT * FROM notepad WHERE data_status != 3 ORDER BY create_time DESC";
    // The query object takes zero bind arguments and comes from Room's shared pool, so it is
    // released in finally once reading is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means no cancellation
    // signal; the cursor reads from the database until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop; getColumnIndexOrThrow throws at once
      // if the result set lacks any of these columns.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
      // Sized to the cursor's row count; when no row matches, the loop never runs and an empty
      // list is returned, never null.
      final List<NotepadEntity> _result = new ArrayList<NotepadEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotepadEntity _item;
        _item = new NotepadEntity();
        // Nullable text columns are checked with isNull so that SQL NULL becomes Java null; the
        // numeric columns below are read directly, and a NULL there would come back as 0.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _item.desc = null;
        } else {
          _item.desc = _cursor.getString(_cursorIndexOfDesc);
        }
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
  public List<NotepadEntity> getNotesWithStatus() {
    // Returns every row whose data_status is not 0; with no ORDER BY, SQL leaves the row order
    // unspecified, so callers must not rely on it.
    final String _sql = "SELECT * FROM notepad WHERE data_status != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
      final List<NotepadEntity> _result = new ArrayList<NotepadEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotepadEntity _item;
        _item = new NotepadEntity();
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _item.desc = null;
        } else {
          _item.desc = _cursor.getString(_cursorIndexOfDesc);
        }
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed even if mapping throws: first the cursor is closed, then the
      // pooled query object is returned.
      _cursor.close();
      _statement.release();
    }
  }
}
