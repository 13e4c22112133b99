/*
 * Map key for festival lookup by month, day and calendar flag, with equality and hashing over all
 * three fields.
 */
package weather.festival.key

/**
 * The fields are mutable. Changing one after the key is put into a HashMap changes its hash, and
 * the entry can no longer be found.
 */
class FestivalDateKey(
    /**
     * 月份
     */
    var month: Int,
    /**
     * 日期
     */
    var day: Int,
    /**
     * 农历/阳历
     */
    var lunar: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check, so a subclass instance never equals a FestivalDateKey.
        if (FestivalDateKey::class.java != other?.javaClass) return false

        other as FestivalDateKey

        if (month != other.month) return false
        if (day != other.day) return false
        if (lunar != other.lunar) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: month 1, day 1, lunar 0 gives 31*1+1 = 32, then 31*32+0 = 992.
        var result = month
        result = 31 * result + day
        result = 31 * result + lunar
        return result
    }
}
