package app.ad.webview

import android.text.TextUtils
import android.webkit.WebView
import com.lanberia.library.ad.webview.AdWebViewActivity
import com.just.agentweb.MiddlewareWebChromeBase

/**
 * 自定义 WebChromeClient
 *
 * 负责将 H5 页面的 title 显示到 [AdWebViewActivity] 的标题栏，
 * 优先使用 Activity 预设的 title，其次使用 H5 页面自身的 title。
 *
 * @param activity 承载 WebView 的 Activity，提供预设 title 与标题控件
 */
class TitleWebChromeClient(val activity: AdWebViewActivity) : MiddlewareWebChromeBase() {
    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        // A preset title set on the activity always wins over the page title; with neither present
        // the title bar is cleared, not left stale.
        if (!TextUtils.isEmpty(activity.titleText)) {
            activity.titleView?.text = activity.titleText
        } else if (!TextUtils.isEmpty(title)) {
            activity.titleView?.text = title
        } else {
            activity.titleView?.text = ""
        }
    }
}
