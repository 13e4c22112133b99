/*
 * Requests the SMS code for the logoff screen. The phone field is wrapped as JSON under mobile,
 * passed through AesCodec.encrypt and sent with ApiService.destroyAccountBySms. The presenter's
 * onSendResult and onSendError receive the outcome on the main thread.
 */
package app.user.ui;

import android.view.View;

import com.lanberia.library_base.user.ui.LogoffActivity;

import app.crypto.aes.AesCodec;
import app.network.ApiService;
import app.network.RetrofitFactory;
import app.login.presenter.SmsCodePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

public class LogoffSendCodeListener implements View.OnClickListener {
    public final LogoffActivity activity;

    public LogoffSendCodeListener(LogoffActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Work runs only when LogoffActivity.getPresenter returns non-null, and the presenter
        // field read next must be an SmsCodePresenter or the cast throws.
        if (LogoffActivity.getPresenter(activity) != null) {
            SmsCodePresenter presenter = (SmsCodePresenter) activity.presenter;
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
            apiService.destroyAccountBySms(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(presenter::onSendResult, presenter::onSendError);
            // The button is disabled right after the request is dispatched, before any response
            // arrives, so further taps are ignored until it is enabled again.
            activity.btnSendCode.setEnabled(false);
        }
    }
}
