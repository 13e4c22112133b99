/*
 * Handles notification broadcasts. The open-app click action asks the back navigator's callback to
 * open the app and then posts a notification_weather_click analytics event; every other action is
 * ignored.
 */
package com.lanberia.weather.mid.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import shared.base.core.stat.AnalyticsEvent;
import shared.base.core.stat.EventPoster;
import shared.weather.nav.back.BackNavigator;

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
                BackNavigator.getInstance().getCallback().onOpenApp();
                // 统计
                AnalyticsEvent event = new AnalyticsEvent();
                event.setEventName("notification_weather_click");
                EventPoster.post(event);
                break;
            default:
                break;
        }
    }
}
