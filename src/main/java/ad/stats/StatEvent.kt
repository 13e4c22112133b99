package ad.stats

/**
 * StatEvent.kt
 *
 * 功能：统计事件数据类。
 *
 * 描述：表示一个上报事件，包含事件名、参数和时间戳。
 *
 * @see StatReporter
 */
class StatEvent {

    /**
     * 事件名
     */
    var eventName: String? = null

    /**
     * 参数
     */
    var params: MutableMap<String, String>? = LinkedHashMap()

    /**
     * 事件产生时间（毫秒）
     */
    var timestamp: Long = System.currentTimeMillis()

    /**
     * 添加参数（链式调用）
     *
     * @param key 参数名
     * @param value 参数值
     * @return 当前事件对象
     */
    fun addParam(key: String, value: String?): StatEvent {
        // A null value is dropped rather than stored, so the key is left absent or keeps its
        // earlier value.
        if (value == null) {
            return this
        }
        var map = params
        // Guards against params having been set to null from outside; the replacement HashMap does
        // not keep insertion order.
        if (map == null) {
            map = HashMap()
            params = map
        }
        map[key] = value
        return this
    }
}
