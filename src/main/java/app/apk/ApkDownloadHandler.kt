/*
 * Hands a finished download to the system package installer. The reported file: URI becomes a
 * File, is exposed through the app's FileProvider and is opened with the package archive MIME
 * type. Errors are printed and skipped, and the result is false in each case.
 */
package app.apk

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.ad.config.AppContext
import download.DownloadListener
import download.DownloadTask
import java.io.File
import java.net.URI

/**
 * 运营位"下载"类型：应用下载完成后交给系统安装器；下载失败时什么也不做。
 */
class ApkDownloadHandler : DownloadListener() {
    override fun onResult(throwable: Throwable?, file: Uri?, s: String?, downloadTask: DownloadTask?): Boolean {
        val context = AppContext.application ?: return false
        if (throwable != null || file == null) {
            return false
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // Same provider authority as the update download's installer.
            intent.setDataAndType(
                FileProvider.getUriForFile(context, "${context.packageName}.icecream.provider", File(URI(file.toString()))),
                "application/vnd.android.package-archive"
            )
            // The read grant lets the installer open the content URI, and a new task is needed
            // because the context is the application.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
