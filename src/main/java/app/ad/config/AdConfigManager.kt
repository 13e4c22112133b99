/*
 * Keeps the ad configuration in memory, both as a parsed object and as a map keyed by place id,
 * and reloads it from MMKV when nothing is loaded yet. fetchConfig passes the server request to
 * ConfigFetchCallback, which stores the result, saves its JSON and then notifies configListeners.
 * getAdPlace and loadCachedConfig instead restore that JSON from MMKV and feed it through
 * saveConfig. saveConfig rebuilds placeMap and writes the per-platform app ids that the getters
 * and loadChannelList read back. Channel lists come from the Baidu SDK through
 * ChannelListCallback, with getDefaultChannels as the fallback.
 */
package app.ad.config

import android.content.Context
import android.text.TextUtils
import app.info.JsonUtils
import app.ad.listener.ConfigUpdateListener
import app.http.ApiService
import com.baidu.mobads.sdk.api.CpuChannelListManager
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.tencent.mmkv.MMKV

/**
 * 广告配置管理器
 */
object AdConfigManager {

    /**
     * Holds the whole config last fetched or restored, and ConfigFetchCallback also sets it
     * directly. While it is null, loadCachedConfig and getAdPlace try to read it from MMKV again.
     */
    var cachedConfig: DTOAdConfig? = null

    /**
     * Keyed by placeId. saveConfig clears it and refills it from the last non-null config passed
     * in, so places missing from that config disappear.
     */
    val placeMap = mutableMapOf<String, DTOAdConfig.DTOAdPlace>()

    /** 配置更新监听器列表 */
    var configListeners = mutableListOf<ConfigUpdateListener>()

    /**
     * 把广告配置写入 `placeMap`，并把各平台 app id 保存到 MMKV（不触发新的服务端请求）。
     *
     * @param config 服务端返回的完整广告配置；null 时不更新 `placeMap`，且不写入/清理 MMKV 里的各平台 app id。
     */
    fun saveConfig(config: DTOAdConfig?) {
        config?.let {
            // 清空旧配置
            placeMap.clear()

            // Empty or null app ids are not written, so a value stored earlier for that platform
            // stays in MMKV.
            config.adAppId?.let { appId ->
                if (!TextUtils.isEmpty(appId.csjAppId)) {
                    MMKV.defaultMMKV().encode("cache_key_csj_app_id", appId.csjAppId)
                }
                if (!TextUtils.isEmpty(appId.gdtAppId)) {
                    MMKV.defaultMMKV().encode("cache_key_gdt_app_id", appId.gdtAppId)
                }
                if (!TextUtils.isEmpty(appId.bdAppId)) {
                    MMKV.defaultMMKV().encode("cache_key_baidu_app_id", appId.bdAppId)
                }
                if (!TextUtils.isEmpty(appId.ksAppId)) {
                    MMKV.defaultMMKV().encode("cache_key_ks_app_id", appId.ksAppId)
                }
            }

            // Places with a null placeId are skipped; if two places share an id, the later one in
            // the list replaces the earlier one.
            config.adPlaces?.forEach { place ->
                place?.placeId?.let { placeId ->
                    placeMap[placeId] = place
                }
            }
        }
    }

    /**
     * 拉取服务端广告配置，成功后写入缓存与监听器，结束后回调 [onAdConfigComplete]。
     *
     * @param onAdConfigComplete 本次请求结束（成功、空配置或网络/HTTP 失败）后的回调。
     */
    fun fetchConfig(onAdConfigComplete: () -> Unit = NoOpCallback) {
        // This call only queues the request. Storing the config and calling onAdConfigComplete
        // both happen later in ConfigFetchCallback.
        ApiService.getInstance().adConfig().enqueue(
            ConfigFetchCallback(onAdConfigComplete)
        )
    }

