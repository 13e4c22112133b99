/*
 * Reads and writes rows of the festival table through one RoomDatabase, implementing FestivalDao's
 * two queries plus insert, update and delete of DBFestivalModel. The constructor builds an insert,
 * a delete and an update adapter; the insert and update adapters bind the same thirteen fields in
 * the same column order. Each write method runs one adapter inside its own transaction on __db.
 * getAll and findByDate acquire a pooled query, map every cursor row to a new DBFestivalModel with
 * identical column-reading code, and release the query afterwards. Overloads taking DBBaseModel
 * cast to DBFestivalModel first.
 */
package app.almanac.taboo.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBBaseModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBFestivalModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FestivalDaoImpl implements FestivalDao {
    // All adapters and both queries run against this database; each write call begins and ends its
    // own transaction here.
    public final RoomDatabase __db;

    // Writes all thirteen columns, replacing any row it conflicts with.
    public final EntityInsertionAdapter<DBFestivalModel> __insertionAdapterOfDBFestivalModel;

    // Deletes by id only.
    public final EntityDeletionOrUpdateAdapter<DBFestivalModel> __deletionAdapterOfDBFestivalModel;

    // Rewrites all thirteen columns of the row whose id matches.
    public final EntityDeletionOrUpdateAdapter<DBFestivalModel> __updateAdapterOfDBFestivalModel;

    public FestivalDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDBFestivalModel = new EntityInsertionAdapter<DBFestivalModel>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the placeholder numbers used in bind: 1 id, 2
                // festivalId, 3 month, 4 day, 5 level, 6 name, 7 shortName, 8 startYear, 9
                // endYear, 10 lunar, 11 description, 12 fromWhere, 13 common.
                return "INSERT OR REPLACE INTO `festival` (`id`,`festivalId`,`month`,`day`,`level`,`name`,`shortName`,`startYear`,`endYear`,`lunar`,`description`,`fromWhere`,`common`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBFestivalModel value) {
                // Numeric fields are bound with bindLong unconditionally, so they are never
                // written as NULL; only the five string fields can be.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFestivalId());
                stmt.bindLong(3, value.getMonth());
                stmt.bindLong(4, value.getDay());
                stmt.bindLong(5, value.getLevel());
                // Each string field is bound as SQL NULL when null, because the framework's
                // bindString throws on a null value.
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                if (value.getShortName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getShortName());
                }
                stmt.bindLong(8, value.getStartYear());
                stmt.bindLong(9, value.getEndYear());
                // lunar is stored as a number; findByDate matches 0 against the solar date and 1
                // against the lunar date, and no other value.
                stmt.bindLong(10, value.getLunar());
                if (value.getDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDescription());
                }
                if (value.getFromWhere() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFromWhere());
                }
                if (value.getCommon() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCommon());
                }
            }
        };
        this.__deletionAdapterOfDBFestivalModel = new EntityDeletionOrUpdateAdapter<DBFestivalModel>(__db) {
            @Override
            public String createQuery() {
                // A model whose id matches no row deletes nothing and raises no error.
                return "DELETE FROM `festival` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBFestivalModel value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfDBFestivalModel = new EntityDeletionOrUpdateAdapter<DBFestivalModel>(__db) {
            @Override
            public String createQuery() {
                // The WHERE placeholder is the fourteenth, after the thirteen SET values; OR ABORT
                // throws on a constraint violation and undoes only this statement.
                return "UPDATE OR ABORT `festival` SET `id` = ?,`festivalId` = ?,`month` = ?,`day` = ?,`level` = ?,`name` = ?,`shortName` = ?,`startYear` = ?,`endYear` = ?,`lunar` = ?,`description` = ?,`fromWhere` = ?,`common` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBFestivalModel value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getFestivalId());
                stmt.bindLong(3, value.getMonth());
                stmt.bindLong(4, value.getDay());
                stmt.bindLong(5, value.getLevel());
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                if (value.getShortName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getShortName());
                }
                stmt.bindLong(8, value.getStartYear());
                stmt.bindLong(9, value.getEndYear());
                stmt.bindLong(10, value.getLunar());
                if (value.getDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDescription());
                }
                if (value.getFromWhere() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFromWhere());
                }
                if (value.getCommon() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCommon());
                }
                // Binding the model's id both as the new id and as the match key means update
                // never changes a row's id.
                stmt.bindLong(14, value.getId());
            }
        };
    }

    // Returns the row id SQLite reports for the written row.
    public long insert(DBFestivalModel mob) {
        long _result;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _result = __insertionAdapterOfDBFestivalModel.insertAndReturnId(mob);
            // Reached only if insertAndReturnId returned; an exception skips this and
            // endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    public void delete(DBFestivalModel mob) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count from handle is discarded, so a missing id and a deleted row
            // look the same to the caller.
            __deletionAdapterOfDBFestivalModel.handle(mob);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void update(DBFestivalModel mob) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Matches by id; if none matches, the call still succeeds and changes nothing.
            __updateAdapterOfDBFestivalModel.handle(mob);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DBFestivalModel> getAll() {
        // No WHERE or ORDER BY, so every row comes back in whatever order SQLite produces.
        final String _sql = "SELECT * FROM festival";
        // No arguments are bound, but the pooled statement must still be released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are resolved by name once so the loop reads by position; a missing column
            // throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFestivalId = CursorUtil.getColumnIndexOrThrow(_cursor, "festivalId");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
            final int _cursorIndexOfStartYear = CursorUtil.getColumnIndexOrThrow(_cursor, "startYear");
            final int _cursorIndexOfEndYear = CursorUtil.getColumnIndexOrThrow(_cursor, "endYear");
            final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfFromWhere = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWhere");
            final int _cursorIndexOfCommon = CursorUtil.getColumnIndexOrThrow(_cursor, "common");
            // Presized to the row count; an empty table gives an empty list, never null.
            final List<DBFestivalModel> _result = new ArrayList<DBFestivalModel>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (_cursor.moveToNext()) {
                final DBFestivalModel _item;
                _item = new DBFestivalModel();
                // Integer columns are read with getInt directly, without the isNull check used for
                // the string columns.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setFestivalId(_cursor.getInt(_cursorIndexOfFestivalId));
                _item.setMonth(_cursor.getInt(_cursorIndexOfMonth));
                _item.setDay(_cursor.getInt(_cursorIndexOfDay));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                final String _tmpName;
                // String columns go through isNull so SQL NULL becomes a null field, the reverse
                // of bindNull in the adapters.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                _item.setShortName(_tmpShortName);
                _item.setStartYear(_cursor.getInt(_cursorIndexOfStartYear));
                _item.setEndYear(_cursor.getInt(_cursorIndexOfEndYear));
                _item.setLunar(_cursor.getInt(_cursorIndexOfLunar));
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpFromWhere;
                if (_cursor.isNull(_cursorIndexOfFromWhere)) {
                    _tmpFromWhere = null;
                } else {
                    _tmpFromWhere = _cursor.getString(_cursorIndexOfFromWhere);
                }
                _item.setFromWhere(_tmpFromWhere);
                final String _tmpCommon;
                if (_cursor.isNull(_cursorIndexOfCommon)) {
                    _tmpCommon = null;
                } else {
                    _tmpCommon = _cursor.getString(_cursorIndexOfCommon);
                }
                _item.setCommon(_tmpCommon);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing and releasing run even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DBFestivalModel> findByDate(int month, int day, int lunarMonth, int lunarDay) {
        // AND binds tighter than OR, so the clause reads as (month, day, lunar = 0) or
        // (lunarMonth, lunarDay, lunar = 1); for example month 2, day 10, lunarMonth 1, lunarDay 1
        // returns solar festivals on 2/10 and lunar festivals on 1/1 in one list.
        final String _sql = "SELECT DISTINCT * FROM festival WHERE month = ? and day = ? and lunar = 0 or (month = ? and day = ? and lunar = 1)";
        // Pooled statement sized for the four placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // Arguments are bound in the order the ? marks appear: month, day, lunarMonth, lunarDay;
        // swapping the pairs would match the lunar date against rows with lunar = 0.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, month);
        _argIndex = 2;
        _statement.bindLong(_argIndex, day);
        _argIndex = 3;
        _statement.bindLong(_argIndex, lunarMonth);
        _argIndex = 4;
        _statement.bindLong(_argIndex, lunarDay);
        __db.assertNotSuspendingTransaction();
        // Runs without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFestivalId = CursorUtil.getColumnIndexOrThrow(_cursor, "festivalId");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
            final int _cursorIndexOfStartYear = CursorUtil.getColumnIndexOrThrow(_cursor, "startYear");
            final int _cursorIndexOfEndYear = CursorUtil.getColumnIndexOrThrow(_cursor, "endYear");
            final int _cursorIndexOfLunar = CursorUtil.getColumnIndexOrThrow(_cursor, "lunar");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfFromWhere = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWhere");
            final int _cursorIndexOfCommon = CursorUtil.getColumnIndexOrThrow(_cursor, "common");
            // DISTINCT drops rows identical in every column; a date with no festivals yields an
            // empty list.
            final List<DBFestivalModel> _result = new ArrayList<DBFestivalModel>(_cursor.getCount());
            // Row mapping is the same as in getAll, so a column added to the table has to be read
            // in both loops and bound in both adapters.
            while (_cursor.moveToNext()) {
                final DBFestivalModel _item;
                _item = new DBFestivalModel();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setFestivalId(_cursor.getInt(_cursorIndexOfFestivalId));
                _item.setMonth(_cursor.getInt(_cursorIndexOfMonth));
                _item.setDay(_cursor.getInt(_cursorIndexOfDay));
                _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                _item.setShortName(_tmpShortName);
                _item.setStartYear(_cursor.getInt(_cursorIndexOfStartYear));
                _item.setEndYear(_cursor.getInt(_cursorIndexOfEndYear));
                _item.setLunar(_cursor.getInt(_cursorIndexOfLunar));
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpFromWhere;
                if (_cursor.isNull(_cursorIndexOfFromWhere)) {
                    _tmpFromWhere = null;
                } else {
                    _tmpFromWhere = _cursor.getString(_cursorIndexOfFromWhere);
                }
                _item.setFromWhere(_tmpFromWhere);
                final String _tmpCommon;
                if (_cursor.isNull(_cursorIndexOfCommon)) {
                    _tmpCommon = null;
                } else {
                    _tmpCommon = _cursor.getString(_cursorIndexOfCommon);
                }
                _item.setCommon(_tmpCommon);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Released in finally so the pooled statement is returned even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    // The argument must be a DBFestivalModel; any other DBBaseModel makes the cast throw
    // ClassCastException inside the transaction, which is then ended without commit.
    public long insert(DBBaseModel mob) {
        long _result;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _result = __insertionAdapterOfDBFestivalModel.insertAndReturnId((DBFestivalModel) mob);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Same cast requirement as insert(DBBaseModel), applied to an update by id.
    public void update(DBBaseModel mob) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfDBFestivalModel.handle((DBFestivalModel) mob);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Same cast requirement; deletes by the model's id.
    public void delete(DBBaseModel mob) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfDBFestivalModel.handle((DBFestivalModel) mob);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // All models go in under one transaction: if any insert throws, none of the list is kept.
    // Through OR REPLACE, a later model that conflicts with an earlier one in the same list
    // replaces it, and row ids are not returned.
    public void insert(List<DBFestivalModel> mobs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDBFestivalModel.insert(mobs);
            __db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing only if setTransactionSuccessful was
            // reached.
            __db.endTransaction();
        }
    }
}
