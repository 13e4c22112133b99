// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): splash; answers each load with a failure.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {
    private SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        SplashInteractionListener l = listener;
        if (l != null) {
            NoAd.later(() -> l.onAdFailed(NoAd.MESSAGE));
        }
    }

    /**
     * The container is ignored here; the Baidu SDK shows the loaded splash in it.
     */
    public void loadAndShow(ViewGroup container) {
        load();
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
        listener = null;
    }
}
