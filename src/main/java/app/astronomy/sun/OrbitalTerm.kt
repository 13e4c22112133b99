/*
 * AstroState stores its rise, set and transit azimuths as this type.
 */
package app.astronomy.sun

class OrbitalTerm(val offset: Double, distance: Double, semiMajorAxis: Double)
