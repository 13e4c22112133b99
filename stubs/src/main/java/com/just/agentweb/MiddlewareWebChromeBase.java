// Stand-in for AgentWeb's (com.just.agentweb) chrome middleware: sees each call first, then passes it on to the page's chrome client.
package com.just.agentweb;

import android.os.Message;
import android.webkit.WebView;

/**
 * Only progress, title and new-window calls reach the delegate in this stub, unlike AgentWeb's
 * middleware, which passes every chrome call on.
 */
public class MiddlewareWebChromeBase extends WebChromeClient {
    private android.webkit.WebChromeClient mDelegate;

    final void setDelegate(android.webkit.WebChromeClient delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mDelegate != null) {
            mDelegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mDelegate != null) {
            mDelegate.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return mDelegate != null && mDelegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }
}
