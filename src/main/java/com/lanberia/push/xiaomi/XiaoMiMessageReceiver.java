/*
 * Receives Xiaomi push callbacks. A notification click is routed by the extra "c_type" either to
 * the app launcher or to WebpageActivity with "c_url" and "c_title". A "register" command result
 * saves its first argument as the "xiaomi" push token through WeatherIconMapper, then calls
 * PushReporter's report. Arrival, command-result and pass-through callbacks only defer to the
 * superclass. Navigation relies on two pieces of shared state: the SdkBootstrapApplication
 * instance and the launcher stored in NavigatorHolder.
 */
package com.lanberia.push.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_base.web.WebpageActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import common.weather.WeatherIconMapper;
import app.init.SdkBootstrapApplication;
import app.nav.LaunchAction;
import app.nav.NavigatorHolder;
import app.nav.NoOpLauncher;
import app.push.report.PushReporter;

import java.util.List;
import java.util.Map;

public class XiaoMiMessageReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageArrived(Context context,
                                             MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
    }
    @Override
    public void onNotificationMessageClicked(Context context,
                                             MiPushMessage message) {
        // The superclass handles the click first, so its behaviour is kept even when the message
        // is null and this method returns early.
        super.onNotificationMessageClicked(context, message);
        if (message == null) return;
        try {
           // The custom keys come from the message extras; if that map is null, nothing is opened.
           Map<String, String> params = message.getExtra();
            if (params != null) {
                String title = params.get("c_title");
                String type = params.get("c_type");
                String url = params.get("c_url");
                // c_type 为 h5 时打开网页，其余情况打开应用
                if(TextUtils.equals("app",type)) {
                    gotoMainActivity(null);
                }else if(TextUtils.equals("h5",type)) {
                    gotoH5(title,url);
                }else{
                    gotoMainActivity(null);
                }
            }
        } catch (Exception e) {
            // Failures while parsing or navigating are only printed, so a malformed payload does
            // not crash the receiver.
            e.printStackTrace();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
    }

    // 注册成功后保存 regID 并上报
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        if (message == null) return;
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Results for any other command are ignored here.
        if (TextUtils.equals(command, "register")) {
            // Only the first argument is used as the token. A null or empty list skips both saving
            // and reporting, and the token is stored before report is called.
            if (arguments != null && arguments.size() > 0) {
                WeatherIconMapper.savePushToken("xiaomi",arguments.get(0));
                PushReporter.getInstance().report();
            }
        }
    }

    private void showToast(final String text) {
        // The Runnable is posted to a Handler on the main looper, so the toast is shown on the UI
        // thread whichever thread calls this method.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(text);
            }
        });
    }


    private void gotoMainActivity(String params) {

        // Falls back to a new NoOpLauncher when no launcher is registered, so launch is never
        // invoked on null.
        LaunchAction launcher = NavigatorHolder.launcher != null ? NavigatorHolder.launcher: new NoOpLauncher();

        launcher.launch(SdkBootstrapApplication.instance);
    }

    private void gotoH5(String title, String url) {
        // The application instance is used instead of the callback Context. When it is null, the
        // click opens nothing.
        Context context = SdkBootstrapApplication.instance;
        if(context != null) {
            Intent intent = new Intent(context, WebpageActivity.class);
            // Null title or URL values from the extras are passed through unchanged under
            // "arg_url" and "arg_title".
            intent.putExtra("arg_url",url);
            intent.putExtra("arg_title",title);
            // Starting an activity from outside an Activity needs FLAG_ACTIVITY_NEW_TASK on
            // Android.
            if(!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
