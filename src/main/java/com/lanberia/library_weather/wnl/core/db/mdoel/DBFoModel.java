package com.lanberia.library_weather.wnl.core.db.mdoel;

import androidx.room.Entity;

/**
 * Room entity over the "fo" table (Buddhist festival days), with the festival table's columns.
 */
@Entity(tableName = "fo")
public class DBFoModel extends DBFestivalModel {
}
