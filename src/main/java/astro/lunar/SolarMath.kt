/*
 * Provides solar calculations in degrees and minutes: date-to-Julian-day conversion, sunrise and
 * sunset times, conversion of a minute count to a calendar, and the sun's azimuth and elevation.
 * Times go through julianDayToCenturies into equationOfTime and sunDeclination, and both build on
 * meanObliquity and sunMeanLongitude. sunriseMinutes and sunsetMinutes use these helpers at solar
 * noon for a first estimate, then again at that estimate; minutesToCalendar can turn their minute
 * results into dates. illumination evaluates the same helpers at a single UTC instant. The
 * functions keep no state and compile into the JVM class SolarMath.
 */
@file:JvmName("SolarMath")

package astro.lunar

import app.astronomy.GeoLocation
import app.astronomy.IlluminationInfo
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/**
 * 将日历日期转换为儒略日 | Convert calendar date to Julian day
 */
fun toJulianDay(year: Int, month: Int, day: Int): Double {
    var y = year
    var m = month
    // gregorian is true from 15 October 1582 onward; earlier dates skip the century correction a.
    val gregorian = y >= 1582 && (y != 1582 || m >= 10) && (y != 1582 || m != 10 || day >= 15)

    // January and February count as months 13 and 14 of the previous year, so the leap day falls
    // at the year's end.
    if (m < 3) {
        y--
        m += 12
    }

    // Example for 2000-01-01: y 1999, m 13 and a = 2 − 19 + 4 = −13.
    var a = 0
    if (gregorian) {
        a = y / 100
        a = 2 - a + a / 4
    }

    val hour = 0.0
    val minute = 0.0
    val second = 0.0
    // Continuing: y 6715 gives 2452653 + 428 + 1 − 13 − 1524.5 = 2451544.5, the midnight starting
    // the day, since hour, minute and second are all zero.
    y += 4716
    val julianDay = ((second / 60.0 + minute) / 60.0 + hour) / 24.0 + (y * 365.25).toInt() +
            ((m + 1) * 30.6001).toInt() + day + a - 1524.5
    // Results in [2299150, 2299160) are rejected with IllegalArgumentException.
    if (julianDay < 2299160.0 && julianDay >= 2299150.0) {
        throw IllegalArgumentException("invalid julian day $julianDay. This date does not exist.")
    }
    return julianDay
}

/**
 * 计算日出 | Calculate sunrise
 */
fun sunriseMinutes(julianDay: Double, latitude: Double, longitude: Double, zenith: Double): Double {
    // The result is in minutes after 0h UTC; it can be negative or above 1440 when sunrise falls
    // on a neighbouring UTC day, and minutesToCalendar handles that case.
    val t = julianDayToCenturies(julianDay)
    // The first pass evaluates the equation of time and declination at solar noon.
    val noonT = julianDayToCenturies(solarNoonMinutes(t, longitude) / 1440.0 + julianDay)
    var eqTime = equationOfTime(noonT)
    var solarDec = sunDeclination(noonT)
    var hourAngle = sunriseHourAngle(latitude, solarDec, zenith)

    // Positive longitude moves times later by 4 minutes per degree, as west longitude does;
    // sunriseHourAngle is never negative, so sunrise lands before noon. Example: longitude 0 and a
    // 90° hour angle give 4 × −90 = −360, so 720 − 360 − eqTime, near 06:00 UTC.
    var delta = longitude - toDegrees(hourAngle)

    var timeDelta = 4.0 * delta
    // The second pass repeats the calculation at the first estimate, refining eqTime and
    // declination for the sunrise moment itself.
    val newT = julianDayToCenturies((timeDelta + 720.0 - eqTime) / 1440.0 + centuriesToJulianDay(t))

    eqTime = equationOfTime(newT)
    solarDec = sunDeclination(newT)
    hourAngle = sunriseHourAngle(latitude, solarDec, zenith)

    delta = longitude - toDegrees(hourAngle)
    timeDelta = 4.0 * delta

    // If the sun never reaches the zenith angle that day, acos yields NaN, and so does this
    // result.
    return timeDelta + 720.0 - eqTime
}

/**
 * 计算日落 | Calculate sunset
 */
