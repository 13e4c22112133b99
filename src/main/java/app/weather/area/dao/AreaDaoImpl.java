/*
 * Stores and reads weather areas in the weather_area table through Room, mapping between table
 * rows and AreaEntity objects. Each write opens its own transaction and runs a prepared statement
 * that binds the entity's fields by position. Each read borrows a pooled query, resolves column
 * positions by name, and copies every column of each cursor row into a new AreaEntity. Single-row
 * lookups return the row flagged location_city = 1 or default_city = 1. List reads put higher
 * location_city values first. The LiveData list is queried again whenever Room sees weather_area
 * change.
 */
package app.weather.area.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AreaDaoImpl implements AreaDao {
    /**
     * Room database shared by every method here; both statement adapters are built against it, so
     * writes go through the same connection and transactions that the DAO methods open.
     */
    public final RoomDatabase database;

    /**
     * Holds one reusable INSERT statement; insert calls bind below with the entity and then
     * executes it.
     */
    public final EntityInsertionAdapter<AreaEntity> insertAdapter;

    /**
     * Holds the DELETE-by-id statement; handle binds the entity and runs it.
     */
    public final EntityDeletionOrUpdateAdapter<AreaEntity> deleteAdapter;

    public AreaDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<AreaEntity>(database) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an entity that has not been saved yet
                // does not target a row with id 0. For an INTEGER PRIMARY KEY column, SQLite then
                // assigns a new id. A non-zero id that already exists is replaced by OR REPLACE:
                // inserting id 7 over an existing row 7 overwrites it, while id 0 adds a row.
                return "INSERT OR REPLACE INTO `weather_area` (`id`,`province`,`city`,`direction`,`town`,`area_name`,`area_full_name`,`lat`,`lng`,`location_city`,`default_city`,`street`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AreaEntity value) {
                // Placeholder numbers follow the column list in the SQL above: 1 is id and 12 is
                // street. Reordering or adding a column means renumbering both the SQL and these
                // binds.
                stmt.bindLong(1, value.getId());
                // Android statements reject a null passed to bindString, so each nullable text
                // column binds SQL NULL explicitly instead.
                if (value.getProvince() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProvince());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCity());
                }
                if (value.getDirection() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDirection());
                }
                if (value.getTown() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTown());
                }
                if (value.getAreaName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAreaName());
                }
                if (value.getAreaFullName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAreaFullName());
                }
                // Coordinates and the two flag fields are bound without null checks; the flags go
                // in as integers through bindLong.
                stmt.bindDouble(8, value.getLat());
                stmt.bindDouble(9, value.getLng());
                stmt.bindLong(10, value.getLocationCity());
                stmt.bindLong(11, value.getDefaultCity());
                if (value.getStreet() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getStreet());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AreaEntity>(database) {
            @Override
            public String createQuery() {
                // Only the id is used to find the row; an entity whose id matches no row deletes
                // nothing and does not fail.
                return "DELETE FROM `weather_area` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AreaEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insertArea(final AreaEntity area) {
        // Room's check that this blocking write is not being called from inside one of its
        // suspending transactions.
        this.database.assertNotSuspendingTransaction();
        // The insert runs in its own transaction, so a failed write leaves the table as it was.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(area);
            // Marks the work for commit. If insert throws, this line is skipped and endTransaction
            // in the finally block rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteArea(final AreaEntity area) {
        // Same transaction pattern as insertArea: commit only if handle returns normally.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the id and runs the DELETE; the affected-row count it returns is
            // discarded here.
            this.deleteAdapter.handle(area);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Blocking read of the row flagged as the location city, or null when no row has location_city
     * = 1.
     */
    @Override
    public AreaEntity getLocationAreaRow() {
        // LIMIT 1 with no ORDER BY: if several rows have location_city = 1, SQLite returns one of
        // them in no defined order.
        final String _sql = "SELECT * FROM weather_area WHERE location_city = 1 LIMIT 1";
        // Borrows a pooled query object that takes zero arguments; the finally block must release
        // it so it goes back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once per query, and a missing column throws
            // instead of reading a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
            final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
            final int _cursorIndexOfAreaFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_full_name");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfLocationCity = CursorUtil.getColumnIndexOrThrow(_cursor, "location_city");
            final int _cursorIndexOfDefaultCity = CursorUtil.getColumnIndexOrThrow(_cursor, "default_city");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final AreaEntity _result;
            // moveToFirst is false on an empty result, so the method returns null rather than an
            // entity with default values.
            if (_cursor.moveToFirst()) {
                _result = new AreaEntity();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                // Text columns are null-checked so that a SQL NULL becomes a Java null field
                // instead of going through getString.
                if (_cursor.isNull(_cursorIndexOfProvince)) {
                    _result.setProvince(null);
                } else {
                    _result.setProvince(_cursor.getString(_cursorIndexOfProvince));
                }
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _result.setCity(null);
                } else {
                    _result.setCity(_cursor.getString(_cursorIndexOfCity));
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _result.setDirection(null);
                } else {
                    _result.setDirection(_cursor.getString(_cursorIndexOfDirection));
                }
                if (_cursor.isNull(_cursorIndexOfTown)) {
                    _result.setTown(null);
                } else {
                    _result.setTown(_cursor.getString(_cursorIndexOfTown));
                }
                if (_cursor.isNull(_cursorIndexOfAreaName)) {
                    _result.setAreaName(null);
                } else {
                    _result.setAreaName(_cursor.getString(_cursorIndexOfAreaName));
                }
                if (_cursor.isNull(_cursorIndexOfAreaFullName)) {
                    _result.setAreaFullName(null);
                } else {
                    _result.setAreaFullName(_cursor.getString(_cursorIndexOfAreaFullName));
                }
                _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _result.setLng(_cursor.getDouble(_cursorIndexOfLng));
                // Flags are read as int, matching the value 1 that the lookup queries compare
                // against.
                _result.setLocationCity(_cursor.getInt(_cursorIndexOfLocationCity));
                _result.setDefaultCity(_cursor.getInt(_cursorIndexOfDefaultCity));
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _result.setStreet(null);
                } else {
                    _result.setStreet(_cursor.getString(_cursorIndexOfStreet));
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when mapping throws partway
            // through.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AreaEntity getDefaultAreaRow() {
        // Same mapping as the location lookup, but picks the row with default_city = 1. It returns
        // null when no row has the flag, and no particular row when several do.
        final String _sql = "SELECT * FROM weather_area WHERE default_city = 1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
            final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
            final int _cursorIndexOfAreaFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_full_name");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfLocationCity = CursorUtil.getColumnIndexOrThrow(_cursor, "location_city");
            final int _cursorIndexOfDefaultCity = CursorUtil.getColumnIndexOrThrow(_cursor, "default_city");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final AreaEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new AreaEntity();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfProvince)) {
                    _result.setProvince(null);
                } else {
                    _result.setProvince(_cursor.getString(_cursorIndexOfProvince));
                }
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _result.setCity(null);
                } else {
                    _result.setCity(_cursor.getString(_cursorIndexOfCity));
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _result.setDirection(null);
                } else {
                    _result.setDirection(_cursor.getString(_cursorIndexOfDirection));
                }
                if (_cursor.isNull(_cursorIndexOfTown)) {
                    _result.setTown(null);
                } else {
                    _result.setTown(_cursor.getString(_cursorIndexOfTown));
                }
                if (_cursor.isNull(_cursorIndexOfAreaName)) {
                    _result.setAreaName(null);
                } else {
                    _result.setAreaName(_cursor.getString(_cursorIndexOfAreaName));
                }
                if (_cursor.isNull(_cursorIndexOfAreaFullName)) {
                    _result.setAreaFullName(null);
                } else {
                    _result.setAreaFullName(_cursor.getString(_cursorIndexOfAreaFullName));
                }
                _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _result.setLng(_cursor.getDouble(_cursorIndexOfLng));
                _result.setLocationCity(_cursor.getInt(_cursorIndexOfLocationCity));
                _result.setDefaultCity(_cursor.getInt(_cursorIndexOfDefaultCity));
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _result.setStreet(null);
                } else {
                    _result.setStreet(_cursor.getString(_cursorIndexOfStreet));
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking read of every row into a new list; the result is a snapshot and does not follow
     * later writes.
     */
    @Override
    public List<AreaEntity> getAllAreas() {
        // Descending on location_city puts a row with 1 ahead of rows with 0. For example, stored
        // flags 0, 1, 0 come back as 1, 0, 0; rows with equal flags come back in no defined order.
        final String _sql = "SELECT * FROM weather_area ORDER BY location_city DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
            final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
            final int _cursorIndexOfAreaFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_full_name");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
            final int _cursorIndexOfLocationCity = CursorUtil.getColumnIndexOrThrow(_cursor, "location_city");
            final int _cursorIndexOfDefaultCity = CursorUtil.getColumnIndexOrThrow(_cursor, "default_city");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            // The list is sized from the cursor's row count so it need not grow. An empty table
            // yields an empty list, never null.
            final List<AreaEntity> _result = new ArrayList<AreaEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // including the first.
            while (_cursor.moveToNext()) {
                final AreaEntity _item;
                _item = new AreaEntity();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfProvince)) {
                    _item.setProvince(null);
                } else {
                    _item.setProvince(_cursor.getString(_cursorIndexOfProvince));
                }
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _item.setCity(null);
                } else {
                    _item.setCity(_cursor.getString(_cursorIndexOfCity));
                }
                if (_cursor.isNull(_cursorIndexOfDirection)) {
                    _item.setDirection(null);
                } else {
                    _item.setDirection(_cursor.getString(_cursorIndexOfDirection));
                }
                if (_cursor.isNull(_cursorIndexOfTown)) {
                    _item.setTown(null);
                } else {
                    _item.setTown(_cursor.getString(_cursorIndexOfTown));
                }
                if (_cursor.isNull(_cursorIndexOfAreaName)) {
                    _item.setAreaName(null);
                } else {
                    _item.setAreaName(_cursor.getString(_cursorIndexOfAreaName));
                }
                if (_cursor.isNull(_cursorIndexOfAreaFullName)) {
                    _item.setAreaFullName(null);
                } else {
                    _item.setAreaFullName(_cursor.getString(_cursorIndexOfAreaFullName));
                }
                _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
                _item.setLocationCity(_cursor.getInt(_cursorIndexOfLocationCity));
                _item.setDefaultCity(_cursor.getInt(_cursorIndexOfDefaultCity));
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _item.setStreet(null);
                } else {
                    _item.setStreet(_cursor.getString(_cursorIndexOfStreet));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking count of all rows in the table.
     */
    @Override
    public int countAreas() {
        // COUNT(*) always returns exactly one row, so the zero fallback only applies if the cursor
        // has no row at all.
        final String _sql = "SELECT COUNT(*) FROM weather_area";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows whose area_full_name equals the argument exactly. For example, it returns 0 when
     * no row has that name and 2 when two rows share it.
     */
    @Override
    public int countByFullName(final String fullName) {
        final String _sql = "SELECT COUNT(*) FROM weather_area WHERE area_full_name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The name is bound as a parameter rather than joined into the SQL, so quotes inside it
        // are matched literally.
        _statement.bindString(1, fullName);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same query and order as getAllAreas, but returns a LiveData whose value is
     * recomputed after weather_area changes.
     */
    @Override
    public LiveData<List<AreaEntity>> getAreasLive() {
        final String _sql = "SELECT * FROM weather_area ORDER BY location_city DESC";
        // The query is acquired once and reused on every recomputation, so it is released only in
        // finalize below and not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room watches the listed table for invalidation; false means the callable is not wrapped
        // in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"weather_area"}, false, new Callable<List<AreaEntity>>() {
            @Override
            public List<AreaEntity> call() throws Exception {
                // There is no suspending-transaction check here, because Room runs this callable
                // on its own query executor rather than on the caller's thread.
                final Cursor _cursor = DBUtil.query(AreaDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
                    final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
                    final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
                    final int _cursorIndexOfAreaFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_full_name");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
                    final int _cursorIndexOfLocationCity = CursorUtil.getColumnIndexOrThrow(_cursor, "location_city");
                    final int _cursorIndexOfDefaultCity = CursorUtil.getColumnIndexOrThrow(_cursor, "default_city");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
                    final List<AreaEntity> _result = new ArrayList<AreaEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AreaEntity _item;
                        _item = new AreaEntity();
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        if (_cursor.isNull(_cursorIndexOfProvince)) {
                            _item.setProvince(null);
                        } else {
                            _item.setProvince(_cursor.getString(_cursorIndexOfProvince));
                        }
                        if (_cursor.isNull(_cursorIndexOfCity)) {
                            _item.setCity(null);
                        } else {
                            _item.setCity(_cursor.getString(_cursorIndexOfCity));
                        }
                        if (_cursor.isNull(_cursorIndexOfDirection)) {
                            _item.setDirection(null);
                        } else {
                            _item.setDirection(_cursor.getString(_cursorIndexOfDirection));
                        }
                        if (_cursor.isNull(_cursorIndexOfTown)) {
                            _item.setTown(null);
                        } else {
                            _item.setTown(_cursor.getString(_cursorIndexOfTown));
                        }
                        if (_cursor.isNull(_cursorIndexOfAreaName)) {
                            _item.setAreaName(null);
                        } else {
                            _item.setAreaName(_cursor.getString(_cursorIndexOfAreaName));
                        }
                        if (_cursor.isNull(_cursorIndexOfAreaFullName)) {
                            _item.setAreaFullName(null);
                        } else {
                            _item.setAreaFullName(_cursor.getString(_cursorIndexOfAreaFullName));
                        }
                        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
                        _item.setLng(_cursor.getDouble(_cursorIndexOfLng));
                        _item.setLocationCity(_cursor.getInt(_cursorIndexOfLocationCity));
                        _item.setDefaultCity(_cursor.getInt(_cursorIndexOfDefaultCity));
                        if (_cursor.isNull(_cursorIndexOfStreet)) {
                            _item.setStreet(null);
                        } else {
                            _item.setStreet(_cursor.getString(_cursorIndexOfStreet));
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run; the shared statement must stay alive
                    // for the next invalidation.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled statement once this callable object is garbage-collected.
                _statement.release();
            }
        });
    }
}