    /**
     * 获取指定 placeId 的配置信息。
     *
     * @param placeId 广告位编码；为 null 时返回 null。
     * @return [placeMap] 中对应项；若未缓存过且本地也无任何可解析的配置，则返回 null。
     */
    fun getAdPlace(placeId: String?): DTOAdConfig.DTOAdPlace? {
        if (placeId == null) return null

        // The config is restored from MMKV only when both placeMap and cachedConfig are empty. If
        // the stored JSON fails to parse, cachedConfig stays null and the next call reads MMKV
        // again.
        if (placeMap.isEmpty() && cachedConfig == null) {
            val cachedJson: String? = try {
                MMKV.defaultMMKV().decodeString("sp_key_ad_config", null)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (cachedJson != null) {
                cachedConfig = try {
                    // If gson is null, cachedConfig becomes null and the saveConfig call below
                    // changes nothing.
                    JsonUtils.gson?.fromJson<DTOAdConfig>(cachedJson, DTOAdConfig::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                saveConfig(cachedConfig)
            }
        }

        // This is also null when the config has no place with this id.
        return placeMap[placeId]
    }

    /**
     * 调用百度 SDK 拉取资讯频道列表；请求失败或列表为空时用默认频道填充。
     *
     * @param context 传给 [CpuChannelListManager] 的 Activity 等上下文。
     * @param placeId 与 [getAdPlace] 一致，用于默认频道兜底的配置查询。
     * @param channelTag 原样透传 SDK；可为 null。
     * @param callback 成功时为 SDK 解析后的频道列表；失败或空列表路径上为 [getDefaultChannels] 的结果。
     */
    fun loadChannelList(
        context: Context,
        placeId: String,
        channelTag: String?,
        callback: ((List<DTOAdConfig.DTOChannel>) -> Unit)?
    ) {
        val channelManager = CpuChannelListManager(
            context,
            ChannelListCallback(placeId, callback)
        )
        // Chooses the Baidu app id in this order: the value saveConfig stored, then the library's
        // AdConfig value, then an empty string. For example, a stored "" with a null appConfig
        // gives "".
        val appId = try {
            MMKV.defaultMMKV().decodeString("cache_key_baidu_app_id", null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }.let {
            if (TextUtils.isEmpty(it)) AppContext.appConfig?.baiduAppId ?: "" else it ?: ""
        }
        // The SDK reports back to ChannelListCallback, which falls back to getDefaultChannels on
        // an error or an empty list.
        channelManager.loadChannelList(appId, channelTag)
    }

    /**
     * 当前位置配置为百度资讯流时的默认频道。
     *
     * @param placeId [getAdPlace] 的查询键。
     * @return `newsType` 为百度时返回完整默认列表；否则为空列表。
     */
    fun getDefaultChannels(placeId: String): List<DTOAdConfig.DTOChannel> {
        // This call may trigger the lazy restore from MMKV inside getAdPlace.
        val placeConfig = getAdPlace(placeId)
        val channels = mutableListOf<DTOAdConfig.DTOChannel>()

        if (placeConfig != null) {
            val newsConfigs = placeConfig.newsConfigs
            val newsType = placeConfig.newsType

            // Only the exact value "baidu" yields the fixed list of 18 channels. Any other type,
            // or a missing place, returns an empty list, and every call builds a new list.
            if (newsType == "baidu") {
                channels.add(DTOAdConfig.DTOChannel("推荐", "1022"))
                channels.add(DTOAdConfig.DTOChannel("娱乐", "1001"))
                channels.add(DTOAdConfig.DTOChannel("视频", "1057"))
                channels.add(DTOAdConfig.DTOChannel("热讯", "1081"))
                channels.add(DTOAdConfig.DTOChannel("健康", "1043"))
                channels.add(DTOAdConfig.DTOChannel("母婴", "1042"))
                channels.add(DTOAdConfig.DTOChannel("生活", "1035"))
                channels.add(DTOAdConfig.DTOChannel("游戏", "1040"))
                channels.add(DTOAdConfig.DTOChannel("汽车", "1007"))
                channels.add(DTOAdConfig.DTOChannel("财经", "1006"))
                channels.add(DTOAdConfig.DTOChannel("科技", "1013"))
                channels.add(DTOAdConfig.DTOChannel("热点", "1021"))
                channels.add(DTOAdConfig.DTOChannel("搞笑", "1025"))
                channels.add(DTOAdConfig.DTOChannel("体育", "1002"))
                channels.add(DTOAdConfig.DTOChannel("时尚", "1009"))
                channels.add(DTOAdConfig.DTOChannel("女人", "1034"))
                channels.add(DTOAdConfig.DTOChannel("看点", "1047"))
                channels.add(DTOAdConfig.DTOChannel("动漫", "1055"))
            }
        }

        return channels
    }

    /** 各平台 app id：[saveConfig] 保存到 MMKV 的值，未保存或读取失败时为空串。 */
    fun getCsjAppId(): String = readAppId("cache_key_csj_app_id")

    fun getGdtAppId(): String = readAppId("cache_key_gdt_app_id")

    fun getBaiduAppId(): String = readAppId("cache_key_baidu_app_id")

    fun getKsAppId(): String = readAppId("cache_key_ks_app_id")

    /** 已保存的百度 app id；未保存时为 [defaultId]。 */
    fun getBaiduAppIdCache(defaultId: String): String = getBaiduAppId().ifEmpty { defaultId }

    /**
     * A missing key, a read exception and a null value all become "", so callers never get null.
     */
    private fun readAppId(key: String): String = try {
        MMKV.defaultMMKV().decodeString(key, null)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } ?: ""

    /**
     * Returns false when neither memory nor MMKV holds a config that can be parsed.
     */
    fun isDownloadTipEnabled(): Boolean {
        loadCachedConfig()
        return cachedConfig?.isDownloadTip ?: false
    }

    /**
     * 内存中尚无配置时，从 MMKV 读取并解析缓存的配置。
     */
    fun loadCachedConfig() {
        // Unlike getAdPlace, this checks only cachedConfig, so it also runs when placeMap is
        // already filled. Its saveConfig call then rebuilds placeMap from the stored JSON.
        if (cachedConfig == null) {
            val cachedConfigString = try {
                MMKV.defaultMMKV().decodeString("sp_key_ad_config", null)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (cachedConfigString != null) {
                cachedConfig = try {
                    JsonUtils.gson?.fromJson<DTOAdConfig>(cachedConfigString, DTOAdConfig::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                saveConfig(cachedConfig)
            }
        }
    }
}
