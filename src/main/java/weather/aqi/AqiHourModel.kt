/*
 * Mutable holder for one air-quality entry, with a numeric aqi, text label, hour, day and type;
 * all fields start at zero or null.
 */
package weather.aqi

class AqiHourModel {
    var aqi: Float = 0f
    var aqiText: String?=null
    var aqiHour: String?=null
    var aqiDay: String?=null
    var type: Int = 0

    override fun toString(): String {
        return "AqiHourModel(aqi=$aqi, aqiText=$aqiText, aqiHour=$aqiHour, aqiDay=$aqiDay, type=$type)"
    }
}
