package download

import android.content.Context
import java.io.File

/**
 * One download: where from, where to, and who hears about it.
 */
class DownloadTask(val context: Context) {
    var url: String? = null
    var file: File? = null
    var isResumable = false
    var isAllowRetry = false
    var isShowNotification = false
    var downloadCallback: DownloadCallback? = null

    @Volatile
    var status = STATUS_NEW

    companion object {
        const val STATUS_NEW = 1000
        const val STATUS_DOWNLOADING = 1002
        const val STATUS_SUCCESSFUL = 1005
        const val STATUS_ERROR = 1006
    }
}
