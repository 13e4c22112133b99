package app.weather.city.callback

import com.lanberia.library_weather.weather.city.dto.DTOSelectCity
import com.lanberia.library_weather.weather.city.viewmodel.SelectCityViewModel

import app.net.callback.ApiCallback

import l.c0
import l.d_2

/**
 *  选择城市
 */
class HotCityCallback(private val viewModel: SelectCityViewModel) : ApiCallback() {

    /**
     * Null data is posted as is, so observers treat null as both an empty and a failed result.
     */
    override fun onSuccess(data: Any?, statusCode: Int, error: String?) {
        viewModel.selectCityData.postValue(data as DTOSelectCity?)
    }

    /**
     * Failures post null so observers stop waiting instead of keeping stale data.
     */
    override fun onFailure(call: d_2<c0>, t: Throwable) {
        viewModel.selectCityData.postValue(null)
    }

    override fun onUnsuccessful(response: c0) {
        viewModel.selectCityData.postValue(null)
    }
}
