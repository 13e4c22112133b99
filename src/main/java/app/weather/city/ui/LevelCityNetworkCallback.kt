/*
 * Receives the child-area response for one tapped area, mCity. On a non-empty list it pushes a
 * header entry onto the fragment's cityStack, maps that header to the returned children in
 * childCities, and redraws. LevelCityBackClickListener later pops that same header to go back one
 * level.
 */
package app.weather.city.ui

import com.lanberia.library_weather.weather.city.LevelCityFragment
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.weather.city.dto.DTOSelectCity
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

class LevelCityNetworkCallback(private val mCity: DTOAreaInfo?, private val mFragment: LevelCityFragment) :
    ApiCallback<DTOSelectCity>() {
    override fun onSuccess(data: DTOSelectCity?, code: Int, msg: String?) {
        val cityInfos = data?.areaInfo
        // 有下级城市
        if (cityInfos != null && !cityInfos.isEmpty()) {
            // 上级城市标题项
            val back = DTOAreaInfo()
            // The header is pushed even when mCity is null; it just carries no title.
            if (mCity != null) {
                // TYPE_TITLE_LEVEL marks the parent title row; when mCity is null, the row is pushed
                // without a title.
                back.uiType = DTOAreaInfo.TYPE_TITLE_LEVEL
                back.title = mCity.areaName
            }
            // 将当前选中的城市加入列表
            mFragment.cityStack.add(back)
            // The header object just pushed is used as the map key, so popping it from the stack
            // finds its children again.
            mFragment.childCities[back] = cityInfos
            // A null or empty list skips all of this, so the fragment stays on its current level.
            mFragment.refreshList()
        }
    }

    /**
     * Both error callbacks are empty, so a failed request leaves the list unchanged and shows
     * nothing to the user.
     */
    override fun onUnsuccessful(response: Response<ApiResponse<DTOSelectCity?>?>) {}
    override fun onFailure(call: Call<ApiResponse<DTOSelectCity?>?>, t: Throwable) {}
}
