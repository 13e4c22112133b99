/*
 * Requests an SMS login code for the phone login screen. The phone field is wrapped as JSON under
 * mobile, passed through AesCodec.encrypt and sent with ApiService.sendSmsCode on the IO
 * scheduler. The presenter's onSendResult or onSendError receives the outcome on the main thread.
 */
package app.user.ui;

import android.view.View;

import com.lanberia.library_base.user.ui.PhoneLoginActivity;

import app.crypto.aes.AesCodec;
import app.network.ApiService;
import app.network.RetrofitFactory;
import app.login.presenter.LoginSmsPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

public class PhoneSendCodeListener implements View.OnClickListener {
    public final PhoneLoginActivity activity;

    public PhoneSendCodeListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginSmsPresenter presenter = activity.presenter;
        // With no presenter nothing is sent and the send button stays enabled.
        if (presenter != null) {
            String phone = activity.etPhone.getText().toString();
            String params = null;
            try {
                JSONObject object = new JSONObject();
                object.put("mobile", phone);
                params = AesCodec.encrypt(object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ApiService.ApiServiceHolder.instance == null) {
                ApiService.ApiServiceHolder.instance = RetrofitFactory.create(ApiService.class, "https://api.service.example");
            }
            ApiService apiService = ApiService.ApiServiceHolder.instance;
            apiService.sendSmsCode(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(presenter::onSendResult, presenter::onSendError);
            // The button is disabled as soon as the request is dispatched rather than when the
            // response arrives, so further taps are ignored until the button is enabled again.
            activity.btnSendCode.setEnabled(false);
        }
    }
}
