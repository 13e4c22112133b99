/*
 * Provides the Room database for the single `menstruation` table: it builds the SQLite open
 * helper, the invalidation tracker and a lazily created DAO. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema at version 1. On
 * open, the delegate stores the database and starts invalidation tracking before any registered
 * callback runs. clearAllTables deletes every row inside a transaction, then checkpoints the log
 * and vacuums. No type converters, auto-migrations, foreign keys or indices are declared.
 */
package com.lanberia.library_weather.wnl.module.menstruation.db;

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

import app.menstruation.dao.MenstruationDao;
import app.menstruation.dao.MenstruationDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MenstruationDatabase_Impl extends MenstruationDatabase {

  /**
   * Volatile so that the unlocked fast path in menstruationDao sees a fully constructed instance
   * published by another thread.
   */
  public volatile MenstruationDao _menstruationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1. The first string after the delegate must equal the identity hash written
    // into room_master_table by createAllTables; RoomOpenHelper compares the stored value with it
    // on open and rejects the database on a mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // `id` is a nullable INTEGER primary key, so a row inserted with a null id gets a rowid
        // from SQLite. `duration` is the only NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `menstruation` (`id` INTEGER, `create_date` TEXT, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id, so running this again
        // overwrites the hash instead of failing.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a47a51b3d1ec2a73b28567f5e938dec2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the data table is dropped; room_master_table stays. Registered callbacks are then
        // told that a destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `menstruation`");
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
        // The database is stored and the tracker initialised before user callbacks run, so a
        // callback that queries or observes already has a working database.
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
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsMenstruation = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, notNull and primary-key position: 1 marks `id` as the
        // first key column, 0 means not part of the key.
        _columnsMenstruation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenstruation.put("create_date", new TableInfo.Column("create_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenstruation.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenstruation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenstruation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenstruation = new TableInfo("menstruation", _columnsMenstruation, _foreignKeysMenstruation, _indicesMenstruation);
        final TableInfo _existingMenstruation = TableInfo.read(db, "menstruation");
        // Any difference from the live schema fails validation. For example, a `duration` column
        // without NOT NULL makes the result false, with the expected and found table info in the
        // message.
        if (! _infoMenstruation.equals(_existingMenstruation)) {
          return new RoomOpenHelper.ValidationResult(false, "menstruation(com.lanberia.library_weather.wnl.module.menstruation.db.entity.MenstruationEntity).\n"
                  + " Expected:\n" + _infoMenstruation + "\n"
                  + " Found:\n" + _existingMenstruation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a47a51b3d1ec2a73b28567f5e938dec2", "a6ae0f1d0e63343af64e5c401ca70d49");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `menstruation` is observed; there are no shadow tables or views to map onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "menstruation");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `menstruation`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after endTransaction so the deletions reach the main database file.
      // VACUUM only runs when no outer transaction is still open, because SQLite refuses VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MenstruationDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public MenstruationDao menstruationDao() {
    if (_menstruationDao != null) {
      return _menstruationDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock, so two threads that both missed the fast path still create
        // only one DAO.
        if(_menstruationDao == null) {
          _menstruationDao = new MenstruationDaoImpl(this);
        }
        return _menstruationDao;
      }
    }
  }
}
