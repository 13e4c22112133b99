package weather.blood

import app.net.callback.ApiCallback
import com.lanberia.library_weather.wnl.module.blood.BloodCharacterActivity
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCharacter
import l.c0
import l.d_2

class BloodCharacterCallback(private val activity: BloodCharacterActivity) :
    ApiCallback<DTOBloodCharacter>() {
    override fun onSuccess(response: DTOBloodCharacter?, errorCode: Int, msg: String?) {
        // postValue allows delivery from a background thread; a null response is forwarded as is.
        activity.viewModel?.character?.postValue(response)
    }

    /**
     * Failures and exceptions leave the current LiveData value unchanged.
     */
    override fun onUnsuccessful(response: c0) {
        // 失败
    }

    override fun a(call: d_2, t: Throwable) {
        // 异常
    }
}
