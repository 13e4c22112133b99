package app.astronomy.sun

import app.astronomy.CelestialBody
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/**
 * Low-precision positions of the sun and the moon (mean elements with the main periodic terms,
 * good to a few tenths of a degree), from Julian centuries since J2000.
 *
 * Layouts, as the callers read them:
 * - AstroParams of a body: altitudeDeg = ecliptic longitude, azimuthDeg = ecliptic latitude (both
 *   radians), hourAngle = distance (km for the moon, AU for the sun), refraction = the moon's
 *   age angle (0 new, π full, radians; 0 for the sun).
 * - state(): distanceKm = ecliptic longitude, angularSize = ecliptic latitude, altitudeRad = right
 *   ascension, hourAngleRad = declination (radians).
 * - computeState()/computeEventState(): rightAscension = azimuth from north, declination =
 *   altitude, altitudeRad = altitude, hourAngleRad = hour angle (radians), distanceAu/distanceKm,
 *   sunriseTime = the age angle (radians).
 */
object MoonCalc {
    private const val RAD = PI / 180
    private const val AU_KM = 149597870.691
    private const val OBLIQUITY = 23.4397 * RAD

    @JvmStatic
    val instance: MoonCalc
        get() = this

    fun normalizeRadians(r: Double): Double {
        val twoPi = 2 * PI
        return r - twoPi * floor(r / twoPi)
    }

    /** The sun's ecliptic place. */
    fun baseParams(jc: Double): AstroParams {
        val d = jc * 36525.0
        val m = (357.5291 + 0.98560028 * d) * RAD
        val c = (1.9148 * sin(m) + 0.02 * sin(2 * m) + 0.0003 * sin(3 * m)) * RAD
        val lon = normalizeRadians(m + c + 102.9372 * RAD + PI)
        val dist = 1.00014 - 0.01671 * cos(m) - 0.00014 * cos(2 * m)
        return AstroParams(lon, 0.0, dist, 0.0)
    }

    /** The moon's ecliptic place, with its age angle from the sun's place. */
    fun paramsAt(jc: Double, jd: JulianDate): AstroParams {
        val d = jc * 36525.0
        val l = (218.316 + 13.176396 * d) * RAD
        val m = (134.963 + 13.064993 * d) * RAD
        val f = (93.272 + 13.229350 * d) * RAD
        val ms = (357.5291 + 0.98560028 * d) * RAD
        val dm = (297.8502 + 12.190749 * d) * RAD
        val lon = normalizeRadians(
            l + (6.289 * sin(m) + 1.274 * sin(2 * dm - m) + 0.658 * sin(2 * dm) + 0.214 * sin(2 * m) -
                    0.186 * sin(ms) - 0.114 * sin(2 * f)) * RAD
        )
        val lat = (5.128 * sin(f) + 0.281 * sin(m + f) + 0.278 * sin(m - f)) * RAD
        val dist = 385001.0 - 20905.0 * cos(m) - 3699.0 * cos(2 * dm - m) - 2956.0 * cos(2 * dm)
        val age = normalizeRadians(lon - baseParams(jc).altitudeDeg)
        return AstroParams(lon, lat, dist, 0.0, 0.0, age)
    }

    fun computeParams(body: CelestialBody, timeArray: DoubleArray, date: JulianDate): AstroParams =
        if (body == CelestialBody.MOON) paramsAt(timeArray[1], date) else baseParams(timeArray[1])

    /** Right ascension and declination of a body's ecliptic place. */
    fun state(timeArray: DoubleArray, date: JulianDate, params: AstroParams, topocentric: Boolean): AstroState {
        val lon = params.altitudeDeg
        val lat = params.azimuthDeg
        val ra = normalizeRadians(atan2(sin(lon) * cos(OBLIQUITY) - tan(lat) * sin(OBLIQUITY), cos(lon)))
        val dec = asin(sin(lat) * cos(OBLIQUITY) + cos(lat) * sin(OBLIQUITY) * sin(lon))
        val none = OrbitalTerm(0.0, 0.0, 0.0)
        return AstroState(0.0, 0.0, none, none, none, ra, dec, 0.0, lon, lat, 0.0)
    }

    fun computeState(body: CelestialBody, timeArray: DoubleArray, date: JulianDate): AstroState =
        computeEventState(timeArray, date, computeParams(body, timeArray, date), false)

    /** Where a body of the given place stands in the sky of the date's location. */
    fun computeEventState(timeArray: DoubleArray, date: JulianDate, params: AstroParams, refraction: Boolean): AstroState {
        val equatorial = state(timeArray, date, params, false)
        val ra = equatorial.altitudeRad
        val dec = equatorial.hourAngleRad
        val d = timeArray[0] - 2451545.0
        val sidereal = (280.16 + 360.9856235 * d) * RAD + date.longitude
        val h = sidereal - ra
        val phi = date.latitude
        val altitude = asin(sin(phi) * sin(dec) + cos(phi) * cos(dec) * cos(h))
        val azimuth = normalizeRadians(atan2(sin(h), cos(h) * sin(phi) - tan(dec) * cos(phi)) + PI)
        val isMoon = params.hourAngle > 1000
        val distanceKm = if (isMoon) params.hourAngle else params.hourAngle * AU_KM
        val radiusKm = if (isMoon) 1737.4 else 696000.0
        val none = OrbitalTerm(0.0, 0.0, 0.0)
        return AstroState(
            azimuth, altitude, none, none, none, altitude, normalizeRadians(h), distanceKm / AU_KM, distanceKm,
            asin(radiusKm / distanceKm), 0.0
        ).apply {
            sunriseTime = params.refraction
            radius = radiusKm
        }
    }

}
