// Stand-in for the Tencent GDT ad SDK (com.qq.e): splash; each fetch ends in onNoAD.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void fetchAdOnly() {
        if (listener != null) {
            AdError.later(() -> listener.onNoAD(new AdError(AdError.NO_AD, AdError.NO_AD_MSG)));
        }
    }

    /**
     * Shows nothing, unlike the SDK, which puts the fetched splash into container.
     */
    public void showAd(ViewGroup container) {
    }
}
