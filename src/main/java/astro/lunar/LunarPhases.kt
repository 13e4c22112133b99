/*
 * Computes lunar phase times and the moon's orientation angles. phasesForYear walks lunation
 * numbers k, asks phaseJulianDay for the Julian day of each of the four principal phases, converts
 * each through toCalendar into the requested zone, and keeps only those whose local year matches.
 * The last result is cached in the three shared fields and reused when year and zone id repeat.
 * position works on its own: it builds a JulianDate for the calendar and location, reads two
 * MoonCalc states, and derives the phase fraction and the bright-limb, parallactic and axis angles
 * in degrees. cosDeg and sinDeg serve the degree-based phase series.
 */
package astro.lunar

import app.astronomy.GeoLocation
import app.astronomy.LunarEvent
import app.astronomy.LunarPhase
import app.astronomy.LunarPosition
import app.astronomy.event.AstroEvent
import app.astronomy.sun.JulianDate
import app.astronomy.sun.MoonCalc
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * 月相计算器 | Lunar Phase Calculator
 */
object LunarPhases {

    // 上次计算结果的缓存 | Cache of the last computed year
    @JvmField
    var cachedYear = 0
    /**
     * Held together with cachedYear and cachedEvents and compared by TimeZone id, so two zone
     * objects with the same id share one cache entry.
     */
    @JvmField
    var cachedZone: TimeZone? = null
    /**
     * The list stored here is the same ArrayList the caller receives wrapped, so callers get a
     * read-only view of it; a cache hit needs all three fields to match and this one to be
     * non-null.
     */
    @JvmField
    var cachedEvents: List<LunarEvent>? = null

