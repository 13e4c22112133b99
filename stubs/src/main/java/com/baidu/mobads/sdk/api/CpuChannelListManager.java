// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): content feed channels; answers each load with an error, so the app's default channels are used.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class CpuChannelListManager {
    private final CpuChannelListListener listener;

    public interface CpuChannelListListener {
        void onChannelListLoaded(List<CpuChannelResponse> list);

        void onChannelListError(String message, int code);
    }

    public CpuChannelListManager(Context context, CpuChannelListListener listener) {
        this.listener = listener;
    }

    public void loadChannelList(String appsid, String channelTag) {
        if (listener != null) {
            NoAd.later(() -> listener.onChannelListError(NoAd.MESSAGE, NoAd.CODE));
        }
    }
}
