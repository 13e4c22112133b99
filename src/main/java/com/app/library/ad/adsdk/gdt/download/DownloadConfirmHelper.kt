/*
 * Holds one shared listener that answers each download request with a confirm dialog, or cancels
 * it when no live activity exists.
 */
package com.app.library.ad.adsdk.gdt.download

import android.app.AlertDialog
import com.qq.e.comm.compliance.DownloadConfirmListener

/**
 * 广点通广告要下载应用时先问用户：确认后下载，取消或关掉对话框则不下载。
 */
object DownloadConfirmHelper {
    @JvmField
    val listener = DownloadConfirmListener { activity, _, _, callBack ->
        if (activity == null || activity.isFinishing) {
            // A finishing activity cannot show a dialog, so the request is cancelled instead of
            // being left pending.
            callBack?.onCancel()
            return@DownloadConfirmListener
        }
        AlertDialog.Builder(activity)
            .setMessage("是否下载该应用？")
            .setPositiveButton("下载") { _, _ -> callBack?.onConfirm() }
            .setNegativeButton("取消") { _, _ -> callBack?.onCancel() }
            .setOnCancelListener { callBack?.onCancel() }
            .show()
    }
}
