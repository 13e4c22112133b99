/*
 * Shows a long load-failure toast for any wish-screen error. The constructor keeps no reference to
 * the activity it receives.
 */
package app.pray.light.wish.listener;

import com.blankj.utilcode.util.ToastUtils;
import com.lanberia.library_weather.wnl.module.pray.light.PrayLightWishActivity;

import io.reactivex.rxjava3.functions.Consumer;

public class WishErrorConsumer implements Consumer<Throwable> {

    public WishErrorConsumer(PrayLightWishActivity activity) {

    }

    @Override
    public void accept(Throwable throwable) throws Throwable {
        ToastUtils.showLong("加载失败，请稍后重试");
    }
}
