package app.weather

import com.lanberia.library_weather.weather.tab.WeatherTabFragment

class HeaderAlphaUpdater(private val fragment: WeatherTabFragment): (Boolean, Number) -> Unit {
    override fun invoke(isTop: Boolean, progress: Number) {
        // progress is read as a percentage; 30 gives alpha 0.7, while 100 or more makes the header
        // transparent.
        val alpha: Float = (100 - progress.toFloat()) / 100.0f
        if (isTop) {
            fragment.binding?.headerOverlay?.setAlpha(alpha)
        } else {
            fragment.binding?.headerOverlay?.setAlpha(1f)
        }
    }

}
