/*
 * Carries the full List<YiJiBean> type so Gson can deserialize arrays of it.
 */
package app.almanac.ui

import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean
import com.google.gson.reflect.TypeToken

class YiJiListType : TypeToken<List<YiJiBean>>() {
}
