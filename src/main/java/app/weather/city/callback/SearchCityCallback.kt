/*
 * Tags each searched area with the keyword that found it and posts the list to searchAreaData; a
 * missing list, a failure or an unsuccessful response posts null.
 */
package app.weather.city.callback

import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.weather.city.dto.DTOSearchCity
import com.lanberia.library_weather.weather.city.viewmodel.SelectCityViewModel

import app.net.callback.ApiCallback

import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

/**
 *  搜索城市
 */
class SearchCityCallback(private val viewModel: SelectCityViewModel, private val keyword: String) : ApiCallback<DTOSearchCity>() {

    override fun onSuccess(data: DTOSearchCity?, statusCode: Int, error: String?) {
        // An empty list is still posted as a list, not as null.
        data?.searchArea?.let {
            // The DTOs are changed in place before posting, so observers receive the tagged
            // objects.
            for (area: DTOAreaInfo in it) {
                area.keyword = keyword
            }
            viewModel.searchAreaData.postValue(it)
        } ?: run {
            viewModel.searchAreaData.postValue(null)
        }
    }

    override fun onFailure(call: Call<ApiResponse<DTOSearchCity?>?>, t: Throwable) {
        viewModel.searchAreaData.postValue(null)
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOSearchCity?>?>) {
        viewModel.searchAreaData.postValue(null)
    }
}
