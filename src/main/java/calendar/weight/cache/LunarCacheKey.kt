package calendar.weight.cache

/**
 * Key of the month view's per-day caches: year, zero-based month and day of month.
 */
data class LunarCacheKey(val year: Int, val month: Int, val day: Int)
