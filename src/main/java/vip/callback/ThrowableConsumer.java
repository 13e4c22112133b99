/*
 * RxJava error callback whose bodies are empty: the VipActivity argument is dropped, and accept
 * ignores each Throwable.
 */
package vip.callback;

import com.lanberia.library_weather.vip.VipActivity;

import io.reactivex.rxjava3.functions.Consumer;

public class ThrowableConsumer implements Consumer<Throwable> {

    public ThrowableConsumer(VipActivity activity) {

    }

    @Override
    public void accept(Throwable throwable) throws Throwable {

    }
}
