/*
 * Shows the clock-in result full-screen with the day and time from DTOClockIn, plus a banner ad
 * positioned from the screen's right edge. The binding is kept in a public field so
 * ClockInAdListener can reveal cardAd when the ad shows. Taps on the close icon or the backdrop
 * dismiss the dialog, while taps inside the content area are absorbed.
 */
package clockin.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ad.core.AdManager
import ad.core.AdParams
import app.init.SdkBootstrapApplication
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.DialogClockInBinding
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockIn
import com.blankj.utilcode.util.ScreenUtils

/**
 * 打卡结果对话框
 */
class ClockInDialog(
    /**
     * 宿主界面实体类
     */
    val activity: FragmentActivity,
    /**
     * 打卡数据
     */
    private val clockIn: DTOClockIn?
) : Dialog(activity, R.style.full_screen_dialog) {

    /**
     * viewbinding
     */
    var binding: DialogClockInBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_clock_in, null, false)
        val binding = DialogClockInBinding.bind(view)
        // Must be assigned before showBannerAd below, because onAdShow returns early while binding
        // is still null and cardAd would then stay hidden.
        this.binding = binding
        setContentView(binding.root)
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // With a null clockIn the day and time views keep whatever text the layout gives them.
        clockIn?.let {
            binding.tvDay.text = it.day
            binding.tvTime.text = it.time
        }
        val adManager = AdManager()
        val adParams = AdParams()
        adParams.container = binding.frameAd
        val screenWidth = ScreenUtils.getScreenWidth().toFloat()
        // 80dp 转 px，取不到屏幕密度时按 3 倍密度计算
        val marginDp = 80f
        var margin = 0f
        if (marginDp != 0f) {
            val resources = SdkBootstrapApplication.instance?.resources
            margin = if (resources != null) {
                val density = resources.displayMetrics.density
                (if (density == 0f) marginDp * 3.0f else density * marginDp) + 0.5f
            } else {
                marginDp * 3.0f + 0.5f
            }
        }
        // pointX is the screen width minus the margin. For example, at 1080 px wide and density 3
        // the margin is 80*3+0.5 = 240.5, so pointX = 839.5.
        adParams.pointX = screenWidth - margin
        adParams.placeId = "YOUR_AD_PLACE_ID"
        adManager.showBannerAd(activity, adParams, ClockInAdListener(this))
        binding.imgClose.setOnClickListener {
            onCloseClick(this, it)
        }
        binding.relRoot.setOnClickListener {
            onRootClick(this, it)
        }
        // Giving relContent its own listener makes it clickable, so taps inside the card are
        // consumed there instead of reaching relRoot's dismiss.
        binding.relContent.setOnClickListener {
            onEmptyClick(it)
        }
    }

    companion object {

        /**
         * 关闭点击事件
         */
        private fun onCloseClick(dialog: ClockInDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * 背景点击事件
         */
        private fun onRootClick(dialog: ClockInDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * 空白处点击事件
         */
        private fun onEmptyClick(view: android.view.View) {

        }

    }
}
