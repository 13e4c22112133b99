/*
 * Maps a zodiac name in Chinese to its mipmap icon resource ID, so callers can show the matching
 * image.
 */
package app.zodiac

import com.lanberia.library_weather.R

/**
 * 生肖图标映射工具类
 */
object ZodiacIconMapper {

    /**
     * 根据生肖获取对应的图标资源
     * @param zodiac 生肖名称
     * @return 对应的图标资源ID
     */
    @JvmStatic
    fun getZodiacIcon(zodiac: String?): Int {
        // Matching is by exact string. Null, an empty string or any unknown name gets the same
        // icon as "鼠", so the result is never without an icon.
        return when (zodiac) {
            "虎" -> R.mipmap.ic_sx_hu
            "牛" -> R.mipmap.ic_sx_niu
            "狗" -> R.mipmap.ic_sx_gou
            "兔" -> R.mipmap.ic_sx_tu
            "龙" -> R.mipmap.ic_sx_long
            "蛇" -> R.mipmap.ic_sx_she
            "马" -> R.mipmap.ic_sx_ma
            "羊" -> R.mipmap.ic_sx_yang
            "猴" -> R.mipmap.ic_sx_hou
            "鸡" -> R.mipmap.ic_sx_ji
            "鼠" -> R.mipmap.ic_sx_shu
            "猪" -> R.mipmap.ic_sx_zhu
            else -> R.mipmap.ic_sx_shu
        }
    }
}
