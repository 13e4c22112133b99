/*
 * Room data access for a menstruation table of records holding an id, a creation datetime and a
 * duration. Each write runs in its own transaction. Reads and the day-based delete compare a
 * caller-supplied day string with SQLite's date() of create_date, so that string must use the same
 * year-month-day form. createDate passes through the DateConverter field both ways: as text on
 * write and back to a date on read. The three lookups find the earliest entry on a day, the latest
 * entry before it and the earliest entry after it.
 */
package app.menstruation.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import menstruation.db.converter.DateConverter;
import menstruation.db.entity.MenstruationEntity;

public final class MenstruationDaoImpl implements MenstruationDao {

    public final RoomDatabase database;
    /**
     * One converter instance serves every adapter and query; it turns createDate into datetime
     * text for binding and turns that text back into a date for entities.
     */
    public final DateConverter converter = new DateConverter();
    public final EntityInsertionAdapter<MenstruationEntity> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<MenstruationEntity> updateAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public MenstruationDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<MenstruationEntity>(database) {
            @Override
            public String createQuery() {
                // A row that conflicts on a unique or primary key is replaced; a null id is bound
                // as SQL NULL.
                return "INSERT OR REPLACE INTO `menstruation` (`id`,`create_date`,`duration`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MenstruationEntity value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id);
                }
                // Android's bindString does not accept null, so createDate must convert to
                // non-null text before insert.
                String _tmp = converter.toDatetime(value.createDate);
                statement.bindString(2, _tmp);
                statement.bindLong(3, value.duration);
            }
        };
        // 删除适配器创建后未被使用
        new EntityDeletionOrUpdateAdapter<MenstruationEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `menstruation` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MenstruationEntity value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id);
                }
            }
        };
        // handle binds one entity and runs the update, changing every column of the row whose id
        // equals the entity's own id.
        this.updateAdapter =
                new EntityDeletionOrUpdateAdapter<MenstruationEntity>(database) {
                    @Override
                    public String createQuery() {
                        // OR ABORT makes a constraint conflict raise an error. The error
                        // propagates out of update before setTransactionSuccessful, so its
                        // transaction is rolled back.
                        return "UPDATE OR ABORT `menstruation` SET `id` = ?,`create_date` = ?,`duration` = ? WHERE `id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement, MenstruationEntity value) {
                        if (value.id == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindLong(1, value.id);
                        }
                        String _tmp = converter.toDatetime(value.createDate);
                        statement.bindString(2, _tmp);
                        statement.bindLong(3, value.duration);
                        // The fourth placeholder is the WHERE key. With a null id the comparison
                        // becomes id = NULL, which SQL never treats as true, so no row changes.
                        if (value.id == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindLong(4, value.id);
                        }
                    }
                };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // date() cuts the stored datetime text down to its year-month-day part, so this
                // deletes every record created on the bound day. Text that date() cannot parse
                // gives NULL and never matches.
                final String _query = "DELETE FROM `menstruation` WHERE ? = date(`create_date`)";
                return _query;
            }
        };
    }

    @Override
    public void insert(final MenstruationEntity menstruation) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(menstruation);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final MenstruationEntity menstruation) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(menstruation);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByDate(final String date) {
        this.database.assertNotSuspendingTransaction();
        // The day string is bound before the transaction opens, and the statement is released in
        // finally, so the pooled statement returns even if the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, date);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public MenstruationEntity getByDate(final String date) {
        // Among the records on the given day, ORDER BY the full create_date text ASC with LIMIT 1
        // picks the earliest.
        final String _sql = "SELECT * FROM `menstruation` WHERE ? = date(`create_date`) ORDER BY create_date ASC LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, date);
        this.database.assertNotSuspendingTransaction();
        // This stays null when no row matches, so callers get null rather than an exception for an
        // empty day.
        MenstruationEntity _result = null;
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            if (_cursor.moveToFirst()) {
                final MenstruationEntity _entity = new MenstruationEntity();
                // A null id column stays null on the entity, while a null create_date text is
                // passed to the converter as null.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _entity.id = null;
                } else {
                    _entity.id = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                }
                _entity.createDate = converter.toDate(_tmp);
                _entity.duration = _cursor.getInt(_cursorIndexOfDuration);
                _result = _entity;
            }
            // The cursor is closed and the query returned to Room's pool in finally, on both the
            // found and the not-found paths.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MenstruationEntity getPrevious(final String date) {
        // ? > date(create_date) compares text, which orders year-month-day strings by date, so
        // only days strictly before the given one qualify, and DESC with LIMIT 1 returns the
        // latest of them. A record on the given day is never returned.
        final String _sql = "SELECT * FROM `menstruation` WHERE ? > date(`create_date`) ORDER BY create_date DESC LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, date);
        this.database.assertNotSuspendingTransaction();
        // The result is null when no record lies before the day, for example when the bound day
        // comes before every stored one.
        MenstruationEntity _result = null;
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            if (_cursor.moveToFirst()) {
                final MenstruationEntity _entity = new MenstruationEntity();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _entity.id = null;
                } else {
                    _entity.id = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                }
                _entity.createDate = converter.toDate(_tmp);
                _entity.duration = _cursor.getInt(_cursorIndexOfDuration);
                _result = _entity;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MenstruationEntity getNext(final String date) {
        // Mirror of getPrevious: only days strictly after the given one qualify, and ASC with
        // LIMIT 1 gives the earliest; a null result means none lie later.
        final String _sql = "SELECT * FROM `menstruation` WHERE ? < date(`create_date`) ORDER BY create_date ASC LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, date);
        this.database.assertNotSuspendingTransaction();
        MenstruationEntity _result = null;
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            // Only the first row is read, since LIMIT 1 already leaves at most one.
            if (_cursor.moveToFirst()) {
                final MenstruationEntity _entity = new MenstruationEntity();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _entity.id = null;
                } else {
                    _entity.id = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                }
                _entity.createDate = converter.toDate(_tmp);
                _entity.duration = _cursor.getInt(_cursorIndexOfDuration);
                _result = _entity;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
