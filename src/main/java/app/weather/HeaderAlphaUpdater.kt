package app.weather

import com.lanberia.library_weather.weather.tab.WeatherTabFragment

class HeaderAlphaUpdater(private val fragment: WeatherTabFragment): (Boolean, Number) -> Unit {
    override fun invoke(p1: Boolean, p2: Number) {
        // p2 is read as a percentage; 30 gives alpha 0.7, while 100 or more makes the header
        // transparent.
        val alpha: Float = (100 - p2.toFloat()) / 100.0f
        if (p1) {
            fragment.binding?.headerOverlay?.setAlpha(alpha)
        } else {
            fragment.binding?.headerOverlay?.setAlpha(1f)
        }
    }

}
