/*
 * Fills the answer screen from a fetched answer. The DTO is stored on the activity, then the
 * level, topic, sort text, explanation list and poem lines are bound, and the lock and pay fields
 * decide which controls show. A null DTO is stored but leaves every view as it was. Both failure
 * callbacks are empty, so on an error the screen keeps its earlier state.
 */
package app.fortune.answer

import app.ad.config.AdConfigManager
import android.view.View
import app.net.callback.ApiCallback
import com.lanberia.library_weather.wnl.module.qian.LingQianAnswerActivity
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianAnswer
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Response
import retrofit2.Call

/**
 * 获取解签答案回调
 */
class LingQianAnswerCallback(private val activity: LingQianAnswerActivity) : ApiCallback<DTOLingQianAnswer>() {

    override fun onSuccess(data: DTOLingQianAnswer?, code: Int, msg: String?) {
        // Assigned before the null check, so a null result also replaces any answer stored
        // earlier.
        activity.answer = data
        data?.let { answer ->
            activity.binding?.level?.text = answer.level
            // Both a null topic and an empty topic hide the view instead of showing a blank line.
            if (answer.topic.isNullOrEmpty()) {
                activity.binding?.topic?.visibility = View.GONE
            } else {
                activity.binding?.topic?.visibility = View.VISIBLE
                activity.binding?.topic?.text = answer.topic
            }
            activity.binding?.sort?.text = answer.sort

            // 显示解签内容
            activity.contentAdapter?.replaceItems(answer.answer)

            // 显示诗内容，每两行换一行
            if (answer.portry.isNullOrEmpty()) {
                activity.binding?.viewPortry?.visibility = View.GONE
            } else {
                activity.binding?.viewPortry?.visibility = View.VISIBLE
                // Poem lines are joined in pairs. An even index is followed by a space, and an odd
                // index by a newline unless it is the last line. For [a, b, c, d] this gives "a
                // b\nc d"; for [a, b, c] it gives "a b\nc " with a trailing space.
                val builder = StringBuilder()
                val size = answer.portry?.size ?: 0
                answer.portry?.forEachIndexed { index, s ->
                    if (index % 2 == 0) {
                        builder.append(s).append(" ")
                    } else {
                        if (index == size - 1) {
                            builder.append(s)
                        } else {
                            builder.append(s).append("\n")
                        }
                    }
                }
                activity.binding?.portryText?.text = builder.toString()
            }

            // 处理锁定状态
            if (answer.isLocked == 0) {
                // 未锁定 显示内容和按钮
                activity.binding?.llAnswer?.visibility = View.VISIBLE
                activity.binding?.viewBottomBtn?.visibility = View.VISIBLE
                activity.binding?.llLockState?.visibility = View.GONE
                // payType 1 shows the reward button only when an ad place config exists for that
                // key. If the config is missing, or payType is any other value, the pay dialog
                // opens instead.
                if (answer.payType == 1) {
                    //激励视频
                    val config = AdConfigManager.getAdPlace("10016rewardvideo2Z5M")
                    if (config != null) {
                        activity.binding?.btnPay?.visibility = View.GONE
                        activity.binding?.btnReward?.visibility = View.VISIBLE
                    } else {
                        activity.showPayDialog(answer)
                    }
                }else{
                    activity.showPayDialog(answer)
                }
            } else {
                //锁定状态显示
                activity.showLockedState()
            }
        }
    }

    override fun onFailure(call: Call<ApiResponse<DTOLingQianAnswer?>?>, t: Throwable) {
    }

    override fun onUnsuccessful(response: Response<ApiResponse<DTOLingQianAnswer?>?>) {
    }

}
