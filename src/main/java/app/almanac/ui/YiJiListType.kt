package app.almanac.ui

import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean
import d.t.a.c.a_2

/**
 * Carries the generic list type for JSON conversion of YiJiBean lists.
 */
class YiJiListType : a_2<List<YiJiBean>>() {
}
