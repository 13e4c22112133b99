/*
 * RxJava error consumer for the give-back request: whatever the error, it shows a long toast
 * saying the network failed and to retry later.
 */
package app.pray.god.listener;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_weather.wnl.module.pray.god.PrayGodGiveBackActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 还愿报错回调
 */
public class PrayGodGiveBackErrorConsumer implements Consumer {

    public PrayGodGiveBackErrorConsumer(PrayGodGiveBackActivity giveBackActivity) {

    }

    @Override
    public void accept(Object o) throws Throwable {
        ToastUtils.showLong("网络异常，请稍后重试");
    }
}
