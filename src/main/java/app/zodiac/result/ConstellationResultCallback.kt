package app.zodiac.result

import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacConstellation
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacConstellationResultActivity
import app.net.callback.ApiCallback
import l.c0
import l.d_2

class ConstellationResultCallback(private val activity: ZodiacConstellationResultActivity) :
    ApiCallback<DTOZodiacConstellation>() {

    override fun onSuccess(data: DTOZodiacConstellation?, code: Int, msg: String?) {
        // postValue is safe from a background thread; null data is forwarded unchanged to
        // observers.
        activity.viewModel?.constellationData?.postValue(data)
    }

    /**
     * Failures and unsuccessful responses are ignored, and no value is posted.
     */
    override fun onFailure(call: d_2, th: Throwable) {

    }

    override fun onUnsuccessful(response: c0) {
    }
}
