package download

import android.net.Uri

/**
 * Start and result of one download; both are called on the main thread.
 */
interface DownloadCallback {
    fun onStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long,
        downloadTask: DownloadTask?
    )

    /**
     * file is the downloaded file's uri, or null with the throwable on failure.
     */
    fun onResult(throwable: Throwable?, file: Uri?, s: String?, downloadTask: DownloadTask?): Boolean
}
