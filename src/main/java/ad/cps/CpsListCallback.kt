/*
 * Applies a grid response to the list activity. On success it replaces the adapter's items, loads
 * the top banner image into the binding's view and keeps the banner object on the activity. A
 * failed call only ends the refresh state by passing false.
 */
package ad.cps

import app.ad.image.ImageUtils
import app.ad.net.callback.ApiResponseCallback
import com.lanberia.library.ad.adapi.douyin.DouYinCpsListActivity
import com.lanberia.library.ad.adapi.douyin.dto.DTODouYinCpsGrid
import com.lanberia.library.ad.net.data.ApiAdResponse
import retrofit2.Response
import retrofit2.Call

class CpsListCallback(private val activity: DouYinCpsListActivity) : ApiResponseCallback<DTODouYinCpsGrid?>() {

    override fun onApiSuccess(response: DTODouYinCpsGrid?, code: Int, message: String?) {
        activity.gridAdapter?.replaceItems(response?.list)
        ImageUtils.loadUrlImage(activity.binding?.imgTopBanner, response?.topBanner?.imgUrl)
        activity.topBanner = response?.topBanner
    }

    override fun onFailure(call: Call<ApiAdResponse<DTODouYinCpsGrid?>>, throwable: Throwable) {
        activity.updateRefreshState(false)
    }

    override fun onHttpError(response: Response<ApiAdResponse<DTODouYinCpsGrid?>>) {

    }
}
