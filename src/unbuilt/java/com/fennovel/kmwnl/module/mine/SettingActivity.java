/*
 * Shows the settings screen: a personal recommendation toggle stored in MMKV, links to the
 * feedback and about pages, and an account section that is shown only while logged in. onCreate
 * binds the views first, then sets up the user section and the click handlers that rely on those
 * fields, then subscribes to user events. Login and logout elsewhere then show or hide the account
 * section, and onDestroy unsubscribes.
 */
package com.fennovel.kmwnl.module.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dongchu.purerl.R;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_uc.uc.bean.UserBean;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;
import com.dorromex.baselib.widget.SwitchView;
import com.lanberia.library_ui.app.TitleBar;

import app.user.UserManager;
import app.user.listener.UserListener;
import com.tencent.mmkv.MMKV;

/**
 * 设置页面
 *
 */
@Route(path = "/wnlApp/setting")
public class SettingActivity extends BaseNightModeActivity implements UserListener {



    /**
     * All view fields are filled by initViews and are null before it runs.
     */
    public TitleBar titleBar;
    public RelativeLayout recommendLayout;
    public SwitchView recommendSwitch;
    public RelativeLayout feedbackLayout;
    public RelativeLayout aboutLayout;

    public LinearLayout userLayout;
    public RelativeLayout userInfoLayout;
    public RelativeLayout logoutLayout;

    @Override
    public void onAccountEvent(String event) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews calls findViewById. initViews must also
        // come before initUserSection and initListeners, which use the fields without null checks.
        setContentView(R.layout.activity_setting);
        initStatusBar();
        initViews();
        initUserSection();
        initListeners();
        // Subscribes only after the views exist; the matching removal is in onDestroy.
        UserManager.getInstance().addUserListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().removeUserListener(this);
    }

    @Override
    public void onUserLogin(UserBean userBean) {
        // Mirrors the login check in initUserSection, but is driven by events while the screen is
        // open.
        if (null != userLayout) {
            userLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onUserLogout() {
        if (null != userLayout) {
            userLayout.setVisibility(View.GONE);
        }
    }



    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .init();
    }

    public final void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar_setting);
        recommendLayout = (RelativeLayout) findViewById(R.id.rel_recommend);
        recommendSwitch = (SwitchView) findViewById(R.id.switch_recommend);
        feedbackLayout = (RelativeLayout) findViewById(R.id.rel_feedback);
        aboutLayout = (RelativeLayout) findViewById(R.id.rel_about);

        userLayout = (LinearLayout) findViewById(R.id.linear_user);
        userInfoLayout = (RelativeLayout) findViewById(R.id.rel_user_info);
        logoutLayout = (RelativeLayout) findViewById(R.id.rel_logout);
        RelativeLayout delAccountLayout = (RelativeLayout) findViewById(R.id.rel_del_account);

        // The left title button only closes the screen and returns no result.
        titleBar.setLeftButtonClickListener(new TitleBar.LeftButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

    }

    // 初始化监听器
    public final void initListeners() {
        // 推荐开关
        if (MMKV.defaultMMKV().decodeBool("sp_personal_recommend", true)) {
            // The starting position comes from the sp_personal_recommend key in the default MMKV
            // store, and defaults to on when the key has never been written.
            recommendSwitch.setOpened(true);
        } else {
            recommendSwitch.setOpened(false);
        }
        // The switch's own toggle callback updates the drawn state and also writes the new value
        // in both branches, so the stored key follows the visible state.
        recommendSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onOpened(SwitchView switchView) {
                recommendSwitch.updateState(true);
                MMKV.defaultMMKV().encode("sp_personal_recommend", true);
            }

            @Override
            public void onClosed(SwitchView switchView) {
                recommendSwitch.updateState(false);
                MMKV.defaultMMKV().encode("sp_personal_recommend", false);
            }
        });
        // Tapping anywhere on the row flips the switch by hand, mirroring the state-change
        // listener: open becomes closed and false is stored, and closed becomes open and true is
        // stored.
        recommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recommendSwitch.isOpened()) {
                    recommendSwitch.updateState(false);
                    MMKV.defaultMMKV().encode("sp_personal_recommend", false);
                } else {
                    recommendSwitch.updateState(true);
                    MMKV.defaultMMKV().encode("sp_personal_recommend", true);
                }
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The destinations are ARouter paths resolved when navigation runs, so these
                // strings must match the Route paths of the target screens.
                ARouter.getInstance().build("/base/feedback").navigation();
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/wnlApp/about").navigation();
            }
        });

    }

    // 初始化个人信息部分
    public final void initUserSection() {
        // Sets the starting visibility from the current login state. Later changes arrive through
        // onUserLogin and onUserLogout.
        if (UserManager.getInstance().isLogin()) {
            userLayout.setVisibility(View.VISIBLE);
        } else {
            userLayout.setVisibility(View.GONE);
        }

        // 个人信息
        userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/uc/userInfo").navigation();
            }
        });
        // 退出登录
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout asks for confirmation first, and the message warns that local records
                // under the account will be removed.
                new AlertDialog.Builder(SettingActivity.this)
                        .setTitle("退出登录")
                        .setMessage("退出将会删除账户下的本地记录")
                        .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("退出登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Only the positive button logs out. Hiding the account section is
                                // left to the onUserLogout callback rather than done here.
                                UserManager.getInstance().logout();
                            }
                        }).create().show();
            }
        });


    }

}
