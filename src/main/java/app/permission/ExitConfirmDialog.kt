/*
 * Shows a full-screen exit confirmation dialog that also hosts an ad, and calls the caller's
 * onExitClick only from onConfirmClick, just before dismissing. onCreate inflates and binds the
 * layout, widens the window attributes and wires both buttons and the root view to the click
 * handlers. It then asks AdManager to show a banner in frameDialogAdContainer, with every ad event
 * ignored by SilentAdListener.
 */
package app.permission

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ad.core.AdManager
import ad.core.AdParams
import app.init.SdkBootstrapApplication
import com.dongchu.purerl.R
import com.lanberia.jimiweather.databinding.DialogWeatherExitBinding
import com.blankj.utilcode.util.ScreenUtils

/**
 * A dialog to confirm whether the user wants to exit the app.
 */
class ExitConfirmDialog(
    val activity: FragmentActivity,
    private val onExitClick: () -> Unit
) : Dialog(activity, R.style.full_screen_dialog) {
    /**
     * Assigned in onCreate; reading it before onCreate runs throws because it is lateinit.
     */
    private lateinit var binding: DialogWeatherExitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.dialog_weather_exit, null, false)

        binding = DialogWeatherExitBinding.bind(view)
        setContentView(binding.root)

        // 设置window铺满屏幕
        // Width and height are set to MATCH_PARENT to fill the screen. If there is no window,
        // nothing changes.
        val attributes = window?.attributes
        attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // 事件绑定
        binding.btConfirm.setOnClickListener(::onCancelClick)
        binding.btCancel.setOnClickListener(::onConfirmClick)
        // A tap on the full-screen root dismisses the dialog without running onExitClick.
        binding.root.setOnClickListener(::onOutsideClick)

        // 绑定广告
        val adManager = AdManager()
        val adParams = AdParams().apply {
            container = binding.frameDialogAdContainer
            // Horizontal ad position is the screen width minus 60dp: a 1080 px screen at density 3
            // gives 1080 - 180.5 = 899.5.
            pointX =
                ScreenUtils.getScreenWidth() - dp2px(60f)
            placeId = "YOUR_AD_POSITION_ID"
        }
        adManager.showBannerAd(activity, adParams, SilentAdListener())
    }

    // dp 转 px；取不到 Resources 或 density 为 0 时按 3 倍密度估算
    private fun dp2px(dp: Float): Float {
        // Zero returns 0 at once, without the +0.5 rounding offset that the other paths add.
        if (dp == 0f) return 0f
        val resources = SdkBootstrapApplication.instance?.resources ?: return dp * 3.0f + 0.5f
        val density = resources.displayMetrics.density
        return (if (density == 0f) dp * 3.0f else density * dp) + 0.5f
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        onExitClick.invoke()
        dismiss()
    }

    private fun onOutsideClick(view: View) {
        dismiss()
    }
}
