/*
 * Opens the bundled almanac database through Room as one shared instance. getInstance first makes
 * sure "almanac_v2.db" exists in the app's databases folder, copying it in when absent, and only
 * then builds Room on that file. Both steps run under the class lock, and only while instance is
 * still null. The abstract getters hand out the DAOs whose implementations Room generates.
 */
package com.lanberia.library_weather.wnl.core.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBFestivalModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBFoModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBModernModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBTabooModel;

import app.almanac.taboo.db.DivineDao;
import app.almanac.taboo.db.FestivalDao;
import app.almanac.taboo.db.FoDao;
import app.almanac.taboo.db.HuangLiDao;
import app.almanac.taboo.db.Modern2Dao;
import app.almanac.taboo.db.ModernDao;
import app.calendar.almanac.core.util.AssetDatabaseCopier;

import java.io.File;

@Database(entities = {
        DBDivineModel.class, // 吉凶
        DBTabooModel.class, // 宜忌
        DBFestivalModel.class, // 节日
        DBModernModel.class, // bai
        DBFoModel.class // 佛诞
}, version = 1, exportSchema = false)
public abstract class CalendarDatabase extends RoomDatabase {

    // volatile makes the fully built database visible to other threads once the locked write
    // stores it.
    public static volatile CalendarDatabase instance;

    public abstract DivineDao getDivineDao();

    public abstract HuangLiDao getTabooDao();

    public abstract FestivalDao getFestivalDao();

    public abstract ModernDao getModernDao();

    public abstract Modern2Dao modern2Dao();

    public abstract FoDao getFoDao();

    public static CalendarDatabase getInstance(@NonNull final Context context) {
        // Unsynchronized first read of the volatile field; only the inner check under the
        // class lock decides whether a new instance is built.
        if (instance == null) {
            synchronized (CalendarDatabase.class) {
                if (instance == null) {
                    // The copy must come before the build; otherwise Room would open a fresh file
                    // without the bundled rows.
                    copyDatabaseIfMissing(context, "almanac_v2.db");
                    instance = buildDatabase(context, "almanac_v2.db");
                }
            }
        }
        return instance;
    }

    // Copies the bundled database into the databases folder when it is not there yet.
    public static void copyDatabaseIfMissing(@NonNull Context context, String dbName) {
        File dbFile = context.getDatabasePath(dbName);
        // An existing file is kept as it is, even an older one; only a missing file triggers the
        // copy.
        if (!dbFile.exists()) {
            AssetDatabaseCopier.copyDatabase(context, dbName, dbFile.getParent());
        }
    }

    public static CalendarDatabase buildDatabase(@NonNull final Context context, @NonNull String dbName) {
        // allowMainThreadQueries lets DAO calls run on the UI thread;
        // fallbackToDestructiveMigration drops and recreates the tables, empty, when no supplied
        // migration covers a version step.
        return Room.databaseBuilder(context, CalendarDatabase.class, dbName)
                .addCallback(new NoOpCallback())
                .allowMainThreadQueries()
                .addMigrations(app.calendar.almanac.core.db.DatabaseMigrations.getMigrations())
                .fallbackToDestructiveMigration()
                .build();
    }


    // Both overrides only call the superclass, so create and open add nothing to Room's default
    // behaviour.
    public static class NoOpCallback extends RoomDatabase.Callback {
        public NoOpCallback() {
        }

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
        }
    }
}
