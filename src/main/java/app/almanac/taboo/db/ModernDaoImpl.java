/*
 * Looks up one word of BAI_ALL2 by its key column and maps the row two ways: findByName builds a
 * DBModernModel with id, key and desc, and findValueByName builds a DBModern2Model of key and
 * desc. Both share query, which returns the three columns as text, or null when no row matches.
 */
package app.almanac.taboo.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBModern2Model;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBModernModel;

/**
 * Reads BAI_ALL2 by its key column; returns null when the word has no row.
 */
public final class ModernDaoImpl implements ModernDao {
    private final RoomDatabase db;

    public ModernDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public DBModernModel findByName(String name) {
        String[] row = query(name);
        if (row == null) {
            return null;
        }
        DBModernModel model = new DBModernModel();
        // The id comes back as text from query, so it is parsed here.
        model.setId(Integer.parseInt(row[0]));
        model.setKey(row[1]);
        model.setDesc(row[2]);
        return model;
    }

    public DBModern2Model findValueByName(String name) {
        String[] row = query(name);
        return row == null ? null : new DBModern2Model(row[1], row[2]);
    }

    // id, key and desc of the first row whose key is the name
    private String[] query(String name) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, `key`, `desc` FROM BAI_ALL2 WHERE `key` = ? LIMIT 1", 1);
        // In SQL a comparison with NULL is never true, so a null name finds no row and both
        // lookups return null.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)} : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
