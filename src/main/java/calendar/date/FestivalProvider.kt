/*
 * Builds the list of festivals shown for one date by merging several sources into one result
 * sorted by level. getFestivals first adds the day's solar term, then fixed festivals looked up by
 * solar and by lunar month and day, then entries from a second table when the FO toggle is on, and
 * last the computed entries for 除夕, fu, shuJiu and a few dates reported by Solar. Four shared maps
 * act as lazy caches, each filled from an MMKV JSON string on first use, and the two festival
 * tables fall back to CalendarDatabase when that string is missing or empty. A map that stays
 * empty is simply loaded again on the next call, so clearing one forces a reload.
 */
package calendar.date

import android.text.TextUtils
import app.info.JsonUtils
import app.init.SdkBootstrapApplication
import app.weather.setting.config.FeatureKey
import app.weather.setting.config.FeatureToggle
import weather.festival.key.FestivalDateKey
import app.almanac.lunar.LunarCalendar
import app.almanac.lunar.LunarConverter
import com.google.gson.reflect.TypeToken
import com.lanberia.library_weather.wnl.core.db.CalendarDatabase
import com.lanberia.library_weather.wnl.core.dto.DTOFestivalDate
import com.tencent.mmkv.MMKV
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

object FestivalProvider {

    /**
     * Fixed festivals grouped by a FestivalDateKey made from month, day and the lunar flag, so one
     * key can hold several festivals. It is public and mutable, and getFestivals rebuilds it only
     * while it is empty, so entries put here from elsewhere stop both the cache load and the
     * database load.
     */
    @JvmField
    var festivalsByDate = mutableMapOf<FestivalDateKey, MutableList<DTOFestivalDate.DTOFestival>>()
    /**
     * Same layout and loading rule as festivalsByDate, fed from the cache_key_fo_data string or
     * foDao, and read only while FeatureKey.FO is enabled.
     */
    @JvmField
    var foFestivalsByDate = mutableMapOf<FestivalDateKey, MutableList<DTOFestivalDate.DTOFestival>>()
    /**
     * Maps a solar term name to its level, read from the cache_key_other_solar string. There is no
     * database fallback, so until that string parses to a non-empty list every solar term gets
     * level 0.
     */
    @JvmField
    var solarTermLevels = mutableMapOf<String, Int>()
    /**
     * Maps a name to a level override for the computed entries. It is filled by
     * loadOtherFestivalLevels and looked up by each entry's shortName.
     */
    @JvmField
    var otherFestivalLevels = mutableMapOf<String, Int>()

