/*
 * Robolectric tests of the home-screen widgets and the resident notification, run under the
 * notepad test's application class. The chong/sha test computes the expected lunar date itself
 * from the current date with the same calendar library. The weather test registers a default city
 * with the local server, places the weather widget and runs the service the widget's provider
 * starts. It then fetches the same widget weather itself, so the expected texts are whatever the
 * local server returns.
 */
package com.lanberia.library_weather.appwidget;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.net.LocalApi;
import app.network.api.ApiService;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather;
import com.lanberia.library_weather.appwidget.provider.WeatherWidget41Provider;
import com.lanberia.library_weather.appwidget.provider.WnlChongSha41Provider;
import com.lanberia.library_weather.appwidget.service.AppWidgetService;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.lanberia.notepad.NotepadJobTest;
import com.nlf.calendar.Lunar;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Home-screen widgets: a placed widget shows today's lunar date and chong/sha, or the server's weather for the default city,
 * as the resident notification does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class WidgetJobTest {

    /**
     * Shadow of the application's widget manager, used to place widgets and render their current
     * remote views as ordinary views.
     */
    static ShadowAppWidgetManager widgets() {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    /**
     * Reads a TextView by id from a rendered widget or notification view; a missing id or another
     * view type fails with an exception.
     */
    static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void chongShaWidgetShowsTodaysLunarDate() {
        int id = widgets().createWidget(WnlChongSha41Provider.class, R.layout.widget_wnl_chongsha_41);
        Lunar today = Lunar.fromDate(new Date());
        View widget = widgets().getViewFor(id);
        // The expected label joins the month in Chinese, 月 and the day in Chinese; a month of 三
        // and a day of 初五 give 三月初五.
        assertEquals(today.getMonthInChinese() + "月" + today.getDayInChinese(), text(widget, R.id.tv_lunar));
        assertTrue(text(widget, R.id.tv_chongsha).startsWith("本日对属" + today.getDayChongShengXiao() + "的人"));
    }

    @Test
    public void editScreenOpensBeforeAnyColorIsSaved() {
        AppWidgetEditActivity edit = Robolectric.buildActivity(AppWidgetEditActivity.class).setup().get();
        // Opening the edit screen with no saved colour must still produce a background image with
        // a drawable.
        assertTrue(edit.getBackgroundImage().getDrawable() != null);
    }

    @Test
    public void weatherWidgetAndNotificationShowServerWeatherOfDefaultCity() throws Exception {
        AreaEntity area = LocalApi.city("北京市朝阳区", "北京市", "北京市", "朝阳区", 39.92, 116.44);

        int id = widgets().createWidget(WeatherWidget41Provider.class, R.layout.widget_weather_41);
        // Placing this provider's widget must start AppWidgetService. The intent is taken from the
        // application shadow and run by hand through create and one start command, with flags 0
        // and start id 1.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppWidgetService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AppWidgetService.class, started).create().startCommand(0, 1);

        // Fetches the widget weather for the same area map directly, so the expected values follow
        // the local server's response rather than fixed numbers.
        DTOWidgetAndNotificationWeather server = ApiService.ApiServiceHolder.getInstance()
                .getWidgetWeather(area.convertHttpMap()).execute().body().getData();
        // The temperature is cast to int before the degree sign is added, dropping any fraction:
        // 23.7 becomes 23°.
        String temp = (int) server.getWeatherRealTime().getTemperature() + "°";
        // Polls because the widget's text may change only after startCommand has returned.
        await(() -> temp.equals(text(widgets().getViewFor(id), R.id.tv_weather_temp)));
        assertEquals("朝阳区", text(widgets().getViewFor(id), R.id.tv_weather_city));
        assertEquals(server.getWeatherRealTime().getWeatherText(), text(widgets().getViewFor(id), R.id.tv_weather));

        // the resident notification (id 1000) shows the same weather
        android.app.Notification resident = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000);
        // The notification's RemoteViews are inflated into a throwaway FrameLayout so their text
        // views can be read like ordinary views.
        View content = resident.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals(temp, text(content, R.id.tv_temp_now));
    }
}
