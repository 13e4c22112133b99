/*
 * Builds the about screen. It binds the rows of the layout, fills the company and filing text,
 * sets a dark-font status bar over a white view, and gives each row its own action. Most rows use
 * listener classes that receive the activity. The agreement and privacy rows and the filing text
 * open web pages through WebNavigator. onCreate and both agreement handlers need the application
 * singleton to be set, and they throw NullPointerException when it is not.
 */
package com.lanberia.library_base.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.jimiweather.WeatherApp;
import com.lanberia.library_base.R;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;

import app.about.listeners.CloseAboutListener;
import app.about.listeners.FeedbackClickListener;
import app.about.listeners.NoopClickListener;
import app.about.listeners.CopyEmailListener;
import app.about.listeners.DialPhoneListener;
import app.about.listeners.CopyWechatListener;
import app.init.SdkBootstrapApplication;
import app.nav.WebNavigator;

/**
 * 关于我们页面
 *
 */
public class AboutActivity extends BaseActivity {
    public TitleBar titleBar;
    public TextView versionText, companyText, icpText;
    public RelativeLayout versionRow, userAgreementRow, privacyRow, emailRow, phoneRow, wechatRow;
    public ImageView logoImage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_about);
        titleBar = findViewById(R.id.title_bar_about);
        versionText = findViewById(R.id.tv_version_name);
        versionRow = findViewById(R.id.rel_version);
        userAgreementRow = findViewById(R.id.rel_user_agreement);
        privacyRow = findViewById(R.id.rel_privacy_agreement);
        logoImage = findViewById(R.id.img_logo);
        emailRow = findViewById(R.id.rel_email);
        phoneRow = findViewById(R.id.rel_phone);
        wechatRow = findViewById(R.id.rel_wx);
        companyText = findViewById(R.id.tv_company_name);
        icpText = findViewById(R.id.tv_icp);
        // These texts are fixed strings in code rather than string resources.
        companyText.setText("示例工作室");
        icpText.setText("ICP备00000000号");

        //状态栏处理
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.weather_status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        //标题栏左侧按钮点击事件
        titleBar.setLeftButtonClickListener(new CloseAboutListener(this));
        versionRow.setOnClickListener(new FeedbackClickListener(this));
        userAgreementRow.setOnClickListener(this::onUserAgreementClick);
        privacyRow.setOnClickListener(this::onPrivacyClick);
        logoImage.setOnClickListener(new NoopClickListener(this));
        emailRow.setOnClickListener(new CopyEmailListener(this));
        phoneRow.setOnClickListener(new DialPhoneListener(this));
        wechatRow.setOnClickListener(new CopyWechatListener(this));
        // Opens the public filing lookup page when the filing number is tapped.
        icpText.setOnClickListener(v -> WebNavigator.openWebpage(this, "", "https://beian.miit.gov.cn/"));
        // The version is a fixed string, shown only when the application singleton exists;
        // otherwise the text is cleared to null.
        versionText.setText(SdkBootstrapApplication.instance == null ? null : "6.2.1");
        // The singleton must be a WeatherApp; a null one ends onCreate here, before the logo image
        // is set.
        WeatherApp app = (WeatherApp) SdkBootstrapApplication.instance;
        if (app == null) {
            throw new NullPointerException();
        }
        // The launcher icon is taken from another module's R class, not this library's.
        logoImage.setImageResource(com.dongchu.purerl.R.mipmap.ic_launcher);
    }

    /**
     * 用户协议点击
     */
    public void onUserAgreementClick(View view) {
        // A missing singleton throws here, before any page is opened.
        WeatherApp app = (WeatherApp) SdkBootstrapApplication.getInstance();
        if (app == null) {
            throw new NullPointerException();
        }
        // Hands the user agreement address to WebNavigator with this activity as the context.
        WebNavigator.openWebpage(this, "",
                "https://api.vendor.example/web/agreement/user/rlcjb");
    }

    /**
     * 隐私协议点击
     */
    public void onPrivacyClick(View view) {
        WeatherApp app = (WeatherApp) SdkBootstrapApplication.getInstance();
        if (app == null) {
            throw new NullPointerException();
        }
        // Same flow as onUserAgreementClick, but with the privacy policy address.
        WebNavigator.openWebpage(this, "",
                "https://api.vendor.example/web/agreement/privacy/rlcjb");
    }
}
