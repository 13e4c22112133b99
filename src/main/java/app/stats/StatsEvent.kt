/*
 * Holds one named statistics event with string parameters and a creation timestamp, for
 * EventReporter to batch.
 */
package app.stats

class StatsEvent {

    @JvmField
    var name: String? = null

    @JvmField
    var params: MutableMap<String?, String?>? = LinkedHashMap()

    @JvmField
    var timestamp: Long = System.currentTimeMillis()

    fun addParam(key: String?, value: String?): StatsEvent {
        // Null values are skipped, and a map that was set to null is recreated as an unordered
        // HashMap.
        if (value != null) {
            if (params == null) {
                params = HashMap()
            }
            params?.put(key, value)
        }
        return this
    }
}
