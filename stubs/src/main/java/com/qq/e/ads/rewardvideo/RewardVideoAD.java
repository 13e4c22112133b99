// Stand-in for the Tencent GDT ad SDK (com.qq.e): reward video; each load ends in onError, so no reward is ever given.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener != null) {
            AdError.later(() -> listener.onError(new AdError(AdError.NO_AD, AdError.NO_AD_MSG)));
        }
    }

    public void showAD() {
    }
}
