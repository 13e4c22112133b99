/*
 * Builds the phone login screen and hands it to a LoginSmsPresenter as its view. Send-code, submit
 * and agreement-checkbox events go to listener objects that receive this activity. The presenter
 * drives the countdown text on the send-code button and can switch the form between SMS and
 * account-password input through showLoginMode. The activity registers with UserManager in
 * onCreate and unregisters in onDestroy, where it also drops pending presenter messages and its
 * link back to the view.
 */
package com.lanberia.library_base.user.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_base.R;
import com.lanberia.library_base.base.BaseActivity;

import app.login.presenter.LoginSmsPresenter;
import app.login.view.LoginSmsView;
import app.nav.WebNavigator;
import app.user.UserManager;
import app.user.listener.UserStateListener;
import app.user.model.UserInfo;
import app.user.ui.AgreementCheckListener;
import app.user.ui.PhoneLoginSubmitListener;
import app.user.ui.PhoneSendCodeListener;

/**
 * 手机号验证码登录页面；登录成功后 UserManager 通知 onUserUpdated，页面关闭。
 */
public class PhoneLoginActivity extends BaseActivity implements LoginSmsView, UserStateListener {

    public LoginSmsPresenter presenter;

    public ImageView backButton;

    public EditText etPhone;

    public EditText etCode;

    /**
     * 账号密码登录（模式 2）时的输入框，与手机号、验证码输入框共用
     */
    public EditText etAccount;

    public EditText etPassword;

    public TextView btnSendCode;

    public Button submitButton;

    public CheckBox cbAgreement;

    public TextView agreementText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_phone_login);
        backButton = findViewById(R.id.img_phone_login_back);
        etPhone = findViewById(R.id.et_phone_num);
        etCode = findViewById(R.id.et_sms);
        // The account and password fields are the same two EditText objects as the phone and code
        // fields, so showLoginMode only changes hints, input type and the send-code button, never
        // which views are shown.
        etAccount = etPhone;
        etPassword = etCode;
        btnSendCode = findViewById(R.id.tv_code_status);
        submitButton = findViewById(R.id.bt_login_submit);
        cbAgreement = findViewById(R.id.checkbox_agreement);
        agreementText = findViewById(R.id.tv_agreement);

        presenter = new LoginSmsPresenter();
        presenter.data = this;

        backButton.setOnClickListener(v -> finish());
        btnSendCode.setOnClickListener(new PhoneSendCodeListener(this));
        submitButton.setOnClickListener(new PhoneLoginSubmitListener(this));
        cbAgreement.setOnCheckedChangeListener(new AgreementCheckListener(this));
        // Runs after agreementText has been found, since showAgreement writes straight into it.
        showAgreement();

        UserManager.INSTANCE.addStateListener(this);
    }

    /**
     * 协议文字中的《用户协议》《隐私协议》可点击，打开对应网页
     */
    public final void showAgreement() {
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意");
        appendLink(builder, "《用户协议》", "https://api.vendor.example/web/agreement/user/rlcjb");
        builder.append("和");
        appendLink(builder, "《隐私协议》", "https://api.vendor.example/web/agreement/privacy/rlcjb");
        agreementText.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the two links would not open.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void appendLink(SpannableStringBuilder builder, String text, String url) {
        // The span runs from the builder's length before the append to its length after, covering
        // exactly the text just added. SPAN_EXCLUSIVE_EXCLUSIVE keeps the connector text appended
        // next outside the link.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebNavigator.openWebpage(PhoneLoginActivity.this, "", url);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onDestroy() {
        UserManager.INSTANCE.removeStateListener(this);
        // Clearing queued handler messages and the data link stops a running countdown from
        // reaching views after the activity is gone.
        if (presenter != null) {
            presenter.handler.removeCallbacksAndMessages(null);
            presenter.data = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCountdownStart(int secondsLeft) {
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
    public void onRetryLimit(int limit) {
        // The limit value is not shown to the user; the toast text is fixed.
        ToastUtils.showShort("验证码发送次数已达上限");
    }

    @Override
    public void showLoginMode(int mode) {
        // Only mode 1 counts as SMS mode, and any other value gives the account-password form.
        // There the second field masks its input as a text password, while SMS mode accepts digits
        // only.
        boolean sms = mode == 1;
        btnSendCode.setVisibility(sms ? View.VISIBLE : View.GONE);
        etAccount.setHint(sms ? "请输入手机号" : "请输入账号");
        etPassword.setHint(sms ? "请输入验证码" : "请输入密码");
        etPassword.setInputType(sms ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onUserUpdated(UserInfo user) {
        finish();
    }
}
