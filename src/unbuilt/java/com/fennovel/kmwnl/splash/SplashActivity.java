/*
 * Runs the cold-start sequence: agreement, SDK setup, a one-time permission request, the splash
 * ad, then the home route. showAgreement either shows AgreementDialog on the first run or goes
 * straight to initialization, and both paths reach checkPermissions and then loadSplashAd. Ad
 * error, ad dismissal, a failed permission request and onResume all lead to navigateToHome. That
 * method uses canFinish so that an end arriving while paused waits for the next onResume.
 */
package com.fennovel.kmwnl.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dongchu.purerl.R;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;
import lib.adsdk.AdSdk;
import lib.adsdk.model.AdListener;
import lib.adsdk.model.AdRequest;
import lib.config.remote.feature.manager.FeatureManager;
import ad.core.AdManager;
import app.ad.config.AppContext;
import app.agreement.AgreementDialog;
import lib.core.base.storage.SpUtils;
import lib.core.base.util.ResourceUtils;
import lib.module.calendar.DataRepository;
import lib.module.platform.framework.init.privacy.PrivacyInitializer;

/**
 * 类说明：启动页
 */
@Route(path = "/wnlApp/splash")
public class SplashActivity extends BaseActivity {

    public FrameLayout adContainer;

    public boolean canFinish;

    public AdManager adManager;

    public AgreementDialog agreementDialog;

    public RxPermissions permissionRequest;

    /**
     * Returns true when the intent carries FLAG_ACTIVITY_NEW_TASK; a null intent counts as false.
     */
    public final boolean isBroughtToFront(Intent intent) {
        if (intent == null) {
            return false;
        }
        return (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK;
    }

    public final void bindViews() {
        adContainer = findViewById(R.id.frame_splash_ad);
        RelativeLayout rightLog = findViewById(R.id.rel_bottom_log);
    }

    /**
     * If canFinish is false (paused), the call only sets it; the next onResume then sees true and
     * calls again, which opens /wnlApp/homepage and finishes.
     */
    public final void navigateToHome() {
        if (canFinish) {
            ARouter.getInstance().build("/wnlApp/homepage").navigation();
            finish();
        } else {
            canFinish = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to come before any content is set, so the window setup runs
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // A launch that lands on a task that already has a root, with the NEW_TASK flag, finishes
        // at once and skips the layout, agreement and ad steps.
        if (!isTaskRoot() && isBroughtToFront(getIntent())) {
            finish();
            return;
        }

        setContentView(R.layout.activity_splash);

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fullScreen(true);

        bindViews();

        showAgreement();

        DataRepository.getInstance().preload();
    }

    public final void showAgreement() {
        // The key defaults to true, so a first run shows the dialog; agreeing stores false, and
        // later launches take the else branch.
        if (SpUtils.getBoolean("sp_key_agreement", true)) {
            String agreementMessage = ResourceUtils.getString(R.string.agreement).replace("_APP_NAME_", ResourceUtils.getString(com.qq.e.R.string.app_name));

            agreementDialog = new AgreementDialog(this, agreementMessage, ResourceUtils.getString(com.qq.e.R.string.app_name));
            agreementDialog.setListener(new AgreementDialog.AgreementListener() {
                @Override
                public void onDisagree() {
                    // Declining closes the splash with no SDK initialization or navigation.
                    finish();
                }

                @Override
                public void onAgree() {
                    // On agreeing, the privacy and ad SDKs initialize before checkPermissions, and
                    // AppContext and FeatureManager initialize after it. The else branch runs
                    // FeatureManager.init before checkPermissions and does not call
                    // AppContext.init here.
                    PrivacyInitializer.getInstance().init();
                    AdSdk.getInstance().init();
                    checkPermissions();

                    SpUtils.putBoolean("sp_key_agreement", false);

                    AppContext.getInstance().init();
                    FeatureManager.getInstance().init();
                }
            });
            agreementDialog.show();
        }else {
            PrivacyInitializer.getInstance().init();
            AdSdk.getInstance().init();
            FeatureManager.getInstance().init();
            checkPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        // 启动页不响应返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        canFinish = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canFinish) {
            navigateToHome();
        }
        canFinish = true;
    }

    public final void checkPermissions() {
        // The flag defaults to false, and both callbacks set it to true, so later launches go
        // straight to loadSplashAd.
        boolean basePermissionRequest = SpUtils.getBoolean("sp_key_permission", false);
        if (!basePermissionRequest) {
            permissionRequest = new RxPermissions(this);

            permissionRequest.request(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(aBoolean -> {
                        // Any result from the request continues to the ad, since the boolean isn't
                        // checked.
                        SpUtils.putBoolean("sp_key_permission", true);
                        loadSplashAd();
                    }, throwable -> {
                        // On a throwable the ad is skipped and navigation to home begins.
                        SpUtils.putBoolean("sp_key_permission", true);
                        navigateToHome();
                    });
        }else {
            loadSplashAd();
        }
    }

    public final void loadSplashAd() {
        if (adManager == null) {
            adManager = new AdManager();
        }

        AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder();
        adRequestBuilder.setContainer(adContainer);
        // This ad is requested as not closeable, so leaving the splash depends on the error or
        // dismiss callback.
        adRequestBuilder.setCloseable(false);
        adRequestBuilder.setAdId("10016splashJ9");

        AdRequest request = adRequestBuilder.build();
        adManager.show(this, request, new AdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onError() {
                navigateToHome();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdRendered(View view) {

            }

            @Override
            public void onAdDismiss() {
                navigateToHome();
            }

            @Override
            public void onAdLoaded() {

            }
        });
    }
}
