/*
 * Implements NotepadDatabase on Room's runtime classes. createOpenHelper supplies a RoomOpenHelper
 * delegate that creates, drops, pre-migrates and validates the festival, notepad and to_do_list
 * tables at schema version 2. When the database opens, the delegate records the handle, starts
 * invalidation tracking, then runs the registered callbacks. createInvalidationTracker names the
 * same three tables so observers hear about writes, and clearAllTables empties them in one
 * transaction. The lazy DAO getters hand out one implementation per table. Table and column names
 * must stay in step across creation, validation, tracking and clearing.
 */
package com.lanberia.notepad.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.notepad.dao.FestivalDao;
import app.notepad.dao.FestivalDaoImpl;
import app.notepad.dao.NotepadDao;
import app.notepad.dao.NotepadDaoImpl;
import app.notepad.dao.ToDoListDao;
import app.notepad.dao.ToDoListDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotepadDatabase_Impl extends NotepadDatabase {
  // Cached DAO instances, null until first requested. They are volatile so the lock-free read in
  // each getter sees a fully built object.
  public volatile FestivalDao _festivalDao;

  public volatile NotepadDao _notepadDao;

  public volatile ToDoListDao _toDoListDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 here is the schema version this delegate describes. The first hash string after the
    // delegate is the same one createAllTables writes into room_master_table, and RoomOpenHelper
    // compares against that stored value on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table is keyed by create_time alone, so two rows in one table with the same
        // create_time clash. Text columns may be null, and every integer column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `festival` (`festival_name` TEXT, `festival_date` INTEGER NOT NULL, `festival_type` INTEGER NOT NULL, `festival_remark` TEXT, `date_type` INTEGER NOT NULL, `lunar_year` INTEGER NOT NULL, `lunar_month` INTEGER NOT NULL, `lunar_day` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `remote_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `data_status` INTEGER NOT NULL, PRIMARY KEY(`create_time`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notepad` (`title` TEXT, `desc` TEXT, `create_time` INTEGER NOT NULL, `remote_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `data_status` INTEGER NOT NULL, PRIMARY KEY(`create_time`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `to_do_list` (`title` TEXT, `todo_list` TEXT, `todo_status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `remote_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `data_status` INTEGER NOT NULL, PRIMARY KEY(`create_time`))");
        // room_master_table keeps the identity hash so that a later open can compare it with the
        // hash given to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fbffac795d990a36b61534fe26638aa0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when a destructive migration applies: the three tables are dropped here and
        // recreated by createAllTables. Registered callbacks are told through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `festival`");
        _db.execSQL("DROP TABLE IF EXISTS `notepad`");
        _db.execSQL("DROP TABLE IF EXISTS `to_do_list`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to the callbacks added on the builder, such as DefaultCallback, in the order
        // they were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and invalidation tracking is set up before the callbacks run, so
        // callback code already sees a usable database with tracked tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration. None of the three tables here is a full-text-search table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. Tables are checked in the order festival, notepad, to_do_list, and the
        // first mismatch fails validation with both descriptions in the message. Each Column gives
        // name, type, not-null flag and primary-key position; only create_time has position 1. The
        // map capacity equals the column count, 12 here.
        final HashMap<String, TableInfo.Column> _columnsFestival = new HashMap<String, TableInfo.Column>(12);
        _columnsFestival.put("festival_name", new TableInfo.Column("festival_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("festival_date", new TableInfo.Column("festival_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("festival_type", new TableInfo.Column("festival_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("festival_remark", new TableInfo.Column("festival_remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("date_type", new TableInfo.Column("date_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("lunar_year", new TableInfo.Column("lunar_year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("lunar_month", new TableInfo.Column("lunar_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("lunar_day", new TableInfo.Column("lunar_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("remote_id", new TableInfo.Column("remote_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("data_status", new TableInfo.Column("data_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFestival = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFestival = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFestival = new TableInfo("festival", _columnsFestival, _foreignKeysFestival, _indicesFestival);
        final TableInfo _existingFestival = TableInfo.read(_db, "festival");
        // The check uses TableInfo.equals, so a difference in any column's type, nullability or
        // key position counts as a mismatch.
        if (! _infoFestival.equals(_existingFestival)) {
          return new RoomOpenHelper.ValidationResult(false, "festival(com.lanberia.notepad.db.entity.FestivalEntity).\n"
                  + " Expected:\n" + _infoFestival + "\n"
                  + " Found:\n" + _existingFestival);
        }
        final HashMap<String, TableInfo.Column> _columnsNotepad = new HashMap<String, TableInfo.Column>(6);
        _columnsNotepad.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepad.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepad.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepad.put("remote_id", new TableInfo.Column("remote_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepad.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotepad.put("data_status", new TableInfo.Column("data_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotepad = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotepad = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotepad = new TableInfo("notepad", _columnsNotepad, _foreignKeysNotepad, _indicesNotepad);
        final TableInfo _existingNotepad = TableInfo.read(_db, "notepad");
        if (! _infoNotepad.equals(_existingNotepad)) {
          return new RoomOpenHelper.ValidationResult(false, "notepad(com.lanberia.notepad.db.entity.NotepadEntity).\n"
                  + " Expected:\n" + _infoNotepad + "\n"
                  + " Found:\n" + _existingNotepad);
        }
        final HashMap<String, TableInfo.Column> _columnsToDoList = new HashMap<String, TableInfo.Column>(7);
        _columnsToDoList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDoList.put("todo_list", new TableInfo.Column("todo_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDoList.put("todo_status", new TableInfo.Column("todo_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDoList.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDoList.put("remote_id", new TableInfo.Column("remote_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDoList.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDoList.put("data_status", new TableInfo.Column("data_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysToDoList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToDoList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToDoList = new TableInfo("to_do_list", _columnsToDoList, _foreignKeysToDoList, _indicesToDoList);
        final TableInfo _existingToDoList = TableInfo.read(_db, "to_do_list");
        if (! _infoToDoList.equals(_existingToDoList)) {
          return new RoomOpenHelper.ValidationResult(false, "to_do_list(com.lanberia.notepad.db.entity.ToDoListEntity).\n"
                  + " Expected:\n" + _infoToDoList + "\n"
                  + " Found:\n" + _existingToDoList);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fbffac795d990a36b61534fe26638aa0", "0f244b4aa82c592551ea265881be2186");
    // The open helper takes the database name and the helper factory from the builder's
    // configuration, with the callback above wired in.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, so only writes to these three table names notify
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "festival","notepad","to_do_list");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction. Either all tables are emptied, or on an exception
      // endTransaction rolls the work back and none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `festival`");
      _db.execSQL("DELETE FROM `notepad`");
      _db.execSQL("DELETE FROM `to_do_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main file and
      // VACUUM reclaims the freed pages. VACUUM is skipped while an outer transaction is still
      // open, since SQLite rejects it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No DAO needs a type converter, so each maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FestivalDao.class, Collections.emptyList());
    _typeConvertersMap.put(NotepadDao.class, Collections.emptyList());
    _typeConvertersMap.put(ToDoListDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migrations exist. Upgrades rely on the manual migration and the destructive fallback
    // set in NotepadDatabase.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public FestivalDao festivalDao() {
    // Double-checked locking on this database object: the first read avoids the lock once the DAO
    // exists. The second check stops two threads that both saw null from creating two instances,
    // so each DAO is built once and bound to this database.
    if (_festivalDao != null) {
      return _festivalDao;
    } else {
      synchronized(this) {
        if(_festivalDao == null) {
          _festivalDao = new FestivalDaoImpl(this);
        }
        return _festivalDao;
      }
    }
  }

  @Override
  public NotepadDao notepadDao() {
    // Same lazy, locked creation as festivalDao, for the notepad table's DAO.
    if (_notepadDao != null) {
      return _notepadDao;
    } else {
      synchronized(this) {
        if(_notepadDao == null) {
          _notepadDao = new NotepadDaoImpl(this);
        }
        return _notepadDao;
      }
    }
  }

  @Override
  public ToDoListDao toDoListDao() {
    // Same lazy, locked creation as festivalDao, for the to-do table's DAO.
    if (_toDoListDao != null) {
      return _toDoListDao;
    } else {
      synchronized(this) {
        if(_toDoListDao == null) {
          _toDoListDao = new ToDoListDaoImpl(this);
        }
        return _toDoListDao;
      }
    }
  }
}