fun sunsetMinutes(julianDay: Double, latitude: Double, longitude: Double, zenith: Double): Double {
    val t = julianDayToCenturies(julianDay)
    val noonT = julianDayToCenturies(solarNoonMinutes(t, longitude) / 1440.0 + julianDay)
    var eqTime = equationOfTime(noonT)
    var solarDec = sunDeclination(noonT)
    // sunsetHourAngle returns a non-positive angle, so subtracting its degrees moves the time
    // after noon.
    var hourAngle = sunsetHourAngle(latitude, solarDec, zenith)

    var delta = longitude - toDegrees(hourAngle)

    var timeDelta = 4.0 * delta
    val newT = julianDayToCenturies((timeDelta + 720.0 - eqTime) / 1440.0 + centuriesToJulianDay(t))

    eqTime = equationOfTime(newT)
    solarDec = sunDeclination(newT)
    hourAngle = sunsetHourAngle(latitude, solarDec, zenith)

    delta = longitude - toDegrees(hourAngle)
    timeDelta = 4.0 * delta

    return timeDelta + 720.0 - eqTime
}

/**
 * 将分钟转换为日历（处理跨天） | Convert minutes to calendar with day overflow
 */
fun minutesToCalendar(cal: Calendar, minutes: Double, zone: TimeZone): Calendar {
    // Example: 1500.5 minutes gives hour 25, minute 0 and second 30, then hour 1 with dayAdjust 1;
    // −30 gives hour −1 and minute 30, then hour 23 with dayAdjust −1.
    var hour = floor(minutes / 60.0).toInt()
    var minute = floor((minutes / 60.0 - hour) * 60.0).toInt()
    // Seconds are rounded to nearest and can reach 60; lenient Calendar setting rolls that into
    // the next minute.
    var second = floor((((minutes / 60.0 - hour) * 60.0 - minute) * 60.0) + 0.5).toInt()

    var dayAdjust = 0
    if (minute >= 60) {
        minute -= 60
        hour++
    }
    while (hour > 23) {
        hour -= 24
        dayAdjust++
    }
    while (hour < 0) {
        hour += 24
        dayAdjust--
    }

    // Fields are set in UTC on the day of cal's instant, so the minutes are read as UTC clock
    // time.
    val target = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    target.timeInMillis = cal.timeInMillis
    target.set(Calendar.HOUR_OF_DAY, hour)
    target.set(Calendar.MINUTE, minute)
    target.set(Calendar.SECOND, second)
    target.add(Calendar.DAY_OF_MONTH, dayAdjust)
    // Reading timeInMillis makes the Calendar compute the instant from the UTC fields before the
    // zone changes; otherwise the pending fields would be interpreted in the new zone.
    target.timeInMillis
    target.timeZone = zone
    return target
}

/**
 * 太阳方位角与高度 | Solar azimuth and elevation
 */
