/*
 * Builds the almanac-style tab list from the remote app config, falling back to a fixed list.
 * getTabs fills the shared FeatureToggle.appConfig from the MMKV cache when it is still null. It
 * keeps only the remote tabs whose type is in allowedTabTypes and maps each one through createTab.
 * isTabBarHidden decides visibility from the cached channel id.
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
 * Tab provider for Almanac (rl) variants.
 */
class AlmanacTabProvider : TabProvider {
    // Tab types accepted from the remote config
    val allowedTabTypes: List<String> = listOf(
        "rl_weather", "pray", "rl_my", "rl_calendar", "rl_almanac",
        "constellation", "choose_day"
    )

    // Tab types used when the remote config yields none
    val fallbackTabTypes: List<String> = listOf("rl_calendar", "rl_almanac", "rl_weather", "rl_my")

    /**
     * The bar is hidden unless the cached cid is one of the listed values: cid "xm" returns false
     * so the bar shows, while null or any other cid returns true.
     */
    override fun isTabBarHidden(): Boolean {
        val cid = AppInfo.getCachedCid()
        val targets = listOf("n_xm", "xm", "n_vivo", "vivo", "n_yyb", "sj", "n_hw")
        return !targets.contains(cid)
    }

    override fun getTabs(): List<TagInfo> {
        // The cache is read only while no config is loaded, and the parsed result stays in
        // FeatureToggle for later calls and other readers.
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
        // Filtering keeps remote order and any duplicates: [rl_my, news, rl_weather] becomes
        // [rl_my, rl_weather].
        val finalTabs = remoteTabs?.filter { allowedTabTypes.contains(it.type) }
        val tabs = mutableListOf<TagInfo>()

        // A missing config, a missing tab list, or a list with no allowed type all give the four
        // fallback tabs in fixed order.
        if (finalTabs.isNullOrEmpty()) {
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
     * Maps a type to its icon selector and label and returns null for unknown or null types. Every
     * allowed and fallback type has a branch here.
     */
    fun createTab(type: String?): TagInfo? = when (type) {
        "rl_weather" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_wnl_weather,
                "天气"
            )
        }

        "rl_almanac" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_wnl_almanac,
                "黄历"
            )
        }

        "pray" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_wnl_pray,
                "祈福"
            )
        }

        "rl_my" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_wnl_mine,
                "我的"
            )
        }

        "rl_calendar" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_wnl_calendar,
                "日历"
            )
        }

        "constellation" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_wnl_constellation,
                "运势"
            )
        }

        "choose_day" -> {
            TagInfo(
                type,
                R.drawable.selector_tab_wnl_choose_day,
                "择吉日"
            )
        }

        else -> null
    }
}
