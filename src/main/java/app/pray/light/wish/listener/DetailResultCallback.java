package app.pray.light.wish.listener;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightDetailActivity;

import d.c.a.m_2;

public class DetailResultCallback implements m_2 {

    public DetailResultCallback(PrayLightDetailActivity activity) {

    }

    @Override
    public void onResult(Object o) {

    }
}
