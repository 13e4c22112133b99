/*
 * Shows a full-screen update prompt for a DTOUpdate and drives the download and install of the new
 * APK. onCreate fills and wires the layout and records the show time in MMKV. The confirm button
 * and the error text both call startUpdate, which first looks for an already downloaded APK with a
 * matching MD5 and otherwise downloads one. A forced update (must == 1) keeps the dialog open with
 * a progress panel and finishes the activity once the installer starts. An optional update closes
 * the dialog at once and lets a background download install the file through ApkInstallListener.
 * isExpectedApk checks every downloaded file before it is installed.
 */
package app.update.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.lanberia.library_base.R
import com.lanberia.library_base.databinding.BaseLibDialogUpdateBinding
import com.lanberia.library_base.update.dto.DTOUpdate
import com.tencent.mmkv.MMKV
import util.FileUtil
import download.DownloadCallback
import download.DownloadDispatcher
import download.DownloadListener
import download.DownloadTask
import download.Downloader
import download.ProgressListener
import app.init.SdkBootstrapApplication
import java.io.File
import java.net.URI

/**
 * 应用更新弹框
 */
class UpdateDialog(mActivity: Activity, var mUpdate: DTOUpdate?, var useBlueTheme: Boolean) :
    Dialog(
        mActivity, R.style.full_screen_dialog
    ) {

    /**
     * 持有的 Activity
     */
    var activity: Activity? = mActivity
    /**
     * Set in onCreate and null until the dialog is first created, so every access goes through a
     * safe call.
     */
    var binding: BaseLibDialogUpdateBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseLibDialogUpdateBinding.inflate(
            layoutInflater
        )
        binding?.root?.let { setContentView(it) }
        // The attributes object is changed in place. If the dialog has no window, the width and
        // height steps are skipped.
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        mUpdate?.let {
            // A forced update removes every way to close the dialog: back press, outside touch and
            // the close icon.
            if (it.must == 1) {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                binding?.imgClose?.visibility = View.GONE
            }
            // For version "2.3.0" the heading reads 【v2.3.0】更新日志.
            binding?.tvVersion?.text = "【v" + it.version + "】更新日志"
            binding?.tvDes?.text = it.des
        }
        binding?.imgClose?.setOnClickListener {
            dismiss()
        }
        binding?.btConfirm?.setOnClickListener {
            startUpdate()
        }
        // tvError is shown only after a failed or rejected download, so tapping it runs the whole
        // startUpdate flow again as a retry.
        binding?.tvError?.setOnClickListener {
            startUpdate()
        }
        if (useBlueTheme) {
            // Falls back to 0 when the application instance is missing, and 0 skips the tint
            // below.
            val mColorPrimary =
                SdkBootstrapApplication.instance?.let {
                    ContextCompat.getColor(it, R.color.base_app_blue)
                } ?: 0
            if (mColorPrimary != 0) {
                try {
                    binding?.imgTop?.setColorFilter(mColorPrimary)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding?.btConfirm?.setBackgroundResource(R.drawable.shape_update_confirm_blue)
        }
        mUpdate?.let {
            // Keyed per version, e.g. "2.3.0_sp_key_user_close_time". UpdateFinishCallback reads
            // this timestamp to throttle optional prompts. It is written on creation, so it
            // records when the dialog was shown, not when it was closed.
            val updateCloseTimeKey = "${it.version}_sp_key_user_close_time"
            MMKV.defaultMMKV().encode(updateCloseTimeKey, System.currentTimeMillis())
        }
    }

    /**
     * 开始更新
     */
    fun startUpdate() {
        mUpdate?.let { update ->
            val activity = this.activity
            if (update.must == 1) {
                // Swaps the changelog for the download panel. In this branch the dialog cannot be
                // cancelled, so it stays open for the progress display.
                binding?.linearContent?.visibility = View.GONE
                binding?.relDownload?.visibility = View.VISIBLE
                // Reuses any file in the app-specific apk directory whose MD5 equals update.md5,
                // ignoring case, so an earlier finished download is installed without fetching it
                // again.
                val beforeApkFiles = this.context.getExternalFilesDir("apk")?.listFiles()
                val beforeFile =
                    beforeApkFiles?.find {
                        FileUtil.getMd5(it).equals(
                            update.md5,
                            ignoreCase = true
                        )
                    }
                if (beforeFile != null) {
                    // The dialog is dismissed first and the activity is finished afterwards, so
                    // only the system installer is left on screen.
                    dismiss()
                    // 如果之前已经下载过,则直接启动安装
                    activity?.let {
                        if (beforeFile.exists()) {
                            try {
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                // FileProvider exposes the file under the authority
                                // <packageName>.icecream.provider, because recent Android versions
                                // reject raw file URIs passed to other apps. If the authority does
                                // not match a declared provider, getUriForFile throws and the
                                // catch swallows the exception.
                                intent.setDataAndType(
                                    FileProvider.getUriForFile(
                                        it,
                                        "${SdkBootstrapApplication.instance?.packageName}.icecream.provider",
                                        beforeFile
                                    ),
                                    "application/vnd.android.package-archive"
                                )
                                // Grants the installer read and write access to the content URI.
                                // NEW_TASK lets the installer start in its own task.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    this.activity?.finish()
                    // Leaves the update block, so no new download is started.
                    return@let
                }
                val listener = object : DownloadListener() {
                    override fun onResult(
                        throwable: Throwable?,
                        uri: Uri?,
                        s: String?,
                        downloadTask: DownloadTask?
                    ): Boolean {
                        // There are four outcomes. Success with a good checksum installs and
                        // finishes the activity. Success with a bad checksum, or any throwable,
                        // shows the retry text. Success without a uri changes nothing.
                        if (throwable == null) {
                            if (uri != null) {
                                if (!isExpectedApk(uri, update.md5)) {
                                    binding?.progressDownload?.visibility = View.GONE
                                    binding?.tvProgress?.visibility = View.GONE
                                    binding?.tvError?.visibility = View.VISIBLE
                                    // Returns early so the dialog stays open with tvError as the
                                    // retry entry.
                                    return super.onResult(throwable, uri, s, downloadTask)
                                }
                                dismiss()
                                activity?.let {
                                    try {
                                        val intent = Intent()
                                        intent.action = Intent.ACTION_VIEW
                                        intent.setDataAndType(
                                            FileProvider.getUriForFile(
                                                it,
                                                "${SdkBootstrapApplication.instance?.packageName}.icecream.provider",
                                                File(URI(uri.toString()))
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
                                // Finishes through the dialog's field rather than the captured
                                // local. Both point to the same activity unless the field was
                                // reassigned during the download.
                                this@UpdateDialog.activity?.finish()
                            }
                        } else {
                            binding?.progressDownload?.visibility = View.GONE
                            binding?.tvProgress?.visibility = View.GONE
                            binding?.tvError?.visibility = View.VISIBLE
                        }
                        return super.onResult(throwable, uri, s, downloadTask)
                    }

                    @ProgressListener.MainThread
                    override fun onProgress(
                        url: String?,
                        downloaded: Long,
                        total: Long,
                        speedBps: Long
                    ) {
                        super.onProgress(url, downloaded, total, speedBps)
                        // Turns the byte counts into a percentage: 512 of 2048 bytes gives 25.0,
                        // shown as 25%. When total is 0 the float division gives NaN or Infinity,
                        // which toInt turns into 0 or Int.MAX_VALUE.
                        val progress = downloaded.toFloat() / total * 100
                        binding?.progressDownload?.progress = progress.toInt()
                        binding?.tvProgress?.text = "${progress.toInt()}%"
                    }

                    override fun onStart(
                        url: String?,
                        userAgent: String?,
                        contentDisposition: String?,
                        mimeType: String?,
                        totalBytes: Long,
                        downloadTask: DownloadTask?
                    ) {
                        super.onStart(url, userAgent, contentDisposition, mimeType, totalBytes, downloadTask)
                        // Shows the progress views and hides tvError, which resets the panel when
                        // a retry begins.
                        binding?.progressDownload?.visibility = View.VISIBLE
                        binding?.tvProgress?.visibility = View.VISIBLE
                        binding?.tvError?.visibility = View.GONE
                    }

                    override fun onDownloadStatusChanged(downloadTask: DownloadTask?, status: Int) {
                        super.onDownloadStatusChanged(downloadTask, status)
                    }
                }
                SdkBootstrapApplication.instance?.let {
                    // This runs after the cache lookup above, which has already returned if a
                    // matching file existed, so the directory goes to FileUtil.delete only when no
                    // file matched.
                    FileUtil.delete(it.getExternalFilesDir("apk"))

                    val mFilePath =
                        "${it.getExternalFilesDir("apk")?.absolutePath}/${File("${update.version}.apk").name}"
                    val mFile = File(mFilePath)
                    val downloadUrl = update.downloadUrl
                    // With no download URL nothing starts, and the forced dialog stays on the
                    // download panel.
                    if (downloadUrl != null) {
                        Downloader.create(it).apply {
                            setFile(mFile)
                            request.url = downloadUrl
                            // Resume is off, so each attempt downloads from the start. Retries and
                            // the system notification are on.
                            request.isResumable = false
                            request.isAllowRetry = true
                            request.isShowNotification = true
                            start(listener)
                        }
                    }
                }
            } else {
                // 定义最后的 activity 变量
                val acty = activity
                // Uses the application context, so the lookup and the download do not depend on
                // the dialog's activity.
                SdkBootstrapApplication.instance?.let {
                    val beforeFile =
                        it.getExternalFilesDir("apk")?.listFiles()?.find {
                            // Unlike the forced branch, TextUtils.equals compares
                            // case-sensitively, so the stored MD5 must match the letter case that
                            // FileUtil.getMd5 produces.
                            TextUtils.equals(FileUtil.getMd5(it), update.md5)
                        }
                    if (beforeFile != null) {
                        // 如果之前已经下载过,则直接启动安装
                        acty?.let { activity ->
                            if (beforeFile.exists()) {
                                try {
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_VIEW
                                    intent.setDataAndType(
                                        FileProvider.getUriForFile(
                                            activity,
                                            "${SdkBootstrapApplication.instance?.packageName}.icecream.provider",
                                            beforeFile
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
                        // return@let exits only the instance block, so the dismiss at the end of
                        // this branch still runs. Unlike the forced branch, the activity is not
                        // finished.
                        return@let
                    }
                    // Reached only when no cached file matched.
                    FileUtil.delete(it.getExternalFilesDir("apk"))

                    val mFilePath =
                        "${it.getExternalFilesDir("apk")?.absolutePath}/${File("${update.version}.apk").name}"
                    val mFile = File(mFilePath)
                    val downloadUrl = update.downloadUrl
                    if (downloadUrl != null) {
                        // The install listener gets the activity that was captured before the
                        // dialog is dismissed, so it can still launch the installer later.
                        val installListener = ApkInstallListener(acty)
                        Downloader.create(it)
                            .apply {
                                setFile(mFile)
                                request.url = downloadUrl
                                request.isResumable = false
                                request.isAllowRetry = true
                                request.isShowNotification = true
                                // Delegation forwards onStart and the other DownloadCallback
                                // members to installListener. Only onResult is overridden, so it
                                // can check the file first.
                                request.downloadCallback = object : DownloadCallback by installListener {
                                    override fun onResult(
                                        throwable: Throwable?,
                                        file: Uri?,
                                        s: String?,
                                        downloadTask: DownloadTask?
                                    ): Boolean {
                                        // A file whose checksum fails is not installed, and false
                                        // is returned. A null file or a throwable is passed on to
                                        // ApkInstallListener, which ignores both.
                                        if (file != null && !isExpectedApk(file, update.md5)) {
                                            return false
                                        }
                                        return installListener.onResult(throwable, file, s, downloadTask)
                                    }
                                }
                                // The forced branch calls start(listener). Here the request is
                                // prepared and handed to the dispatcher directly, and the callback
                                // travels on the request itself.
                                Downloader.getInstance(request.context).prepare(request)
                                DownloadDispatcher.getInstance().submit(request)
                            }
                    }
                }
                // The optional dialog closes right away. The download continues with its
                // notification and installs when it finishes.
                this.dismiss()
            }
        }
    }

    /**
     * Hashes the file behind a file: URI and compares the hash to md5, ignoring case. A null or
     * empty md5 always fails, so a fresh download without a checksum is never installed. URI(...)
     * plus File(URI) needs an absolute file: URI; other schemes throw, and the catch treats that
     * as a mismatch.
     */
    private fun isExpectedApk(uri: Uri, md5: String?): Boolean {
        if (md5.isNullOrEmpty()) {
            return false
        }
        return try {
            FileUtil.getMd5(File(URI(uri.toString()))).equals(md5, ignoreCase = true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
