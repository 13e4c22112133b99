/*
 * Routes a click on a self-operated ad to the action its config asks for. An optional host filter
 * is consulted first, and when it returns true the built-in handling is skipped. Otherwise the
 * platform_cps/douyin_cps module pair opens its list screen. Remaining items branch on type: a web
 * page, a deep link with a web fallback, or an APK download into app-specific storage. On every
 * path the operationClick callback runs last.
 */
package app.ad.operation.view

import app.ad.config.AppContext
import app.ad.config.OperationFilterHolder
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.apk.ApkDownloadHandler
import com.lanberia.library.ad.adapi.douyin.DouYinCpsListActivity
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.lanberia.library.ad.webview.AdWebViewActivity
import download.Downloader
import java.io.File

/**
 * 广告点击事件处理
 */
fun handleClick(
    data: DTOAdConfig.DTOOperationData, operationClick: () -> Unit, view: View
) {
    // A missing filter or a null result counts as false, so default handling runs. True means the
    // host has consumed the click.
    val v = OperationFilterHolder.operationFilter?.invoke(
        data.selfModuleKey, data.selfModuleValue, data
    ) ?: false
    if (!v) {
        if (TextUtils.equals(
                "platform_cps",
                data.selfModuleKey
            ) && TextUtils.equals("douyin_cps", data.selfModuleValue)
        ) {
            // The application context is not an activity, so NEW_TASK is needed to start an
            // activity from it. The title extra is added only when a title is present.
            val intent = Intent(AppContext.application, DouYinCpsListActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data.title?.let {
                    putExtra("arg_title", it)
                }
            }
            AppContext.application?.startActivity(intent)
        } else {
            // A type other than h5, deeplink or download takes no action here, but operationClick
            // still runs afterwards.
            when (data.type) {
                "h5" -> {
                    // 跳转H5链接
                    AdWebViewActivity.start(
                        AppContext.application, data.url, data.title
                    )
                }
                "deeplink" -> {
                    // DeepLink 打开失败时使用 H5 链接
                    try {
                        // startActivity throws when no app can handle the URI, and the catch then
                        // opens data.url in the web view instead.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.deeplink))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        AppContext.application?.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdWebViewActivity.start(
                            AppContext.application, data.url, data.title
                        )
                    }
                }
                "download" -> {
                    // app直接下载
                    data.url?.let { path ->
                        AppContext.application?.let { context ->
                            val filePath = (context.getExternalFilesDir("apk")?.absolutePath + "/" + System.currentTimeMillis() + ".apk")
                            // Each download gets a file named by the current millisecond under the
                            // app's external apk directory, such as apk/<millis>.apk. Repeated
                            // clicks therefore write separate files.
                            AppContext.application?.let {
                                Downloader.create(it).apply {
                                    setFile(File(filePath))
                                    request.url = path
                                    request.isShowNotification = true
                                    start(ApkDownloadHandler())
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Runs on every path, including when the filter consumed the click or no type branch matched.
    operationClick.invoke()
}
