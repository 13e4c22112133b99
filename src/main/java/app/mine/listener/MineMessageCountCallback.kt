/*
 * Shows the count from a DTOMessageCount response on the fragment's messageNumText view; failures
 * and unsuccessful responses change nothing, so the view keeps its previous state.
 */
package app.mine.listener

import android.view.View

import com.lanberia.library_weather.mine.MineTabFragment
import com.lanberia.library_weather.mine.dto.DTOMessageCount

import app.net.callback.ApiCallback

import com.lanberia.library_base.http.data.ApiResponse

import retrofit2.Response
import retrofit2.Call

class MineMessageCountCallback(private val fragment: MineTabFragment) : ApiCallback<DTOMessageCount>() {
    override fun onFailure(call: Call<ApiResponse<DTOMessageCount?>?>, t: Throwable) {
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOMessageCount?>?>) {
    }

    override fun onSuccess(data: DTOMessageCount?, code: Int, msg: String?) {
        // A null payload also leaves the view as it was.
        if (data != null) {
            // Counts 1 to 99 show as digits, so 7 reads 7 and 150 reads 99+; zero or below hides
            // the view. A null messageNumText skips each update.
            if (data.count > 0) {
                fragment.messageNumText?.visibility = View.VISIBLE
                if (data.count <= 99) {
                    fragment.messageNumText?.text = "${data.count}"
                } else {
                    fragment.messageNumText?.text = "99+"
                }
            } else {
                fragment.messageNumText?.visibility = View.GONE
            }
        }
    }
}
