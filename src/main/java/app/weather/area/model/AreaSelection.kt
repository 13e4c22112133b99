/*
 * Pairs a selection type code with an optional area entity; the one-argument constructor leaves
 * area null.
 */
package app.weather.area.model

import com.lanberia.library_weather.weather.city.db.entity.AreaEntity

class AreaSelection {

    // 选择类型
    var locationType: Int

    var area: AreaEntity? = null

    constructor(type: Int) {
        this.locationType = type
    }

    constructor(type: Int, area: AreaEntity?) {
        this.locationType = type
        this.area = area
    }
}
