/*
 * Defines the Room database at schema version 1 for MenstruationEntity rows, with no exported
 * schema; Room generates the body of the MenstruationDao accessor.
 */
package com.lanberia.library_weather.wnl.module.menstruation.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.menstruation.dao.MenstruationDao
import menstruation.db.entity.MenstruationEntity

/** @noinspection ALL */
@Database(
    entities = [MenstruationEntity::class],
    version = 1,
    exportSchema = false
)
abstract class MenstruationDatabase : RoomDatabase() {

    companion object {
        @JvmStatic
        var instance :MenstruationDatabase? = null
    }

    /**
     * 操作数据库的方法
     */
    abstract fun menstruationDao(): MenstruationDao

}
