package app.astronomy.event

/** What a Julian date is set up for; rise/set computations use RISESET. */
enum class AstroEvent { RISESET }
