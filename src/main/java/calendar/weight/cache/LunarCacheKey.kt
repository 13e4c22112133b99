/*
 * Holds a year, month and day and compares and hashes by those three values, so two keys for the
 * same day find one cache entry.
 */
package calendar.weight.cache

class LunarCacheKey(
    var year: Int,
    var month: Int,
    var day: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as LunarCacheKey
        if (year != other.year) return false
        if (month != other.month) return false
        if (day != other.day) return false
        return true
    }

    /**
     * The hash follows the mutable fields, so keep them unchanged while a key sits in a map.
     */
    override fun hashCode(): Int {
        var result = year
        result = 31 * result + month
        result = 31 * result + day
        return result
    }
}
