/*
 * Adds nothing to AgentWeb's WebViewClient; pages get its default handling.
 */
package app.ad.webview

import com.just.agentweb.WebViewClient

class AdWebViewClient : WebViewClient()
