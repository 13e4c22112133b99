package calendar.date

import com.lanberia.library_weather.wnl.core.dto.DTOFestivalDate
import com.google.gson.reflect.TypeToken

/**
 * Carries List<DTOFestivalDate.DTOFestival> so Gson can deserialize festival arrays.
 */
class FestivalListType : TypeToken<List<DTOFestivalDate.DTOFestival>>() {
}
