package app.pray.light.wish.listener;

import com.lanberia.library_weather.wnl.module.pray.light.PrayLightPayActivity;

import d.c.a.m_2;

public class PayResultCallback implements m_2 {

    public PayResultCallback(PrayLightPayActivity activity) {
    }

    @Override
    public void onResult(Object o) {

    }
}
