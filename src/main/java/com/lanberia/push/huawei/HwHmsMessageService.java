/*
 * Receives HMS push callbacks. For delivery reports and incoming messages it builds a short text
 * description and posts a LogPostRunnable carrying this service and that text. Token updates are
 * only passed on to the superclass.
 */
package com.lanberia.push.huawei;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import com.app.push.log.LogPostRunnable;

public class HwHmsMessageService extends HmsMessageService {

    @Override
    public void onMessageDelivered(String s, Exception e) {
        super.onMessageDelivered(s, e);
        String str;

        StringBuilder sb = new StringBuilder("onMessageDelivered: ").append(s)
                        .append(", Exception:").append(e.getMessage());
        str = sb.toString();

        // Posting through a main-looper Handler makes LogPostRunnable run on the main thread,
        // whatever thread delivers this callback.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new LogPostRunnable(HwHmsMessageService.this, str));
    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only the message id is logged, not the payload.
        String str = new StringBuilder("onMessageReceived: ").append(remoteMessage.getMessageId())
                .toString();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new LogPostRunnable(HwHmsMessageService.this, str));
    }
}
