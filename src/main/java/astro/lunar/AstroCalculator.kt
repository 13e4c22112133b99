package astro.lunar

import app.astronomy.CelestialBody
import app.astronomy.GeoLocation
import app.astronomy.MoonInfo
import app.astronomy.event.AstroEvent
import app.astronomy.sun.JulianDate
import app.astronomy.sun.MoonCalc
import java.util.Calendar
import kotlin.math.PI
import kotlin.math.floor

/**
 * Rise, set and phase of a body on the local day of a calendar: the altitude is sampled every ten
 * minutes and each horizon crossing is interpolated. The moon's horizon is +0.13° (parallax less
 * refraction and radius), the sun's -0.83°.
 */
object AstroCalculator {

    private const val STEP_MINUTES = 10

    @JvmStatic
    fun calculate(body: CelestialBody, location: GeoLocation, calendar: Calendar, withPhase: Boolean): MoonInfo {
        val dayStart = (calendar.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val horizon = Math.toRadians(if (body == CelestialBody.MOON) 0.133 else -0.833)
        var rise: Calendar? = null
        var set: Calendar? = null
        var lastAltitude = altitude(body, location, dayStart) - horizon
        for (minute in STEP_MINUTES..24 * 60 step STEP_MINUTES) {
            val at = (dayStart.clone() as Calendar).apply { add(Calendar.MINUTE, minute) }
            val alt = altitude(body, location, at) - horizon
            if (lastAltitude < 0 && alt >= 0 && rise == null) rise = crossing(dayStart, minute, lastAltitude, alt)
            if (lastAltitude >= 0 && alt < 0 && set == null) set = crossing(dayStart, minute, lastAltitude, alt)
            lastAltitude = alt
        }
        return MoonInfo(rise, set, phaseOf(location, calendar))
    }

    /** The moon's age on the calendar's instant, in eight buckets centred on the principal phases. */
    private fun phaseOf(location: GeoLocation, calendar: Calendar): MoonInfo.Phase {
        val jd = julianDate(location, calendar)
        val age = MoonCalc.paramsAt(jd.getTimeArray()[1], jd).refraction / (2 * PI)
        val index = floor((age + 1.0 / 16) * 8).toInt() % 8
        return MoonInfo.Phase.values()[index]
    }

    private fun altitude(body: CelestialBody, location: GeoLocation, calendar: Calendar): Double {
        val jd = julianDate(location, calendar)
        return MoonCalc.computeState(body, jd.getTimeArray(), jd).altitudeRad
    }

    private fun julianDate(location: GeoLocation, calendar: Calendar) = JulianDate(
        calendar, Math.toRadians(location.latitude), Math.toRadians(location.longitude), AstroEvent.RISESET
    )

    /** Linear interpolation of the zero between the previous sample and this one. */
    private fun crossing(dayStart: Calendar, minute: Int, before: Double, after: Double): Calendar {
        val fraction = before / (before - after)
        val millis = ((minute - STEP_MINUTES + fraction * STEP_MINUTES) * 60000).toLong()
        return (dayStart.clone() as Calendar).apply { timeInMillis = dayStart.timeInMillis + millis }
    }
}
