package download

/**
 * Progress of a download, called on the main thread.
 */
interface ProgressListener {
    fun onProgress(url: String?, downloaded: Long, total: Long, speedBps: Long)

    /**
     * Marks a callback that runs on the main thread.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION)
    annotation class MainThread
}
