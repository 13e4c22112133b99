/*
 * Submits the account-removal request from the logoff screen. On click it reads the phone and code
 * fields and packs them as JSON under the keys mobile and code. The JSON text goes through
 * AesCodec.encrypt and is sent with ApiService.destroyAccount. The network call runs on the IO
 * scheduler, and SmsCodePresenter's result handlers receive the outcome on the main thread.
 */
package app.user.ui;

import android.view.View;

import com.lanberia.library_base.user.ui.LogoffActivity;

import app.base.model.BaseHolder;
import app.crypto.aes.AesCodec;
import app.network.ApiService;
import app.network.RetrofitFactory;
import app.login.presenter.SmsCodePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

public class LogoffConfirmListener implements View.OnClickListener {
    public final LogoffActivity activity;

    public LogoffConfirmListener(LogoffActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        String phone = activity.etPhone.getText().toString();
        String code = activity.etCode.getText().toString();
        BaseHolder holder = activity.presenter;
        if (holder != null) {
            // The activity's presenter must be an SmsCodePresenter; any other BaseHolder makes
            // this cast throw ClassCastException.
            SmsCodePresenter presenter = (SmsCodePresenter) holder;
            String params = null;
            try {
                JSONObject object = new JSONObject();
                object.put("mobile", phone);
                object.put("code", code);
                // If building or encrypting the JSON throws, the exception is only printed and
                // params stays null, and the request below is still sent with null.
                params = AesCodec.encrypt(object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The shared ApiService is created on the first click of any listener that needs it
            // and is then reused from the static holder.
            if (ApiService.ApiServiceHolder.instance == null) {
                ApiService.ApiServiceHolder.instance = RetrofitFactory.create(ApiService.class, "https://api.service.example");
            }
            ApiService apiService = ApiService.ApiServiceHolder.instance;
            apiService.destroyAccount(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SmsCodePresenter::handleSuccessResult, SmsCodePresenter::handleErrorResult);
        }
    }
}
