/*
 * Banner ad callback for ClockInDialog: when the ad shows it makes the dialog's cardAd visible,
 * and does nothing once the binding is null.
 */
package clockin.dialog

import android.view.View
import app.ad.listener.AdEventListener

/**
 * 打卡弹窗广告回调
 */
class ClockInAdListener(
    /**
     * 关联dialog
     */
    private val dialog: ClockInDialog
) : AdEventListener {

    override fun onAdShow() {
        val binding = dialog.binding ?: return
        binding.cardAd.visibility = View.VISIBLE
    }

    override fun onAdError(errCode: Int, errMessage: String?) {
    }

    override fun onAdDismiss() {
    }

}
