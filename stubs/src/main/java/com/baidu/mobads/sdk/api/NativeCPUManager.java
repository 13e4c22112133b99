// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): content feed loader; answers each load with an error.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    private final CPUAdListener listener;

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int code);

        void onDisLikeAdClick(int reason, String message);

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> data);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int millis) {
    }

    /**
     * Each call only posts onAdError to the main thread, whereas the Baidu SDK requests that
     * content page.
     */
    public void loadAd(int pageIndex, int channelId, boolean showAd) {
        if (listener != null) {
            NoAd.later(() -> listener.onAdError(NoAd.MESSAGE, NoAd.CODE));
        }
    }
}
