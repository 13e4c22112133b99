/*
 * Stores and reads festival records in the `festival` table through one Room database handle. The
 * constructor builds three statement adapters that share that handle: an insert-or-replace, and a
 * delete and an update that both find rows by create_time. Each write method wraps its adapter
 * call in a transaction that commits only if the adapter returns normally, so a list write is all
 * or nothing. Five read methods run fixed SELECTs with no bound arguments and map each cursor row
 * into a new FestivalEntity, looking up the twelve columns by name.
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

import com.lanberia.notepad.db.entity.FestivalEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FestivalDao with blocking calls that run on the caller's thread, so Room's
 * main-thread check applies unless the database was built to allow main-thread queries.
 */
public final class FestivalDaoImpl implements FestivalDao {
    /**
     * Database handle shared by every adapter and query below: the adapters prepare their
     * statements against it, and the methods use it to open transactions and run reads.
     */
    public final RoomDatabase __db;
    /**
     * Writes all twelve columns of an entity; built once here and reused by both insert overloads.
     */
    public final EntityInsertionAdapter<FestivalEntity> __insertionAdapterOfFestivalEntity;
    /**
     * Removes rows matched by create_time alone; used by delete and deleteAll.
     */
    public final EntityDeletionOrUpdateAdapter<FestivalEntity> __deletionAdapterOfFestivalEntity;
    /**
     * Rewrites all twelve columns of the row matched by create_time; used by update and updateAll.
     */
    public final EntityDeletionOrUpdateAdapter<FestivalEntity> __updateAdapterOfFestivalEntity;

