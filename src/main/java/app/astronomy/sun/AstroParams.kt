/*
 * Read-only holder of position angles; horizonOffset and refraction default to zero.
 */
package app.astronomy.sun

class AstroParams(
    val altitudeDeg: Double,
    val azimuthDeg: Double,
    val hourAngle: Double,
    val declination: Double,
    val horizonOffset: Double = 0.0,
    val refraction: Double = 0.0
)
