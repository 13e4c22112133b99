/*
 * Builds the SQLite open helper for the calendar database and gives Room the schema operations it
 * calls through that helper. On first creation the helper makes five tables plus room_master_table
 * and stores the identity hash. On a destructive migration it drops the five tables and notifies
 * callbacks. On each open it records the database and starts invalidation tracking. Schema
 * validation compares each live table with its expected columns in a fixed order. clearAllTables
 * empties all five tables in one transaction, then checkpoints and vacuums the file.
 */
package com.fennovel.kmwnl.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarDatabase_Impl extends CalendarDatabase {

    // Wraps the schema delegate in a RoomOpenHelper keyed by version 1 and the two hash strings.
    // It then asks the configured factory for a helper bound to the configured file name. Nothing
    // is opened here; the file is opened only when the helper's database is first requested.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to Delegate is the schema version this delegate builds, and it matches
        // version = 1 on CalendarDatabase.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Called on first creation and again after dropAllTables during a destructive
            // migration; IF NOT EXISTS keeps a repeat run from failing. Each id is an INTEGER NOT
            // NULL primary key, so every insert must supply one and a duplicate id conflicts.
            // These column lists must stay identical to the ones checked in onValidateSchema.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ji_xiong` (`id` INTEGER NOT NULL, `key` TEXT, `jsyq` TEXT, `xsyj` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `huangli` (`id` INTEGER NOT NULL, `jx` INTEGER NOT NULL, `gz` INTEGER NOT NULL, `yi` TEXT, `ji` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `festival` (`id` INTEGER NOT NULL, `festivalId` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `level` INTEGER NOT NULL, `name` TEXT, `shortName` TEXT, `startYear` INTEGER NOT NULL, `endYear` INTEGER NOT NULL, `lunar` INTEGER NOT NULL, `description` TEXT, `fromWhere` TEXT, `common` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BAI_ALL2` (`id` INTEGER NOT NULL, `key` TEXT, `desc` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HOUR_YI_JI_MAP` (`id` INTEGER NOT NULL, `id1` INTEGER NOT NULL, `id2` INTEGER NOT NULL, `yi` TEXT, `ji` TEXT, PRIMARY KEY(`id`))");
                // room_master_table keeps a single row with id 42, whose identity_hash is compared
                // against the hash given to RoomOpenHelper on later opens. INSERT OR REPLACE keeps
                // that row unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5600a47d06d3ca7f69c8df1c3a42f432')");
            }

            // Drops the five entity tables but leaves room_master_table in place. It then tells
            // each registered callback, in registration order, that the data was destroyed.
            // mCallbacks is null when no callbacks were added, which is why it is checked first.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `ji_xiong`");
                _db.execSQL("DROP TABLE IF EXISTS `huangli`");
                _db.execSQL("DROP TABLE IF EXISTS `festival`");
                _db.execSQL("DROP TABLE IF EXISTS `BAI_ALL2`");
                _db.execSQL("DROP TABLE IF EXISTS `HOUR_YI_JI_MAP`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables only when the file is first created, handing the new
            // database to each registered callback in order.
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
                // mDatabase is assigned before the invalidation tracker is initialised on this
                // same database, so callbacks that follow see a prepared instance.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Drops full-text-search sync triggers before migration steps run; no FTS tables are
            // declared here, so none belong to this schema.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty because this schema has no FTS tables or views to rebuild after a
            // migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks the tables in the order ji_xiong, huangli, festival, BAI_ALL2,
            // HOUR_YI_JI_MAP. The first mismatch returns an invalid result with an
            // expected-versus-found message, and later tables are not checked. An invalid result
            // makes the helper abort the open with that message instead of running on a mismatched
            // schema.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsJiXiong = new HashMap<String, TableInfo.Column>(4);
                // Column arguments are name, type, not-null flag, primary-key position, default
                // value and origin. A position of 1 marks the sole key column and 0 marks a column
                // outside the key. For example, key is nullable TEXT outside the key, so a row
                // whose key is NULL still matches.
                _columnsJiXiong.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJiXiong.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJiXiong.put("jsyq", new TableInfo.Column("jsyq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsJiXiong.put("xsyj", new TableInfo.Column("xsyj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets mean the expected table declares no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysJiXiong = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesJiXiong = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoJiXiong = new TableInfo("ji_xiong", _columnsJiXiong, _foreignKeysJiXiong, _indicesJiXiong);
                // Reads the live table's layout from the open file. A table missing from the file
                // reads back with no columns and so never equals the expected layout.
                final TableInfo _existingJiXiong = TableInfo.read(_db, "ji_xiong");
                if (!_infoJiXiong.equals(_existingJiXiong)) {
                    // The message names the table and its entity class and prints both layouts, so
                    // the differing column can be found by comparing them.
                    return new RoomOpenHelper.ValidationResult(false, "ji_xiong(com.fennovel.kmwnl.core.db.mdoel.DBDivineModel).\n"
                            + " Expected:\n" + _infoJiXiong + "\n"
                            + " Found:\n" + _existingJiXiong);
                }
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
                if (!_infoHuangli.equals(_existingHuangli)) {
                    return new RoomOpenHelper.ValidationResult(false, "huangli(com.fennovel.kmwnl.core.db.mdoel.DBTabooModel).\n"
                            + " Expected:\n" + _infoHuangli + "\n"
                            + " Found:\n" + _existingHuangli);
                }
                // festival has thirteen columns; each map's initial capacity equals its table's
                // column count.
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
                if (!_infoFestival.equals(_existingFestival)) {
                    return new RoomOpenHelper.ValidationResult(false, "festival(com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel).\n"
                            + " Expected:\n" + _infoFestival + "\n"
                            + " Found:\n" + _existingFestival);
                }
                final HashMap<String, TableInfo.Column> _columnsBAIALL2 = new HashMap<String, TableInfo.Column>(3);
                _columnsBAIALL2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBAIALL2.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBAIALL2.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBAIALL2 = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBAIALL2 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBAIALL2 = new TableInfo("BAI_ALL2", _columnsBAIALL2, _foreignKeysBAIALL2, _indicesBAIALL2);
                final TableInfo _existingBAIALL2 = TableInfo.read(_db, "BAI_ALL2");
                if (!_infoBAIALL2.equals(_existingBAIALL2)) {
                    return new RoomOpenHelper.ValidationResult(false, "BAI_ALL2(com.fennovel.kmwnl.core.db.mdoel.DBModernModel).\n"
                            + " Expected:\n" + _infoBAIALL2 + "\n"
                            + " Found:\n" + _existingBAIALL2);
                }
                final HashMap<String, TableInfo.Column> _columnsHOURYIJIMAP = new HashMap<String, TableInfo.Column>(5);
                _columnsHOURYIJIMAP.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHOURYIJIMAP.put("id1", new TableInfo.Column("id1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHOURYIJIMAP.put("id2", new TableInfo.Column("id2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHOURYIJIMAP.put("yi", new TableInfo.Column("yi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHOURYIJIMAP.put("ji", new TableInfo.Column("ji", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHOURYIJIMAP = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHOURYIJIMAP = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHOURYIJIMAP = new TableInfo("HOUR_YI_JI_MAP", _columnsHOURYIJIMAP, _foreignKeysHOURYIJIMAP, _indicesHOURYIJIMAP);
                final TableInfo _existingHOURYIJIMAP = TableInfo.read(_db, "HOUR_YI_JI_MAP");
                if (!_infoHOURYIJIMAP.equals(_existingHOURYIJIMAP)) {
                    return new RoomOpenHelper.ValidationResult(false, "HOUR_YI_JI_MAP(com.fennovel.kmwnl.core.db.mdoel.DBHourYiJiModel).\n"
                            + " Expected:\n" + _infoHOURYIJIMAP + "\n"
                            + " Found:\n" + _existingHOURYIJIMAP);
                }
                // Reached only after all five tables have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5600a47d06d3ca7f69c8df1c3a42f432", "ae801a70ff378074b9022b9585f6db79");
        // The helper receives the context, the file name and the callback built above; the factory
        // chooses the SQLite implementation behind it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Tracks changes on the five entity tables. The two empty maps mean no shadow tables and
        // no views are mapped onto other tables.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ji_xiong","huangli","festival","BAI_ALL2","HOUR_YI_JI_MAP");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the deletes, checkpoint and VACUUM below all block on
        // disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every table.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ji_xiong`");
            _db.execSQL("DELETE FROM `huangli`");
            _db.execSQL("DELETE FROM `festival`");
            _db.execSQL("DELETE FROM `BAI_ALL2`");
            _db.execSQL("DELETE FROM `HOUR_YI_JI_MAP`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete. The full checkpoint writes logged pages into the
            // main file, and the cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so while a caller still holds an outer
            // transaction the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
