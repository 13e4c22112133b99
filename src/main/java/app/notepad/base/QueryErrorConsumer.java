/*
 * Shared error handler for BaseNotepadPresenter.handleSyncResponse; its accept body is empty, so
 * the error is dropped.
 */
package app.notepad.base;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * @Description: 同步数据处理异常
 */
public final class QueryErrorConsumer implements Consumer<Throwable> {

    public static final QueryErrorConsumer INSTANCE = new QueryErrorConsumer();

    private QueryErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {

    }
}
