// Stand-in for AgentWeb (com.just.agentweb): puts a WebView in the given parent, loads the URL, shows progress and an error page.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Builds and attaches the WebView already in createAgentWeb, and ignores some builder options that
 * AgentWeb itself acts on.
 */
public final class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    /** Gives the WebView. */
    public interface WebCreator {
        WebView getWebView();
    }

    /** Passes the activity's life cycle on to the WebView. */
    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    private final AgentBuilder mBuilder;
    private final WebView mWebView;
    private final FrameLayout mFrame;
    private final ProgressBar mProgressBar;
    private View mErrorView;
    private boolean mError;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder builder) {
        mBuilder = builder;
        Activity activity = builder.mActivity;
        mFrame = new FrameLayout(activity);
        mWebView = new WebView(activity);
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.mIndicatorHeightDp != 0) {
            mProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            mProgressBar.setMax(100);
            int heightDp = builder.mIndicatorHeightDp > 0 ? builder.mIndicatorHeightDp : 2;
            int height = (int) (heightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
            mFrame.addView(mProgressBar, new FrameLayout.LayoutParams(-1, height));
        } else {
            mProgressBar = null;
        }
        if (builder.mSettings != null) {
            builder.mSettings.toSetting(mWebView);
        } else {
            AbsAgentWebSettings.getInstance().toSetting(mWebView);
        }
        WebViewClient client = builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient();
        client.mAgentWeb = this;
        mWebView.setWebViewClient(client);
        WebChromeClient chrome = builder.mWebChromeClient != null ? builder.mWebChromeClient : new WebChromeClient();
        chrome.mAgentWeb = this;
        if (builder.mMiddleware != null) {
            builder.mMiddleware.setDelegate(chrome);
            mWebView.setWebChromeClient(builder.mMiddleware);
        } else {
            mWebView.setWebChromeClient(chrome);
        }
        ViewGroup.LayoutParams lp = builder.mParentLayoutParams != null
                ? builder.mParentLayoutParams : new ViewGroup.LayoutParams(-1, -1);
        builder.mParent.addView(mFrame, lp);
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
                mWebView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                mWebView.stopLoading();
                ViewGroup parent = (ViewGroup) mFrame.getParent();
                if (parent != null) {
                    parent.removeView(mFrame);
                }
                mWebView.destroy();
            }
        };
    }

    /** Back goes back in the page history first; true when the key was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    void onPageStarted() {
        mError = false;
    }

    void onPageFinished() {
        if (!mError && mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        onProgress(100);
    }

    void onProgress(int progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            mProgressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    /** Covers the page with the error layout; its reload view, if any, loads the page again. */
    void onMainFrameError() {
        mError = true;
        if (mBuilder.mErrorLayout == 0) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mFrame.getContext()).inflate(mBuilder.mErrorLayout, mFrame, false);
            mErrorView.setClickable(true);
            mFrame.addView(mErrorView);
            View reload = mBuilder.mReloadId != 0 ? mErrorView.findViewById(mBuilder.mReloadId) : null;
            if (reload != null) {
                reload.setOnClickListener(v -> mWebView.reload());
            }
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    public static final class AgentBuilder {
        final Activity mActivity;
        ViewGroup mParent;
        ViewGroup.LayoutParams mParentLayoutParams;
        int mIndicatorHeightDp;
        WebChromeClient mWebChromeClient;
        WebViewClient mWebViewClient;
        MiddlewareWebChromeBase mMiddleware;
        AbsAgentWebSettings mSettings;
        int mErrorLayout;
        int mReloadId;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mParentLayoutParams = layoutParams;
            return this;
        }

        /** A progress bar of the theme's colour; height in dp, or -1 for the default. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            // The colour argument is dropped here, so the bar keeps the theme's colour, unlike
            // AgentWeb, which paints its indicator in the given colour.
            mIndicatorHeightDp = heightDp == 0 ? -1 : heightDp;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            mMiddleware = middleware;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        /** The layout shown when the page fails, and the id of the view in it that reloads (0 for none). */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int reloadId) {
            mErrorLayout = layoutRes;
            mReloadId = reloadId;
            return this;
        }

        /**
         * Does nothing in this stub, unlike AgentWeb, which makes its web client stop links it
         * cannot open.
         */
        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        /**
         * The chosen way is ignored here, unlike AgentWeb, which uses it when a link leads to
         * another app.
         */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /**
         * The security type is ignored in this stub, unlike AgentWeb, which applies it to the
         * page's script interfaces.
         */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /**
         * Nothing is left to do here, since the stub set everything up in createAgentWeb, unlike
         * AgentWeb, which does its set-up in ready().
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }
}
