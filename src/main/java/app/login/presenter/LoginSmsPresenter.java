/*
 * Drives the SMS login screen. The static handlers send a login response to UserManager: they save
 * the user and token, or report the server message. The instance methods run a 60-second resend
 * countdown on the view held in data. onSendResult clears pending callbacks, sets secondsLeft to
 * 60 and calls tick, which posts itself again every second until the count reaches zero. Each call
 * to the view first checks that data is not null.
 */
package app.login.presenter;

import android.os.Handler;

import app.user.model.LoginResponse;

import app.base.model.BaseHolder;
import d.w.e.f.response.ApiResponse2;
import app.user.UserManager;
import app.login.view.LoginSmsView;

/**
 * 登录短信控制器
 */
public class LoginSmsPresenter extends BaseHolder<LoginSmsView> {
    public Handler handler = new Handler();     //creating the handler object
    public int defaultValue = 1;
    /**
     * Shared by onSendResult and tick. It is set to 60 and then lowered by one on each tick.
     */
    public int secondsLeft;

    public LoginSmsPresenter() {
    }

    //登录成功
    public static void handleSuccessResult(ApiResponse2 item) throws Throwable {
        // Success needs both code 0 and a body; data is cast to LoginResponse, so another payload
        // type throws ClassCastException.
        if (item.code == 0 && item.data != null){
            // Success needs both code 0 and non-null data, which is cast to LoginResponse.
            UserManager.INSTANCE.saveLogin(((LoginResponse) item.data).getUser(), ((LoginResponse) item.data).getToken());
            return;
        }

        UserManager.INSTANCE.notifyError(item.msg);
    }

    //登录错误
    public static void handleErrorResult(Throwable e) throws Throwable {
        // The throwable is ignored and a fixed network-error message is shown.
        UserManager.INSTANCE.notifyError("网络异常");
    }

    /**
     * Uses the same rule as handleSuccessResult: code 0 with data saves the user and token, and
     * anything else reports item.msg.
     */
    public static void handleLoginResult(ApiResponse2 item) throws Throwable {
        if (item.code == 0 && item.data != null){
            UserManager.INSTANCE.saveLogin(((LoginResponse) item.data).getUser(), ((LoginResponse) item.data).getToken());
            return;
        }

        UserManager.INSTANCE.notifyError(item.msg);
    }

    public static void handleLoginError(Throwable e) throws Throwable {
        UserManager.INSTANCE.notifyError("网络异常");
    }



    public void tick() {
        if (handler == null) return;
        // The count drops before the check. From 60, the view gets ticks 59 down to 1 at
        // one-second intervals, and when the count reaches 0, onCountdownFinished fires right
        // after tick 1.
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
                // Drops any runnable from an earlier countdown. Without this, two chains would
                // lower secondsLeft twice per second.
                handler.removeCallbacksAndMessages(null);
            }

            secondsLeft = 60;
            if (data != null) {
                data.onCountdownStart(secondsLeft);
            }
            tick();
        } else {
            // With a non-zero code, the server message is shown and no countdown starts.
            if (data != null) {
                data.onError(result.msg);
            }
        }
    }

    /**
     * A network failure shows a fixed message and leaves any running countdown alone.
     */
    public void onSendError(Throwable t) throws Throwable {
        if (data != null) {
            if (data != null) {
                data.onError("网络异常");
            }
        }
    }
}
