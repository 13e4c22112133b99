/*
 * Checks a city's weather page fragment and its hour chart against the API's home weather data for
 * a set-up city. The first test hosts `WeatherPageFragment` in a bare `FragmentActivity`, handing
 * it the area through its arguments. It then waits for the temperature, weather text and lunar
 * date, and finally fires the voice button through Robolectric's text-to-speech shadow.
 * `serverHours` supplies real hourly entries to the two chart tests. Those tests inflate
 * `HourWeatherView` from its view-holder layout and either draw it or check that it invalidates.
 */
package com.lanberia.library_weather.weather.tab;

import static app.net.LocalApi.await;
import static app.ui.ViewTree.textViews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import app.net.LocalApi;
import app.network.api.ApiService;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.databinding.ViewHolderWeatherTabHourBinding;
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity;
import com.lanberia.library_weather.weather.tab.dto.DTOWeather;
import com.lanberia.notepad.NotepadJobTest;
import com.lanberia.weather.weight.hour.HourWeatherView;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

/** City weather: a city's page shows the server's current temperature and weather, today's lunar date, and reads its forecast aloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NotepadJobTest.App.class)
public class WeatherPageJobTest {

    /**
     * Returns the text of a `TextView` with the given id under `view`, or null when none exists
     * yet. An `equals` against the null result is then simply false, and `await` retries.
     */
    static String find(View view, int id) {
        for (TextView t : textViews(view)) if (t.getId() == id) return t.getText().toString();
        return null;
    }

    @Test
    public void cityPageShowsServerCurrentWeather() throws Exception {
        AreaEntity area = LocalApi.city("北京市朝阳区", "北京市", "北京市", "朝阳区", 39.92, 116.44);
        DTOWeather home = ApiService.ApiServiceHolder.getInstance().getWeatherHome(area.convertHttpMap()).execute().body().getData();
        DTOWeather.DTOWeatherRealTime now = home.getWeatherRealTime();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeatherPageFragment page = new WeatherPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_area", area);
        page.setArguments(args);
        // `commitNow` attaches the fragment synchronously, so `requireView()` in the conditions
        // below has a view instead of throwing.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // The int cast truncates, so 23.6 is expected as "23".
        String temp = String.valueOf((int) now.getTemperature());
        await(() -> temp.equals(find(page.requireView(), R.id.tv_temperature)));
        await(() -> now.getWeatherText().equals(find(page.requireView(), R.id.tv_weather)));
        // the header's lunar line: today's lunar year and date
        com.nlf.calendar.Lunar lunar = com.nlf.calendar.Solar.fromDate(new java.util.Date()).getLunar();
        String lunarDate = lunar.getYearInGanZhi() + "年 " + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
        await(() -> lunarDate.equals(find(page.requireView(), R.id.tv_lunar)));

        // voice forecast: the speaker button reads the server's forecast text aloud
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        page.requireView().findViewById(R.id.img_voice).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init callback is fired by hand with `SUCCESS`. The page's speaking must happen
        // within it, because the last spoken text is read right after.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(home.getVoice(), shadowOf(tts).getLastSpokenText());
    }

    /**
     * Fetches the home data for the same Beijing district on each call and returns only its hourly
     * list.
     */
    static List<DTOWeather.DTOWeatherHour> serverHours() throws Exception {
        AreaEntity area = LocalApi.city("北京市朝阳区", "北京市", "北京市", "朝阳区", 39.92, 116.44);
        return ApiService.ApiServiceHolder.getInstance().getWeatherHome(area.convertHttpMap()).execute().body().getData().getWeatherHours();
    }

    @Test
    public void hourChartDrawsTwoHours() throws Exception {
        // Inflating the view-holder binding gives the chart the attributes its layout sets, not
        // just a bare constructor.
        HourWeatherView chart = ViewHolderWeatherTabHourBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication())).hourWeatherView;
        chart.setHourData(serverHours().subList(0, 2));
        // A spec of 0 means `UNSPECIFIED` with size 0, so the chart chooses its own size. The test
        // passes as long as measure, layout and drawing two hours throw nothing. A zero size would
        // make `createBitmap` throw.
        chart.measure(0, 0);
        chart.layout(0, 0, chart.getMeasuredWidth(), chart.getMeasuredHeight());
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void hourChartRedrawsNewHoursOfTheSameCount() throws Exception {
        List<DTOWeather.DTOWeatherHour> hours = serverHours();
        HourWeatherView chart = ViewHolderWeatherTabHourBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication())).hourWeatherView;
        chart.setHourData(hours.subList(0, 2));
        // Clears the flag left by the first call, so the assertion sees only the second
        // `setHourData`, which passes a different two hours of the same count.
        shadowOf(chart).clearWasInvalidated();
        chart.setHourData(hours.subList(2, 4));
        assertTrue(shadowOf(chart).wasInvalidated());
    }
}