    /**
     * Only builds the adapters and runs no SQL; each adapter compiles its createQuery text when it
     * is first used, so an error in that SQL shows up at the first write rather than here.
     */
    public FestivalDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFestivalEntity = new EntityInsertionAdapter<FestivalEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that when the new row clashes with an existing one on a unique
                // or primary-key constraint, SQLite deletes the old row and inserts this one
                // instead of failing. The column order here fixes placeholder positions 1 to 12,
                // which bind must follow exactly.
                return "INSERT OR REPLACE INTO `festival` (`festival_name`,`festival_date`,`festival_type`,`festival_remark`,`date_type`,`lunar_year`,`lunar_month`,`lunar_day`,`create_time`,`remote_id`,`update_time`,`data_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FestivalEntity entity) {
                // Only the name and remark columns can be bound as SQL NULL; the other ten are
                // bound with bindLong and no null check.
                if (entity.festivalName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.festivalName);
                }
                // Positions match the column list in createQuery: 2 is festival_date, 9 is
                // create_time, 12 is data_status; reordering either side writes values into the
                // wrong columns without any error.
                statement.bindLong(2, entity.festivalDate);
                statement.bindLong(3, entity.festivalType);
                if (entity.festivalRemark == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.festivalRemark);
                }
                statement.bindLong(5, entity.dateType);
                statement.bindLong(6, entity.lunarYear);
                statement.bindLong(7, entity.lunarMonth);
                statement.bindLong(8, entity.lunarDay);
                statement.bindLong(9, entity.createTime);
                statement.bindLong(10, entity.remoteId);
                statement.bindLong(11, entity.updateTime);
                statement.bindLong(12, entity.dataStatus);
            }
        };
        this.__deletionAdapterOfFestivalEntity = new EntityDeletionOrUpdateAdapter<FestivalEntity>(__db) {
            @Override
            public String createQuery() {
                // Only create_time is compared, so every row whose create_time equals the entity's
                // is removed and the entity's other fields play no part; if none match, nothing
                // happens and no error is raised.
                return "DELETE FROM `festival` WHERE `create_time` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FestivalEntity entity) {
                statement.bindLong(1, entity.createTime);
            }
        };
        this.__updateAdapterOfFestivalEntity = new EntityDeletionOrUpdateAdapter<FestivalEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and throw, which in
                // update and updateAll skips setTransactionSuccessful and rolls the transaction
                // back. The WHERE clause takes the 13th placeholder, so the row is found by
                // create_time and create_time is also rewritten with that same value.
                return "UPDATE OR ABORT `festival` SET `festival_name` = ?,`festival_date` = ?,`festival_type` = ?,`festival_remark` = ?,`date_type` = ?,`lunar_year` = ?,`lunar_month` = ?,`lunar_day` = ?,`create_time` = ?,`remote_id` = ?,`update_time` = ?,`data_status` = ? WHERE `create_time` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FestivalEntity entity) {
                if (entity.festivalName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.festivalName);
                }
                statement.bindLong(2, entity.festivalDate);
                statement.bindLong(3, entity.festivalType);
                if (entity.festivalRemark == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.festivalRemark);
                }
                statement.bindLong(5, entity.dateType);
                statement.bindLong(6, entity.lunarYear);
                statement.bindLong(7, entity.lunarMonth);
                statement.bindLong(8, entity.lunarDay);
                statement.bindLong(9, entity.createTime);
                statement.bindLong(10, entity.remoteId);
                statement.bindLong(11, entity.updateTime);
                statement.bindLong(12, entity.dataStatus);
                // Position 13 feeds the WHERE clause with the same createTime as position 9. An
                // entity whose createTime matches no row updates nothing and raises no error, and
                // changing createTime on a loaded entity makes update target a different row
                // rather than change the old one's key.
                statement.bindLong(13, entity.createTime);
            }
        };
        // Created but never stored or used
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM festival";
                return _query;
            }
        };
    }

    @Override
    public long insert(final FestivalEntity festivalEntity) {
        // Throws if this thread is already inside a suspending Room transaction, since this
        // blocking transaction path must not nest inside one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId returns the SQLite row ID of the inserted row, or -1 if the insert
            // reports failure.
            final long _result = __insertionAdapterOfFestivalEntity.insertAndReturnId(festivalEntity);
            // Marks the transaction to commit; if the adapter throws, this line is skipped and
            // endTransaction in finally rolls the work back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both the return path and the exception path, so the transaction is always
            // closed.
            __db.endTransaction();
        }
    }

    @Override
    public void update(final FestivalEntity festivalEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds and runs the UPDATE once; the changed-row count it returns is dropped,
            // so callers cannot tell whether any row matched.
            __updateAdapterOfFestivalEntity.handle(festivalEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final FestivalEntity festivalEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same pattern as update: one DELETE keyed by createTime inside a transaction, with
            // the affected-row count discarded.
            __deletionAdapterOfFestivalEntity.handle(festivalEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final List<FestivalEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per element on the same prepared statement;
            // since all run in one transaction, a failure part way leaves no row removed. An empty
            // list runs nothing and commits an empty transaction.
            __deletionAdapterOfFestivalEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<FestivalEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element is updated in list order inside one transaction, so one constraint
            // failure also rolls back every earlier update in the list.
            __updateAdapterOfFestivalEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<FestivalEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts each element with OR REPLACE in list order inside one transaction, and
            // returns no row IDs; if two elements clash on a unique key, the later one replaces
            // the earlier.
            __insertionAdapterOfFestivalEntity.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<FestivalEntity> getAllFestivals() {
        // Rows with data_status 3 are left out and the rest come largest festival_date first: for
        // dates 200, 50 and 120 the order is 200, 120, 50. Rows with equal festival_date have no
        // fixed order.
        final String _sql = "SELECT * FROM festival WHERE data_status != 3 ORDER BY festival_date DESC";
        // Takes a pooled query object with zero arguments because the SQL has no placeholders; it
        // has to be released after use, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the read on the calling thread with no cancellation signal; the false flag tells
        // DBUtil not to copy the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name once, before the loop, because SELECT * returns them in
            // table order; a missing column throws IllegalArgumentException here before any row is
            // read.
            final int _cursorIndexOfFestivalName = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_name");
            final int _cursorIndexOfFestivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date");
            final int _cursorIndexOfFestivalType = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_type");
            final int _cursorIndexOfFestivalRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_remark");
            final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
            final int _cursorIndexOfLunarYear = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_year");
            final int _cursorIndexOfLunarMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_month");
            final int _cursorIndexOfLunarDay = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_day");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
            // Sized to the row count; with no matching rows the loop never runs and an empty list,
            // not null, is returned.
            final List<FestivalEntity> _result = new ArrayList<FestivalEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FestivalEntity _item;
                _item = new FestivalEntity();
                // Only the two text columns get a null check; numeric columns are read directly
                // with getLong or getInt.
                if (_cursor.isNull(_cursorIndexOfFestivalName)) {
                    _item.festivalName = null;
                } else {
                    _item.festivalName = _cursor.getString(_cursorIndexOfFestivalName);
                }
                _item.festivalDate = _cursor.getLong(_cursorIndexOfFestivalDate);
                _item.festivalType = _cursor.getInt(_cursorIndexOfFestivalType);
                if (_cursor.isNull(_cursorIndexOfFestivalRemark)) {
                    _item.festivalRemark = null;
                } else {
                    _item.festivalRemark = _cursor.getString(_cursorIndexOfFestivalRemark);
                }
                _item.dateType = _cursor.getInt(_cursorIndexOfDateType);
                _item.lunarYear = _cursor.getInt(_cursorIndexOfLunarYear);
                _item.lunarMonth = _cursor.getInt(_cursorIndexOfLunarMonth);
                _item.lunarDay = _cursor.getInt(_cursorIndexOfLunarDay);
                // createTime is the value that update and delete later match on, so leaving it
                // unchanged on the returned entity is what lets those calls find this row again.
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                // dataStatus is copied back as stored, so callers can see the value the WHERE
                // clauses filter on.
                _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, both on normal
            // return and when the mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FestivalEntity> getSolarFestivals() {
        // Same filter and order as getAllFestivals plus festival_type 0; in SQLite == means the
        // same as =. The mapping below repeats getAllFestivals line for line and has to change
        // with it if a column is added.
        final String _sql = "SELECT * FROM festival WHERE data_status != 3 AND festival_type == 0 ORDER BY festival_date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFestivalName = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_name");
            final int _cursorIndexOfFestivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date");
            final int _cursorIndexOfFestivalType = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_type");
            final int _cursorIndexOfFestivalRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_remark");
            final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
            final int _cursorIndexOfLunarYear = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_year");
            final int _cursorIndexOfLunarMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_month");
            final int _cursorIndexOfLunarDay = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_day");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
            final List<FestivalEntity> _result = new ArrayList<FestivalEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FestivalEntity _item;
                _item = new FestivalEntity();
                if (_cursor.isNull(_cursorIndexOfFestivalName)) {
                    _item.festivalName = null;
                } else {
                    _item.festivalName = _cursor.getString(_cursorIndexOfFestivalName);
                }
                _item.festivalDate = _cursor.getLong(_cursorIndexOfFestivalDate);
                _item.festivalType = _cursor.getInt(_cursorIndexOfFestivalType);
                if (_cursor.isNull(_cursorIndexOfFestivalRemark)) {
                    _item.festivalRemark = null;
                } else {
                    _item.festivalRemark = _cursor.getString(_cursorIndexOfFestivalRemark);
                }
                _item.dateType = _cursor.getInt(_cursorIndexOfDateType);
                _item.lunarYear = _cursor.getInt(_cursorIndexOfLunarYear);
                _item.lunarMonth = _cursor.getInt(_cursorIndexOfLunarMonth);
                _item.lunarDay = _cursor.getInt(_cursorIndexOfLunarDay);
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
    public List<FestivalEntity> getLunarFestivals() {
        // Keeps only festival_type 1 among rows whose data_status is not 3, largest festival_date
        // first.
        final String _sql = "SELECT * FROM festival WHERE data_status != 3 AND festival_type == 1 ORDER BY festival_date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFestivalName = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_name");
            final int _cursorIndexOfFestivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date");
            final int _cursorIndexOfFestivalType = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_type");
            final int _cursorIndexOfFestivalRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_remark");
            final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
            final int _cursorIndexOfLunarYear = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_year");
            final int _cursorIndexOfLunarMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_month");
            final int _cursorIndexOfLunarDay = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_day");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
            final List<FestivalEntity> _result = new ArrayList<FestivalEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FestivalEntity _item;
                _item = new FestivalEntity();
                if (_cursor.isNull(_cursorIndexOfFestivalName)) {
                    _item.festivalName = null;
                } else {
                    _item.festivalName = _cursor.getString(_cursorIndexOfFestivalName);
                }
                _item.festivalDate = _cursor.getLong(_cursorIndexOfFestivalDate);
                _item.festivalType = _cursor.getInt(_cursorIndexOfFestivalType);
                if (_cursor.isNull(_cursorIndexOfFestivalRemark)) {
                    _item.festivalRemark = null;
                } else {
                    _item.festivalRemark = _cursor.getString(_cursorIndexOfFestivalRemark);
                }
                _item.dateType = _cursor.getInt(_cursorIndexOfDateType);
                _item.lunarYear = _cursor.getInt(_cursorIndexOfLunarYear);
                _item.lunarMonth = _cursor.getInt(_cursorIndexOfLunarMonth);
                _item.lunarDay = _cursor.getInt(_cursorIndexOfLunarDay);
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
    public List<FestivalEntity> getCustomFestivals() {
        // Keeps only festival_type 2; a row whose type is outside 0, 1 and 2 appears in
        // getAllFestivals but in none of the three type-specific lists.
        final String _sql = "SELECT * FROM festival WHERE data_status != 3 AND festival_type == 2 ORDER BY festival_date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFestivalName = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_name");
            final int _cursorIndexOfFestivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date");
            final int _cursorIndexOfFestivalType = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_type");
            final int _cursorIndexOfFestivalRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_remark");
            final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
            final int _cursorIndexOfLunarYear = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_year");
            final int _cursorIndexOfLunarMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_month");
            final int _cursorIndexOfLunarDay = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_day");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
            final List<FestivalEntity> _result = new ArrayList<FestivalEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FestivalEntity _item;
                _item = new FestivalEntity();
                if (_cursor.isNull(_cursorIndexOfFestivalName)) {
                    _item.festivalName = null;
                } else {
                    _item.festivalName = _cursor.getString(_cursorIndexOfFestivalName);
                }
                _item.festivalDate = _cursor.getLong(_cursorIndexOfFestivalDate);
                _item.festivalType = _cursor.getInt(_cursorIndexOfFestivalType);
                if (_cursor.isNull(_cursorIndexOfFestivalRemark)) {
                    _item.festivalRemark = null;
                } else {
                    _item.festivalRemark = _cursor.getString(_cursorIndexOfFestivalRemark);
                }
                _item.dateType = _cursor.getInt(_cursorIndexOfDateType);
                _item.lunarYear = _cursor.getInt(_cursorIndexOfLunarYear);
                _item.lunarMonth = _cursor.getInt(_cursorIndexOfLunarMonth);
                _item.lunarDay = _cursor.getInt(_cursorIndexOfLunarDay);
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
    public List<FestivalEntity> getDeletedFestivals() {
        // Unlike the other readers, keeps every row whose data_status is not 0, so rows with
        // status 3 are included, and applies no type filter or ORDER BY, so row order is whatever
        // SQLite returns. For rows with statuses 0, 1 and 3, the rows with 1 and 3 come back.
        final String _sql = "SELECT * FROM festival WHERE data_status != 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFestivalName = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_name");
            final int _cursorIndexOfFestivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_date");
            final int _cursorIndexOfFestivalType = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_type");
            final int _cursorIndexOfFestivalRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "festival_remark");
            final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
            final int _cursorIndexOfLunarYear = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_year");
            final int _cursorIndexOfLunarMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_month");
            final int _cursorIndexOfLunarDay = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar_day");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfDataStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "data_status");
            final List<FestivalEntity> _result = new ArrayList<FestivalEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FestivalEntity _item;
                _item = new FestivalEntity();
                if (_cursor.isNull(_cursorIndexOfFestivalName)) {
                    _item.festivalName = null;
                } else {
                    _item.festivalName = _cursor.getString(_cursorIndexOfFestivalName);
                }
                _item.festivalDate = _cursor.getLong(_cursorIndexOfFestivalDate);
                _item.festivalType = _cursor.getInt(_cursorIndexOfFestivalType);
                if (_cursor.isNull(_cursorIndexOfFestivalRemark)) {
                    _item.festivalRemark = null;
                } else {
                    _item.festivalRemark = _cursor.getString(_cursorIndexOfFestivalRemark);
                }
                _item.dateType = _cursor.getInt(_cursorIndexOfDateType);
                _item.lunarYear = _cursor.getInt(_cursorIndexOfLunarYear);
                _item.lunarMonth = _cursor.getInt(_cursorIndexOfLunarMonth);
                _item.lunarDay = _cursor.getInt(_cursorIndexOfLunarDay);
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.remoteId = _cursor.getInt(_cursorIndexOfRemoteId);
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.dataStatus = _cursor.getInt(_cursorIndexOfDataStatus);
                _result.add(_item);
            }
            // Each call builds new entity objects and nothing here caches them, so editing an
            // entity in this list changes the database only once it is passed to update or
            // updateAll.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
