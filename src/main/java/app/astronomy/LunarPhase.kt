package app.astronomy

import java.util.Calendar

/** The four principal phases. */
enum class LunarPhase { NEW, FIRST_QUARTER, FULL, LAST_QUARTER }

/** A principal phase and when it happens. */
class LunarEvent(val phase: LunarPhase, val time: Calendar)
