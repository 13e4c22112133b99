package download

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Runs downloads on a background thread and reports start, progress and result on the main thread.
 */
class DownloadDispatcher private constructor() {

    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun submit(task: DownloadTask) {
        executor.execute { run(task) }
    }

    private fun run(task: DownloadTask) {
        var error: Throwable? = null
        // One more attempt after a failure when retries are allowed.
        val attempts = if (task.isAllowRetry) 2 else 1
        for (i in 0 until attempts) {
            error = try {
                download(task)
                null
            } catch (e: Exception) {
                e
            }
            if (error == null) break
        }
        task.status = if (error == null) DownloadTask.STATUS_SUCCESSFUL else DownloadTask.STATUS_ERROR
        val file = task.file
        mainHandler.post {
            (task.downloadCallback as? DownloadListener)?.onDownloadStatusChanged(task, task.status)
            task.downloadCallback?.onResult(
                error,
                if (error == null && file != null) Uri.fromFile(file) else null,
                task.url,
                task
            )
        }
    }

    private fun download(task: DownloadTask) {
        val file = task.file ?: throw IllegalStateException("no target file")
        val connection = URL(task.url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            val code = connection.responseCode
            if (code !in 200..299) throw java.io.IOException("HTTP $code")
            val total = connection.contentLengthLong
            task.status = DownloadTask.STATUS_DOWNLOADING
            val userAgent = connection.getRequestProperty("User-Agent")
            val disposition = connection.getHeaderField("Content-Disposition")
            val mimeType = connection.contentType
            mainHandler.post {
                task.downloadCallback?.onStart(task.url, userAgent, disposition, mimeType, total, task)
                (task.downloadCallback as? DownloadListener)?.onDownloadStatusChanged(task, task.status)
            }
            val started = SystemClock.elapsedRealtime()
            var downloaded = 0L
            connection.inputStream.use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        downloaded += read
                        val progressListener = task.downloadCallback as? ProgressListener
                        if (progressListener != null) {
                            val now = downloaded
                            val elapsed = (SystemClock.elapsedRealtime() - started).coerceAtLeast(1)
                            mainHandler.post { progressListener.onProgress(task.url, now, total, now * 1000 / elapsed) }
                        }
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private val instance = DownloadDispatcher()

        @JvmStatic
        fun getInstance(): DownloadDispatcher = instance
    }
}
