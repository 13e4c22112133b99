package app.almanac.taboo.db;

import com.lanberia.library_weather.wnl.core.db.mdoel.DBModernModel;

/**
 * The yi/ji word table BAI_ALL2: each word with its plain explanation.
 */
public interface ModernDao {

    DBModernModel findByName(String name);
}
