/*
 * Runs the SMS-code login screen. It builds and attaches its own LoginPresenter, registers with
 * UserManager, and forwards the code and login taps to the presenter. The presenter answers
 * through the LoginView callbacks, which drive codeStatusView. Login is refused until the
 * agreement checkbox is ticked, and the agreement text carries two clickable spans that pass their
 * url to the "/base/h5" path. The page finishes when UserManager reports a loaded user through
 * onUserLoaded, and onDestroy unregisters and detaches the presenter.
 */
package com.lanberia.library_uc.uc;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_uc.R;
import com.lanberia.library_uc.uc.bean.UserBean;
import com.dorromex.baselib.nightmode.BaseNightModeActivity;

import app.base.lib.stat.EventPoster;
import app.base.lib.stat.AnalyticsEvent;
import app.base.lib.util.ResourceUtils;
import app.base.lib.util.ToastUtils;
import app.user.center.account.UserManager;
import app.user.center.account.listener.UserListener;
import app.user.center.account.presenter.LoginPresenter;
import app.user.center.account.view.LoginView;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 手机号验证码登录页面
 */
@Route(path = "/uc/phoneLogin")
public class PhoneLoginActivity extends BaseNightModeActivity implements LoginView, UserListener {

    /**
     * 返回按钮
     */
    public ImageView backButton;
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
     * 登录提交按钮
     */
    public Button loginButton;

    /**
     * 是否同意用户协议和隐私协议的选择按钮
     */
    public CheckBox agreementCheckBox;

    /**
     * 是否同意用户协议和隐私协议的文本显示
     */
    public TextView agreementText;

    /**
     * 登录的 P
     */
    public LoginPresenter loginPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_lib_activity_phone_login);

        // Created and attached before the listeners are bound, so the first tap already reaches a
        // presenter; detachView in onDestroy undoes this.
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);

        // Registration is what delivers onUserLoaded and onMessageReceived here; it is paired with
        // unregister in onDestroy.
        UserManager.getInstance().register(this);

        initImmersionBar();
        // initViews must precede bindListeners and setupAgreementText, which both dereference the
        // fields it fills.
        initViews();
        bindListeners();
        setupAgreementText();

        // Posted on every creation of the page.
        AnalyticsEvent event = new AnalyticsEvent();
        event.setEventName("uc_page_phone_login");
        EventPoster.post(event);
    }

    @Override
    public void onResume() {
        // Does nothing beyond the base class.
        super.onResume();
    }

    /**
     * 设置用户协议和隐私协议的文本
     */
    public final void setupAgreementText() {
        // If building the spans throws, the stack trace is printed and the text view keeps
        // whatever the layout gave it.
        try {
            String agreementTextStr = "我已阅读同意《用户协议》和 《隐私政策》";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreementTextStr);

            // Offsets count characters of the string above: index 6 is the first 《 and the end 12
            // is exclusive, so 《用户协议》 (indices 6 to 11) is clickable and 和 at 12 is not.
            spannableStringBuilder.setSpan(
                    new UrlClickableSpan("http://api.example/web/agreement/user/sample"),
                    6,
                    12,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // 14 to 20 covers 《隐私政策》 at indices 14 to 19, the last characters of the 20-character
            // string; the space at 13 stays plain. Rewording the text means recomputing both
            // ranges.
            spannableStringBuilder.setSpan(
                    new UrlClickableSpan("http://api.example/web/agreement/privacy/sample"),
                    14,
                    20,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // Without LinkMovementMethod the text view would not pass taps to the ClickableSpans.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(spannableStringBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    public final void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.transparent).init();
    }

    /**
     * 初始化 View
     */
    public final void initViews() {
        backButton = findViewById(R.id.img_phone_login_back);
        phoneInput = findViewById(R.id.et_phone_num);
        smsInput = findViewById(R.id.et_sms);
        codeStatusView = findViewById(R.id.tv_code_status);
        loginButton = findViewById(R.id.bt_login_submit);
        agreementCheckBox = findViewById(R.id.checkbox_agreement);
        agreementText = findViewById(R.id.tv_agreement);
    }

    /**
     * 绑定监听事件
     */
    public final void bindListeners() {
        // 返回按钮
        backButton.setOnClickListener(view -> finish());

        // Every callback is empty, so typing in the phone field triggers nothing.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is checked only here, at login; requesting a code does not require
                // it.
                if (!agreementCheckBox.isChecked()) {
                    ToastUtils.showError("需要先同意用户协议和隐私协议");
                    return;
                }

                String phone = phoneInput.getText().toString();
                String smsCode = smsInput.getText().toString();
                // Phone and code are passed unchecked, even when empty.
                if (loginPresenter != null) {
                    loginPresenter.login(phone, smsCode);
                }
            }
        });

        codeStatusView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no presenter the tap does nothing and the button stays enabled.
                        if (loginPresenter != null) {
                            loginPresenter.sendCode(phoneInput.getText().toString());
                            // Disabled at once so repeated taps are ignored until a countdown,
                            // reset or failure callback changes its state.
                            codeStatusView.setEnabled(false);
                        }
                    }
                }
        );

        // Empty listener; the checkbox state is read only when the login button is tapped.
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    @Override
    public void closePage() {
    }

    @Override
    public void updateCountdown(int second) {
        if (codeStatusView != null) {
            // Changes only the text, so 59 shows as "59s"; the enabled state is left as it is.
            codeStatusView.setText(second + "s");
        }
    }

    @Override
    public void startCountdown(int second) {
        if (codeStatusView != null) {
            // Disables again as well, in case a failure callback had re-enabled the button.
            codeStatusView.setEnabled(false);
            codeStatusView.setText(second + "s");
        }
    }

    @Override
    public void resetCodeButton() {
        if (codeStatusView != null) {
            codeStatusView.setEnabled(true);
            // Ends the countdown state so a new code can be requested.
            codeStatusView.setText("重新获取验证码");
        }
    }

    @Override
    public void onCodeSent() {
        ToastUtils.show("短信验证码发送成功");
    }

    @Override
    public void onUserLoaded(UserBean user) {
        // This is how a successful login leaves the page: the UserManager callback finishes the
        // activity.
        finish();
    }

    @Override
    public void onMessageReceived(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onRequestFailed(String message) {
        // Re-enabled so the user can request a code again after a failure.
        codeStatusView.setEnabled(true);
        ToastUtils.show(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        UserManager.getInstance().unregister(this);

        if (loginPresenter != null) {
            // Matches attachView in onCreate and runs only when the presenter exists.
            loginPresenter.detachView();
        }
    }

    /**
     * Non-static inner class, so each span keeps a reference to the activity. It stores one url
     * and draws in shallowBlue. updateDrawState skips the base ClickableSpan call, so the link is
     * not underlined.
     */
    public class UrlClickableSpan extends ClickableSpan {
        public String url;

        public UrlClickableSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // An empty url makes the click do nothing.
            if (!TextUtils.isEmpty(url)) {
                ARouter.getInstance().build("/base/h5").withString("url", url).navigation();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Guarded so a null paint is simply skipped.
            if (ds != null) {
                ds.setColor(ResourceUtils.getColor(R.color.shallowBlue));
            }
        }
    }
}
