/*
 * Holds the single Room database "notepad_db", which stores the festival, notepad and to-do
 * entities and exposes one DAO for each. getInstance builds it lazily with the application held in
 * SdkBootstrapApplication.instance, so that must be set before the first call.
 */
package com.lanberia.notepad.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.db.entity.ToDoListEntity;

import app.init.SdkBootstrapApplication;
import app.notes.db.DatabaseMigrations;
import app.notepad.dao.FestivalDao;
import app.notepad.dao.NotepadDao;
import app.notepad.dao.ToDoListDao;

/**
 * 记事本数据库
 *
 */

@Database(entities = {FestivalEntity.class, NotepadEntity.class, ToDoListEntity.class}, version = 2, exportSchema = false)
public abstract class NotepadDatabase extends RoomDatabase {
    // 单例模式
    public static volatile NotepadDatabase instance;

    /**
     * 获取数据库
     *
     * @return 数据库
     */
    public static NotepadDatabase getInstance() {
        // Double-checked locking: the unlocked read skips the lock once the database is built. The
        // second check stops two threads that both saw null from each building a database, and the
        // volatile field makes the finished instance visible to other threads.
        if (instance == null) {
            synchronized (NotepadDatabase.class) {
                if (instance == null) {
                    // Queries may run on the main thread. The upgrade from 1 to 2 uses the given
                    // migration, and any other version change with no migration path drops and
                    // recreates the tables, losing their rows.
                    RoomDatabase.Builder<NotepadDatabase> builder = Room.databaseBuilder(SdkBootstrapApplication.instance, NotepadDatabase.class, "notepad_db")
                            .addCallback(new DefaultCallback())
                            .allowMainThreadQueries()
                            .addMigrations(DatabaseMigrations.MIGRATION_1_2)
                            .fallbackToDestructiveMigration();
                    instance = builder.build();
                }
            }
        }

        return instance;
    }

    /**
     * 数据库表操作
     *
     * @return 数据库表操作
     */
    public abstract FestivalDao festivalDao();

    public abstract NotepadDao notepadDao();

    public abstract ToDoListDao toDoListDao();

    // Both hooks only call super. onCreate runs when the file is first created and onOpen runs on
    // each open.
    public static class DefaultCallback extends RoomDatabase.Callback {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            // 数据库创建
        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
            // 数据库打开
        }
    }
}
