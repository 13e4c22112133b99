/*
 * Supplies the page fragment's child FragmentManager, read anew each time the callback is invoked.
 */
package app.weather

import androidx.fragment.app.FragmentManager
import com.lanberia.library_weather.weather.tab.WeatherPageFragment

class ChildFragmentManagerProvider(private val fragment: WeatherPageFragment): () -> FragmentManager {
    override fun invoke(): FragmentManager {
        return fragment.childFragmentManager
    }
}
