/*
 * Reads and writes rows of the ji_xiong table through one RoomDatabase, implementing DivineDao's
 * key lookup plus insert, update and delete of DBDivineModel. The constructor builds three
 * statement adapters whose SQL and bind methods map a model's id, key, jsyq and xsyj to columns in
 * a fixed order. Each write method runs one adapter inside its own transaction on the shared __db.
 * Overloads taking DBBaseModel cast to DBDivineModel and otherwise behave like the typed ones.
 * findByKey runs a pooled query and turns the first cursor row into a new model, or returns null.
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
import com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DivineDaoImpl implements DivineDao {
    // Database shared by all adapters and by findByKey; every write method opens and closes its
    // own transaction on it.
    public final RoomDatabase __db;

    // Each adapter pairs the SQL from createQuery with a bind method that fills its ? placeholders
    // from one entity.
    public final EntityInsertionAdapter<DBDivineModel> __insertionAdapterOfDBDivineModel;

    public final EntityDeletionOrUpdateAdapter<DBDivineModel> __deletionAdapterOfDBDivineModel;

    public final EntityDeletionOrUpdateAdapter<DBDivineModel> __updateAdapterOfDBDivineModel;

    public DivineDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDBDivineModel = new EntityInsertionAdapter<DBDivineModel>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that hits a uniqueness conflict delete the clashing
                // row and write this one instead, so inserting an existing model overwrites it
                // rather than throwing.
                return "INSERT OR REPLACE INTO `ji_xiong` (`id`,`key`,`jsyq`,`xsyj`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBDivineModel value) {
                // Placeholder indices are 1-based and follow the column list in createQuery: 1 id,
                // 2 key, 3 jsyq, 4 xsyj; reordering either side alone writes values into the wrong
                // columns.
                stmt.bindLong(1, value.getId());
                // Null strings go through bindNull and are stored as SQL NULL, because the
                // framework's bindString throws on a null value.
                if (value.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKey());
                }
                if (value.getJsyq() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJsyq());
                }
                if (value.getXsyj() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getXsyj());
                }
            }
        };
        this.__deletionAdapterOfDBDivineModel = new EntityDeletionOrUpdateAdapter<DBDivineModel>(__db) {
            @Override
            public String createQuery() {
                // Only the id is matched, so the model's other fields are ignored; if no row has
                // that id, nothing is deleted and no error is raised.
                return "DELETE FROM `ji_xiong` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBDivineModel value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfDBDivineModel = new EntityDeletionOrUpdateAdapter<DBDivineModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement and throw. The id is
                // both set and matched in WHERE, so a model updates the row with its own id.
                return "UPDATE OR ABORT `ji_xiong` SET `id` = ?,`key` = ?,`jsyq` = ?,`xsyj` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBDivineModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKey());
                }
                if (value.getJsyq() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJsyq());
                }
                if (value.getXsyj() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getXsyj());
                }
                // Index 5 is the WHERE placeholder; binding the same id here as at index 1 keeps
                // the row's id unchanged.
                stmt.bindLong(5, value.getId());
            }
        };
    }

    // Returns the SQLite row id of the written row, as given by insertAndReturnId.
    public long insert(DBDivineModel mob) {
        long _result;
        // Room's check that this blocking call is not made from within a suspending transaction;
        // it throws instead of proceeding.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _result = __insertionAdapterOfDBDivineModel.insertAndReturnId(mob);
            // Marking success before endTransaction commits the insert; if insertAndReturnId
            // throws, this line is skipped and the finally block rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both paths, so the transaction is never left open.
            __db.endTransaction();
        }
    }

    public void delete(DBDivineModel mob) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle reports how many rows were affected, but the count is not returned, so
            // callers cannot tell whether a row matched.
            __deletionAdapterOfDBDivineModel.handle(mob);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void update(DBDivineModel mob) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If no row has the model's id, the UPDATE matches nothing and the call completes
            // without error.
            __updateAdapterOfDBDivineModel.handle(mob);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DBDivineModel findByKey(String key) {
        final String _sql = "SELECT DISTINCT * FROM ji_xiong WHERE `key` = ? limit 1";
        // acquire takes a statement from Room's shared pool sized for one argument; release in the
        // finally block returns it, so it must run even when reading fails.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null key binds SQL NULL, and `key` = NULL is never true, so findByKey(null) always
        // returns null.
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        __db.assertNotSuspendingTransaction();
        // false means the cursor is returned as is rather than copied, and null means the query
        // has no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before reading; getColumnIndexOrThrow
            // throws IllegalArgumentException if the result lacks a column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfJsyq = CursorUtil.getColumnIndexOrThrow(_cursor, "jsyq");
            final int _cursorIndexOfXsyj = CursorUtil.getColumnIndexOrThrow(_cursor, "xsyj");
            final DBDivineModel _result;
            // LIMIT 1 leaves at most one row, so only the first is read; an empty result takes the
            // else branch and yields null.
            if (_cursor.moveToFirst()) {
                _result = new DBDivineModel();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                final String _tmpKey;
                // Each string column is checked with isNull so SQL NULL comes back as a null
                // field, mirroring bindNull on writes.
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _result.setKey(_tmpKey);
                final String _tmpJsyq;
                if (_cursor.isNull(_cursorIndexOfJsyq)) {
                    _tmpJsyq = null;
                } else {
                    _tmpJsyq = _cursor.getString(_cursorIndexOfJsyq);
                }
                _result.setJsyq(_tmpJsyq);
                final String _tmpXsyj;
                if (_cursor.isNull(_cursorIndexOfXsyj)) {
                    _tmpXsyj = null;
                } else {
                    _tmpXsyj = _cursor.getString(_cursorIndexOfXsyj);
                }
                _result.setXsyj(_tmpXsyj);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement happen even when a getter
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // The argument must be a DBDivineModel; any other subtype makes the cast throw
    // ClassCastException before anything is written, and the finally block ends the empty
    // transaction without committing.
    public long insert(DBBaseModel mob) {
        long _result;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _result = __insertionAdapterOfDBDivineModel.insertAndReturnId((DBDivineModel) mob);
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
            __updateAdapterOfDBDivineModel.handle((DBDivineModel) mob);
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
            __deletionAdapterOfDBDivineModel.handle((DBDivineModel) mob);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Writes the whole list in one transaction, so if any insert throws, none of the list is kept;
    // models with a conflicting key replace earlier ones through OR REPLACE, and row ids are not
    // collected.
    public void insert(List<DBDivineModel> mobs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDBDivineModel.insert(mobs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
