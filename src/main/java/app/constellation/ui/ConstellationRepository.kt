/*
 * Holds fixed lookup data for the twelve signs: a name-keyed map of CalendarInfo with start and
 * end dates, an ordered name list, an icon lookup, and the saved sign read from MMKV. The map and
 * the list are kept separately, so a sign added to one must also be added to the other.
 */
package app.constellation.ui

import com.lanberia.library_weather.R
import com.tencent.mmkv.MMKV
import app.calendar.holiday.CalendarInfo

object ConstellationRepository {

    val constellations: MutableMap<String, CalendarInfo> = mutableMapOf()

    init {
        constellations["白羊座"] = CalendarInfo("白羊座", "白羊座", "3.21", "4.19")
        constellations["金牛座"] = CalendarInfo("金牛座", "金牛座", "4.20", "5.20")
        constellations["双子座"] = CalendarInfo("双子座", "双子座", "5.21", "6.21")
        constellations["巨蟹座"] = CalendarInfo("巨蟹座", "巨蟹座", "6.22", "7.22")
        constellations["狮子座"] = CalendarInfo("狮子座", "狮子座", "7.23", "8.22")
        constellations["处女座"] = CalendarInfo("处女座", "处女座", "8.23", "9.22")
        constellations["天秤座"] = CalendarInfo("天秤座", "天秤座", "9.23", "10.23")
        constellations["天蝎座"] = CalendarInfo("天蝎座", "天蝎座", "10.24", "11.22")
        constellations["射手座"] = CalendarInfo("射手座", "射手座", "11.23", "12.21")
        constellations["摩羯座"] = CalendarInfo("摩羯座", "摩羯座", "12.22", "1.19")
        constellations["水瓶座"] = CalendarInfo("水瓶座", "水瓶座", "1.20", "2.18")
        constellations["双鱼座"] = CalendarInfo("双鱼座", "双鱼座", "2.19", "3.20")
    }

    val signNames = listOf("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座")

    /**
     * Rotates the name list so it starts at the given sign. For example, the fifth name is at
     * index 4, so the result is names 4..11 followed by names 0..3. A null sign, an unknown sign
     * (index -1) or the first sign (index 0) leaves the result empty, so the original order is
     * returned.
     */
    fun getSignsStartingFrom(signStart: String?): List<String> {
        val result = mutableListOf<String>()
        signStart?.run {
            val i = signNames.indexOf(this)
            if (i > 0 && i < signNames.size) {
                result.addAll(signNames.subList(i, signNames.size))
                result += signNames.subList(0, i)
            }
        }
        return if (result.size > 0) result else signNames
    }

    /**
     * Any name not listed here, including null, falls back to the first sign's icon.
     */
    fun getIconRes(name: String?) = when (name) {
        "白羊座" -> R.mipmap.ic_x1_1_baiyang
        "金牛座" -> R.mipmap.ic_x1_2_jinniu
        "双子座" -> R.mipmap.ic_x1_3_shuangzi
        "巨蟹座" -> R.mipmap.ic_x1_4_juxie
        "狮子座" -> R.mipmap.ic_x1_5_shizi
        "处女座" -> R.mipmap.ic_x1_6_chunv
        "天秤座" -> R.mipmap.ic_x1_7_tiancheng
        "天蝎座" -> R.mipmap.ic_x1_8_tianxie
        "射手座" -> R.mipmap.ic_x1_9_sheshou
        "摩羯座" -> R.mipmap.ic_x1_10_mojie
        "水瓶座" -> R.mipmap.ic_x1_11_shuiping
        "双鱼座" -> R.mipmap.ic_x1_12_shuangyu
        else -> R.mipmap.ic_x1_1_baiyang
    }

    fun getSignInfo(sign: String?): CalendarInfo? {
        return if (sign == null) null else constellations[sign]
    }

    fun getSavedConstellation(): String? {
        return try {
            // Returns the first sign's name when nothing is stored under this key. If an exception
            // is thrown, the method returns null instead.
            MMKV.defaultMMKV().decodeString("cache_key_constellation", "白羊座")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
