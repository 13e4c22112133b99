package app.weather.city.ui

import android.Manifest

// 授权定位权限
@JvmField
val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
