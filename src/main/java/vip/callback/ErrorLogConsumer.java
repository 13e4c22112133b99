/*
 * Error callback for RxJava subscriptions; the activity argument is not kept, and accept takes no
 * action on the Throwable.
 */
package vip.callback;

import com.lanberia.library_weather.vip.VipActivity;

import io.reactivex.rxjava3.functions.Consumer;

public class ErrorLogConsumer implements Consumer<Throwable> {


    public ErrorLogConsumer(VipActivity activity) {

    }

    @Override
    public void accept(Throwable throwable) throws Throwable {

    }
}
