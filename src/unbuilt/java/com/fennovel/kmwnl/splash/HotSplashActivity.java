/*
 * Shows a closable splash ad when the app comes back from the background, then closes itself once
 * the ad is done. loadSplashAd hands AdManager a request for the ad container. The ad's error and
 * dismiss callbacks, and onResume, all go through onSplashFinished. That method uses splashReady
 * so that an ad ending while the activity is paused defers the finish until the next onResume.
 */
package com.fennovel.kmwnl.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dongchu.purerl.R;
import com.lanberia.library_base.base.BaseActivity;

import lib.adsdk.AdSdk;
import lib.adsdk.model.AdListener;
import lib.adsdk.model.AdRequest;
import ad.core.AdManager;
import lib.core.ad.helper.AdStateManager;

/**
 * 类说明：热启动开屏页
 */
@Route(path = "/wnlApp/hotSplash")
public class HotSplashActivity extends BaseActivity {

    public FrameLayout adContainer;

    /**
     * True while resumed and cleared by onPause; while paused it becomes true only when the ad has
     * already ended and a finish is waiting.
     */
    public boolean splashReady;

    public AdManager adManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        adContainer = findViewById(R.id.frame_splash_ad);
        RelativeLayout rightLog = findViewById(R.id.rel_bottom_log);

        loadSplashAd();
        AdSdk.getInstance().init();
    }

    /**
     * Needs splashReady to be true to finish. If the ad is dismissed while paused, the first call
     * only flips false to true, and the next onResume sees true and calls again, which finishes.
     * If the ad is dismissed in the foreground, the flag is already true and the first call
     * finishes. Before finishing, it resets AdStateManager's splash-shown state to false.
     */
    public final void onSplashFinished() {
        if (splashReady) {
            AdStateManager.setSplashShown(false);
            finish();
        }else {
            splashReady = true;
        }
    }

    public final void loadSplashAd() {
        if (adManager == null) {
            adManager = new AdManager();
        }

        AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder();
        adRequestBuilder.setContainer(adContainer);
        // Unlike the cold-start splash, this ad is requested as closeable.
        adRequestBuilder.setCloseable(true);
        adRequestBuilder.setAdId("10016splashJ9");

        AdRequest request = adRequestBuilder.build();
        adManager.show(this, request, new AdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onError() {
                onSplashFinished();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdRendered(View view) {

            }

            @Override
            public void onAdDismiss() {
                onSplashFinished();
            }

            @Override
            public void onAdLoaded() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (splashReady) {
            onSplashFinished();
        }
        splashReady = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        splashReady = false;
    }
}
