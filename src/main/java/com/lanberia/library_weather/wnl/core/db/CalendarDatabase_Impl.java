/*
 * Implements the Room database behind six almanac tables. createOpenHelper builds the SQLite
 * helper whose delegate creates, drops and checks the schema. createInvalidationTracker registers
 * the same tables so observers learn of changes. Each DAO getter locks on this object and builds
 * its DAO on the first call, so later calls get the same instance, and every DAO shares this
 * database. modern2Dao builds no DAO of its own and leans on the ModernDao. onOpen stores the
 * opened database and starts the tracker before the user callbacks run. clearAllTables empties all
 * six tables in one transaction.
 */
package com.lanberia.library_weather.wnl.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.almanac.taboo.db.DivineDao;
import app.almanac.taboo.db.DivineDaoImpl;
import app.almanac.taboo.db.FestivalDao;
import app.almanac.taboo.db.FestivalDaoImpl;
import app.almanac.taboo.db.FoDao;
import app.almanac.taboo.db.FoDaoImpl;
import app.almanac.taboo.db.HuangLiDao;
import app.almanac.taboo.db.Modern2Dao;
import app.almanac.taboo.db.ModernDao;
import app.almanac.taboo.db.ModernDaoImpl;
import app.almanac.taboo.db.TabooDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class CalendarDatabase_Impl extends CalendarDatabase {
  // CalendarRepository reads and fills divineDao and huangLiDao itself under this object's lock.
  public volatile DivineDao divineDao;

  /**
   * Stays null until the first getTabooDao call fills it with a TabooDaoImpl.
   */
  public volatile HuangLiDao huangLiDao;

  /**
   * Stays null until getFestivalDao first runs.
   */
  public volatile FestivalDao _festivalDao;

  /**
   * Held as the concrete ModernDaoImpl because modern2Dao binds a method of this very object.
   */
  public volatile ModernDaoImpl _modernDao;

  /**
   * Stays null until getFoDao first runs.
   */
  public volatile FoDao _foDao;

  @Override
  public DivineDao getDivineDao() {
    // The lock makes the null check and the assignment one step, so two threads racing on the
    // first call cannot each build a DivineDaoImpl and return different instances.
    synchronized(this) {
      if(divineDao == null) {
        divineDao = new DivineDaoImpl(this);
      }
      return divineDao;
    }
  }

  /**
   * Returns the HuangLiDao interface, backed by TabooDaoImpl and cached in huangLiDao.
   */
  @Override
  public HuangLiDao getTabooDao() {
    synchronized(this) {
      if(huangLiDao == null) {
        huangLiDao = new TabooDaoImpl(this);
      }
      return huangLiDao;
    }
  }

  @Override
  public FestivalDao getFestivalDao() {
    // Same lazy, locked pattern as getDivineDao.
    synchronized(this) {
      if(_festivalDao == null) {
        _festivalDao = new FestivalDaoImpl(this);
      }
      return _festivalDao;
    }
  }

  @Override
  public ModernDao getModernDao() {
    // Same lazy, locked pattern, and modern2Dao goes through this method too, so both views share
    // one ModernDaoImpl.
    synchronized(this) {
      if(_modernDao == null) {
        _modernDao = new ModernDaoImpl(this);
      }
      return _modernDao;
    }
  }

  // The yi/ji word table BAI_ALL2 serves both shapes: DBModernModel (key, desc) and DBModern2Model (name, value).
  @Override
  public Modern2Dao modern2Dao() {
    // Called for its side effect alone: the bound method reference on the next line evaluates
    // _modernDao right away and throws NullPointerException if it is still null.
    getModernDao();
    // Each call returns a new lambda object, but all of them forward to the same ModernDaoImpl.
    // Modern2Dao must therefore have one abstract method whose shape fits findValueByName.
    return _modernDao::findValueByName;
  }

  @Override
  public FoDao getFoDao() {
    synchronized(this) {
      if(_foDao == null) {
        _foDao = new FoDaoImpl(this);
      }
      return _foDao;
    }
  }


  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version. Room compares it with the version stored
    // in the file to decide whether to create, migrate or open as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets createAllTables run on a file that already holds these tables without
        // failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ji_xiong` (`id` INTEGER NOT NULL, `key` TEXT, `jsyq` TEXT, `xsyj` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `huangli` (`id` INTEGER NOT NULL, `jx` INTEGER NOT NULL, `gz` INTEGER NOT NULL, `yi` TEXT, `ji` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `festival` (`id` INTEGER NOT NULL, `festivalId` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `level` INTEGER NOT NULL, `name` TEXT, `shortName` TEXT, `startYear` INTEGER NOT NULL, `endYear` INTEGER NOT NULL, `lunar` INTEGER NOT NULL, `description` TEXT, `fromWhere` TEXT, `common` TEXT, PRIMARY KEY(`id`))");
        // The yi/ji word table read by both ModernDao and Modern2Dao.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BAI_ALL2` (`id` INTEGER NOT NULL, `key` TEXT, `desc` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HOUR_YI_JI_MAP` (`id` INTEGER NOT NULL, `id1` INTEGER NOT NULL, `id2` INTEGER NOT NULL, `yi` TEXT, `ji` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fo` (`id` INTEGER NOT NULL, `festivalId` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `level` INTEGER NOT NULL, `name` TEXT, `shortName` TEXT, `startYear` INTEGER NOT NULL, `endYear` INTEGER NOT NULL, `lunar` INTEGER NOT NULL, `description` TEXT, `fromWhere` TEXT, `common` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds one row with the schema identity hash. Room reads it on open and
        // checks it against the first string passed to RoomOpenHelper below, so the two literals
        // must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any earlier row with the same id, so the table never gains
        // a second hash row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5600a47d06d3ca7f69c8df1c3a42f432')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration. It drops the six entity tables but leaves
        // room_master_table, which createAllTables then overwrites.
        _db.execSQL("DROP TABLE IF EXISTS `ji_xiong`");
        _db.execSQL("DROP TABLE IF EXISTS `huangli`");
        _db.execSQL("DROP TABLE IF EXISTS `festival`");
        _db.execSQL("DROP TABLE IF EXISTS `BAI_ALL2`");
        _db.execSQL("DROP TABLE IF EXISTS `HOUR_YI_JI_MAP`");
        _db.execSQL("DROP TABLE IF EXISTS `fo`");
        // mCallbacks stays null when no callbacks were added to the builder, hence the guard in
        // each hook.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables are created on a new file; it only forwards the event to the
      // registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts, because the tracker and later queries
        // work through this connection. The callbacks run last, so they see a fully set-up
        // database.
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
        // Removes the triggers Room uses to keep FTS tables in sync, so that migration SQL can
        // alter tables freely.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration: no FTS tables or views are declared here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks ji_xiong, huangli, festival, BAI_ALL2 and HOUR_YI_JI_MAP in that order and stops at
      // the first mismatch. The failure message names the model class and prints both the expected
      // and the found layout.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsJiXiong = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are the name, the type affinity, notNull, the primary-key position
        // (1 for id, 0 for any other column) and the default value. For example, key TEXT without
        // NOT NULL gives notNull false.
        _columnsJiXiong.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJiXiong.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJiXiong.put("jsyq", new TableInfo.Column("jsyq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJiXiong.put("xsyj", new TableInfo.Column("xsyj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the expected table declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysJiXiong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJiXiong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJiXiong = new TableInfo("ji_xiong", _columnsJiXiong, _foreignKeysJiXiong, _indicesJiXiong);
        // TableInfo.read reads the actual layout from the open file, so a table built by hand with
        // other columns or nullability fails here.
        final TableInfo _existingJiXiong = TableInfo.read(_db, "ji_xiong");
        if (! _infoJiXiong.equals(_existingJiXiong)) {
          return new RoomOpenHelper.ValidationResult(false, "ji_xiong(com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel).\n"
                  + " Expected:\n" + _infoJiXiong + "\n"
                  + " Found:\n" + _existingJiXiong);
        }
        // Five columns. jx and gz are NOT NULL INTEGER, so a file whose jx allows NULL yields
        // notNull false and fails validation under DBTabooModel.
        final HashMap<String, TableInfo.Column> _columnsHuangli = new HashMap<String, TableInfo.Column>(5);
        _columnsHuangli.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuangli.put("jx", new TableInfo.Column("jx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuangli.put("gz", new TableInfo.Column("gz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuangli.put("yi", new TableInfo.Column("yi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHuangli.put("ji", new TableInfo.Column("ji", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHuangli = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHuangli = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHuangli = new TableInfo("huangli", _columnsHuangli, _foreignKeysHuangli, _indicesHuangli);
        final TableInfo _existingHuangli = TableInfo.read(_db, "huangli");
        if (! _infoHuangli.equals(_existingHuangli)) {
          return new RoomOpenHelper.ValidationResult(false, "huangli(com.lanberia.library_weather.wnl.core.db.mdoel.DBTabooModel).\n"
                  + " Expected:\n" + _infoHuangli + "\n"
                  + " Found:\n" + _existingHuangli);
        }
        // The capacity of 13 matches the 13 columns of the festival CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFestival = new HashMap<String, TableInfo.Column>(13);
        _columnsFestival.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("festivalId", new TableInfo.Column("festivalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("startYear", new TableInfo.Column("startYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("endYear", new TableInfo.Column("endYear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("lunar", new TableInfo.Column("lunar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("fromWhere", new TableInfo.Column("fromWhere", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFestival.put("common", new TableInfo.Column("common", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFestival = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFestival = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFestival = new TableInfo("festival", _columnsFestival, _foreignKeysFestival, _indicesFestival);
        final TableInfo _existingFestival = TableInfo.read(_db, "festival");
        if (! _infoFestival.equals(_existingFestival)) {
          return new RoomOpenHelper.ValidationResult(false, "festival(com.lanberia.library_weather.wnl.core.db.mdoel.DBFestivalModel).\n"
                  + " Expected:\n" + _infoFestival + "\n"
                  + " Found:\n" + _existingFestival);
        }
        // Must match the CREATE statement for BAI_ALL2 exactly, since the same table serves both
        // the ModernDao and the Modern2Dao shapes.
        final HashMap<String, TableInfo.Column> _columnsBaiAll2 = new HashMap<String, TableInfo.Column>(3);
        _columnsBaiAll2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaiAll2.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaiAll2.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaiAll2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaiAll2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaiAll2 = new TableInfo("BAI_ALL2", _columnsBaiAll2, _foreignKeysBaiAll2, _indicesBaiAll2);
        final TableInfo _existingBaiAll2 = TableInfo.read(_db, "BAI_ALL2");
        if (! _infoBaiAll2.equals(_existingBaiAll2)) {
          return new RoomOpenHelper.ValidationResult(false, "BAI_ALL2(com.lanberia.library_weather.wnl.core.db.mdoel.DBModernModel).\n"
                  + " Expected:\n" + _infoBaiAll2 + "\n"
                  + " Found:\n" + _existingBaiAll2);
        }
        // id1 and id2 are NOT NULL integers, and yi and ji are nullable text, the same as in its
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsHourYiJiMap = new HashMap<String, TableInfo.Column>(5);
        _columnsHourYiJiMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourYiJiMap.put("id1", new TableInfo.Column("id1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourYiJiMap.put("id2", new TableInfo.Column("id2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourYiJiMap.put("yi", new TableInfo.Column("yi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHourYiJiMap.put("ji", new TableInfo.Column("ji", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHourYiJiMap = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHourYiJiMap = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHourYiJiMap = new TableInfo("HOUR_YI_JI_MAP", _columnsHourYiJiMap, _foreignKeysHourYiJiMap, _indicesHourYiJiMap);
        final TableInfo _existingHourYiJiMap = TableInfo.read(_db, "HOUR_YI_JI_MAP");
        if (! _infoHourYiJiMap.equals(_existingHourYiJiMap)) {
          return new RoomOpenHelper.ValidationResult(false, "HOUR_YI_JI_MAP(com.lanberia.library_weather.wnl.core.db.mdoel.DBHourYiJiModel).\n"
                  + " Expected:\n" + _infoHourYiJiMap + "\n"
                  + " Found:\n" + _existingHourYiJiMap);
        }
        // Reached only when every checked table matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5600a47d06d3ca7f69c8df1c3a42f432", "ae801a70ff378074b9022b9585f6db79");
    // The helper takes the database file name and context from Room's configuration and routes all
    // open events through the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory chooses the concrete SQLite helper, so tests or other builds can plug
    // in another one.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views exist in this schema.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables; a table missing here would never notify observers
    // of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ji_xiong","huangli","festival","BAI_ALL2","HOUR_YI_JI_MAP","fo");
  }

  @Override
  public void clearAllTables() {
    // Clearing does blocking I/O, so Room refuses it on the main thread unless the builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through super keeps Room's transaction bookkeeping and invalidation in step with the
      // DELETEs.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ji_xiong`");
      _db.execSQL("DELETE FROM `huangli`");
      _db.execSQL("DELETE FROM `festival`");
      _db.execSQL("DELETE FROM `BAI_ALL2`");
      _db.execSQL("DELETE FROM `HOUR_YI_JI_MAP`");
      _db.execSQL("DELETE FROM `fo`");
      // If any DELETE throws, this is skipped and endTransaction rolls back, leaving all six
      // tables as they were.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so that write-ahead-log pages are copied into the main
      // file. The returned cursor is closed at once so that it holds no resources.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so it is skipped when a caller's outer
      // transaction is still open; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
