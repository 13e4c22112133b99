/*
 * Handles notification broadcasts. The open-app click action opens the app through the launcher held
 * in NavigatorHolder (none when unset, as the push receivers do) and then queues a
 * notification_weather_click analytics event; every other action is ignored.
 */
package com.lanberia.weather.mid.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.nav.LaunchAction;
import app.nav.NavigatorHolder;
import app.nav.NoOpLauncher;
import app.stats.EventReporter;
import app.stats.StatsEvent;

/**
 * 通知栏receiver
 */
public class NotificationReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing context, intent or action returns early, which also keeps the switch below
        // from receiving a null string.
        if (context == null || intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        switch (intent.getAction()) {
            // 点击打开天气app
            case "com.dongchu.purerl_action_open_app_notification":
                LaunchAction launcher = NavigatorHolder.launcher != null ? NavigatorHolder.launcher : new NoOpLauncher();
                launcher.launch(context);
                // 统计
                StatsEvent event = new StatsEvent();
                event.name = "notification_weather_click";
                EventReporter.enqueue(event);
                break;
            default:
                break;
        }
    }
}
