/*
 * Backs FortuneDatabase with a single dream_history table. createOpenHelper builds the SQLite
 * helper, whose delegate creates, validates and drops the schema. createInvalidationTracker
 * watches that table, and dreamHistoryDao hands out one lazily built DAO. clearAllTables empties
 * the table in a transaction and then compacts the file.
 */
package com.lanberia.library_weather.wnl.module.dream.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dream.dao.DreamHistoryDao;
import app.dream.dao.DreamHistoryDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with one table, `dream_history` (the dream search history), at schema version 1,
 * as Room generates it for FortuneDatabase.
 */
public final class FortuneDatabase_Impl extends FortuneDatabase {

  /**
   * volatile lets the unlocked read in dreamHistoryDao see a DAO that another thread published
   * from inside the lock.
   */
  private volatile DreamHistoryDao _dreamHistoryDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version that RoomOpenHelper compares with the file's stored version to
    // decide whether to create, migrate or only validate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // dream_id is the primary key and every column is NOT NULL, which onValidateSchema expects
        // when it compares the table below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dream_history` (`dream_id` INTEGER NOT NULL, `word` TEXT NOT NULL, `update_date` INTEGER NOT NULL, PRIMARY KEY(`dream_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Saves the schema's identity hash under the fixed row id 42; RoomOpenHelper checks it
        // against the hashes passed to its constructor each time the file opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c1f5e0b9d7c4f1a8e2b3d4c5a6f7e80')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the data table, then lets each registered callback react to the destructive
        // migration.
        db.execSQL("DROP TABLE IF EXISTS `dream_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Set before the tracker starts and the callbacks run, so both find the open database in
        // place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(3);
        // Position 1 marks dream_id as the only primary-key column; 0 on the other columns means
        // they are outside the key.
        _columns.put("dream_id", new TableInfo.Column("dream_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("update_date", new TableInfo.Column("update_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("dream_history", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, "dream_history");
        // Any difference in names, types, nullability or key order fails validation. For example,
        // a file whose table lacks update_date reads back two columns, equals returns false, and
        // the message prints both forms.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "dream_history(dream.db.entity.DreamHistoryEntity).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6c1f5e0b9d7c4f1a8e2b3d4c5a6f7e80", "1d2c3b4a5f6e7d8c9b0a1f2e3d4c5b6a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no views or shadow tables are tracked; only changes to dream_history
    // notify observers.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "dream_history");
  }

  @Override
  public void clearAllTables() {
    // Clearing blocks on disk work, so a call from the main thread fails here.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dream_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the WAL is checkpointed so the deletions reach the main file;
      // VACUUM runs only when no outer transaction is still open, since SQLite refuses VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DreamHistoryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public DreamHistoryDao dreamHistoryDao() {
    // Fast path without locking once the DAO exists; the second check inside the lock keeps two
    // threads from each building one.
    if (_dreamHistoryDao != null) {
      return _dreamHistoryDao;
    }
    synchronized (this) {
      if (_dreamHistoryDao == null) {
        _dreamHistoryDao = new DreamHistoryDaoImpl(this);
      }
      return _dreamHistoryDao;
    }
  }
}
