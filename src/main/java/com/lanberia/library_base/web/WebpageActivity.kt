/*
 * Shows a web page named by the launching intent inside an embedded AgentWeb view, under a title
 * bar with a back button and an optional share button. onCreate reads the "arg_url", "arg_title"
 * and "arg_share" extras before building the AgentWeb, so url is already set when go(url) loads
 * it. Once created, the web view gets DOM storage and single-column layout. The activity forwards
 * pause, resume, destroy and key events to AgentWeb, so the page follows the activity's lifecycle.
 */
package com.lanberia.library_base.web

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.gyf.immersionbar.ImmersionBar
import d.w.e.wx.WxAppChecker
import app.webview.WebTitleChromeClient
import com.lanberia.library_base.R
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.databinding.BaseLibWebPageBinding
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient

class WebpageActivity : BaseActivity() {

    /**
     * Null until onCreate inflates it, and every later use goes through safe calls.
     */
    var binding: BaseLibWebPageBinding? = null
    private var agentWeb: AgentWeb? = null

    /**
     * Filled from the "arg_url" extra and loaded once by go(url).
     */
    @JvmField
    var url: String? = null
    @JvmField
    var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BaseLibWebPageBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        ImmersionBar.with(this)
            .statusBarView(binding?.statusBarView)
            .statusBarAlpha(0f)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        intent?.let {
            url = it.getStringExtra("arg_url")
            title = it.getStringExtra("arg_title")
            // A missing or empty title leaves whatever text the layout gives tvTitle.
            if (!title.isNullOrEmpty()) {
                binding?.tvTitle?.text = title
            }

            // A missing extra defaults to false, so the share button keeps its layout visibility.
            if (it.getBooleanExtra("arg_share", false)) {
                binding?.imgShare?.visibility = View.VISIBLE
            }
        }

        // If the layout has no frameWeb, agentWeb stays null and every later agentWeb call does
        // nothing.
        binding?.frameWeb?.let { frameWeb ->
            agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(frameWeb, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, -1)
                .setWebChromeClient(WebTitleChromeClient(this))
                .setWebViewClient(WebViewClient())
                .interceptUnkownUrl()
                .setAgentWebWebSettings(
                    AbsAgentWebSettings.getInstance()
                )
                .setMainFrameErrorView(R.layout.base_lib_web_error_page, R.id.linear_reload)
                .createAgentWeb()
                .ready()
                .go(url)
        }

        // These settings are applied to the web view after go(url) has been called on it.
        agentWeb?.webCreator?.webView?.settings?.domStorageEnabled = true
        agentWeb?.webCreator?.webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        binding?.imgWebBack?.setOnClickListener {
            finish()
        }

        binding?.imgShare?.setOnClickListener {
            // Reads the web view's current URL rather than the url field, so links followed inside
            // the page are what gets shared.
            val url = agentWeb?.webCreator?.webView?.url
            url?.let {
                WxAppChecker.getInstance()
                try {
                    // Sends the URL as plain text through the system chooser, and any exception is
                    // printed rather than rethrown.
                    if (!TextUtils.isEmpty(url)) {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_TEXT, url)
                        startActivity(Intent.createChooser(intent, "分享"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onPause() {
        // AgentWeb is paused before super.onPause, and on resume it is resumed before
        // super.onResume.
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A key that AgentWeb handles is consumed here, and any other key falls through to the
        // default activity handling.
        if (agentWeb != null && agentWeb!!.handleKeyEvent(keyCode, event) ) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
