// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): reward video; answers each load with a failure, so no reward is ever given.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdShow();

        void onAdClick();

        void onRewardVerify(boolean rewardVerify);

        void onAdSkip(float playScale);

        void onAdClose(float playScale);

        void onAdFailed(String message);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            NoAd.later(() -> listener.onAdFailed(NoAd.MESSAGE));
        }
    }

    public void show() {
    }
}