fun illumination(location: GeoLocation, cal: Calendar): IlluminationInfo {
    val lat = location.latitude
    // Longitude is negated to the positive-west sign used by the helpers; tz is 0 because every
    // time field below is read in UTC.
    val lon = -location.longitude
    val tz = 0.0

    // Latitudes within 0.2° of a pole are pulled to ±89.8, so cos(latitude) stays away from zero
    // in the azimuth division.
    val adjustedLat = when {
        lat >= -90.0 && lat < -89.8 -> -89.8
        lat <= 90.0 && lat > 89.8 -> 89.8
        else -> lat
    }

    val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        this.timeInMillis = cal.timeInMillis
    }

    val hour = day.get(Calendar.HOUR_OF_DAY).toDouble()
    val minute = day.get(Calendar.MINUTE).toDouble()
    val second = day.get(Calendar.SECOND).toDouble()
    val year = day.get(Calendar.YEAR)
    val month = day.get(Calendar.MONTH) + 1
    val dayOfMonth = day.get(Calendar.DAY_OF_MONTH)
    val localTime = (hour + (minute / 60.0) + (second / 3600.0)) / 24.0

    // jd is 0h UT of the date; adding localTime, the elapsed fraction of the UTC day, gives the
    // instant.
    val jd = toJulianDay(year, month, dayOfMonth)
    val t = julianDayToCenturies(jd + localTime)

    val eqTime = equationOfTime(t)
    val solarDec = sunDeclination(t)
    // solarNN is true solar time in minutes: UTC clock minutes plus the equation of time, moved 4
    // minutes per degree of longitude.
    val solarNN = second / 60.0 + (hour * 60.0 + minute) + (tz * 60.0 + (eqTime - lon * 4.0))

    var solarNN2 = solarNN
    // Only values above 1440 are reduced. hourAngle = solarNN2 / 4 − 180 gives 0° at 720 minutes
    // and 15° per hour, and values under −180 are lifted by 360.
    while (solarNN2 > 1440.0) {
        solarNN2 -= 1440.0
    }

    var hourAngle = solarNN2 / 4.0 - 180.0
    if (hourAngle < -180.0) {
        hourAngle += 360.0
    }

    val haRad = toRadians(hourAngle)
    // csz is the cosine of the zenith angle, clamped to [−1, 1] so acos stays defined despite
    // rounding. At hourAngle 0 the zenith angle equals |latitude − declination|.
    val csz = sin(toRadians(adjustedLat)) * sin(toRadians(solarDec)) +
            cos(toRadians(adjustedLat)) * cos(toRadians(solarDec)) * cos(haRad)

    val solarZenithAngle = toDegrees(acos(
        if (csz > 1.0) 1.0
        else if (csz < -1.0) -1.0
        else csz
    ))

    var azimuth = 180.0

    // When cos(latitude)·sin(zenith) is near zero, the azimuth cannot be divided out and is set to
    // 180 for positive latitude and 0 otherwise.
    val denom = cos(toRadians(adjustedLat)) * sin(toRadians(solarZenithAngle))
    if (abs(denom) > 0.001) {
        val value = ((sin(toRadians(adjustedLat)) * cos(toRadians(solarZenithAngle)) -
                sin(toRadians(solarDec))) / denom)
        azimuth = 180.0 - toDegrees(acos(
            if (abs(value) > 1.0) {
                if (value < 0.0) -1.0 else 1.0
            } else value
        ))
        // A positive hour angle mirrors the azimuth, and the later wrap adds 360 to any negative
        // value so the result is never negative.
        if (hourAngle > 0.0) {
            azimuth = -azimuth
        }
    } else {
        azimuth = if (adjustedLat > 0.0) 180.0 else 0.0
    }

    if (azimuth < 0.0) {
        azimuth += 360.0
    }

    // Elevation is 90 minus the zenith angle; the stored Julian day is the 0h value, without
    // localTime.
    return IlluminationInfo(cal.timeInMillis, azimuth, 90.0 - solarZenithAngle).apply {
        this.julianDay = jd
    }
}

// ========== 辅助函数 | Helper functions ==========

/**
 * 角度转弧度 | Degrees to radians
 */
fun toRadians(degrees: Double): Double {
    return degrees * PI / 180.0
}

/**
 * 弧度转角度 | Radians to degrees
 */
fun toDegrees(radians: Double): Double {
    return radians * 180.0 / PI
}

/**
 * 儒略日转世纪 | Julian day to centuries
 */
fun julianDayToCenturies(julianDay: Double): Double {
    // Julian centuries since day 2451545.0; centuriesToJulianDay inverts this exactly.
    return (julianDay - 2451545.0) / 36525.0
}

/**
 * 世纪转儒略日 | Centuries to Julian day
 */
fun centuriesToJulianDay(julianCenturies: Double): Double {
    return julianCenturies * 36525.0 + 2451545.0
}

/**
 * 太阳正午（分钟） | Solar noon in minutes
 */
fun solarNoonMinutes(julianCenturies: Double, longitude: Double): Double {
    // The first estimate of the equation of time is taken longitude/360 of a day after the given
    // moment. Noon is then 720 + 4 × longitude minus the equation of time re-evaluated near that
    // estimate, in minutes. Example: longitude 0 gives 720 minus the equation of time.
    val eqTime = equationOfTime(julianDayToCenturies(longitude / 360.0 + centuriesToJulianDay(julianCenturies)))
    val noonMinutes = longitude * 4 + 720
    return noonMinutes - equationOfTime(
        julianDayToCenturies((noonMinutes - eqTime) / 1440.0 + (centuriesToJulianDay(julianCenturies) - 0.5))
    )
}

/**
 * 黄道平均倾角 | Mean obliquity of the ecliptic
 */
fun meanObliquity(julianCenturies: Double): Double {
    // Mean obliquity in degrees, built as 23° 26′ plus a seconds-of-arc polynomial; the cosine
    // term adds at most ±0.00256°.
    val oObliq = 23.0 + (26.0 + ((21.448 - julianCenturies *
            (46.815 + julianCenturies * (0.00059 - julianCenturies * 0.001813)))) / 60.0) / 60.0
    return oObliq + 0.00256 * cos(toRadians(125.04 - 1934.136 * julianCenturies))
}

