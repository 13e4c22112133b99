package app.weather.setting.config

import app.info.JsonUtils
import com.lanberia.library_weather.config.dto.DTOAppConfig
import com.tencent.mmkv.MMKV

/**
 * Remote feature flags: the app config that AppConfigCallback caches under cache_key_app_config.
 * A feature is on when its switch in the config is 1; with no config every switch is off.
 */
object FeatureToggle {
    @JvmField
    var appConfig: DTOAppConfig? = null

    @JvmStatic
    fun isEnabled(key: FeatureKey): Boolean {
        if (appConfig == null) {
            val json = try {
                MMKV.defaultMMKV().decodeString("cache_key_app_config", null)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (!json.isNullOrEmpty()) {
                appConfig = JsonUtils.fromJsonClass(json, DTOAppConfig::class.java)
            }
        }
        val switches = appConfig?.switchConfig ?: return false
        val value = when (key) {
            FeatureKey.USER -> switches.userSwitch
            FeatureKey.PRAY -> switches.praySwitch
            FeatureKey.PRAY_FO -> switches.prayFoSwitch
            FeatureKey.FO -> switches.foSwitch
            FeatureKey.COMPASS -> switches.compassSwitch
            FeatureKey.DREAM -> switches.dreamSwitch
        }
        return value == 1
    }
}
