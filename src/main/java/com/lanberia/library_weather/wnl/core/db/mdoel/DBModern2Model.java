package com.lanberia.library_weather.wnl.core.db.mdoel;

/**
 * A yi/ji word (name) with its explanation (value), read from BAI_ALL2.
 */
public class DBModern2Model extends DBBaseModel {

    public final String name;

    public final String value;

    public DBModern2Model(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
