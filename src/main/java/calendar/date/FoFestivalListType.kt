package calendar.date

import com.lanberia.library_weather.wnl.core.dto.DTOFestivalDate
import d.t.a.c.a_2

/**
 * Carries the generic list type for JSON conversion of fo festival lists.
 */
class FoFestivalListType : a_2<List<DTOFestivalDate.DTOFestival>>() {
}
