/*
 * Fixed set of widget kinds; each constant carries only its name and ordinal.
 */
package weather.widget

enum class WidgetType {
    WEATHER_41,
    WEATHER_42,
    LUNAR_22,
    LUNAR_42,
    SOLAR_42,
    CHONG_SHA,
}
