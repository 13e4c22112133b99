package app.astronomy

/** The bodies the astronomy screens follow. */
enum class CelestialBody { SUN, MOON }
