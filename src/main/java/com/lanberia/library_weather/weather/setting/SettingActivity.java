/*
 * Settings screen. onCreate binds the rows and switches and hides the recommend row for one
 * distribution channel read from application metadata. It shows or hides the user section based on
 * a feature toggle and the login state, restores three switch states from MMKV, and attaches
 * listener objects that each receive this activity. The activity registers with UserManager at the
 * end of onCreate and unregisters in onDestroy; in between, onUserUpdated and onLogout change the
 * user section as the login state changes.
 */
package com.lanberia.library_weather.weather.setting;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.SwitchView;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.library_weather.R;
import com.tencent.mmkv.MMKV;

import app.init.SdkBootstrapApplication;
import app.user.UserManager;
import app.user.listener.UserStateListener;
import app.user.model.UserInfo;
import app.weather.setting.config.FeatureKey;
import app.weather.setting.config.FeatureToggle;
import app.weather.setting.AboutClickListener;
import app.weather.setting.AppStyleClickListener;
import app.weather.setting.BackClickListener;
import app.weather.setting.FeedbackClickListener;
import app.weather.setting.LogoutClickListener;
import app.weather.setting.PersonalPushSwitchListener;
import app.weather.setting.PersonalRecommendSwitchListener;
import app.weather.setting.ProfileClickListener;
import app.weather.setting.RecommendToggleClickListener;
import app.weather.setting.ShortcutSwitchListener;

/**
 * @desc 设置主页面
 */
public class SettingActivity extends BaseActivity implements UserStateListener {
  public TitleBar titleBar;

  // 视图点击事件
  public RelativeLayout userInfoLayout;  // 个人信息
  public RelativeLayout appStyleLayout;  // 应用风格

  // 个人中心相关
  public LinearLayout userLayout;
  public TextView logoutView;

  // 积极推送开关
  public SwitchView pushSwitch;
  // 个性化推荐开关
  public SwitchView recommendSwitch;
  // 日历宜忌入口
  public SwitchView yijiSwitch;

