package calendar.date

import com.lanberia.library_weather.wnl.core.dto.DTOFestivalDate
import com.google.gson.reflect.TypeToken

/**
 * Same element type as FestivalListType, kept as its own Gson type token.
 */
class FoFestivalListType : TypeToken<List<DTOFestivalDate.DTOFestival>>() {
}
