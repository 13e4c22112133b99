package app.astronomy

import kotlin.math.PI
import kotlin.math.cos

/**
 * A body's place at one instant as RiseSetCalculator fills it: azimuth (from north, eastward)
 * and altitude in degrees, the horizontal values again from the event state (second*), and for
 * the moon its age as a fraction of the synodic month (sunriseFraction, 0 new, 0.5 full).
 */
class IlluminationInfo(val time: Long, val azimuth: Double, val altitude: Double) {
    var julianDay = 0.0
    var altitudeDeg = 0.0
    var hourAngleDeg = 0.0
    var distanceAu = 0.0
    var distanceEarthRadii = 0.0
    var secondAltitudeDeg = 0.0
    var secondHourAngleDeg = 0.0
    var secondDistanceKm = 0.0
    var secondDistanceEarthRadii = 0.0
    var meridianTime = 0.0
    var sunriseFraction = 0.0
    var radius = 0.0

    /** The lit part of the disk in percent, from the age: 0 at new moon, 100 at full moon. */
    val percent: Double
        get() = (1 - cos(2 * PI * sunriseFraction)) / 2 * 100
}
