/*
 * Empty common base that gives the calendar data models Java serialization through Serializable.
 */
package com.lanberia.library_weather.wnl.core.db.mdoel;

import com.lanberia.library_base.INoProguard;

import java.io.Serializable;

public class DBBaseModel implements Serializable, INoProguard {
}
