package app.dream.ui

import app.net.callback.ApiCallback
import com.lanberia.library_weather.wnl.module.dream.DreamResultActivity
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail
import com.lanberia.library_weather.wnl.module.dream.viewmodel.DreamDetailViewModel
import l.c0
import l.d_2

/**
 * 详情结果
 */
class DreamDetailCallback(val mActivity: DreamResultActivity) : ApiCallback() {
    /**
     * The result is posted rather than set, so this callback may run off the main thread.
     */
    override fun onSuccess(dto: Any?, code: Int, message: String?) {
        val detail = dto as DTODreamDetail?
        val model: DreamDetailViewModel? = mActivity.viewModel
        if (model != null) {
            model.detailLiveData.postValue(detail)
        }
    }

    /**
     * Failures and unsuccessful responses are dropped, and the live data keeps its last value.
     */
    override fun onFailure(call: d_2, t: Throwable) {}
    override fun onUnsuccessful(response: c0) {}
}
