/*
 * Shared error handler for BaseNotepadPresenter.uploadLocalData; its accept body is empty, so the
 * error is dropped.
 */
package app.notepad.base;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * @Description: 事件处理异常
 */
public final class ProcessErrorConsumer implements Consumer<Throwable> {

    public static final ProcessErrorConsumer INSTANCE = new ProcessErrorConsumer();

    private ProcessErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {

    }
}
