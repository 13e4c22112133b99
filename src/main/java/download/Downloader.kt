package download

import android.content.Context
import java.io.File

/**
 * Builds a download request (create) and prepares requests for the dispatcher (getInstance).
 */
class Downloader private constructor(context: Context) {

    val request = DownloadTask(context.applicationContext ?: context)

    fun setFile(file: File) {
        request.file = file
    }

    /**
     * Sends the request to the dispatcher with the given listener.
     */
    fun start(listener: DownloadCallback) {
        request.downloadCallback = listener
        prepare(request)
        DownloadDispatcher.getInstance().submit(request)
    }

    /**
     * Makes sure the target folder exists and a file is set.
     */
    fun prepare(task: DownloadTask) {
        if (task.file == null) {
            val name = task.url?.substringAfterLast('/')?.substringBefore('?')?.ifEmpty { null } ?: "download"
            task.file = File(task.context.getExternalFilesDir("download") ?: task.context.filesDir, name)
        }
        task.file?.parentFile?.mkdirs()
        task.status = DownloadTask.STATUS_NEW
    }

    companion object {
        @Volatile
        private var instance: Downloader? = null

        @JvmStatic
        fun create(context: Context): Downloader = Downloader(context)

        @JvmStatic
        fun getInstance(context: Context): Downloader {
            return instance ?: synchronized(this) {
                instance ?: Downloader(context).also { instance = it }
            }
        }
    }
}
