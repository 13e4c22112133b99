/*
 * Subclasses the AndroidX FileProvider with an empty body, so it inherits that behavior unchanged.
 */
package com.lanberia.weather.provider;

import androidx.core.content.FileProvider;

public class WeatherFileProvider extends FileProvider {
}
