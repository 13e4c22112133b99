/*
 * Error handler for submitting a light wish: every throwable, of any kind, shows the same long
 * toast saying the submission failed.
 */
package app.pray.light.wish.listener;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightWishActivity;

import io.reactivex.rxjava3.functions.Consumer;

public class LightWishErrorConsumer implements Consumer<Throwable> {

    /**
     * The activity is not kept; the handler needs nothing from it.
     */
    public LightWishErrorConsumer(PrayLightWishActivity activity) {

    }

    @Override
    public void accept(Throwable throwable) throws Throwable {
        ToastUtils.showLong("提交失败，请稍后重试");
    }

}
