/*
 * Builds the JSON string of extra push parameters, holding the city of the default or located
 * area.
 */
package app.bridge

import app.push.ExtrasProvider
import app.weather.area.repo.AreaRepository
import org.json.JSONObject

class PushExtraProvider : ExtrasProvider {
    /**
     * 获取额外参数
     */
    override fun getExtras(): String {
        val extras = JSONObject()
        try {
            // A null area or city leaves the key out, because JSONObject.put removes it on null. A
            // failure is printed and "{}" is returned.
            extras.put("city", AreaRepository.getDefaultOrLocationArea()?.city)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return extras.toString()
    }
}
