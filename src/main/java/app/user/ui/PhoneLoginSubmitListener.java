/*
 * Handles the submit button on the phone login screen. It first requires the agreement checkbox,
 * then chooses the login path from the presenter's mode value. Mode 1 sends mobile and SMS code to
 * ApiService.smsLogin; any other mode, for example 2, sends account and password to
 * ApiService.loginByPassword. Either way the fields are packed as JSON, passed through
 * AesCodec.encrypt and sent on the IO scheduler. LoginSmsPresenter's handlers receive the outcome
 * on the main thread.
 */
package app.user.ui;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_base.user.ui.PhoneLoginActivity;

import app.crypto.aes.AesCodec;
import app.network.ApiService;
import app.network.RetrofitFactory;
import app.login.presenter.LoginSmsPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

public class PhoneLoginSubmitListener implements View.OnClickListener {
    public final PhoneLoginActivity activity;


    public PhoneLoginSubmitListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Returning here, before any field is read, means no request is built while the box is
        // unchecked; the user only sees a short toast.
        if (!activity.cbAgreement.isChecked()) {
            ToastUtils.showShort("需要先同意用户协议和隐私协议");
            return;
        }

        // Stays null if encryption throws in the chosen branch, and the request is then still sent
        // with null.
        String params = null;
        // mode 1 logs in with an SMS code, any other mode with account and password
        if (1 == activity.presenter.defaultValue) {
            String phone = activity.etPhone.getText().toString();
            String code = activity.etCode.getText().toString();
            LoginSmsPresenter presenter = activity.presenter;
            if (presenter != null) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("mobile", phone);
                    object.put("code", code);
                    params = AesCodec.encrypt(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both branches share the ApiService in the static holder and create it against
                // the fixed base URL only if no earlier click already has.
                if (ApiService.ApiServiceHolder.instance == null) {
                    ApiService.ApiServiceHolder.instance = RetrofitFactory.create(ApiService.class, "https://api.service.example");
                }
                ApiService apiService = ApiService.ApiServiceHolder.instance;
                apiService.smsLogin(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LoginSmsPresenter::handleLoginResult, LoginSmsPresenter::handleLoginError);
            }
        } else {
            String account = activity.etAccount.getText().toString();
            String password = activity.etPassword.getText().toString();
            LoginSmsPresenter presenter = activity.presenter;
            if (presenter != null) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("account", account);
                    object.put("password", password);
                    params = AesCodec.encrypt(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ApiService.ApiServiceHolder.instance == null) {
                    ApiService.ApiServiceHolder.instance = RetrofitFactory.create(ApiService.class, "https://api.service.example");
                }
                ApiService apiService = ApiService.ApiServiceHolder.instance;
                // The password path reports to handleSuccessResult and handleErrorResult, whereas
                // the SMS path above uses handleLoginResult and handleLoginError.
                apiService.loginByPassword(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LoginSmsPresenter::handleSuccessResult, LoginSmsPresenter::handleErrorResult);
            }
        }
    }
}
