/*
 * Turns a calendar instant and place into an IlluminationInfo. A JulianDate is built with latitude
 * and longitude in radians, MoonCalc derives a primary and a second state from it, and their
 * angles are converted to degrees and their distances to kilometres and Earth radii.
 */
package app.astronomy.sun

import app.astronomy.CelestialBody
import app.astronomy.GeoLocation
import app.astronomy.IlluminationInfo
import app.astronomy.event.AstroEvent
import java.util.Calendar

/**
 * 计算天体在指定时间与地点的位置信息
 */
object RiseSetCalculator {

    @JvmStatic
    fun computeRiseSet(
        body: CelestialBody,
        dateTime: Calendar,
        location: GeoLocation
    ): IlluminationInfo {
        // JulianDate throws IllegalArgumentException for instants in the Gregorian reform gap, and
        // nothing here catches it.
        val date = JulianDate(
            dateTime,
            Math.toRadians(location.latitude),
            Math.toRadians(location.longitude),
            AstroEvent.RISESET
        )
        // initialParams must exist before computeEventState, which takes it as input; each
        // getTimeArray call builds a fresh [julianDay, centuries] array.
        val initialParams = MoonCalc.instance.computeParams(body, date.getTimeArray(), date)
        val aState = MoonCalc.instance.computeState(body, date.getTimeArray(), date)
        val eState = MoonCalc.instance.computeEventState(date.getTimeArray(), date, initialParams, true)

        val azi = app.astronomy.IlluminationInfo(dateTime.timeInMillis, Math.toDegrees(aState.rightAscension), Math.toDegrees(aState.declination))
        azi.julianDay = date.julianDay
        azi.altitudeDeg = Math.toDegrees(aState.altitudeRad)
        azi.hourAngleDeg = Math.toDegrees(aState.hourAngleRad)
        azi.distanceAu = aState.distanceAu
        // AU to km, then km to Earth radii, so 1 AU gives about 23455.
        azi.distanceEarthRadii = (aState.distanceAu * 149597870.691 / 6378.1366)

        azi.secondAltitudeDeg = Math.toDegrees(eState.altitudeRad)
        azi.secondHourAngleDeg = Math.toDegrees(eState.hourAngleRad)
        azi.secondDistanceKm = eState.distanceAu * 149597870.691
        azi.secondDistanceEarthRadii = azi.secondDistanceKm / 6378.1366
        azi.meridianTime = aState.meridianTime
        // Divides radians by 2π, so π gives 0.5 of a turn.
        azi.sunriseFraction = aState.sunriseTime / 6.283185307179586
        azi.radius = aState.radius
        return azi
    }

}
