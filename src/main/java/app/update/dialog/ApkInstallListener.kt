/*
 * Starts the system package installer for a finished download; it serves as the callback of the
 * optional update download.
 */
package app.update.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import download.DownloadCallback
import download.DownloadTask
import app.init.SdkBootstrapApplication
import java.io.File
import java.net.URI

/**
 * 下载完成后启动 APK 安装
 */
class ApkInstallListener(val activity: Activity?) : DownloadCallback {
    override fun onResult(
        throwable: Throwable?,
        file: Uri?,
        s: String?,
        downloadTask: DownloadTask?
    ): Boolean {
        // throwable is not checked, so any non-null file is handed to the installer. A null
        // activity, or a failure while building the FileProvider URI, means nothing is launched.
        if (file != null) {
            activity?.let {
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // File(URI(...)) needs a file: URI. The authority must match a provider
                    // declared as <packageName>.icecream.provider, or getUriForFile throws into
                    // the catch.
                    intent.setDataAndType(
                        FileProvider.getUriForFile(
                            it,
                            "${SdkBootstrapApplication.instance?.packageName}.icecream.provider",
                            File(URI(file.toString()))
                        ),
                        "application/vnd.android.package-archive"
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Always returns false, whether or not the installer started.
        return false
    }

    override fun onStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long,
        downloadTask: DownloadTask?
    ) {
        // 开始下载时无需处理
    }
}
