/*
 * Handles clicks on vivo push notifications. It reads "c_title", "c_type" and "c_url" from the
 * message params, then either launches the app through the launcher held in NavigatorHolder or
 * opens WebpageActivity with the URL and title. Both routes use the SdkBootstrapApplication
 * instance rather than the Context passed to the callback.
 */
package com.lanberia.push.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.init.SdkBootstrapApplication;
import app.nav.LaunchAction;
import app.nav.NavigatorHolder;
import app.nav.NoOpLauncher;

import com.lanberia.library_base.web.WebpageActivity;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

public class VivoOpenClientPushMessageReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        // The superclass runs before the null check, so the SDK's own click handling happens even
        // for a null message.
        super.onNotificationMessageClicked(context, upsNotificationMessage);
        if (upsNotificationMessage == null) return;
        // Any exception from reading params or starting an activity is caught and printed, so it
        // never leaves the SDK callback.
        try {
            Map<String, String> params = upsNotificationMessage.getParams();
            // A message without a params map opens nothing.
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
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        super.onReceiveRegId(context, regId);
    }

    private void gotoMainActivity(String params) {
        // If no launcher is registered, a new NoOpLauncher is used so launch is never called on
        // null.
        LaunchAction launcher = NavigatorHolder.launcher != null ? NavigatorHolder.launcher: new NoOpLauncher();
        launcher.launch(SdkBootstrapApplication.instance);
    }

    private void gotoH5(String title, String url) {
        // If the application instance is null, no page is opened.
        Context context = SdkBootstrapApplication.instance;
        if(context != null) {
            Intent intent = new Intent(context, WebpageActivity.class);
            // A key missing from the params arrives here as null and is passed on as a null extra.
            intent.putExtra("arg_url",url);
            intent.putExtra("arg_title",title);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context.
            if(!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
