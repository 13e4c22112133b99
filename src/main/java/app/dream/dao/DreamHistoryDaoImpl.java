/*
 * Room data access for a dream_history table of words. insert and deleteAll write inside a
 * transaction, and getHistory returns LiveData that queries the table again, newest first,
 * whenever Room sees it change. Both write paths use statements compiled once per DAO, so every
 * row change reaches observers of getHistory through Room's invalidation tracker.
 */
package app.dream.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dream.db.entity.DreamHistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DreamHistoryDaoImpl implements DreamHistoryDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<DreamHistoryEntity> insertAdapter;

    public final SharedSQLiteStatement clearStatement;

    public DreamHistoryDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DreamHistoryEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any row that conflicts on a unique or primary key before
                // inserting, so saving an existing key overwrites its word and update_date instead
                // of failing.
                return "INSERT OR REPLACE INTO `dream_history` (`dream_id`,`word`,`update_date`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DreamHistoryEntity value) {
                // Placeholders are bound in the query's column order: dream_id, then word, then
                // update_date; a null word is bound as SQL NULL.
                statement.bindLong(1, value.dreamId);
                if (value.getWord() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getWord());
                }
                statement.bindLong(3, value.updateDate);
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM `dream_history`";
                return _query;
            }
        };
    }

    @Override
    public void insert(final DreamHistoryEntity dream) {
        // This is Room's guard against the blocking call running inside a coroutine transaction;
        // the explicit transaction makes the insert commit or roll back as one step.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(dream);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and given back in finally, so it
        // returns to its pool even when the delete throws.
        final SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<DreamHistoryEntity>> getHistory() {
        final String _sql = "SELECT * FROM dream_history ORDER BY `update_date` DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query is not wrapped in a transaction. The callable runs again on Room's
        // query executor after every change Room records on dream_history, while the LiveData is
        // observed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"dream_history"}, false, new Callable<List<DreamHistoryEntity>>() {
            @Override
            public List<DreamHistoryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(DreamHistoryDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfDreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "dream_id");
                    final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
                    final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "update_date");
                    // The list is sized to the row count; an empty table yields an empty list, not
                    // null.
                    final List<DreamHistoryEntity> _result = new ArrayList<DreamHistoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DreamHistoryEntity _item;
                        _item = new DreamHistoryEntity();
                        _item.dreamId = _cursor.getLong(_cursorIndexOfDreamId);
                        String _tmpWord;
                        if (_cursor.isNull(_cursorIndexOfWord)) {
                            _tmpWord = null;
                        } else {
                            _tmpWord = _cursor.getString(_cursorIndexOfWord);
                        }
                        _item.setWord(_tmpWord);
                        _item.updateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releasing here rather than after each call keeps the statement valid for later runs;
            // it goes back to Room's pool only once the callable is garbage collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
