/*
 * Full-screen activity that shows a web page inside an AgentWeb container, taking the URL and
 * title from intent extras that the companion start method puts in. onCreate reads the extras,
 * finds the views, wires the back button to finish and builds the AgentWeb, which loads the URL at
 * once. The pause, resume and destroy callbacks forward to the AgentWeb web view so page timers
 * and media follow the activity lifecycle.
 */
package com.lanberia.library.ad.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ad.webview.AdWebViewClient
import app.ad.webview.PopupWebChromeClient
import app.ad.webview.TitleWebChromeClient
import base.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library.ad.R
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient

class AdWebViewActivity : FragmentActivity() {

    private var url: String? = null

    var titleText: String? = null

    private var frameWeb: FrameLayout? = null

    private var backImage: ImageView? = null

    var titleView: TextView? = null

    private var agentWeb: AgentWeb? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_activity_webview)

        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarColor(R.color.white).statusBarDarkFont(true).statusBarAlpha(0f).init()

        // Extras are read before the web view is built, so url is already set when go(url) runs
        // below; a failure here is only logged and leaves url and titleText null.
        try {
            intent?.let {
                url = it.getStringExtra(ARG_URL)
                titleText = it.getStringExtra(ARG_TITLE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        frameWeb = findViewById(R.id.frame_web)

        backImage = findViewById(R.id.img_web_back)
        titleView = findViewById(R.id.tv_title)

        backImage?.run {
            setOnClickListener {
                finish()
            }
        }

        // frameWeb is dereferenced with !!, so the layout must contain frame_web or this throws;
        // the chained calls set the clients, error page and link handling before ready().go(url)
        // starts loading.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(frameWeb!!, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(-1, -1)
            .setWebChromeClient(PopupWebChromeClient())
            .setWebViewClient(AdWebViewClient())
            .interceptUnkownUrl()
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
            .useMiddlewareWebChrome(TitleWebChromeClient(this))
            .setMainFrameErrorView(com.just.agentweb.R.layout.agentweb_error_page, 0)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb()
            .ready()
            .go(url)
    }

    override fun onDestroy() {
        // The web lifecycle is destroyed before super.onDestroy so the web view is released while
        // the activity still exists.
        agentWeb?.run {
            this.webLifeCycle?.onDestroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Pausing the web view stops its scripts and media while the activity is hidden; onResume
        // undoes this.
        agentWeb?.run {
            this.webCreator?.webView?.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.run {
            this.webCreator?.webView?.onResume()
        }
        super.onResume()
    }

    companion object {
        private const val ARG_URL = "arg_url"
        private const val ARG_TITLE = "arg_title"

        /**
         * A null context makes this a no-op; both extras may be null and are passed through as
         * they are.
         */
        fun start(context: Context?, url: String?, title: String?) {
            context?.run {
                val intent = StringUtils.buildIntent(context, AdWebViewActivity::class.java, ARG_URL, url)
                intent.putExtra(ARG_TITLE, title)
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK on Android, or startActivity throws.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }

    }
}
