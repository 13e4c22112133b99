package app.almanac.taboo.db;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBModern2Model;

/**
 * The yi/ji word table BAI_ALL2 read as name and value, as the yi/ji query page shows it.
 */
public interface Modern2Dao {

    DBModern2Model findByName(String name);
}
