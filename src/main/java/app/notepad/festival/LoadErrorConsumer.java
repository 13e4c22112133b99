/*
 * Shared error handler for the holiday request in FestivalPresenter.fetchRemoteData; its accept
 * body is empty, so the error is dropped.
 */
package app.notepad.festival;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * @Description: 节日数据请求异常
 */
public final class LoadErrorConsumer implements Consumer<Throwable> {

    public static final LoadErrorConsumer INSTANCE = new LoadErrorConsumer();

    private LoadErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {

    }
}
