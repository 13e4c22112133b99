package calendar.date

import com.lanberia.library_weather.wnl.core.dto.DTOFestivalDate
import com.google.gson.reflect.TypeToken

/**
 * Carries List<DTOFestivalDate.DTOSolarTerms> so Gson can deserialize solar term arrays.
 */
class SolarTermListType : TypeToken<List<DTOFestivalDate.DTOSolarTerms>>() {
}
