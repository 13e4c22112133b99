/*
 * Requests Baidu content-feed data for the place id from the ad config and passes each load result
 * or failure to the attached news list view. All setup happens in the constructor: it reads the
 * place id, makes a session id, and registers a BaiduAdListener with a new NativeCPUManager, kept
 * in mCPUManager so that callers can request each page through it. The listener reads the
 * presenter's view and loaded fields at callback time, so results reach whichever view is attached
 * when the SDK answers.
 */
package com.dorromex.ad.newapi.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import app.ad.config.AdConfigManager;
import shared.app.ad.news.feed.view.NewsListView;
import shared.app.base.log.Logger;
import shared.app.base.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BaiduNewsListPresenter extends Presenter<NewsListView> {
    public String placeId  = "";
    public String sessionId;
    private List<IBasicCPUData> list = new ArrayList<>();
    public boolean loaded;
    public NativeCPUManager mCPUManager;

    public BaiduNewsListPresenter(Context context) {
        placeId = AdConfigManager.getInstance().getBaiduPlaceId();
        // sessionId has no initializer, so it is always null here and every presenter makes a new
        // id. The id is the 32 hex digits of a random UUID with the dashes removed, cut down to
        // the first 16.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        }
        mCPUManager = new NativeCPUManager(context, placeId,  new BaiduAdListener());
    }

    public class BaiduAdListener implements NativeCPUManager.CPUAdListener {
        public BaiduAdListener() {
        }
        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {
            // The view may be detached when the SDK calls back, so both result callbacks skip the
            // view when it is null and only log.
            if (view != null) {
                view.onNewsLoaded(list, loaded);
            }
            Logger.d("BaiDu Ad", "onAdLoaded");
        }

        @Override
        public void onAdError(String message, int code) {
            // A failure passes only the loaded flag to the view. The SDK message and code go only
            // to the log.
            if (view != null) {
                view.onNewsLoadFailed(loaded);
            }
            Logger.d("BaiDu Ad", "onAdError : " + message + " code : " + code);
        }

        @Override
        public void onExitLp() {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> hashMap) {

        }

        @Override
        public void onVideoDownloadSuccess() {
            Logger.d("BaiDu Ad", "onVideoDownloadSuccess");
        }

        @Override
        public void onVideoDownloadFailed() {
            Logger.d("BaiDu Ad", "onVideoDownloadFailed");
        }

        @Override
        public void onDisLikeAdClick(int reason, String msg) {

        }
    }
}
