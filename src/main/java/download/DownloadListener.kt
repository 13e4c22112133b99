package download

import android.net.Uri

/**
 * Callback with empty defaults for start, progress, status and result.
 */
open class DownloadListener : DownloadCallback, ProgressListener {
    override fun onStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long,
        downloadTask: DownloadTask?
    ) {
    }

    override fun onProgress(url: String?, downloaded: Long, total: Long, speedBps: Long) {}

    open fun onDownloadStatusChanged(downloadTask: DownloadTask?, status: Int) {}

    override fun onResult(throwable: Throwable?, file: Uri?, s: String?, downloadTask: DownloadTask?): Boolean = false
}
