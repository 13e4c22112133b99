package app.astronomy

/** A place on Earth, in degrees (north and east positive). */
class GeoLocation(val latitude: Double, val longitude: Double)
