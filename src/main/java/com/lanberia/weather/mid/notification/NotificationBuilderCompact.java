/*
 * Builds notifications that register a silent weather channel on API 26 and above, and guards the
 * color and small icon by API level. The plain setters go through the IfSupported methods at level
 * 1, and the FromApi21 variants use level 21. Each property remembers the level that last set it,
 * and a later call wins only with a strictly higher level that the device also meets.
 */
package com.lanberia.weather.mid.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.core.app.NotificationCompat;

/**
 * 通知栏builder，处理 builder 版本不向下兼容问题
 */
public class NotificationBuilderCompact extends NotificationCompat.Builder {
    /**
     * Stays 0 until a color is applied, so the first call the device supports always takes effect.
     */
    public int colorApiLevel;
    public int smallIconApiLevel;

    public NotificationBuilderCompact(Context context) {
        this(context, "com.dongchu.purerl.weather");
    }

    public NotificationBuilderCompact(Context context, String channel) {
        super(context, channel);
        // Android keeps the user's settings when an existing channel id is registered again, so
        // repeating this for each builder does not reset them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, "com.dongchu.purerl.weather", "天气通知", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void createChannel(Context context, String channelId, String channelNm, int level) {
        try {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelNm, level);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        } catch (Exception e) {
            // Any failure while registering is printed and swallowed, so the builder constructor
            // never throws from here.
            e.printStackTrace();
        }
    }

    @Override
    public NotificationBuilderCompact setColor(@ColorInt int argb) {
        return this.setColorIfSupported(argb, Build.VERSION_CODES.BASE);
    }

    /**
     * 只在系统版本满足且比已设置的版本更高时才设置颜色
     */
    public final NotificationBuilderCompact setColorIfSupported(@ColorInt int argb, int level) {
        // Example on API 30: setColorFromApi21 stores level 21, and a later setColor at level 1
        // fails 1 > 21 and is dropped. On API 19 the level-21 call fails the version check, and
        // setColor still applies.
        if (Build.VERSION.SDK_INT >= level && level > this.colorApiLevel) {
            this.colorApiLevel = level;
            // The cast holds because the support builder's setters return this same instance.
            return (NotificationBuilderCompact) super.setColor(argb);
        }
        return this;
    }


    public NotificationBuilderCompact setColorFromApi21(@ColorInt int color) {
        return this.setColorIfSupported(color, Build.VERSION_CODES.LOLLIPOP);
    }

    @Override
    public NotificationBuilderCompact setSmallIcon(int resId) {
        return this.setSmallIconIfSupported(resId, Build.VERSION_CODES.BASE);
    }

    /**
     * 只在系统版本满足且比已设置的版本更高时才设置小图标
     */
    public final NotificationBuilderCompact setSmallIconIfSupported(int resId, int level) {
        if (Build.VERSION.SDK_INT >= level && level > this.smallIconApiLevel) {
            this.smallIconApiLevel = level;
            return (NotificationBuilderCompact) super.setSmallIcon(resId);
        }
        return this;
    }

    public NotificationBuilderCompact setSmallIconFromApi21(int resId) {
        return this.setSmallIconIfSupported(resId, Build.VERSION_CODES.LOLLIPOP);
    }

}