  public RelativeLayout recommendLayout;
  public RelativeLayout feedbackLayout;
  public RelativeLayout aboutLayout;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);

    ImmersionBar.with(this)
        .statusBarView(findViewById(R.id.weather_status_bar_view))
        .statusBarDarkFont(true)
        .statusBarColor(R.color.transparent)
        .init();

    titleBar = findViewById(R.id.title_bar_setting);

    // pushLayout, notificationLayout, notificationView and yijiLayout are only local lookups; no
    // listener is attached to them here.
    RelativeLayout pushLayout = findViewById(R.id.rel_push);
    pushSwitch = findViewById(R.id.switch_push);

    RelativeLayout notificationLayout = findViewById(R.id.rel_notification);
    SwitchView notificationView = findViewById(R.id.switch_notification);
    recommendLayout = findViewById(R.id.rel_recommend);
    recommendSwitch = findViewById(R.id.switch_recommend);
    feedbackLayout = findViewById(R.id.rel_feedback);
    aboutLayout = findViewById(R.id.rel_about);
    userLayout = findViewById(R.id.linear_user);
    userInfoLayout = findViewById(R.id.rel_user_info);
    appStyleLayout = findViewById(R.id.rel_app_style);

    RelativeLayout yijiLayout = findViewById(R.id.rel_calendar_yiji);
    yijiSwitch = findViewById(R.id.switch_calendar_yiji);

    // 退出登录
    logoutView = findViewById(R.id.tv_logout);

    // back
    titleBar.setLeftButtonClickListener(new BackClickListener(this));

    // 渠道号(取自 UMENG_CHANNEL 元数据)
    String cid;
    // cid has three outcomes. No application gives "NoCid"; a missing package manager or absent
    // metadata gives null; any exception, such as the package not being found, gives "NoCid".
    try {
      Application application = SdkBootstrapApplication.instance;
      if (application != null) {
        PackageManager packageManager = application.getPackageManager();
        ApplicationInfo appInfo;
        if (packageManager == null) {
          appInfo = null;
        } else {
          appInfo = packageManager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        }
        Bundle metaData;
        if (appInfo != null && (metaData = appInfo.metaData) != null) {
          cid = metaData.getString("UMENG_CHANNEL");
        } else {
          cid = null;
        }
      } else {
        cid = "NoCid";
      }
    } catch (Exception e) {
      e.printStackTrace();
      cid = "NoCid";
    }

    // 推荐活动
    if (TextUtils.equals("n_vivo", cid)) {
      // Only an exact match with "n_vivo" hides the recommend row. Null and "NoCid" keep it
      // visible, and TextUtils.equals accepts null without throwing.
      recommendLayout.setVisibility(View.GONE);
    }

    // 个人中心
    if (FeatureToggle.isEnabled(FeatureKey.USER)) {
      // With the feature on, the user section and the logout text follow the current login state.
      // With it off, only userLayout is hidden.
      if (UserManager.INSTANCE.isLoggedIn()) {
        userLayout.setVisibility(View.VISIBLE);
        logoutView.setVisibility(View.VISIBLE);
      } else {
        userLayout.setVisibility(View.GONE);
        logoutView.setVisibility(View.GONE);
      }
    } else {
      userLayout.setVisibility(View.GONE);
    }

    userInfoLayout.setOnClickListener(new ProfileClickListener(this));
    logoutView.setOnClickListener(new LogoutClickListener(this));

    // 日历宜忌入口
    boolean hasYiJiOpen = false;
    // hasYiJiOpen stays false if MMKV throws, so the switch then shows as closed.
    try {
      MMKV mmkv = MMKV.defaultMMKV();
      hasYiJiOpen = mmkv.decodeBool("cache_key_yiji_shortcut_switch", false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (hasYiJiOpen) {
      yijiSwitch.setOpened(true);
    } else {
      yijiSwitch.setOpened(false);
    }

    // The listener is attached only after the initial setOpened, so it is not yet present while
    // the saved state is applied.
    yijiSwitch.setOnStateChangedListener(new ShortcutSwitchListener(this));

    // 积极推送(默认为打开)
    boolean pushOpen;
    // true is the default given to decodeBool, but an exception forces false, so a failed read
    // shows push as off instead of on.
    try {
      pushOpen = MMKV.defaultMMKV().decodeBool("sp_personal_push", true);
    } catch (Exception e) {
      e.printStackTrace();
      pushOpen = false;
    }
    if (pushOpen) {
      pushSwitch.setOpened(true);
    } else {
      pushSwitch.setOpened(false);
    }

    pushSwitch.setOnStateChangedListener(new PersonalPushSwitchListener(this));

    // 个性化推荐开关
    boolean hasRecommendOpen;
    // Same pattern as push: true is the default, and a thrown exception leaves the switch closed.
    try {
      hasRecommendOpen = MMKV.defaultMMKV().decodeBool("sp_personal_recommend", true);
    } catch (Exception e) {
      e.printStackTrace();
      hasRecommendOpen = false;
    }
    if (hasRecommendOpen) {
      recommendSwitch.setOpened(true);
    } else {
      recommendSwitch.setOpened(false);
    }

    recommendSwitch.setOnStateChangedListener(new PersonalRecommendSwitchListener(this));

    // 其它项
    recommendLayout.setOnClickListener(new RecommendToggleClickListener(this));
    // Each click listener is given this activity rather than the clicked view.
    feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
    aboutLayout.setOnClickListener(new AboutClickListener(this));

    // 应用风格
    appStyleLayout.setOnClickListener(new AppStyleClickListener(this));

    // 登录状态变更监听
    UserManager.INSTANCE.addStateListener(this);

  }

  @Override
  public void onDestroy() {
    // Removing the listener pairs with addStateListener at the end of onCreate, so UserManager
    // stops holding the destroyed activity.
    super.onDestroy();
    // 移除登录状态变更监听
    UserManager.INSTANCE.removeStateListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * A user update shows the user section and the logout text when the user feature is enabled. The
   * null check skips a callback that arrives while userLayout is unassigned.
   */
  @Override
  public void onUserUpdated(UserInfo user) {
    // 用户登陆成功后，显示个人中心入口

    if (userLayout != null && FeatureToggle.isEnabled(FeatureKey.USER)) {
      userLayout.setVisibility(View.VISIBLE);
      logoutView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onLogout() {
    // Hides both the user section and the logout text; logoutView is assigned in the same onCreate
    // pass as userLayout.
    if (userLayout != null) {
      userLayout.setVisibility(View.GONE);
      logoutView.setVisibility(View.GONE);
    }
  }

  /**
   * Error messages from UserManager are ignored, and the screen stays unchanged.
   */
  @Override
  public void onError(String message) {
  }
}
