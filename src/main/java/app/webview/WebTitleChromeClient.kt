/*
 * Copies each page title the WebView reports into the hosting WebpageActivity's title text, and
 * skips the update when the activity's binding is null.
 */
package app.webview

import android.webkit.WebView
import com.lanberia.library_base.web.WebpageActivity
import com.just.agentweb.WebChromeClient

class WebTitleChromeClient(val activity: WebpageActivity) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        activity.binding?.tvTitle?.text = title
    }
}
