/*
 * Lazily creates one shared ConfigManager with double-checked locking. The first getInstance call
 * creates it, and later calls return that object unless the public field is reassigned.
 */
package app.weather.setting;

public class ConfigManager {
    public static ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }
}