    /**
     * 将儒略日转换为日历日期 | Convert Julian day to Calendar
     */
    fun toCalendar(julianDay: Double, zone: TimeZone): Calendar {
        // Fields are set in UTC first, so the Julian day is read as universal time; the zone is
        // applied only at the end by copying the instant.
        val cal = Calendar.getInstance().apply { timeZone = TimeZone.getTimeZone("UTC") }
        // Adding 0.5 moves the day boundary from noon to midnight; z is the whole day number and f
        // the fraction since midnight. Example: 2451545.0 gives z 2451545 and f 0.5.
        val jd = julianDay + 0.5
        val z = floor(jd)
        val f = jd - z
        var a = z
        // From day 2299161 on, the Gregorian century correction is applied. Example: z 2451545
        // gives alpha 15, and a = 2451545 + 1 + 15 − 3 = 2451558.
        if (!(z < 2299161.0)) {
            val alpha = floor((z - 1867216.25) / 36524.25)
            a += 1 + alpha - floor(alpha / 4.0)
        }
        // Continuing the example: b 2453082, c 6715, d 429 and e 14 give month 1, year 2000 and
        // day 1; the fraction 0.5 gives 43200 seconds, so 12:00:00 UTC.
        val b = a + 1524
        val c = floor((b - 122.1) / 365.25)
        val d = b - floor(365.25 * c)
        val e = floor(d / 30.6001)

        val month = floor(e - if (e < 14) 1.0 else 13.0).toInt()
        val year = floor(c - if (month > 2) 4716 else 4715).toInt()
        val day = floor(d - floor(30.6001 * e) + f).toInt()
        // The time of day comes from the fractional part of jd, which equals f.
        val daySeconds = (jd - floor(jd)) * 86400.0
        val hour = floor(daySeconds / 3600).toInt()
        val minute = floor(daySeconds / 60 % 60).toInt()
        val second = floor(daySeconds % 60).toInt()

        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month - 1)
        cal.set(Calendar.DAY_OF_MONTH, day)
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, second)
        cal.set(Calendar.MILLISECOND, 0)

        // The returned calendar keeps the same instant but reports its fields in the requested
        // zone.
        return java.util.Calendar.getInstance(zone).apply { timeInMillis = cal.timeInMillis }
    }

    /**
     * 余弦函数 - 度 | Cosine in degrees
     */
    fun cosDeg(x: Double): Double = cos(x * PI / 180)

    /**
     * 正弦函数 - 度 | Sine in degrees
     */
    fun sinDeg(x: Double): Double = sin(x * PI / 180)

    /**
     * 计算月球位置 | Calculate moon position
     */
    fun position(cal: Calendar, location: GeoLocation): LunarPosition {
        val moonCalc = MoonCalc
        // Latitude and longitude are passed in radians; jd.latitude and jd.longitude are later
        // combined directly with other radian quantities.
        val jd = JulianDate(cal, location.latitude * (PI / 180), (PI / 180) * location.longitude, AstroEvent.RISESET)

        val julianDay = jd.julianDay
        // Julian centuries from the J2000 day 2451545.0, with deltaT seconds added as a day
        // fraction.
        val jc = (jd.deltaT / 86400.0 + julianDay - 2451545.0) / 36525.0
        // earthState and state come from the same MoonCalc.state call and differ only in the
        // parameter set, baseParams versus beta.
        val beta = moonCalc.paramsAt(jc, jd)
        val earthState = moonCalc.state(jd.getTimeArray(), jd, moonCalc.baseParams(jc), false)
        val state = moonCalc.state(jd.getTimeArray(), jd, beta, false)

        // The state fields are used here under other roles: distanceKm and angularSize as the
        // moon's ecliptic longitude and latitude, and altitudeRad and hourAngleRad as right
        // ascension and declination, taken from state for the moon and from earthState for the
        // sun. All are treated as radians below.
        val moonL = state.distanceKm
        val moonB = state.angularSize
        val moonRA = state.altitudeRad
        val moonDec = state.hourAngleRad
        val sunRA = earthState.altitudeRad
        val sunDec = earthState.hourAngleRad

        val jc3 = jc * jc * jc
        val jc4 = jc3 * jc
        // 月球升交点黄经 | Longitude of the lunar ascending node
        val ascendingNode = (jc3 / 467410.0 + (jc * 0.0020762 * jc + (125.044555 - 1934.1361849 * jc)) -
                jc4 / 1.8999E07) * (PI / 180)

        // Longitude counted from the ascending node.
        val moonLPrime = moonL - ascendingNode
        // 月球赤道对黄道的倾角 | Inclination of the lunar equator
        val inclination = 0.026920307448610938
        // numerator and denominator rotate the moon's ecliptic position into the frame tilted by
        // inclination; beta0 below is the matching latitude.
        val numerator = sin(moonLPrime) * cos(moonB) * cos(inclination) - sin(moonB) * sin(inclination)
        val denominator = cos(moonLPrime) * cos(moonB)
        val lambda = atan2(numerator, denominator)
        val librationLongitude = moonCalc.normalizeRadians(lambda - (jc4 / 8.6331E08 +
                (483202.0175273 * jc + 93.2720993 - 0.0034029 * jc * jc - jc3 / 3.526E06)) * (PI / 180))

        val beta0 = asin(-sin(moonLPrime) * cos(moonB) * sin(inclination) - sin(moonB) * cos(inclination))

        // 黄赤交角 | Obliquity of the ecliptic
        val eps = 0.4090927848297817
        // i and y are the components whose atan2 gives o; their length sqrt(y*y + i*i) scales the
        // axis angle below.
        val i = sin(ascendingNode) * sin(inclination)
        val y = cos(ascendingNode) * sin(inclination) * cos(eps) - sin(eps) * cos(inclination)
        val o = atan2(i, y)

        // 自转轴位置角 | Position angle of the axis
        val virtualLatitude = sqrt(y * y + i * i)
        // asin limits theta0 to [−90°, 90°].
        val theta0 = asin(virtualLatitude * cos(moonRA - o) / cos(beta0))

        val raDiff = moonRA - sunRA
        // Adding PI shifts atan2's (−π, π] range to (0, 2π], so brightLimbAngle comes out in (0°,
        // 360°].
        val limbAngleRad = atan2(
            sin(raDiff) * cos(sunDec),
            cos(raDiff) * (sin(moonDec) * cos(sunDec)) - cos(moonDec) * sin(sunDec)
        ) + PI

        // 时角 | Hour angle
        val jd0 = floor(julianDay - 0.5) + 0.5
        // jd0 is the preceding 0h UT, a Julian day ending in .5, and t0 is its centuries from
        // J2000.
        val t0 = (jd0 - 2451545.0) / 36525.0
        // Sidereal time is built in seconds: the polynomial in t0 gives its value at jd0, and the
        // UT seconds elapsed since jd0 are scaled by the rate factor. Multiplying by 0.0041666…
        // (1/240) turns seconds into degrees, because 86400 s span 360°. After conversion to
        // radians, the site longitude is added and the moon's right ascension subtracted, giving
        // the hour angle.
        val hourAngle = ((((-1.86e-05 * t0 + 0.186208) * t0 + 8640184.812866) / 3.15576E09 + 1.0) *
                ((julianDay - jd0) * 86400.0) +
                (((-6.2e-06 * t0 + 0.093104) * t0 + 8640184.812866) * t0 + 24110.54841)) *
                0.004166666666666667 * (PI / 180) + jd.longitude - moonRA

        val x = cos(moonDec) * tan(jd.latitude) - cos(hourAngle) * sin(moonDec)
        // When the atan2 denominator is exactly zero, the angle is set to ±π/2 by the sign of
        // sin(hourAngle).
        val parallacticRad = if (x == 0.0) {
            sin(hourAngle) / abs(sin(hourAngle)) * (PI / 2)
        } else {
            atan2(sin(hourAngle), x)
        }

        return LunarPosition().apply {
            // phase is beta.refraction divided by 2π, i.e. expressed as a fraction of a full turn.
            phase = beta.refraction / (2 * PI)
            brightLimbAngle = Math.toDegrees(limbAngleRad)
            parallacticAngle = Math.toDegrees(parallacticRad)
            axisAngle = Math.toDegrees(theta0)
        }
    }

    /**
     * 计算年份的月相 | Calculate lunar phases for year
     */
    fun phasesForYear(year: Int, zone: TimeZone): List<LunarEvent> {
        // The fields are copied to locals, so the null checks and later uses see the same values.
        val lastZone = cachedZone
        val lastEvents = cachedEvents

        if (cachedYear == year && lastZone != null && lastZone.id == zone.id && lastEvents != null) {
            return Collections.unmodifiableList(lastEvents)
        }

        val events = ArrayList<LunarEvent>()
        // k counts lunations from the 1900 reference at 12.3685 per year; subtracting 4 starts a
        // few lunations early so the year's first phases are not missed. Example: 2024 gives
        // floor(124 × 12.3685) − 4 = 1533 − 4 = 1529.
        var k = floor((year - 1900) * 12.3685) - 4

        while (true) {
            val jdNew = phaseJulianDay(k, 0.0)
            val calNew = toCalendar(jdNew, zone)
            // Each phase is tested against its year in the target zone, so an event near New Year
            // counts in whichever year it has locally.
            if (calNew.get(Calendar.YEAR) == year) {
                events.add(LunarEvent(LunarPhase.NEW, calNew))
            }

            val jdFirst = phaseJulianDay(k, 0.25)
            val calFirst = toCalendar(jdFirst, zone)
            if (calFirst.get(Calendar.YEAR) == year) {
                events.add(LunarEvent(LunarPhase.FIRST_QUARTER, calFirst))
            }

            val jdFull = phaseJulianDay(k, 0.5)
            val calFull = toCalendar(jdFull, zone)
            if (calFull.get(Calendar.YEAR) == year) {
                events.add(LunarEvent(LunarPhase.FULL, calFull))
            }

            val jdLast = phaseJulianDay(k, 0.75)
            val calLast = toCalendar(jdLast, zone)
            if (calLast.get(Calendar.YEAR) == year) {
                events.add(LunarEvent(LunarPhase.LAST_QUARTER, calLast))
            }

            // The loop ends only once all four phases of lunation k fall after the year, so events
            // are appended in time order: new, first quarter, full and last quarter for each
            // lunation.
            if (calNew.get(Calendar.YEAR) > year && calFirst.get(Calendar.YEAR) > year &&
                calFull.get(Calendar.YEAR) > year && calLast.get(Calendar.YEAR) > year) {
                break
            }

            k++
        }

        // The cache is written only after the list is complete, replacing the previous year.
        cachedYear = year
        cachedZone = zone
        cachedEvents = events

        return Collections.unmodifiableList(events)
    }

    /**
     * 计算月相的儒略日 | Calculate Julian day of phase
     */
    fun phaseJulianDay(k: Double, phase: Double): Double {
        // kPhase is the lunation number plus the phase fraction; t measures time in units of
        // 1236.85 lunations.
        val kPhase = k + phase
        val t = kPhase / 1236.85
        val t2 = t * t
        val t3 = t2 * t
        // Mean phase time: 29.53058868 days per lunation from day 2415020.75933 at kPhase 0, plus
        // small t² and t³ terms and one sine term.
        var jd = 0.00033 * sinDeg(166.56 + 132.87 * t - 0.009173 * t2) +
                (0.0001178 * t2 + (29.53058868 * kPhase + 2415020.75933) - 0.000000155 * t3)

        // m, mPrime and f are the degree arguments of the periodic terms below; each grows
        // linearly with kPhase.
        val m = 359.2242 + 29.10535608 * kPhase - 0.0000333 * t2 - 0.00000347 * t3
        val mPrime = 306.0253 + 385.81691806 * kPhase + 0.0107306 * t2 + 0.00001236 * t3
        val f = 21.2964 + 390.67050646 * kPhase - 0.0016528 * t2 - 0.00000239 * t3

        when {
            // New and full moon, with phase within 0.01 of 0 or 0.5, share one correction series;
            // a phase matching none of the branches gets no periodic correction.
            phase < 0.01 || abs(phase - 0.5) < 0.01 -> {
                jd += (0.1734 - 0.000393 * t) * sinDeg(m) +
                        0.0021 * sinDeg(2 * m) -
                        0.4068 * sinDeg(mPrime) +
                        0.0161 * sinDeg(2 * mPrime) -
                        0.0004 * sinDeg(3 * mPrime) +
                        0.0104 * sinDeg(2 * f) -
                        0.0051 * sinDeg(m + mPrime) -
                        0.0074 * sinDeg(m - mPrime) +
                        0.0004 * sinDeg(2 * f + m) -
                        0.0004 * sinDeg(2 * f - m) -
                        0.0006 * sinDeg(2 * f + mPrime) +
                        0.0010 * sinDeg(2 * f - mPrime) +
                        0.0005 * sinDeg(m + 2 * mPrime)
            }
            // Quarters use their own series plus an extra adjustment whose sign flips: it is added
            // for the first quarter (phase below 0.5) and subtracted for the last quarter.
            abs(phase - 0.25) < 0.01 || abs(phase - 0.75) < 0.01 -> {
                jd += (0.1721 - 0.0004 * t) * sinDeg(m) +
                        0.0021 * sinDeg(2 * m) -
                        0.6280 * sinDeg(mPrime) +
                        0.0089 * sinDeg(2 * mPrime) -
                        0.0004 * sinDeg(3 * mPrime) +
                        0.0079 * sinDeg(2 * f) -
                        0.0119 * sinDeg(m + mPrime) -
                        0.0047 * sinDeg(m - mPrime) +
                        0.0003 * sinDeg(2 * f + m) -
                        0.0004 * sinDeg(2 * f - m) -
                        0.0006 * sinDeg(2 * f + mPrime) +
                        0.0021 * sinDeg(2 * f - mPrime) +
                        0.0003 * sinDeg(m + 2 * mPrime) +
                        0.0004 * sinDeg(m - 2 * mPrime) -
                        0.0003 * sinDeg(2 * m + mPrime)

                jd += if (phase < 0.5) {
                    (0.0028 - 0.0004 * cosDeg(m) + 0.0003 * cosDeg(mPrime))
                } else {
                    (-0.0028 + 0.0004 * cosDeg(m) - 0.0003 * cosDeg(mPrime))
                }
            }
        }

        return jd
    }
}
