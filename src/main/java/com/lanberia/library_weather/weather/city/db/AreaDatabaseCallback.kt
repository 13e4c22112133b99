package com.lanberia.library_weather.weather.city.db

import androidx.room.RoomDatabase

/**
 * Callback of the area database; the table starts empty and the user's cities are added from the
 * city picker, so nothing is seeded on create or open.
 */
class AreaDatabaseCallback : RoomDatabase.Callback()
