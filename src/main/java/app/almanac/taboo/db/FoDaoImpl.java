/*
 * Loads every row of the fo table into DBFoModel objects through Room's raw query helpers. A
 * pooled statement is acquired, run through DBUtil, read column by column, then released. An empty
 * table gives an empty list.
 */
package app.almanac.taboo.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBFoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the fo table (Buddhist festival days), which has the festival table's columns.
 */
public final class FoDaoImpl implements FoDao {
    private final RoomDatabase db;

    public FoDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public List<DBFoModel> getAll() {
        // The column order here fixes the cursor indexes read below, so adding or moving a column
        // means changing both.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, month, day, level, lunar, name, shortName, description FROM fo", 0);
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            List<DBFoModel> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DBFoModel item = new DBFoModel();
                item.setId(cursor.getInt(0));
                item.setMonth(cursor.getInt(1));
                item.setDay(cursor.getInt(2));
                item.setLevel(cursor.getInt(3));
                item.setLunar(cursor.getInt(4));
                item.setName(cursor.getString(5));
                item.setShortName(cursor.getString(6));
                item.setDescription(cursor.getString(7));
                list.add(item);
            }
            return list;
        } finally {
            // The cursor is closed and the statement goes back to Room's pool even when reading a
            // row throws.
            cursor.close();
            statement.release();
        }
    }
}
