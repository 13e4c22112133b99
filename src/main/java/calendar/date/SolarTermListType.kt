package calendar.date

import com.lanberia.library_weather.wnl.core.dto.DTOFestivalDate
import d.t.a.c.a_2

/**
 * Carries the generic list type for JSON conversion of solar term lists.
 */
class SolarTermListType : a_2<List<DTOFestivalDate.DTOSolarTerms>>() {
}
