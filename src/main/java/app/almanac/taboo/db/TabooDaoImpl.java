/*
 * Stores and reads DBTabooModel rows in the `huangli` table through a RoomDatabase, with columns
 * id, jx, gz, yi and ji. The constructor builds three statement adapters, for insert-or-replace,
 * delete by id and update by id, each binding entity fields to its `?` placeholders. Each write
 * method runs its adapter inside its own transaction on the shared database. findByJxGz runs a
 * bound read query and maps the first matching row back to a model, or returns null when none
 * matches.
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

import com.lanberia.library_weather.wnl.core.db.mdoel.DBTabooModel;

import java.util.List;

public final class TabooDaoImpl implements HuangLiDao {
    /**
     * Shared by all three adapters and by the read query; every transaction begins and ends on
     * this instance.
     */
    public final RoomDatabase database;

    /**
     * Uses INSERT OR REPLACE, so a row that violates a uniqueness constraint is replaced rather
     * than making the insert fail.
     */
    public final EntityInsertionAdapter<DBTabooModel> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<DBTabooModel> deletionAdapter;

    /**
     * Binds id twice: once as the new value and again at position 6 for the WHERE clause, so the
     * row is matched by the entity's own id.
     */
    public final EntityDeletionOrUpdateAdapter<DBTabooModel> updateAdapter;

    public TabooDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DBTabooModel>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `huangli` (`id`,`jx`,`gz`,`yi`,`ji`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBTabooModel entity) {
                // Positions 1 to 5 follow the column order in createQuery; getAppropriate feeds
                // `yi` and getTaboo feeds `ji`.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getJx());
                stmt.bindLong(3, entity.getGz());
                // A null string is bound with bindNull so the column stores SQL NULL instead of a
                // text value.
                if (entity.getAppropriate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getAppropriate());
                }
                if (entity.getTaboo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getTaboo());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DBTabooModel>(database) {
            @Override
            public String createQuery() {
                // Matches on id alone, so the entity's other fields play no part; deleting an id
                // with no row changes nothing.
                return "DELETE FROM `huangli` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBTabooModel entity) {
                stmt.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DBTabooModel>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `huangli` SET `id` = ?,`jx` = ?,`gz` = ?,`yi` = ?,`ji` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBTabooModel entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getJx());
                stmt.bindLong(3, entity.getGz());
                if (entity.getAppropriate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getAppropriate());
                }
                if (entity.getTaboo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getTaboo());
                }
                stmt.bindLong(6, entity.getId());
            }
        };
    }

    @Override
    public void delete(DBTabooModel entity) {
        // Room's check that this blocking call is not made inside a suspending transaction; each
        // write method repeats it.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(entity);
            // The transaction is marked successful only after handle returns; if it throws,
            // endTransaction in finally runs without the mark and the change is rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(DBTabooModel entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the row id of the inserted row; under OR REPLACE, a conflicting row is
            // removed and a new row is written.
            long _result = this.insertionAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(DBTabooModel entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(final List<DBTabooModel> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is written in one transaction, so either every row is committed or,
            // if any insert throws, none is; an empty list commits nothing.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public DBTabooModel findByJxGz(final int jx, final int gz) {
        // LIMIT 1 yields at most one row; with no ORDER BY, which row is returned when several
        // share jx and gz is not defined.
        final String _sql = "SELECT DISTINCT * FROM huangli WHERE jx = ? and gz = ? limit 1";
        // The pooled statement is acquired with room for two arguments and must be released in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, jx);
        _argIndex = 2;
        _statement.bindLong(_argIndex, gz);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each column index is looked up by name once; a missing column throws before any row
            // is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfJx = CursorUtil.getColumnIndexOrThrow(_cursor, "jx");
            final int _cursorIndexOfGz = CursorUtil.getColumnIndexOrThrow(_cursor, "gz");
            final int _cursorIndexOfYi = CursorUtil.getColumnIndexOrThrow(_cursor, "yi");
            final int _cursorIndexOfJi = CursorUtil.getColumnIndexOrThrow(_cursor, "ji");
            final DBTabooModel _result;
            // An empty result leaves moveToFirst false, so for example findByJxGz(3, 7) returns
            // null when no row has jx 3 and gz 7.
            if(_cursor.moveToFirst()) {
                _result = new DBTabooModel();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setJx(_cursor.getInt(_cursorIndexOfJx));
                _result.setGz(_cursor.getInt(_cursorIndexOfGz));
                final String _tmpAppropriate;
                // isNull is checked first so a NULL `yi` or `ji` stays null in the model.
                if (_cursor.isNull(_cursorIndexOfYi)) {
                    _tmpAppropriate = null;
                } else {
                    _tmpAppropriate = _cursor.getString(_cursorIndexOfYi);
                }
                _result.setAppropriate(_tmpAppropriate);
                final String _tmpTaboo;
                if (_cursor.isNull(_cursorIndexOfJi)) {
                    _tmpTaboo = null;
                } else {
                    _tmpTaboo = _cursor.getString(_cursorIndexOfJi);
                }
                _result.setTaboo(_tmpTaboo);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs whether mapping succeeds or throws: the cursor is closed and the statement goes
            // back to the pool.
            _cursor.close();
            _statement.release();
        }
    }
}
