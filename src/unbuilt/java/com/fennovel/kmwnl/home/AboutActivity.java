/*
 * Shows the about screen: it binds the layout views, styles the status bar, sets the title and a
 * fixed version label, and wires the rows to their actions. The back arrow closes the screen, the
 * version row opens a page through PageNavigator, and the two agreement rows open web pages
 * through the "/base/h5" route. Tapping the logo quickly and repeatedly shows a toast with the
 * installed version name and channel; the tap count and last tap time are kept in fields between
 * clicks.
 */
package com.fennovel.kmwnl.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.R;
import com.lanberia.library_base.base.BaseActivity;

import app.ad.config.AppContext;
import module.base.core.page.nav.PageNavigator;
import module.base.core.util.AppInfoUtils;
import module.base.core.util.ResourceUtils;
import module.base.core.util.ToastUtils;

/**
 * Description: 关于界面
 */
@Route(path = "/wnlApp/about")
public class AboutActivity extends BaseActivity {
    public ImageView backButton;
    public TextView titleText;
    public TextView versionNameText;
    public RelativeLayout versionLayout;
    public RelativeLayout userAgreementLayout;
    public RelativeLayout privacyAgreementLayout;
    public ImageView logoImage;
    /**
     * Number of logo taps in the current quick run; a gap of more than 500 ms resets it to zero.
     */
    public int tapCount;
    /**
     * Time of the previous logo tap in milliseconds; zero means there has been no tap yet, so the
     * first tap always counts.
     */
    public long lastTapTime;

    /**
     * 设置版本名称
     */
    public final void setVersionName() {
        // The label is a fixed string; the real installed version is shown only by the logo tap
        // toast.
        versionNameText.setText("2.4.0");
    }

    /**
     * 设置状态栏
     */
    public final void initStatusBar() {
        // The status bar view is found by id in this screen's layout, so this must run after
        // setContentView.
        ImmersionBar.with(this)
                .statusBarView(findViewById(com.dongchu.purerl.R.id.weather_status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dongchu.purerl.R.layout.activity_about);

        backButton = findViewById(com.dongchu.purerl.R.id.img_weather_title_back);
        titleText = findViewById(com.dongchu.purerl.R.id.tv_weather_title_txt);
        versionNameText = findViewById(com.dongchu.purerl.R.id.tv_version_name);
        versionLayout = findViewById(com.dongchu.purerl.R.id.rel_version);
        userAgreementLayout = findViewById(com.dongchu.purerl.R.id.rel_user_agreement);
        privacyAgreementLayout = findViewById(com.dongchu.purerl.R.id.rel_privacy_agreement);
        logoImage = findViewById(com.dongchu.purerl.R.id.img_logo);

        // The views must be bound before any of the calls below, since each of them dereferences
        // these fields.
        titleText.setText("设置");

        initStatusBar();

        initClickListeners();

        setVersionName();
    }

    public final void initClickListeners() {
        backButton.setOnClickListener((v) -> finish());

        versionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openPage(AboutActivity.this, ResourceUtils.getColor(com.dongchu.purerl.R.color.shallowBlue));
            }
        });
        userAgreementLayout.setOnClickListener((v) -> {
            ARouter.getInstance().build("/base/h5")
                    .withString("url", "http://api.appvendor.example/web/agreement/user/rlcjb").navigation();
        });
        privacyAgreementLayout.setOnClickListener((v) -> {
            ARouter.getInstance().build("/base/h5")
                    .withString("url", "http://api.appvendor.example/web/agreement/privacy/rlcjb").navigation();
        });
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 快速连续点击10次后提示版本信息
                long currentTime = System.currentTimeMillis();
                // The first tap has no previous time, so it counts as 1. Ten taps each under 500
                // ms apart reach 10 and show the toast. A slower tap resets the count to 0, so
                // eleven taps are then needed, and every further quick tap shows the toast again.
                if (lastTapTime != 0 && currentTime - lastTapTime > 500) {
                    tapCount = 0;
                } else {
                    tapCount++;
                }
                // The time is read again here rather than reusing currentTime; the gap between the
                // two reads is tiny.
                lastTapTime = System.currentTimeMillis();
                if (tapCount >= 10) {
                    ToastUtils.showShort(AppInfoUtils.getVersionName(AppContext.getContext()) + ":"
                            + AppInfoUtils.getChannel(AppContext.getContext()));
                }
            }
        });
    }
}
