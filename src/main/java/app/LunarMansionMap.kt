/*
 * Holds a fixed table of 28 single-character keys, each mapped to an animal character. The table
 * is built once when the object initializes, and unknown keys resolve to an empty string.
 */
package app

object LunarMansionMap {
    @JvmField
    val mansions: Map<String, String>

    init {
        val data = arrayOf(
            Pair("角", "蛟"), Pair("斗", "獬"), Pair("奎", "狼"), Pair("井", "犴"),
            Pair("亢", "龙"), Pair("牛", "牛"), Pair("娄", "狗"), Pair("鬼", "羊"),
            Pair("女", "蝠"), Pair("氐", "貉"), Pair("胃", "雉"), Pair("柳", "獐"),
            Pair("房", "兔"), Pair("虚", "鼠"), Pair("昴", "鸡"), Pair("星", "马"),
            Pair("心", "狐"), Pair("危", "燕"), Pair("毕", "乌"), Pair("张", "鹿"),
            Pair("尾", "虎"), Pair("室", "猪"), Pair("觜", "猴"), Pair("翼", "蛇"),
            Pair("箕", "豹"), Pair("壁", "貐"), Pair("参", "猿"), Pair("轸", "蚓")
        )
        mansions = data.toMap()
    }

    /**
     * Callers get "" instead of null for any key not in the table.
     */
    fun lookup(xiu: String): String = mansions[xiu] ?: ""
}
