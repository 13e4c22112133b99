/*
 * Wires the logoff screen's views to an SmsCodePresenter, which reports back through the
 * SmsCodeView callbacks. The title bar, send-code and submit clicks go to listener objects built
 * with this activity. The activity also registers with UserManager, so a logout event closes it,
 * and onDestroy undoes both the registration and the presenter link.
 */
package com.lanberia.library_base.user.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_base.R;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;

import app.base.model.BaseHolder;
import app.login.presenter.SmsCodePresenter;
import app.login.view.SmsCodeView;
import app.user.UserManager;
import app.user.listener.UserStateListener;
import app.user.model.UserInfo;
import app.user.ui.LogoffBackListener;
import app.user.ui.LogoffConfirmListener;
import app.user.ui.LogoffSendCodeListener;

/**
 * 注销账号：验证手机号后注销，成功后 UserManager 退出登录并通知 onLogout，页面关闭。
 */
public class LogoffActivity extends BaseActivity implements SmsCodeView, UserStateListener {

    public BaseHolder presenter;

    public TitleBar titleBar;

    public EditText etPhone;

    public EditText etCode;

    public TextView btnSendCode;

    public Button submitButton;

    /**
     * Returns the activity's presenter, which stays null until onCreate assigns it.
     */
    public static BaseHolder getPresenter(LogoffActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_logoff);
        titleBar = findViewById(R.id.title_bar_logoff);
        etPhone = findViewById(R.id.et_phone_num);
        etCode = findViewById(R.id.et_sms);
        btnSendCode = findViewById(R.id.tv_code_status);
        submitButton = findViewById(R.id.bt_logoff_submit);

        SmsCodePresenter smsCodePresenter = new SmsCodePresenter();
        // The presenter keeps this activity in data and calls the countdown and error callbacks on
        // it, so data is set before any click listener is attached.
        smsCodePresenter.data = this;
        presenter = smsCodePresenter;

        titleBar.setLeftButtonClickListener(new LogoffBackListener(this));
        btnSendCode.setOnClickListener(new LogoffSendCodeListener(this));
        submitButton.setOnClickListener(new LogoffConfirmListener(this));

        UserManager.INSTANCE.addStateListener(this);
    }

    @Override
    public void onDestroy() {
        UserManager.INSTANCE.removeStateListener(this);
        // Pending countdown messages are removed and data is cleared so the presenter's handler
        // cannot call setText on views of a destroyed activity.
        if (presenter instanceof SmsCodePresenter) {
            ((SmsCodePresenter) presenter).handler.removeCallbacksAndMessages(null);
            presenter.data = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCountdownStart(int secondsLeft) {
        // The button stays disabled for the whole countdown and is re-enabled only by
        // onCountdownFinished or onError.
        btnSendCode.setEnabled(false);
        btnSendCode.setText(secondsLeft + "s");
    }

    @Override
    public void onCountdownReset() {
        btnSendCode.setText("获取验证码");
    }

    @Override
    public void onCountdownTick(int secondsLeft) {
        btnSendCode.setText(secondsLeft + "s");
    }

    @Override
    public void onCountdownFinished() {
        btnSendCode.setEnabled(true);
        btnSendCode.setText("重新获取");
    }

    @Override
    public void onError(String message) {
        btnSendCode.setEnabled(true);
        ToastUtils.showShort(message);
    }

    @Override
    public void onLogout() {
        finish();
    }

    @Override
    public void onUserUpdated(UserInfo user) {
    }
}
