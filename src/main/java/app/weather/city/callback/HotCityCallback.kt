/*
 * Forwards the hot-city response into the view model's selectCityData, posting null on transport
 * failure or an unsuccessful response so observers get a value on every path.
 */
package app.weather.city.callback

import com.lanberia.library_weather.weather.city.dto.DTOSelectCity
import com.lanberia.library_weather.weather.city.viewmodel.SelectCityViewModel

import app.net.callback.ApiCallback

import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

/**
 *  选择城市
 */
class HotCityCallback(private val viewModel: SelectCityViewModel) : ApiCallback<DTOSelectCity>() {

    /**
     * data may itself be null here, and observers then receive the same null as on failure.
     */
    override fun onSuccess(data: DTOSelectCity?, statusCode: Int, error: String?) {
        viewModel.selectCityData.postValue(data)
    }

    override fun onFailure(call: Call<ApiResponse<DTOSelectCity?>?>, t: Throwable) {
        viewModel.selectCityData.postValue(null)
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOSelectCity?>?>) {
        viewModel.selectCityData.postValue(null)
    }
}
