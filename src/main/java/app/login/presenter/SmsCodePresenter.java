/*
 * Handles the verification-code flow. The static success handler logs the user out through
 * UserManager when the response has code 0 and data, and otherwise reports the server message. A
 * successful send resets the view and starts a 60-second countdown that tick keeps going by
 * posting itself on handler once per second.
 */
package app.login.presenter;

import android.os.Handler;

import app.base.model.BaseHolder;
import d.w.e.f.response.ApiResponse2;
import app.user.UserManager;
import app.login.view.SmsCodeView;

//短信验证码控制器
public class SmsCodePresenter extends BaseHolder<SmsCodeView> {
    public Handler handler = new Handler();     //creating the handler object
    public int secondsLeft;

    public SmsCodePresenter() {
    }


    public static void handleSuccessResult(ApiResponse2 item) throws Throwable {
        if (item.code == 0 && item.data != null){
            // The response data is only checked for null, and its content is not used.
            UserManager.INSTANCE.logout();
            return;
        }

        UserManager.INSTANCE.notifyError(item.msg);
    }

    public static void handleErrorResult(Throwable e) throws Throwable {
        UserManager.INSTANCE.notifyError("网络异常");

    }



    public void tick() {
        if (handler == null) return;
        // The count drops before the check. Starting from 60, the view sees 59 down to 1, then
        // onCountdownFinished.
        if (--secondsLeft > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (data != null) {
                        data.onCountdownTick(secondsLeft);
                    }
                    tick();
                }
            }, 1000);
        } else {
            if (data != null) {
                data.onCountdownFinished();
            }
        }
    }

    public void onSendResult(ApiResponse2 result) throws Throwable {
        if (result.code == 0) {
            if (data != null) {
                data.onCountdownReset();
            }

            //主动清理任务池。
            if (handler != null) {
                // Clears the chain from an earlier send, so only one countdown lowers secondsLeft.
                handler.removeCallbacksAndMessages(null);
            }

            secondsLeft = 60;
            if (data != null) {
                data.onCountdownStart(secondsLeft);
            }
            tick();
        } else {
            if (data != null) {
                data.onError(result.msg);
            }
        }
    }

    /**
     * A fixed message is shown, and the countdown state is left unchanged.
     */
    public void onSendError(Throwable t) throws Throwable {
        if (data != null) {
            if (data != null) {
                data.onError("网络异常");
            }
        }
    }
}
