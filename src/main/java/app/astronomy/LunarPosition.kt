package app.astronomy

/**
 * The moon disk as seen from a place: age as a fraction of the month (phase, 0 new, 0.5 full),
 * position angle of the bright limb and of the axis (from north, eastward) and the parallactic
 * angle, in degrees.
 */
class LunarPosition {
    var phase = 0.0
    var brightLimbAngle = 0.0
    var parallacticAngle = 0.0
    var axisAngle = 0.0
}
