// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): splash events.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onAdPresent();

    void onADLoaded();

    void onAdFailed(String message);

    void onAdDismissed();

    void onAdClick();

    void onAdSkip();

    void onAdExposed();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();
}
