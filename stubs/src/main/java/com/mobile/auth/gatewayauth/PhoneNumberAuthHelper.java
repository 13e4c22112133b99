// Stand-in for Aliyun one-key phone login (com.mobile.auth.gatewayauth): the carrier login is not reachable, so every token request fails and no token is given.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    /** The SDK's "one-key login not available in this environment" code. */
    public static final String CODE_ENV_UNAVAILABLE = "600024";

    private TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void getLoginToken(Context context, int timeout) {
        TokenResultListener l = listener;
        if (l != null) {
            String ret = TokenRet.of(CODE_ENV_UNAVAILABLE, "one-key login not available").toJsonString();
            new Handler(Looper.getMainLooper()).post(() -> l.onTokenFailed(ret));
        }
    }

    public void quitLoginPage() {
    }
}
