/*
 * Shows the first self-operated ad item in a TableAdDialog and relays the dialog's lifecycle to an
 * AdCallback. A null list reports error -1000 and an empty list reports -2. Otherwise the dialog
 * is kept in a field so release can dismiss it, and onAdShow fires right after show. Dismissal
 * reaches the callback through a small listener wrapper.
 */
package app.ad.operation.view

import ad.loader.RewardAdLoader
import androidx.fragment.app.FragmentActivity
import app.ad.listener.AdCallback
import app.ad.table.TableAdDialog
import com.lanberia.library.ad.config.dto.DTOAdConfig

class OperationDialogAd : RewardAdLoader() {

    private var dialog: TableAdDialog? = null

    override fun release() {
        dialog?.dismiss()
    }

    override fun loadAd(
        activity: FragmentActivity, callback: AdCallback?
    ) {
        val data: List<DTOAdConfig.DTOOperationData>? = operationData
        if (data == null) {
            callback?.onAdError(
                -1000, "加载异常"
            )
            return
        }
        if (data.isEmpty()) {
            callback?.onAdError(-2, "无广告数据")
        } else {
            // Only the first item is shown, and any further items are ignored.
            val adData = data[0]
            dialog = TableAdDialog(
                activity, adData
            ).apply {
                this.dismissListener = OperationDialogDismissListener(
                    callback
                )
            }
            dialog?.show()
            callback?.onAdShow()
        }
    }

    /**
     * 广告消失回调
     */
    private class OperationDialogDismissListener(private val callback: AdCallback?) : TableAdDialog.DismissCallback {
        override fun onDismiss() {
            callback?.onAdDismiss()
        }
    }
}
