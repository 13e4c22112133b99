/*
 * Keeps a single process-wide Room database file, dream_db, that holds the dream history table and
 * exposes its DAO. The first getInstance call builds it under a class lock from the application
 * instance, and later calls return the stored object. When Room first creates the file, a callback
 * installs an SQLite trigger that caps the history table at MAX_COUNT rows after each insert.
 */
package com.lanberia.library_weather.wnl.module.dream.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.init.SdkBootstrapApplication
import app.dream.dao.DreamHistoryDao
import dream.db.entity.DreamHistoryEntity

@Database(
    entities = [
        //히스토-리 데이터베이스
        DreamHistoryEntity::class,
    ],
    version = 1,
    exportSchema = false
)
abstract class FortuneDatabase : RoomDatabase() {
    abstract fun dreamHistoryDao(): DreamHistoryDao

    companion object {
        /**
         * Volatile so that threads skipping the lock in getInstance still see the fully built
         * database.
         */
        @JvmField
        @Volatile
        var instance: FortuneDatabase? = null

        /**
         * The trigger text embeds this value when it is created, and IF NOT EXISTS keeps an
         * existing trigger, so a change here only reaches newly created databases.
         */
        private const val MAX_COUNT = 50

        /**
         * The context argument is ignored, and both overloads build from the application instance.
         */
        @JvmStatic
        fun getInstance(context: Context?): FortuneDatabase = getInstance()

        @JvmStatic
        fun getInstance(): FortuneDatabase {
            if (instance == null) {
                synchronized(FortuneDatabase::class.java) {
                    if (instance == null) {
                        // SdkBootstrapApplication.instance must be set before the first call, or
                        // this line throws.
                        val context: Context = SdkBootstrapApplication.instance!!

                        val db = Room.databaseBuilder(
                            context,
                            FortuneDatabase::class.java,
                            "dream_db"
                        )
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .addCallback(object : RoomDatabase.Callback() {
                                // Runs only when the database file is created, including after
                                // fallbackToDestructiveMigration drops it, and that rerun
                                // reinstalls the trigger.
                                override fun onCreate(db: SupportSQLiteDatabase) {
                                    super.onCreate(db)

                                    val tableName = "dream_history"
                                    val sortField = "update_date"
                                    val triggerName = "delete_till_100"

                                    // 기록이 MAX_COUNT개를 넘으면 오래된 기록부터 삭제하는 트리거
                                    val triggerSql = buildString {
                                        append("CREATE TRIGGER IF NOT EXISTS ").append(triggerName)
                                        append(" AFTER INSERT ON ").append(tableName).append(" ")
                                        append("WHEN (select count(*) from ").append(tableName).append(")>").append(MAX_COUNT)
                                        append(" BEGIN ")
                                        append(" DELETE FROM ").append(tableName)
                                        append(" WHERE ").append(tableName).append('.').append(sortField)
                                        append(" IN ")
                                        append(" (SELECT ").append(tableName).append('.').append(sortField)
                                        append(" FROM ").append(tableName)
                                        append(" ORDER BY ").append(tableName).append('.').append(sortField)
                                        // The limit is the row count minus MAX_COUNT. At 53 rows
                                        // it takes the 3 smallest update_date values, and every
                                        // row sharing one of them is deleted, so ties can remove
                                        // more than 3 rows.
                                        append(" limit (select count(*) -").append(MAX_COUNT).append(" from ").append(tableName).append(" ));")
                                        append(" END;")
                                    }

                                    db.execSQL(triggerSql)
                                }
                            })
                            .build()

                        instance = db
                    }
                }
            }
            return instance!!
        }
    }
}
