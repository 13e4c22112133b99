/*
 * Handles a successful festival response by saving each of its four lists as JSON in the default
 * MMKV store and rebuilding lookup tables on FestivalProvider, then storing the version. Festival
 * and fo lists are grouped into per-date lists keyed by FestivalDateKey. Other festivals and solar
 * terms become name-to-level maps. A list that is present but empty is still written to the cache
 * but leaves its provider table as it was. A null list skips both steps. Unsuccessful responses
 * and failures change nothing.
 */
package calendar.date

import app.info.JsonUtils
import app.net.callback.ApiCallback
import weather.festival.key.FestivalDateKey
import com.lanberia.library_weather.wnl.core.dto.DTOFestivalDate
import com.tencent.mmkv.MMKV
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

class FestivalDataCallback : ApiCallback<DTOFestivalDate>() {
    override fun onSuccess(response: DTOFestivalDate?, errorCode: Int, msg: String?) {
        // 缓存数据
        // 缓存节日数据
        response?.festival?.let {
            // If serialization yields null, the cache entry is removed rather than left holding
            // the previous list.
            val json = JsonUtils.listToJson(it)
            val mmkv = MMKV.defaultMMKV()
            if (json != null) {
                mmkv.encode("cache_key_festival_data", json)
            } else {
                mmkv.remove("cache_key_festival_data")
            }

            // Clearing on an empty list would wipe the provider table, so this guard keeps the
            // entries already loaded.
            if (it.isNotEmpty()) {
                // Grouping example: two festivals both at month 1, day 1, lunar 1 produce equal
                // keys and end up in one list, in response order.
                val festivalsByDate = mutableMapOf<FestivalDateKey, MutableList<DTOFestivalDate.DTOFestival>>()
                it.forEach { festival ->
                    val festivalDateKey = FestivalDateKey(festival.month, festival.day, festival.lunar)
                    if (festivalsByDate.containsKey(festivalDateKey)) {
                        festivalsByDate[festivalDateKey]?.add(festival)
                    } else {
                        val items = mutableListOf<DTOFestivalDate.DTOFestival>()
                        items.add(festival)
                        festivalsByDate[festivalDateKey] = items
                    }
                }
                // 赋值节日数据
                FestivalProvider.festivalsByDate.clear()
                // The new map is built in full before clear() and putAll(), so the provider table
                // is replaced in one step rather than filled entry by entry during grouping.
                FestivalProvider.festivalsByDate.putAll(festivalsByDate)
            }
        }
        // 缓存 fo 节日数据
        response?.fo?.let {
            val json = JsonUtils.listToJson(it)
            val mmkv = MMKV.defaultMMKV()
            if (json != null) {
                mmkv.encode("cache_key_fo_data", json)
            } else {
                mmkv.remove("cache_key_fo_data")
            }

            if (it.isNotEmpty()) {
                // Same grouping as the main festival list, but the result goes into the separate
                // fo table.
                val festivalsByDate = mutableMapOf<FestivalDateKey, MutableList<DTOFestivalDate.DTOFestival>>()
                it.forEach { festival ->
                    val festivalDateKey = FestivalDateKey(festival.month, festival.day, festival.lunar)
                    if (festivalsByDate.containsKey(festivalDateKey)) {
                        festivalsByDate[festivalDateKey]?.add(festival)
                    } else {
                        val items = mutableListOf<DTOFestivalDate.DTOFestival>()
                        items.add(festival)
                        festivalsByDate[festivalDateKey] = items
                    }
                }
                // 赋值 fo 节日数据
                FestivalProvider.foFestivalsByDate.clear()
                FestivalProvider.foFestivalsByDate.putAll(festivalsByDate)
            }
        }
        // 缓存其它节日数据
        response?.otherFestival?.let {
            val json = JsonUtils.listToJson(it)
            val mmkv = MMKV.defaultMMKV()
            if (json != null) {
                mmkv.encode("cache_key_other_festival_data", json)
            } else {
                mmkv.remove("cache_key_other_festival_data")
            }

            if (it.isNotEmpty()) {
                // Festivals without a name are dropped. For duplicate names, the later entry's
                // level overwrites the earlier one.
                val otherFestivalLevels = mutableMapOf<String, Int>()
                it.forEach { festival ->
                    if (festival.name != null) {
                        otherFestivalLevels[festival.name ?: ""] = festival.level
                    }
                }
                // 赋值其它节日数据
                FestivalProvider.otherFestivalLevels.clear()
                FestivalProvider.otherFestivalLevels.putAll(otherFestivalLevels)
            }
        }
        // 缓存节气数据
        response?.solarTerms?.let {
            val json = JsonUtils.listToJson(it)
            val mmkv = MMKV.defaultMMKV()
            if (json != null) {
                mmkv.encode("cache_key_other_solar", json)
            } else {
                mmkv.remove("cache_key_other_solar")
            }

            if (it.isNotEmpty()) {
                // Same name-to-level rule as for other festivals: unnamed terms are skipped and
                // the last duplicate wins.
                val solarTermLevels = mutableMapOf<String, Int>()
                it.forEach { solarTerm ->
                    if (solarTerm.name != null) {
                        solarTermLevels[solarTerm.name ?: ""] = solarTerm.level
                    }
                }
                // 赋值节气数据
                FestivalProvider.solarTermLevels.clear()
                FestivalProvider.solarTermLevels.putAll(solarTermLevels)
            }
        }
        // 缓存version数据
        response?.version?.let {
            // The version is written only when it is non-null; otherwise the stored value stays
            // unchanged.
            MMKV.defaultMMKV().encode("cache_key_festival_version", it)
        }
    }

    /**
     * No cache entry or provider table is touched here, so previously loaded festival data stays
     * as it was.
     */
    override fun onUnsuccessful(response: Response<ApiResponse<DTOFestivalDate?>?>) {
        // 失败
    }

    override fun onFailure(call: Call<ApiResponse<DTOFestivalDate?>?>, t: Throwable) {
        // 异常
    }
}