    /**
     * Returns the festivals for the date in calendar, and uses lunarDate only for the solar term,
     * fu and shuJiu. With a null calendar nothing date based is added and the result is empty,
     * though the caches are still loaded. Before sorting, entries are appended in source order:
     * solar term, solar-date fixed, lunar-date fixed, FO, then the computed ones.
     */
    fun getFestivals(
        calendar: Calendar?,
        lunarDate: Lunar?,
        includeLunarType: Boolean,
    ): List<DTOFestivalDate.DTOFestival> {
        val result = mutableListOf<DTOFestivalDate.DTOFestival>()

        // Loaded only while empty. An absent key, a read exception or an empty parsed list leaves
        // it empty, so the read is tried again on the next call.
        if (solarTermLevels.isEmpty()) {
            val cache = try {
                MMKV.defaultMMKV().decodeString("cache_key_other_solar", null)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (cache != null) {
                val list = JsonUtils.fromJsonList<DTOFestivalDate.DTOSolarTerms>(cache, SolarTermListType())
                if (!list.isNullOrEmpty()) {
                    // Entries with a null name are dropped, and toMap keeps the last level when a
                    // name repeats.
                    val staticMap = list.mapNotNull {
                        val name = it.name ?: return@mapNotNull null
                        name to it.level
                    }.toMap()
                    solarTermLevels.clear()
                    solarTermLevels.putAll(staticMap)
                }
            }
        }

        val solarTerms = calendar?.run {
            // Calendar months are zero-based, so January gives 1 here and December gives 12.
            val month = get(Calendar.MONTH) + 1
            val day = get(Calendar.DAY_OF_MONTH)
            val data = mutableListOf<DTOFestivalDate.DTOFestival>()
            val name = lunarDate?.jieQi
            // A solar term is added only when jieQi is a non-empty name. Its level comes from
            // solarTermLevels and defaults to 0 when the name is not cached.
            if (!name.isNullOrEmpty()) {
                data.add(
                    DTOFestivalDate.DTOFestival().apply {
                        this.month = month
                        this.day = day
                        this.name = name
                        this.shortName = name
                        this.type = DTOFestivalDate.DTOFestival.TYPE_JIE_QI
                        level = solarTermLevels[name] ?: 0
                    }
                )
            }
            data
        }
        if (solarTerms != null) {
            result.addAll(solarTerms)
        }

        if (festivalsByDate.isEmpty()) {
            val cache = try {
                MMKV.defaultMMKV().decodeString("cache_key_festival_data", null)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (cache != null) {
                val list = JsonUtils.fromJsonList<DTOFestivalDate.DTOFestival>(cache, FestivalListType())
                if (!list.isNullOrEmpty()) {
                    // groupBy keeps source order inside each list, so festivals on the same date
                    // stay in cached order until the final sort.
                    val staticMap = list.groupBy {
                        FestivalDateKey(it.month, it.day, it.lunar)
                    }.mapValues { (_, items) ->
                        items.toMutableList()
                    }
                    festivalsByDate.clear()
                    festivalsByDate.putAll(staticMap)
                }
            }
        }

        // Runs when the cache string was missing, unreadable or parsed to nothing. It needs
        // SdkBootstrapApplication.instance; without it the map stays empty and both the cache and
        // the database are tried again on the next call. A database that returns null or no rows
        // also leaves it empty.
        if (festivalsByDate.isEmpty()) {
            SdkBootstrapApplication.instance?.also { app ->
                val festivalDao = CalendarDatabase.getInstance(app).festivalDao
                val all = festivalDao.all

                val allMap = mutableMapOf<FestivalDateKey, MutableList<DTOFestivalDate.DTOFestival>>()
                all?.forEach { model ->
                    val key = FestivalDateKey(model.month, model.day, model.lunar)
                    // Only month, day, level, lunar, name and shortName are copied from each row.
                    // type is not set here, unlike solar term entries, which get TYPE_JIE_QI.
                    val festivalModel = DTOFestivalDate.DTOFestival().apply {
                        this.month = model.month
                        this.day = model.day
                        this.level = model.level
                        this.lunar = model.lunar
                        this.name = model.name
                        this.shortName = model.shortName
                    }
                    // Groups rows by key by hand, which gives the same shape as the groupBy used
                    // for the cached string.
                    if (allMap.containsKey(key)) {
                        allMap[key]?.add(festivalModel)
                    } else {
                        val li = mutableListOf<DTOFestivalDate.DTOFestival>()
                        li.add(festivalModel)
                        allMap[key] = li
                    }
                }
                festivalsByDate.clear()
                festivalsByDate.putAll(allMap)
            }
        }

        // Last key argument: 0 = solar date, 1 = lunar date
        val fixedFestivals = calendar?.run {
            val month = get(Calendar.MONTH) + 1
            val day = get(Calendar.DAY_OF_MONTH)
            // Looks up the Gregorian month and day. Festivals stored with lunar flag 1 are found
            // only through the second lookup below.
            val key = FestivalDateKey(month, day, 0)
            val data = mutableListOf<DTOFestivalDate.DTOFestival>()
            festivalsByDate[key]?.also { data.addAll(it) }

            // Elements 1 and 2 of the converted array are used as lunar month and day. For
            // example, a date that converts to lunar month 8 day 15 also looks up
            // FestivalDateKey(8, 15, 1), so one list gets both the solar-dated and the lunar-dated
            // festivals.
            val lunar = LunarConverter.calendarToLunar(calendar)
            // A shorter array falls back to FestivalDateKey(0, 0, 1). That key matches only
            // entries stored with month 0 and day 0.
            val l = if (lunar.size >= 4) FestivalDateKey(lunar[1], lunar[2], 1) else FestivalDateKey(0, 0, 1)
            festivalsByDate[l]?.also { data.addAll(it) }
            data
        }

        if (fixedFestivals != null) {
            result.addAll(fixedFestivals)
        }

        // The FO table is loaded and read only while the toggle is on. Once loaded, it stays in
        // foFestivalsByDate after the toggle is turned off and is simply no longer read.
        if (FeatureToggle.isEnabled(FeatureKey.FO)) {
            if (foFestivalsByDate.isEmpty()) {
                val cache = try {
                    MMKV.defaultMMKV().decodeString("cache_key_fo_data", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (cache != null) {
                    val list = JsonUtils.fromJsonList<DTOFestivalDate.DTOFestival>(cache, FoFestivalListType())
                    if (!list.isNullOrEmpty()) {
                        val staticMap = list.groupBy {
                            FestivalDateKey(it.month, it.day, it.lunar)
                        }.mapValues { (_, items) ->
                            items.toMutableList()
                        }
                        foFestivalsByDate.clear()
                        foFestivalsByDate.putAll(staticMap)
                    }
                }
            }

            if (foFestivalsByDate.isEmpty()) {
                SdkBootstrapApplication.instance?.also { app ->
                    val foDao = CalendarDatabase.getInstance(app).foDao
                    val all = foDao.getAll()

                    val allMap = mutableMapOf<FestivalDateKey, MutableList<DTOFestivalDate.DTOFestival>>()
                    all?.forEach { model ->
                        val key = FestivalDateKey(model.month, model.day, model.lunar)
                        val festivalModel = DTOFestivalDate.DTOFestival().apply {
                            this.month = model.month
                            this.day = model.day
                            this.level = model.level
                            this.lunar = model.lunar
                            this.name = model.name
                            this.shortName = model.shortName
                        }
                        if (allMap.containsKey(key)) {
                            allMap[key]?.add(festivalModel)
                        } else {
                            val li = mutableListOf<DTOFestivalDate.DTOFestival>()
                            li.add(festivalModel)
                            allMap[key] = li
                        }
                    }
                    foFestivalsByDate.clear()
                    foFestivalsByDate.putAll(allMap)
                }
            }

            // Uses the same solar lookup, then lunar lookup, as for festivalsByDate, but against
            // the FO table.
            val foFestivals = calendar?.run {
                val month = get(Calendar.MONTH) + 1
                val day = get(Calendar.DAY_OF_MONTH)
                val key = FestivalDateKey(month, day, 0)
                val data = mutableListOf<DTOFestivalDate.DTOFestival>()
                foFestivalsByDate[key]?.also { data.addAll(it) }

                val lunar = LunarConverter.calendarToLunar(calendar)
                val l = if (lunar.size >= 4) FestivalDateKey(lunar[1], lunar[2], 1) else FestivalDateKey(0, 0, 1)
                foFestivalsByDate[l]?.also { data.addAll(it) }
                data
            }

            if (foFestivals != null) {
                result.addAll(foFestivals)
            }
        }

        // Both branches add 除夕 and the dates reported by Solar. They differ only in how entries from
        // fu and shuJiu are filtered and named.
        if (includeLunarType) {
            // Loads the override levels before any computed entry is built, so that each lookup by
            // shortName below can see them.
            loadOtherFestivalLevels()
            calendar?.run {
                get(Calendar.MONTH)
                get(Calendar.DAY_OF_MONTH)
                val sp = mutableListOf<DTOFestivalDate.DTOFestival>()
                val lunarA = LunarConverter.calendarToLunar(calendar)
                // Matches only the last day of lunar month 12, and the array must have exactly
                // four elements. The day must be 29 or 30 and must equal the length that
                // lunarMonthDays gives for elements 0 and 1. If that month has 29 days, day 29
                // matches; if it has 30, day 29 fails and day 30 matches.
                if (lunarA.size == 4 && lunarA[1] == 12 && (lunarA[2] == 29 || lunarA[2] == 30) && LunarCalendar.lunarMonthDays(
                        lunarA[0],
                        lunarA[1]
                    ) == lunarA[2]
                ) {
                    val f = DTOFestivalDate.DTOFestival().apply {
                        month = get(Calendar.MONTH) + 1
                        day = get(Calendar.DAY_OF_MONTH)
                        name = "除夕"
                        shortName = "除夕"
                        level = 0
                        // lunar is 0 for every computed entry, including this one, even though it
                        // was found through the lunar conversion.
                        lunar = 0
                    }
                    // A cached level for the shortName replaces the default set above. For
                    // example, a cached 除夕 level of 2 turns this entry's 0 into 2.
                    otherFestivalLevels[f.shortName]?.also { f.level = it }
                    sp.add(f)
                }

                // Every fu entry is added here without checking index, and its shortName is the raw
                // name.
                lunarDate?.fu?.also { l ->
                    val f = DTOFestivalDate.DTOFestival().apply {
                        month = get(Calendar.MONTH) + 1
                        day = get(Calendar.DAY_OF_MONTH)
                        name = l.toFullString()
                        shortName = l.name
                        level = 2
                        lunar = 0
                    }
                    otherFestivalLevels[f.shortName]?.also { f.level = it }
                    sp.add(f)
                }
                lunarDate?.shuJiu?.also { l ->
                    val f = DTOFestivalDate.DTOFestival().apply {
                        month = get(Calendar.MONTH) + 1
                        day = get(Calendar.DAY_OF_MONTH)
                        name = l.toFullString()
                        // In this branch every shuJiu entry gets shortName "冬" plus its a field.
                        shortName = "冬${l.name}"
                        level = 2
                        lunar = 0
                    }
                    otherFestivalLevels[f.shortName]?.also { f.level = it }
                    sp.add(f)
                }

                // Solar is built from the Gregorian date in calendar. Its festivals list is
                // checked only for the three names below, so any other name it reports is ignored
                // here.
                val solarFestivals = Solar(calendar).festivals
                // The festival name must equal one entry of Solar's festival list.
                if (solarFestivals.contains("感恩节")) {
                    val f = DTOFestivalDate.DTOFestival().apply {
                        month = get(Calendar.MONTH) + 1
                        day = get(Calendar.DAY_OF_MONTH)
                        name = "感恩节"
                        shortName = "感恩节"
                        // 感恩节 defaults to level 3, while the other two Solar entries default to 2.
                        // Unless otherFestivalLevels changes these levels, it therefore sorts
                        // after them.
                        level = 3
                        lunar = 0
                    }
                    otherFestivalLevels[f.shortName]?.also { f.level = it }
                    sp.add(f)
                }
                if (solarFestivals.contains("母亲节")) {
                    val f = DTOFestivalDate.DTOFestival().apply {
                        month = get(Calendar.MONTH) + 1
                        day = get(Calendar.DAY_OF_MONTH)
                        name = "母亲节"
                        shortName = "母亲节"
                        level = 2
                        lunar = 0
                    }
                    otherFestivalLevels[f.shortName]?.also { f.level = it }
                    sp.add(f)
                }
                if (solarFestivals.contains("父亲节")) {
                    val f = DTOFestivalDate.DTOFestival().apply {
                        month = get(Calendar.MONTH) + 1
                        day = get(Calendar.DAY_OF_MONTH)
                        name = "父亲节"
                        shortName = "父亲节"
                        level = 2
                        lunar = 0
                    }
                    otherFestivalLevels[f.shortName]?.also { f.level = it }
                    sp.add(f)
                }
                result.addAll(sp)
            }
        } else {
            // The call does nothing once the map has entries, so calling it in both branches loads
            // at most once.
            loadOtherFestivalLevels()
            calendar?.run {
                get(Calendar.MONTH)
                get(Calendar.DAY_OF_MONTH)
                val sp = mutableListOf<DTOFestivalDate.DTOFestival>()
                val lunarA = LunarConverter.calendarToLunar(calendar)
                if (lunarA.size == 4 && lunarA[1] == 12 && (lunarA[2] == 29 || lunarA[2] == 30) && LunarCalendar.lunarMonthDays(
                        lunarA[0],
                        lunarA[1]
                    ) == lunarA[2]
                ) {
                    val f = DTOFestivalDate.DTOFestival().apply {
                        month = get(Calendar.MONTH) + 1
                        day = get(Calendar.DAY_OF_MONTH)
                        name = "除夕"
                        shortName = "除夕"
                        level = 0
                        lunar = 0
                    }
                    otherFestivalLevels[f.shortName]?.also { f.level = it }
                    sp.add(f)
                }

                // Unlike the includeLunarType branch, these entries are added only when their index
                // equals 1.
                lunarDate?.fu?.also { l ->
                    if (l.index == 1) {
                        val f = DTOFestivalDate.DTOFestival().apply {
                            month = get(Calendar.MONTH) + 1
                            day = get(Calendar.DAY_OF_MONTH)
                            name = l.toFullString()
                            shortName = l.name
                            level = 2
                            lunar = 0
                        }
                        otherFestivalLevels[f.shortName]?.also { f.level = it }
                        sp.add(f)
                    }
                }
                lunarDate?.shuJiu?.also { l ->
                    if (l.index == 1) {
                        val f = DTOFestivalDate.DTOFestival().apply {
                            month = get(Calendar.MONTH) + 1
                            day = get(Calendar.DAY_OF_MONTH)
                            name = l.toFullString()
                            // Only "二九" gets the "冬" prefix here, while the includeLunarType
                            // branch prefixes every entry from shuJiu. The changed shortName also
                            // changes which otherFestivalLevels key is used.
                            shortName = if (TextUtils.equals("二九", l.name)) {
                                "冬${l.name}"
                            } else {
                                l.name
                            }
                            level = 2
                            lunar = 0
                        }
                        otherFestivalLevels[f.shortName]?.also { f.level = it }
                        sp.add(f)
                    }
                }

                // The three Solar-derived entries below match the other branch exactly, including
                // their default levels.
                val solarFestivals = Solar(calendar).festivals
                if (solarFestivals.contains("感恩节")) {
                    val f = DTOFestivalDate.DTOFestival().apply {
                        month = get(Calendar.MONTH) + 1
                        day = get(Calendar.DAY_OF_MONTH)
                        name = "感恩节"
                        shortName = "感恩节"
                        level = 3
                        lunar = 0
                    }
                    otherFestivalLevels[f.shortName]?.also { f.level = it }
                    sp.add(f)
                }
                if (solarFestivals.contains("母亲节")) {
                    val f = DTOFestivalDate.DTOFestival().apply {
                        month = get(Calendar.MONTH) + 1
                        day = get(Calendar.DAY_OF_MONTH)
                        name = "母亲节"
                        shortName = "母亲节"
                        level = 2
                        lunar = 0
                    }
                    otherFestivalLevels[f.shortName]?.also { f.level = it }
                    sp.add(f)
                }
                if (solarFestivals.contains("父亲节")) {
                    val f = DTOFestivalDate.DTOFestival().apply {
                        month = get(Calendar.MONTH) + 1
                        day = get(Calendar.DAY_OF_MONTH)
                        name = "父亲节"
                        shortName = "父亲节"
                        level = 2
                        lunar = 0
                    }
                    otherFestivalLevels[f.shortName]?.also { f.level = it }
                    sp.add(f)
                }
                result.addAll(sp)
            }
        }

        // Sorts by ascending level, so lower levels come first. sortWith on a MutableList is
        // stable, so entries with equal levels keep the insertion order above. For example, a
        // solar term at level 0 stays ahead of a fixed festival also at level 0.
        if (result.size > 1) {
            result.sortWith(FestivalLevelComparator())
        }
        return result
    }

    /**
     * Fills otherFestivalLevels from the cache_key_other_festival_data string when the map is
     * empty and does nothing otherwise. Unlike the festival tables it has no database fallback.
     * Null names are skipped, and a repeated name keeps its last level.
     */
    fun loadOtherFestivalLevels() {
        if (otherFestivalLevels.isEmpty()) {
            val cache = try {
                MMKV.defaultMMKV().decodeString("cache_key_other_festival_data", null)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (cache != null) {
                val list = JsonUtils.fromJsonList<DTOFestivalDate.DTOOtherFestival>(cache, OtherFestivalListToken())
                if (!list.isNullOrEmpty()) {
                    val staticMap = list.mapNotNull {
                        val name = it.name ?: return@mapNotNull null
                        name to it.level
                    }.toMap()
                    otherFestivalLevels.clear()
                    otherFestivalLevels.putAll(staticMap)
                }
            }
        }
    }

    /**
     * Orders by level alone and never looks at names, so entries with equal levels stay in list
     * order under the stable sort.
     */
    private class FestivalLevelComparator : Comparator<DTOFestivalDate.DTOFestival> {
        override fun compare(o1: DTOFestivalDate.DTOFestival, o2: DTOFestivalDate.DTOFestival): Int {
            return o1.level.compareTo(o2.level)
        }
    }

    /**
     * Carries the full generic type List<DTOOtherFestival> into JsonUtils.fromJsonList. The
     * subclass is what keeps the type argument available at runtime for Gson.
     */
    private class OtherFestivalListToken : TypeToken<List<DTOFestivalDate.DTOOtherFestival>>()
}
