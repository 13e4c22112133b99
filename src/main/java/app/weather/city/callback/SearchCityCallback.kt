package app.weather.city.callback

import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.weather.city.dto.DTOSearchCity
import com.lanberia.library_weather.weather.city.viewmodel.SelectCityViewModel

import app.net.callback.ApiCallback

import l.c0
import l.d_2

/**
 *  搜索城市
 */
class SearchCityCallback(private val viewModel: SelectCityViewModel, private val keyword: String) : ApiCallback() {

    override fun onSuccess(data: Any?, statusCode: Int, error: String?) {
        val city = data as DTOSearchCity?
        city?.searchArea?.let {
            // Tags every result with the search keyword so the list can refer back to the query
            // that produced it.
            for (area: DTOAreaInfo in it) {
                area.keyword = keyword
            }
            viewModel.searchAreaData.postValue(it)
        } ?: run {
            viewModel.searchAreaData.postValue(null)
        }
    }

    override fun onFailure(call: d_2<c0>, t: Throwable) {
        viewModel.searchAreaData.postValue(null)
    }

    override fun onUnsuccessful(response: c0) {
        viewModel.searchAreaData.postValue(null)
    }
}
