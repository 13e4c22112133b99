/*
 * RxJava error consumer whose accept returns without acting, so a failed load leaves HolidayCache
 * and stored data as they were.
 */
package app.calendar.holiday;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 失败监听
 */


public class ErrorConsumer implements Consumer<Throwable> {

    public ErrorConsumer(HolidayCache cache) {

    }

    @Override
    public void accept(Throwable throwable) throws Throwable {
        // 失败时不做处理
    }

}
