/*
 * Declares the Room database over five entity tables at schema version 1, with schema export
 * turned off. CalendarDatabase_Impl is the concrete subclass that creates, validates and clears
 * these tables.
 */
package com.fennovel.kmwnl.core.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fennovel.kmwnl.core.db.mdoel.DBDivineModel;
import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;
import com.fennovel.kmwnl.core.db.mdoel.DBHourYiJiModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBModernModel;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;

@Database(entities = {DBDivineModel.class, DBTabooModel.class, DBFestivalModel.class, DBModernModel.class, DBHourYiJiModel.class}, version = 1, exportSchema = false)
public abstract class CalendarDatabase extends RoomDatabase {
}
