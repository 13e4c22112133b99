package com.lanberia.library_weather.weather.widget

import android.content.res.Resources

/** A size in dp as pixels at the display's density, e.g. 12.dp2px is 36f at density 3. */
val Number.dp2px: Float
    get() = toFloat() * Resources.getSystem().displayMetrics.density
