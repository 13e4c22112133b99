/*
 * Holds the Room migration that takes the database from schema version 1 to 2 by adding four
 * integer columns to the festival table.
 */
package app.notes.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseMigrations extends RoomDatabase.MigrationContainer {

    // 从版本1迁移到版本2
    // 为festival表添加date_type及农历年月日字段
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 执行SQL语句
            database.execSQL("ALTER TABLE festival ADD COLUMN date_type INTEGER NOT NULL DEFAULT 0");
            // Each column is NOT NULL, so SQLite needs the DEFAULT 0, and existing festival rows
            // get 0 in all four new fields.
            database.execSQL("ALTER TABLE festival ADD COLUMN lunar_year INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE festival ADD COLUMN lunar_month INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE festival ADD COLUMN lunar_day INTEGER NOT NULL DEFAULT 0");
        }
    };
}
