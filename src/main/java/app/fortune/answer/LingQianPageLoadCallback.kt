/*
 * Handles the response that fills the draw page. On success, the title and draw list are stored on
 * the activity. When data is present, the header images, the animation, the tag grid and the
 * description texts are also bound through the activity's binding. Failures and unsuccessful
 * responses are ignored, so the page keeps whatever it already showed.
 */
package app.fortune.answer

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.view.helper.util.GuideAnimationUtils
import app.info.loadResImage
import app.info.loadUrlImage
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.qian.LingQianActivity
import com.lanberia.library_weather.wnl.module.qian.adapter.LingQianTagAdapter
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPage
import retrofit2.Call
import retrofit2.Response

class LingQianPageLoadCallback(private val activity: LingQianActivity) : ApiCallback<DTOLingQianPage?>() {
    override fun onFailure(call: Call<ApiResponse<DTOLingQianPage?>?>, t: Throwable) = Unit

    override fun onUnsuccessful(response: Response<ApiResponse<DTOLingQianPage?>?>) = Unit

    override fun onSuccess(data: DTOLingQianPage?, code: Int, msg: String?) {
        // These two fields are set even when data is null, which clears any title and list stored
        // earlier.
        activity.pageTitle = data?.title
        activity.qianList = data?.list
        val binding = activity.binding
        if (data != null) {
            binding?.titleBar?.setTitle(data.title)
            loadUrlImage(binding?.ivTop, data.topUrl)
            loadUrlImage(binding?.ivGod, data.godUrl)
            loadUrlImage(binding?.ivTopLeft, data.topLeftUrl)
            loadUrlImage(binding?.ivTopRight, data.topRightUrl)
            loadResImage(binding?.ivApple, R.mipmap.ic_pray_apple)
            loadResImage(binding?.ivBox, R.mipmap.ic_ling_qian_box)

            GuideAnimationUtils.bindLottie(binding?.lottieView, 1)
            binding?.tvAction?.visibility = View.VISIBLE
            // 标签网格
            data.tagList?.let { tags ->
                if (tags.isNotEmpty()) {
                    val adapter = LingQianTagAdapter()
                    // Columns are capped at four. For example, 3 tags give 3 columns, and 7 tags
                    // give 4 columns over two rows.
                    val spanCount = if (tags.size > 4) 4 else tags.size
                    val layoutManager = GridLayoutManager(activity, spanCount)
                    binding?.rvTags?.apply {
                        this.adapter = adapter
                        this.layoutManager = layoutManager
                    }
                    adapter.replaceItems(tags)
                }
            }
            // 描述
            binding?.tvDescOne?.text = data.descOne
            // The second description is hidden when it is null or empty, so a missing value leaves
            // no blank gap under the first.
            binding?.tvDescTwo?.visibility = if (data.descTwo.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding?.tvDescTwo?.text = data.descTwo
        }
    }
}
