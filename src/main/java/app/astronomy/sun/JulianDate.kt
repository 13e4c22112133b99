package app.astronomy.sun

import app.astronomy.event.AstroEvent
import java.util.Calendar
import java.util.TimeZone

/**
 * Holds the Julian day and the dynamic time delta in seconds, both fixed once construction ends.
 */
class JulianDate
/**
 * Calculates julian date and supplemental date coefficients.
 *
 * @param dateTime input date. will not be modified.
 * @param latitude geographic latitude, in radians
 * @param longitude geographic longitude, in radians
 */
    (
        dateTime: Calendar,
        val latitude: Double,
        val longitude: Double,
        val event: AstroEvent
) {
    val deltaT: Double
    val julianDay: Double

    init {

        // setup utc calendar with given day
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Copies only the instant, so the caller's calendar and its time zone are left untouched.
        utc.timeInMillis = dateTime.timeInMillis

        // extract year, month, day independent from the way the julian day is calculated
        val year = utc[Calendar.YEAR]
        // Calendar months are zero based; adding one gives 1 to 12.
        val month = utc[Calendar.MONTH] + 1
        val day = utc[Calendar.DATE]


        // calc dynamic time delta value
        deltaT = if (year > -600 && year < 2200) {
            // Fractional months into the year; 15 March gives 2 + 0.5 = 2.5, so t is about year +
            // 0.208.
            val y = month - 1 + day / 30.0
            val t = year + y / 12.0
            val t2 = t * t
            val t3 = t * t2
            val t4 = t * t3

            if (year < 1600) {
                multiplyAdd(
                    t4, 1.9362461549678834e-18, t3,
                    multiplyAdd(
                        t2, 8.225530854405553e-12, t3,
                        3.1331045394223196e-09 * t4 + (0.003067307630020489 * t2
                                + (10535.328003326353 - t * 9.995238627481024) - 7.76340698361363e-06 * t3)
                    ) - 7.486164715632051e-15 * t4 * t2
                ) - 8.489224937827653e-23 * t4 * t4
            } else {
                multiplyAdd(
                    t3, 1.0224295822336825e-16, t4,
                    multiplyAdd(
                        t2, 1.7758961671447929e-10, t3,
                        3.3379295816475025e-07 * t4 + (5.869246227888417e-05 * t3
                                + (t * 2523.256625418965 + -1.0271753477559977E06 - 1.885686849058459 * t2))
                    ) - t2 * 2.7889902806153024e-13 * t4
                ) - 1.2528102370680435e-20 * t4 * t4
            }
        } else {
            0.0
        }

        // make year and month depending whether we are before gregorian calendar reform.
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal.timeInMillis = dateTime.timeInMillis

        var yr = cal.get(Calendar.YEAR)
        var mo = cal.get(Calendar.MONTH) + 1
        val dt = cal.get(Calendar.DATE)
        val hr = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        val sec = cal.get(Calendar.SECOND)

        // The Gregorian reform applies from 15 October 1582 onward; earlier dates use the Julian
        // calendar.
        val gregorian = !(yr < 1582 || yr == 1582 && mo < 10 || yr == 1582 && mo == 10 && dt < 15)
        // January and February count as months 13 and 14 of the previous year.
        if (mo < 3) {
            --yr
            mo += 12
        }
        val a = yr / 100
        // Gregorian correction; for 2000, a is 20 and b is 2 - 20 + 5 = -13.
        val b = if (gregorian) 2 - a + a / 4 else 0

        // Time of day as a fraction of a day; 18:00:00 gives 0.75.
        val time = ((sec / 60.0 + minute) / 60 + hr) / 24
        julianDay = time + (365.25 * (yr + 4716)).toInt() + (30.6001 * (mo + 1)).toInt() + dt + b - 1524.5

        // Days skipped by the 1582 reform fall in this range and are rejected.
        if (julianDay < 2299160.0 && julianDay >= 2299150.0) {
            throw IllegalArgumentException("invalid julian day $julianDay. This date does not exist.")
        }

    }

    // Returns the Julian day and Julian centuries since J2000 with the delta applied.
    fun getTimeArray(): DoubleArray {
        return toCenturies(julianDay)
    }

    /**
     * Converts given julian date into julian centuries relative to J2000. Additionally the delta Time is added.
     *
     * @param jd julian date
     * @return julian centuries relative to J2000, with the delta Time added.
     */
    fun toCenturies(jd: Double): DoubleArray {
        // The delta is in seconds, so it is divided by 86400 to give days; 2451545.0 is the J2000
        // epoch.
        val jc = (jd + deltaT / 86400.0 - 2451545.0) / 36525.0

        return doubleArrayOf(jd, jc)
    }
}

/** v · a · u + offset, the step of the delta-T polynomials above. */
private fun multiplyAdd(v: Double, a: Double, u: Double, offset: Double): Double = v * a * u + offset
