/*
 * Lottie result listener that ignores every result; the view holder given to the constructor is
 * not kept.
 */
package app.pray.light.mylist.listener;

import com.airbnb.lottie.LottieListener;
import com.lanberia.library_weather.wnl.module.pray.light.adapter.PrayLightMyListAdapter;

/**
 * 不处理结果的回调
 */
public class MyListResultCallback implements LottieListener {

    public MyListResultCallback(PrayLightMyListAdapter.PrayLightMyListViewHolder holder) {

    }

    @Override
    public void onResult(Object result) { /* Do nothing */ }
}