/**
 * 太阳平经度 | Sun mean longitude
 */
fun sunMeanLongitude(julianCenturies: Double): Double {
    var meanLongitude = 280.46646 + julianCenturies *
            (36000.76983 + 0.0003032 * julianCenturies)
    // Brought into [0, 360] by repeated subtraction or addition.
    while (meanLongitude > 360.0) meanLongitude -= 360.0
    while (meanLongitude < 0.0) meanLongitude += 360.0
    return meanLongitude
}

/**
 * 太阳赤纬 | Sun declination
 */
fun sunDeclination(julianCenturies: Double): Double {
    val e = meanObliquity(julianCenturies)
    val lambda = sunMeanLongitude(julianCenturies)
    // The anomaly terms in mult correct the mean longitude into theta; the omega term gives
    // lambda0, and the declination follows as asin(sin λ0 · sin ε), in degrees.
    val mAnomaly = 357.52911 + julianCenturies * (35999.05029 - 0.0001537 * julianCenturies)
    val mRad = toRadians(mAnomaly)
    val sinm = sin(mRad)
    var mult = 1.914602 - julianCenturies * (0.004817 + 0.000014 * julianCenturies)
    mult *= sinm
    mult += sin(2 * mRad) * (0.019993 - 0.000101 * julianCenturies)
    mult += sin(3 * mRad) * 0.000289
    val theta = lambda + mult
    val omega = 125.04 - 1934.136 * julianCenturies
    val lambda0 = theta - 0.00569 - 0.00478 * sin(toRadians(omega))
    return toDegrees(asin(sin(toRadians(lambda0)) * sin(toRadians(e))))
}

/**
 * 太阳均时差 | Equation of time
 */
fun equationOfTime(julianCenturies: Double): Double {
    val epsilon = meanObliquity(julianCenturies)
    val geomMeanLongSun = sunMeanLongitude(julianCenturies)
    var eccentEarthOrbit = 0.016708634 - julianCenturies *
            (0.000042037 + 0.0000001267 * julianCenturies)
    val geomMeanAnomSun = 357.52911 + julianCenturies *
            (35999.05029 - 0.0001537 * julianCenturies)
    // y is tan²(ε/2). The series gives the equation of time in radians; converting to degrees and
    // multiplying by 4 gives minutes, at 4 minutes of time per degree.
    var y = tan(toRadians(epsilon) / 2.0)
    y *= y
    val sin2l0 = sin(2.0 * toRadians(geomMeanLongSun))
    val sinm = sin(toRadians(geomMeanAnomSun))
    val cos2l0 = cos(2.0 * toRadians(geomMeanLongSun))
    val sin4l0 = sin(4.0 * toRadians(geomMeanLongSun))
    val sin2m = sin(2.0 * toRadians(geomMeanAnomSun))
    val equationOfTime = 4.0 * eccentEarthOrbit * y * sinm * cos2l0 +
            (y * sin2l0 - 2.0 * eccentEarthOrbit * sinm) -
            0.5 * y * y * sin4l0 - 1.25 * eccentEarthOrbit * eccentEarthOrbit * sin2m
    return toDegrees(equationOfTime) * 4.0
}

/**
 * 日出时角 | Sunrise hour angle
 */
fun sunriseHourAngle(latitude: Double, solarDec: Double, zenith: Double): Double {
    val latRad = toRadians(latitude)
    val sdRad = toRadians(solarDec)
    // HAarg is the cosine of the hour angle at which the sun's zenith angle equals zenith; outside
    // [−1, 1] acos returns NaN. The result is in radians, from 0 to π.
    val HAarg = (cos(toRadians(zenith)) / (cos(latRad) * cos(sdRad)) - tan(latRad) * tan(sdRad))
    return acos(HAarg)
}

/**
 * 日落时角 | Sunset hour angle
 */
fun sunsetHourAngle(latitude: Double, solarDec: Double, zenith: Double): Double {
    val latRad = toRadians(latitude)
    val sdRad = toRadians(solarDec)
    val HAarg = (cos(toRadians(zenith)) / (cos(latRad) * cos(sdRad)) - tan(latRad) * tan(sdRad))
    // Same formula as sunriseHourAngle but negated, so callers move the time after noon.
    return -acos(HAarg)
}
