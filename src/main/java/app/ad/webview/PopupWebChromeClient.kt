/*
 * Overrides popup window creation only to defer to AgentWeb's WebChromeClient, so new windows
 * follow the base class's default handling.
 */
package app.ad.webview

import android.os.Message
import android.webkit.WebView
import com.just.agentweb.WebChromeClient

class PopupWebChromeClient : WebChromeClient() {
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }
}
