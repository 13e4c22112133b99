/*
 * Runs the account cancellation screen: the user enters a phone number, asks for an SMS code and
 * submits both. Button taps go to the presenter inherited from BaseMVPActivity and built by
 * createPresenter. The presenter answers through the LogoffView callbacks, which set the enabled
 * state and text of codeStatusView and close the page. The activity registers with UserManager in
 * onCreate, and in onDestroy it unregisters and detaches the presenter; its UserListener callbacks
 * do nothing.
 */
package com.lanberia.library_uc.uc;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_uc.R;
import com.lanberia.library_uc.uc.bean.UserBean;
import com.dorromex.baselib.base.mvp.BaseMVPActivity;
import com.lanberia.library_ui.app.TitleBar;

import app.base.lib.util.ToastUtils;
import app.user.center.account.UserManager;
import app.user.center.account.listener.UserListener;
import app.user.center.account.presenter.LogoffPresenter;
import app.user.center.account.view.LogoffView;

/**
 * 注销用户的页面
 */
@Route(path = "/uc/logoff")
public class LogoffActivity extends BaseMVPActivity<LogoffPresenter>
        implements LogoffView, UserListener {

    /**
     * 标题栏
     */
    public TitleBar titleBar;
    /**
     * 手机号的 EditText
     */
    public EditText phoneInput;
    /**
     * 验证码的 EditText
     */
    public EditText smsInput;

    /**
     * 验证码按钮
     */
    public TextView codeStatusView;

    /**
     * 注销提交
     * */
    public Button submitButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_logoff);
        // initViews must run before anything else touches the view fields, since every listener
        // and callback dereferences what it fills.
        initViews();
        initImmersionBar();

        // Paired with unregister in onDestroy, so the registration lasts exactly as long as the
        // activity.
        UserManager.getInstance().register(this);
    }

    /**
     * 初始化沉浸式状态栏
     * */
    public final void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
    }

    /**
     * 初始化 View
     * */
    public final void initViews() {
        titleBar = findViewById(R.id.title_bar_logoff);
        phoneInput = findViewById(R.id.et_phone_num);
        smsInput = findViewById(R.id.et_sms);
        codeStatusView = findViewById(R.id.tv_code_status);
        submitButton = findViewById(R.id.bt_logoff_submit);

        titleBar.setLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });

        codeStatusView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no presenter the tap does nothing and the button stays enabled.
                        if (presenter != null) {
                            presenter.sendCode(phoneInput.getText().toString());
                            // Disabled at once so further taps are ignored until startCountdown,
                            // resetCodeButton or onRequestFailed changes its state.
                            codeStatusView.setEnabled(false);
                        }
                    }
                }
        );

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = phoneInput.getText().toString();
                String smsCode = smsInput.getText().toString();

                if (presenter != null) {
                    // No checking happens here; empty phone or code strings are passed as they
                    // are.
                    presenter.submit(phone, smsCode);
                }
            }
        });
    }

    @Override
    public void onUserLoaded(UserBean user) {

    }

    @Override
    public void onMessageReceived(String message) {

    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void updateCountdown(int second) {
        if (codeStatusView != null) {
            // Changes only the text, so 45 shows as "45s"; the enabled state set earlier is kept.
            codeStatusView.setText(second + "s");
        }
    }

    @Override
    public void startCountdown(int second) {
        if (codeStatusView != null) {
            // Disables again as well, in case a failure callback had re-enabled the button before
            // the countdown began.
            codeStatusView.setEnabled(false);
            codeStatusView.setText(second + "s");
        }
    }

    @Override
    public void resetCodeButton() {
        if (codeStatusView != null) {
            // Ends the countdown state so the user can request a new code.
            codeStatusView.setEnabled(true);
            codeStatusView.setText("重新获取验证码");
        }
    }

    @Override
    public void onCodeSent() {
        ToastUtils.show("短信验证码发送成功");
    }

    @Override
    public void onRequestFailed(String message) {
        ToastUtils.show(message);
        // Re-enabled so another code can be requested after a failed request.
        codeStatusView.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().unregister(this);

        if (presenter != null) {
            // Runs only when a presenter exists and ends its link to this view when the page is
            // destroyed.
            presenter.detachView();
        }
    }

    @Override
    public LogoffPresenter createPresenter() {
        // Each activity instance gets its own new LogoffPresenter.
        return new LogoffPresenter();
    }
}
