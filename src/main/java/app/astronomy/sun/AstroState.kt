/*
 * Mutable holder of a body's computed position, distances and rise, set and transit azimuth terms,
 * read field by field by RiseSetCalculator.
 */
package app.astronomy.sun

class AstroState(
    var rightAscension: Double,
    var declination: Double,
    var riseAzimuth: OrbitalTerm,
    var setAzimuth: OrbitalTerm,
    var transitAzimuth: OrbitalTerm,
    var altitudeRad: Double,
    var hourAngleRad: Double,
    var distanceAu: Double,
    var distanceKm: Double,
    var angularSize: Double,
    gamma: Double
) {
    /**
     * Starts at 100.0; meridianTime and sunriseTime start at zero until assigned.
     */
    var radius: Double = 100.0
    var meridianTime = 0.0
    var sunriseTime: Double = 0.0
}
