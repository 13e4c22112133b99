// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): interstitial; answers each load with no ad and is never ready.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDialogFrame(boolean dialogFrame) {
    }

    public void load() {
        ExpressInterstitialListener l = listener;
        if (l != null) {
            NoAd.later(() -> l.onNoAd(NoAd.CODE, NoAd.MESSAGE));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show(Activity activity) {
    }

    public void destroy() {
        listener = null;
    }
}
