// Stand-in for the Tencent GDT ad SDK (com.qq.e): interstitial; each load ends in onNoAD and it is never valid.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            AdError.later(() -> listener.onNoAD(new AdError(AdError.NO_AD, AdError.NO_AD_MSG)));
        }
    }

    public boolean isValid() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
