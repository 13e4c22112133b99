/*
 * Permission array holding only fine location; @JvmField exposes it as a static field.
 */
package app.weather

object LocationPermissions {

    @JvmField
    val locationPermissions = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)

}
