/*
 * Builds the weather-style tab list in the same way as AlmanacTabProvider, but with its own type
 * names and icons. It reads the remote app config, or its MMKV cache under cache_key_app_config,
 * into FeatureToggle.appConfig and falls back to four default tabs. isTabBarHidden keeps the bar
 * visible.
 */
package app.tabs

import app.info.AppInfo
import app.info.JsonUtils
import app.weather.setting.config.FeatureToggle
import com.dongchu.purerl.R
import com.lanberia.library_weather.config.dto.DTOAppConfig
import com.tencent.mmkv.MMKV
import ui.tag.TagInfo

/**
 * Tab provider using the weather tab icons.
 */
class DefaultTabProvider : TabProvider {
    // Tab types accepted from the remote config
    val allowedTabTypes: List<String> = listOf(
        "weather", "forty", "fifteen", "aqi", "pray", "my", "calendar",
        "constellation", "choose_day"
    )

    // Tab types used when the remote config yields none
    val fallbackTabTypes: List<String> = listOf("weather", "forty", "calendar", "my")

    /**
     * Returns false for every channel, so the tab bar shows whatever getCachedCid returns.
     */
    override fun isTabBarHidden(): Boolean {
        AppInfo.getCachedCid()
        return false
    }

    override fun getTabs(): List<TagInfo> {
        // Once FeatureToggle.appConfig is set, by this provider or anywhere else, later calls skip
        // the MMKV read entirely.
        if (FeatureToggle.appConfig == null) {
            var json: String? = null
            try {
                json = MMKV.defaultMMKV().decodeString("cache_key_app_config", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!json.isNullOrEmpty()) {
                FeatureToggle.appConfig = JsonUtils.fromJsonClass(json, DTOAppConfig::class.java)
            }
        }

        val remoteTabs = FeatureToggle.appConfig?.tab
        
        // 核心过滤逻辑：从远程配置中筛选出我们允许的类型
        val finalTabs = remoteTabs?.filter { allowedTabTypes.contains(it.type) }

        val tabs = mutableListOf<TagInfo>()

        // For example, a config whose tabs are all unknown types produces weather, forty, calendar
        // and my, in that order.
        if (finalTabs.isNullOrEmpty()) {
            // 如果没有配置或者配置中没有我们需要的，使用默认值
            fallbackTabTypes.forEach { type ->
                createTab(type)?.let { tabs.add(it) }
            }
        } else {
            finalTabs.forEach { remoteTab ->
                createTab(remoteTab.type)?.let { tabs.add(it) }
            }
        }

        return tabs
    }

    /**
     * Returns TagInfo(type, icon selector, label) for the nine known types and null otherwise.
     * getTabs only passes allowed or fallback types, and all of them have branches, so no null
     * reaches its list.
     */
    fun createTab(type: String?): TagInfo? = when (type) {
        "weather" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_weather_weather,
                "天气"
            )
        }

        "forty" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_weather_forty,
                "40日"
            )
        }

        "fifteen" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_weather_day,
                "15日"
            )
        }

        "aqi" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_weather_aqi,
                "空气"
            )
        }

        "pray" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_weather_pray,
                "祈福"
            )
        }

        "my" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_weather_mine,
                "我的"
            )
        }

        "calendar" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_weather_calendar,
                "日历"
            )
        }

        "constellation" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_weather_constellation,
                "运势"
            )
        }

        "choose_day" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_weather_choose_day,
                "择吉日"
            )
        }

        else -> null
    }
}
