package app.astronomy

import java.util.Calendar

/** The moon on one local day: its rise and set (null when it has none that day) and its phase. */
class MoonInfo(val riseTime: Calendar?, val setTime: Calendar?, val phase: Phase) {
    /** Eight phases in the order of the month. */
    enum class Phase {
        NEW_MOON, FIRST_QUARTER, SECOND_QUARTER, THIRD_QUARTER, FULL_MOON, FOURTH_QUARTER, LAST_QUARTER, WANNING_CRESCENT
    }
}
