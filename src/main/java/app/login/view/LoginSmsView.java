package app.login.view;

import app.base.model.Payload;

/**
 * 登录短信视图
 */
public interface LoginSmsView extends Payload {
    /**
     * Receives the starting value, 60 from the presenter.
     */
    void onCountdownStart(int secondsLeft);
    void onCountdownReset();
    /**
     * Gets values from 59 down to 1.
     */
    void onCountdownTick(int secondsLeft);
    void onCountdownFinished();

    void onError(String message);

    void onRetryLimit(int limit);

    /**
     * 1 shows the SMS-code login, 2 the account and password login.
     */
    void showLoginMode(int mode);
}
